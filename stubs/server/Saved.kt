// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file serves the user's saved links (insertuserlinks, getuserlinks) and keeps them, and
// serves the user's saved products (issavedproductslist), the user's shares
// (heyq_usersharedproductsdata) and a share's QR details (heyq_product_details_qrcode_image) from
// the saves, shares and scans that Stores.kt keeps. Keys and messages are those the app's code
// reads (UserLinksWSProcess, SavedProductsFragment, SharedProductsWSProcess and their models).
package stubserver

/** A link the user saved from the in-app browser; [userId] is phone-or-email as the app sent it. */
class SavedLink(val userId: String, val siteName: String, val siteLink: String, val createdDate: String)

class UserLinkState {
    val links = ArrayList<SavedLink>()

    /** The user's saved links, newest first. */
    fun linksOf(login: String): List<SavedLink> =
        links.filter { StoreState.userKey(it.userId) == StoreState.userKey(login) }.reversed()
}

internal fun registerSavedRoutes(server: ReplacementServer) {
    val r = server.router
    val s = server.state
    val st = s.stores

    // getSaveUserLinkToServer: {userId, siteName, siteLink, createdby}; saved when responseMessage is
    // "records successfully inserted".
    r.on("insertuserlinks") { req ->
        val userId = req.str("userId").trim()
        val link = req.str("siteLink").trim()
        if (userId.isEmpty() || link.isEmpty()) {
            return@on Reply.json(linkedMapOf("status" to "Fail", "responseMessage" to "userId and siteLink are required"))
        }
        s.userLinks.links.add(SavedLink(userId, req.str("siteName").trim(), link, s.now()))
        Reply.json(linkedMapOf("status" to "Success", "responseMessage" to "records successfully inserted"))
    }

    // getSavedLinksFromServer: {limit, offset, userId}; the page is linksBo, newest first.
    r.on("getuserlinks") { req ->
        val rows = page(s.userLinks.linksOf(req.str("userId")), req.int("offset", 0), req.int("limit", 10))
        Reply.json(linkedMapOf("status" to "Success", "linksBo" to rows.map {
            linkedMapOf("siteName" to it.siteName, "siteLink" to it.siteLink, "createdDate" to it.createdDate)
        }))
    }

    // getStoreProductDetails at issavedproductslist: {numberOfRecords, dbId, userId}; the user's saved
    // products (latest saved first) as Products.
    r.on("issavedproductslist") { req ->
        val user = req.str("userId")
        val rows = page(st.savedBy(user), req.int("dbId", 0), req.int("numberOfRecords", 10))
        Reply.json(linkedMapOf("responseMessage" to if (rows.isEmpty()) "No records found" else "Success",
            "bos" to rows.map { productJson(server, it, user) }))
    }

    // getSharedProductsFromServer: {numberOfRecords, dbId, userId}; one row per product the user shared,
    // latest share first, in bos.storeBos as {productBo, userBo}.
    r.on("heyq_usersharedproductsdata") { req ->
        val user = req.str("userId")
        val shared = st.sharesBy(user).map { it.productId }.distinct().mapNotNull { st.product(it) }
        val rows = page(shared, req.int("dbId", 0), req.int("numberOfRecords", 10)).map { p ->
            val product = productJson(server, p, user)
            linkedMapOf(
                "productBo" to product.filterKeys { it !in listOf("image", "relatedProductsBos", "userBo") } +
                    ("imageIcon" to (product["image"] as List<*>).filterIsInstance<Map<*, *>>().firstOrNull()?.get("imageUrl")),
                "userBo" to product["userBo"]
            )
        }
        Reply.json(linkedMapOf("responseMessage" to if (rows.isEmpty()) "No records found" else "Success",
            "bos" to linkedMapOf("storeBos" to rows)))
    }

    // getQRDetailsFromServer: {productId, userId (the sharer: the owner in Shared items, the card's user
    // for someone who scanned it)}. The same card (store, product, sharer) stands for all of the user's
    // shares of that product: its code and date are the first share's; its scans are the product scans
    // of other users since then. response is the product's QR image file name (served under /project/images/).
    r.on("heyq_product_details_qrcode_image") { req ->
        val user = req.str("userId")
        val shares = st.sharesBy(user).filter { it.productId == req.str("productId").trim() }
        val first = shares.lastOrNull()
            ?: return@on Reply.json(linkedMapOf("responseMessage" to "No records found"))
        val owner = s.findUser(user)
        Reply.json(linkedMapOf(
            "responseMessage" to "Success",
            "usercouponcode" to first.code,
            "no_times_qrshared" to st.scans.count {
                it.productId == first.productId && it.user != first.user && it.time >= first.createdDate
            }.toString(),
            "response" to "qr_${first.productId}.png",
            "userName" to listOfNotNull(owner?.profile?.firstName, owner?.profile?.lastName).joinToString(" ").trim(),
            "createdDate" to first.createdDate,
            "countryCode" to (st.store(first.storeId) ?: st.product(first.productId)?.let { st.store(it.storeId) })?.countryCode,
            "discount" to shares.first().discount
        ))
    }
}
