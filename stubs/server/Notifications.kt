// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file holds the user's notifications and serves them: order notifications (made when an
// order is created, updated or cancelled) with their viewed flag; product deals (the discounted
// products of the stores the user scanned or saved from) with their viewed flag; campaigns (from
// stubs/server/campaigns.json, for the users who scanned or saved from the campaign's store) with
// their member flag, and the campaign store's record. A store whose notifications the user
// blocked sends no deals or campaigns. Each list answers the unread entries, newest first, as the
// app's titles count them ("You have N unread ...").
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.Collections
import java.util.IdentityHashMap

/** A campaign of the seed, sent by its store (whose owner logs in with the store's e-mail address). */
class Campaign(val json: JsonObject) {
    val campaignId: String get() = json.get("campaignId").asString
    val storeId: String get() = json.get("storeId").asString
    fun str(key: String): String = json.str(key)
}

class NotificationState(private val state: ServerState) {
    /** The order notifications (OrderState's) that their customer viewed. */
    val viewedOrderNotifications: MutableSet<OrderNotification> = Collections.newSetFromMap(IdentityHashMap())
    /** user key -> product ids of the deals the user viewed. */
    val viewedDeals = HashMap<String, LinkedHashSet<String>>()
    val campaigns = ArrayList<Campaign>()
    /** campaign id -> user keys of the members who viewed it (member flag "no"). */
    val viewedCampaigns = HashMap<String, LinkedHashSet<String>>()

    init {
        JsonParser.parseString(File(CAMPAIGNS_FILE).readText()).asJsonObject
            .getAsJsonArray("campaigns").forEach { campaigns.add(Campaign(it.asJsonObject)) }
    }

    /** The notifications about the orders of [customer] (phone-or-email), newest first. */
    fun orderNotificationsOf(customer: String): List<OrderNotification> =
        state.orderState.notifications.filter { StoreState.userKey(it.createdBy) == StoreState.userKey(customer) }.reversed()

    /** The customer's unread order notifications, newest first. */
    fun unreadOrderNotifications(customer: String): List<OrderNotification> =
        orderNotificationsOf(customer).filter { it !in viewedOrderNotifications }

    /** The stores the user scanned or saved a product from, scanned ones first, less those the user blocked. */
    fun storesOf(user: String): List<Store> {
        val st = state.stores
        return (st.scannedStores(user) + st.savedBy(user).mapNotNull { st.store(it.storeId) }).distinct()
            .filter { !st.isBlocked(user, it.storeId) }
    }

    /** The user's unviewed deals: discounted products of [storesOf] the user, in store and seed order. */
    fun unreadDeals(user: String): List<Product> {
        val viewed = viewedDeals[StoreState.userKey(user)] ?: emptySet<String>()
        return storesOf(user).flatMap { state.stores.productsOf(it.storeId) }
            .filter { it.discountPrice.toDouble() < it.price.toDouble() && it.productId !in viewed }
    }

    /** The campaigns the user is a member of and has not viewed, newest first. */
    fun unreadCampaigns(user: String): List<Campaign> {
        val stores = storesOf(user).map { it.storeId }
        return campaigns.filter { it.storeId in stores && viewedCampaigns[it.campaignId]?.contains(StoreState.userKey(user)) != true }
            .sortedByDescending { it.str("createdDate") }
    }

    /** The store whose owner logs in as [login] (the store's e-mail address), or null. */
    fun storeOwnedBy(login: String): Store? =
        state.stores.stores.firstOrNull { it.str("emailAddress").equals(login.trim(), ignoreCase = true) }

    companion object {
        const val CAMPAIGNS_FILE = "stubs/server/campaigns.json"
    }
}

/** A campaign as the app's CampaignDetails reads it. */
internal fun campaignJson(server: ReplacementServer, c: Campaign): Map<String, Any?> = linkedMapOf(
    "userId" to server.state.stores.store(c.storeId)?.str("emailAddress"),
    "campaignId" to c.campaignId,
    "campaignName" to c.str("campaignName"),
    "campaignDescription" to c.str("campaignDescription"),
    "campaignImage" to server.urlFor("images/stores/${c.storeId}.png"),
    "createdBy" to c.storeId,
    "createdDate" to c.str("createdDate")
)

/** A store owner's record as user_getIOS answers it for a campaign (the app's Address). */
internal fun storeOwnerJson(server: ReplacementServer, s: Store): Map<String, Any?> = linkedMapOf(
    "storeName" to s.storeName,
    "address1" to s.str("address"),
    "city" to s.city,
    "phoneNumber" to s.phoneNumber,
    "store_logo" to server.urlFor("images/stores/${s.storeId}.png"),
    "emailAddress" to s.str("emailAddress")
)

internal fun registerNotificationRoutes(server: ReplacementServer) {
    val r = server.router
    val ns = server.state.notifications

    // getOrderPushListFromServer at ordernotificationlistcustomer: {limit, offset, userId} -> bos [OrderPushes].
    r.on("ordernotificationlistcustomer") { req ->
        val rows = page(ns.unreadOrderNotifications(req.str("userId")), req.int("offset", 0), req.int("limit", 20)).map { n ->
            linkedMapOf(
                "orderId" to n.orderId,
                "title" to n.title,
                "description" to n.description,
                "createdDate" to n.createdDate,
                "orderbos" to listOfNotNull(orderView(server, n.orderId))
            )
        }
        Reply.json(linkedMapOf("responseMessage" to if (rows.isEmpty()) "No records found" else "Success", "bos" to rows))
    }

    // getSaveUserLinkToServer at updateordernotificationflag: {orderId, flag:"no", userId} -> the order's notifications viewed.
    r.on("updateordernotificationflag") { req ->
        val mine = ns.orderNotificationsOf(req.str("userId")).filter { it.orderId == req.str("orderId") }
        if (req.str("flag") == "no") ns.viewedOrderNotifications.addAll(mine) else ns.viewedOrderNotifications.removeAll(mine)
        Reply.json(linkedMapOf("status" to if (mine.isEmpty()) "Fail" else "Success",
            "responseMessage" to if (mine.isEmpty()) "No records found" else "records successfully updated"))
    }

    // getNotificationsListFromServer at heyq_userlistview_notifications: {numberOfRecords, dbId, userId} -> bos [Notifications].
    r.on("heyq_userlistview_notifications") { req ->
        val user = req.str("userId")
        val rows = page(ns.unreadDeals(user), req.int("dbId", 0), req.int("numberOfRecords", 10)).map { p ->
            LinkedHashMap(productJson(server, p, user)).apply {
                put("saveStoreRecord", if (server.state.stores.isSaved(user, p.productId)) "yes" else "no")
                put("createdBy", p.storeId)
            }
        }
        Reply.json(linkedMapOf("responseMessage" to if (rows.isEmpty()) "No records found" else "Success", "bos" to rows))
    }

    // getNotificationFlagFromServer at heyq_userflag_notifications: {productId, flag:"yes", userId, phoneNumber} -> the deal viewed.
    r.on("heyq_userflag_notifications") { req ->
        val p = server.state.stores.product(req.str("productId"))
            ?: return@on Reply.json(linkedMapOf("response" to "Product not found"))
        if (req.str("flag") == "yes") ns.viewedDeals.getOrPut(StoreState.userKey(req.str("userId"))) { LinkedHashSet() }.add(p.productId)
        Reply.json(linkedMapOf("response" to "records successfully updated"))
    }

    // getCampaignsListFromServer at getlistusercampaigndetails: {limit, offset, userId} -> userBo {campaignar}.
    r.on("getlistusercampaigndetails") { req ->
        val rows = page(ns.unreadCampaigns(req.str("userId")), req.int("offset", 0), req.int("limit", 20)).map { campaignJson(server, it) }
        Reply.json(linkedMapOf("responseMessage" to if (rows.isEmpty()) "No records found" else "Success",
            "userBo" to linkedMapOf("campaignar" to rows)))
    }

    // setCampaignFlag at updateusercampaignmemberpush: {campaignId, flag:"no", userId, phoneNumber} -> the member flag.
    r.on("updateusercampaignmemberpush") { req ->
        val c = ns.campaigns.firstOrNull { it.campaignId == req.str("campaignId") }
            ?: return@on Reply.json(linkedMapOf("responseMessage" to "Campaign not found"))
        val viewed = ns.viewedCampaigns.getOrPut(c.campaignId) { LinkedHashSet() }
        if (req.str("flag") == "no") viewed.add(StoreState.userKey(req.str("userId"))) else viewed.remove(StoreState.userKey(req.str("userId")))
        Reply.json(linkedMapOf("responseMessage" to "records successfully updated"))
    }

    // getCampaignDetailsFromServer asks user_getIOS {numberOfRecords, dbId, emailAddress: the campaign's userId}
    // for the store owner's record; other logins go on to the account route (getUserProfile).
    val accountProfile = r.find(Request("POST", "/user_getIOS", null, "application/json", ByteArray(0)))!!
    r.on("/user_getIOS") { req ->
        val store = ns.storeOwnedBy(req.str("emailAddress")) ?: return@on accountProfile(req)
        Reply.json(linkedMapOf("responseMessage" to "Success", "bos" to listOf(storeOwnerJson(server, store))))
    }
}
