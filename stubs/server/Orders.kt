// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file holds the orders (cart and manual orders, their items, amount updates, status and
// payment records), the order notifications the app posts, the users' delivery addresses, the
// referral-credit update after an order, and the image upload of manual orders. Orders live in
// ServerState.orders as the JSON records the app reads (API/Orders), each with its customer
// ("createdBy") and what the order calls sent; find them with OrderState.order / ordersOf.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A notification posted about an order (createorder's title/description, updateordernotification). */
class OrderNotification(
    val orderId: String,
    val createdBy: String,
    /** Whom it is for: the store id the app sends as userId. */
    val userId: String,
    val title: String,
    val description: String,
    val createdDate: String
)

/** A payment as insertpaymentorders records it against an order. */
class PaymentRecord(
    val orderId: String,
    val userId: String,
    val createdBy: String,
    val storeId: String,
    val paymentAmount: String,
    val paymentId: String,
    val paymentStatus: String,
    val modeOfPayment: String,
    val transactionId: String,
    val orderStatus: String,
    val customerDescription: String,
    val ownerDescription: String,
    val createdDate: String
)

/** A delivery address of a user (address_RestURL), with the keys of the app's API/addressList. */
class Address(
    val addressId: String,
    val userId: String,
    var name: String,
    var phoneNumber: String,
    var address1: String,
    var address2: String,
    var city: String,
    var state: String,
    var country: String,
    var zipcode: String
) {
    fun json(): JsonObject = JsonObject().apply {
        addProperty("address_id", addressId)
        addProperty("name", name)
        addProperty("phone_number", phoneNumber)
        addProperty("address1", address1)
        addProperty("address2", address2)
        addProperty("city", city)
        addProperty("state", state)
        addProperty("country", country)
        addProperty("zipcode", zipcode)
    }
}

class OrderState(private val state: ServerState) {
    private var nextOrderId = 5001
    private var nextAddressId = 1
    val notifications = ArrayList<OrderNotification>()
    val payments = ArrayList<PaymentRecord>()
    val addresses = ArrayList<Address>()
    /** The payment service behind the payment URL (razorOrderIdURL). */
    val checkout = Checkout(state)

    /** The order with this id, or null. */
    fun order(orderId: String): JsonObject? = state.orders.firstOrNull { it.str("orderId") == orderId.trim() }

    /** The orders of a customer (phone-or-email), newest first. */
    fun ordersOf(login: String): List<JsonObject> = state.ordersOf(login)

    fun setStatus(order: JsonObject, status: String) = order.addProperty("status", status)

    fun addressesOf(userId: String): List<Address> = addresses.filter { it.userId == userId }

    /**
     * A new order of [user] at [store], as the app reads it: the store's details, status
     * "pending" (or as sent), no items and no payment yet (no paymentAmount until one is recorded). [field] gives the createorder values.
     */
    fun create(user: User, store: Store, field: (String) -> String): JsonObject {
        val id = (nextOrderId++).toString()
        val type = field("type").ifEmpty { "Items" }
        val order = JsonObject().apply {
            addProperty("orderId", id)
            addProperty("orderString", "HQ$id")
            addProperty("createdBy", user.login)
            addProperty("storeId", store.storeId)
            addProperty("storeName", store.storeName)
            addProperty("storeAddress", store.str("address"))
            addProperty("phone_number", store.phoneNumber)
            addProperty("emailId", store.str("emailAddress"))
            addProperty("store_type", store.storeType)
            addProperty("country_code", store.countryCode)
            addProperty("accountId", store.str("accountId"))
            addProperty("accountName", store.str("accountName"))
            addProperty("type", type)
            addProperty("status", field("orderStatus").ifEmpty { "pending" })
            addProperty("paymentStatus", field("paymentStatus").ifEmpty { "payment pending" })
            addProperty("tableId", field("tableId"))
            addProperty("tableName", field("tableId").ifEmpty { "N/A" })
            addProperty("amount", field("orderAmount").ifEmpty { "0" })
            addProperty("createdDate", state.now())
            addProperty("title", field("title"))
            addProperty("description", field("description"))
            addProperty("orderTitle", field("orderTitle"))
            addProperty("orderDescription", field("orderDescription"))
            addProperty("image", field("image"))
            addProperty("heyqDiscount", field("heyqDiscount").ifEmpty { "0" })
            addProperty("referralCredits", field("referralCredits").ifEmpty { "0" })
            addProperty("orderCgst", field("cgst").ifEmpty { "0" })
            addProperty("orderSgst", field("sgst").ifEmpty { "0" })
            addProperty("orderCgstPer", field("orderCgstPer").ifEmpty { "0" })
            addProperty("orderSgstPer", field("orderSgstPer").ifEmpty { "0" })
            addProperty("orderAmountRefund", "")
            add("items", JsonArray())
        }
        setAddress(order, user, field("addressId"))
        state.orders.add(order)
        notifications.add(OrderNotification(id, user.login, store.storeId, field("title"), field("description"), state.now()))
        return order
    }

    /** Sets the order's delivery address (addressBo) from one of the user's addresses; "" is pickup. */
    fun setAddress(order: JsonObject, user: User, addressId: String) {
        val address = addressesOf(user.userId).firstOrNull { it.addressId == addressId }
        order.addProperty("addressId", address?.addressId ?: "")
        if (address != null) order.add("addressBo", address.json()) else order.remove("addressBo")
    }

    fun newAddressId(): String = (nextAddressId++).toString()
}

private fun inserted(extra: Map<String, Any?> = emptyMap()) =
    Reply.json(linkedMapOf<String, Any?>("responseMessage" to "records successfully inserted") + extra)

private fun failed(message: String, extra: Map<String, Any?> = emptyMap()) =
    Reply.json(linkedMapOf<String, Any?>("responseMessage" to message) + extra)

internal fun registerOrderRoutes(server: ReplacementServer) {
    val r = server.router
    val s = server.state
    val os = s.orderState

    // createOrderRecordToServer: cart {createdBy, orderAmount, storeId, tableId, title, flag, orderTitle,
    // orderDescription, image, type:"Items", heyqDiscount, referralCredits, addressId, paymentStatus, orderStatus,
    // gst, cgst, sgst, orderCgstPer, orderSgstPer, description}; manual {createdBy, orderAmount:"0", storeId,
    // tableId:"", title, flag, description, orderTitle, orderDescription, image, type:"Manual"}.
    r.on("createorder") { req ->
        val user = s.findUser(req.str("createdBy")) ?: return@on failed("User not found", mapOf("orderId" to "", "orderString" to ""))
        val store = s.stores.store(req.str("storeId")) ?: return@on failed("Store not found", mapOf("orderId" to "", "orderString" to ""))
        val order = os.create(user, store, req::str)
        inserted(mapOf("orderId" to order.str("orderId"), "orderString" to order.str("orderString")))
    }

    // uploadItemsToOrder: {productId: "productId,orderId,lineTotal,qty,userId,price,discountPrice,gst,cgst,sgst;..."}.
    r.on("insertorderproducts") { req ->
        val records = req.str("productId").split(';').map { it.trim() }.filter { it.isNotEmpty() }.map { it.split(',') }
        if (records.isEmpty() || records.any { it.size < 10 }) return@on failed("No valid records")
        val orders = records.map { os.order(it[1]) ?: return@on failed("Order not found") }
        records.forEachIndexed { i, f ->
            val product = s.stores.product(f[0])
            orders[i].getAsJsonArray("items").add(JsonObject().apply {
                addProperty("productId", f[0])
                addProperty("productName", product?.name ?: "")
                addProperty("categoryId", product?.categoryName ?: "")
                addProperty("productQuantity", f[3])
                addProperty("lineTotal", f[2])
                addProperty("actual_price", f[5])
                addProperty("discount_price", f[6])
                addProperty("gst", f[7])
                addProperty("cgst", f[8])
                addProperty("sgst", f[9])
                addProperty("url", product?.let { server.urlFor("images/products/${it.productId}-1.png") } ?: "")
                addProperty("product_status", "Ordered")
            })
        }
        inserted(mapOf("orderId" to orders.last().str("orderId")))
    }

    // updateOrderAmountToOrder: {orderAmount, orderId, referralCredits, cgst, sgst, addressId}.
    r.on("updateorderamount") { req ->
        val order = os.order(req.str("orderId")) ?: return@on failed("Order not found")
        order.addProperty("amount", req.str("orderAmount"))
        order.addProperty("referralCredits", req.str("referralCredits"))
        order.addProperty("orderCgst", req.str("cgst"))
        order.addProperty("orderSgst", req.str("sgst"))
        s.findUser(order.str("createdBy"))?.let { os.setAddress(order, it, req.str("addressId")) }
        inserted()
    }

    // addPushUpdateOrder: {createdBy, orderId, description, userId (the store id), title}.
    r.on("updateordernotification") { req ->
        os.order(req.str("orderId")) ?: return@on failed("Order not found")
        os.notifications.add(OrderNotification(req.str("orderId"), req.str("createdBy"), req.str("userId"),
            req.str("title"), req.str("description"), s.now()))
        inserted()
    }

    // updateOrderStatusToServer (getReferCodeValidation at ordernotificationupdate): {orderId, orderStatus}.
    r.on("ordernotificationupdate") { req ->
        val order = os.order(req.str("orderId")) ?: return@on failed("Order not found")
        if (req.str("orderStatus").isBlank()) return@on failed("Order status is required")
        os.setStatus(order, req.str("orderStatus"))
        Reply.json(linkedMapOf("responseMessage" to "records successfully updated"))
    }

    // updtePaymentToServer: {action, userId, orderId, paymentAmount, paymentId, createdBy, userType, paymentStatus,
    // modeOfPayment, transactionId, orderStatus, storeId, customerDescription, ownerDescription}.
    r.on("insertpaymentorders") { req ->
        val order = os.order(req.str("orderId")) ?: return@on failed("Order not found")
        val p = PaymentRecord(order.str("orderId"), req.str("userId"), req.str("createdBy"), req.str("storeId"),
            req.str("paymentAmount"), req.str("paymentId"), req.str("paymentStatus"), req.str("modeOfPayment"),
            req.str("transactionId"), req.str("orderStatus"), req.str("customerDescription"), req.str("ownerDescription"), s.now())
        os.payments.add(p)
        order.addProperty("paymentAmount", p.paymentAmount)
        order.addProperty("paymentStatus", p.paymentStatus)
        order.add("paymentBo", JsonObject().apply {
            addProperty("paymentId", p.paymentId)
            addProperty("paymentStatus", p.paymentStatus)
            addProperty("modeOfPayment", p.modeOfPayment)
        })
        if (p.orderStatus.isNotBlank()) os.setStatus(order, p.orderStatus)
        inserted()
    }

    // addCreditsToServer at updaterefercreditscore: {userId, creditScore (points left, float text), referString}.
    r.on("updaterefercreditscore") { req ->
        val user = s.userById(req.str("userId")) ?: return@on failed("User not found")
        val score = req.str("creditScore").toDoubleOrNull() ?: return@on failed("Invalid credit score")
        user.creditScore = score.toInt().coerceAtLeast(0)
        Reply.json(linkedMapOf("responseMessage" to "records successfully updated"))
    }

    // Addresses at address_RestURL, by action. The user's login token must match.
    r.on("address_RestURL", "getUserAddress") { req ->
        val user = s.signedIn(req.str("token"), req.str("user_id"))
            ?: return@on Reply.json(linkedMapOf("message" to "Invalid token"))
        val list = page(os.addressesOf(user.userId), req.int("offset", 0), req.int("max_records", 100))
        Reply.json(linkedMapOf("message" to if (list.isEmpty()) "No Records Found" else "Records Fetched", "data" to list.map { it.json() }))
    }
    r.on("address_RestURL", "insertUserAddress") { req ->
        val user = s.signedIn(req.str("token"), req.str("user_id"))
            ?: return@on Reply.json(linkedMapOf("message" to "Invalid token"))
        val fields = listOf("name", "phone_number", "address1", "address2", "city", "state", "country", "zipcode").map { req.str(it).trim() }
        if (fields.any { it.isEmpty() }) return@on Reply.json(linkedMapOf("message" to "All fields are required"))
        val id = req.str("address_id")
        val existing = if (id.isEmpty() || id == "null") null
        else os.addressesOf(user.userId).firstOrNull { it.addressId == id } ?: return@on Reply.json(linkedMapOf("message" to "Record not found"))
        val a = existing ?: Address(os.newAddressId(), user.userId, "", "", "", "", "", "", "", "").also { os.addresses.add(it) }
        a.name = fields[0]; a.phoneNumber = fields[1]; a.address1 = fields[2]; a.address2 = fields[3]
        a.city = fields[4]; a.state = fields[5]; a.country = fields[6]; a.zipcode = fields[7]
        Reply.json(linkedMapOf("message" to if (existing == null) "Records Inserted" else "Records Updated", "address_id" to a.addressId))
    }
    r.on("address_RestURL", "deleteUserAddress") { req ->
        val user = s.signedIn(req.str("token"))
            ?: return@on Reply.json(linkedMapOf("message" to "Invalid token"))
        val a = os.addressesOf(user.userId).firstOrNull { it.addressId == req.str("address_id") }
            ?: return@on Reply.json(linkedMapOf("message" to "Record not found"))
        os.addresses.remove(a)
        Reply.json(linkedMapOf("message" to "Record Deleted"))
    }

    registerPaymentRoutes(server)
}
