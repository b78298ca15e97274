// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file serves the calls of the home (scan) screen: a product looked up by the id in its QR code,
// the records of the user's store and product scans, and a store's menu URL. Its state holds the
// products that can be looked up and the menu URLs the server keeps per store; scans go to the store state.
package stubserver

import com.google.gson.JsonObject

/** One scan of a store's or a product's QR code by a user (phone-or-email); productId "" for a store. */
class HomeState(private val state: ServerState) {
    /** Products as the app reads them (API Products: productId, product_Name, price, emailAddress = store id, …). */
    val products = ArrayList<JsonObject>()
    /** A store's menu URL per menu type: storeId -> (menutype -> URL). */
    val menus = LinkedHashMap<String, LinkedHashMap<String, String>>()

    fun addProduct(productId: String, storeId: String, name: String, price: String, discountPrice: String = price): JsonObject =
        JsonObject().apply {
            addProperty("productId", productId)
            addProperty("product_Name", name)
            addProperty("price", price)
            addProperty("discountPrice", discountPrice)
            addProperty("emailAddress", storeId)
            addProperty("storeId", storeId)
            addProperty("createdDate", state.now())
        }.also { products.add(it) }

    fun product(productId: String): JsonObject? =
        products.firstOrNull { it.get("productId")?.asString == productId.trim() }

    fun setMenu(storeId: String, menuType: String, url: String) {
        menus.getOrPut(storeId) { LinkedHashMap() }[menuType] = url
    }
}

internal fun registerHomeRoutes(server: ReplacementServer) {
    val r = server.router
    val s = server.state

    // getProdcutsDetailsFromServer at productiddetails_productqrcode: {productId} -> bos [the product].
    r.on("productiddetails_productqrcode") { req ->
        val product: Any? = s.home.product(req.str("productId")) ?: s.stores.product(req.str("productId"))?.let { productJson(server, it) }
        if (product != null) Reply.json(linkedMapOf("responseMessage" to "Success", "bos" to listOf(product)))
        else Reply.json(linkedMapOf("responseMessage" to "No records found", "bos" to emptyList<Any>()))
    }

    // updateUserScan at heyq_storeQRcodeinsert: {updatedBy, userId, createdBy, storeId}.
    r.on("heyq_storeQRcodeinsert") { req ->
        val storeId = req.str("storeId").trim()
        if (storeId.isEmpty()) return@on Reply.json(linkedMapOf("responseMessage" to "Store id is required"))
        s.stores.recordScan(req.str("userId"), storeId)
        Reply.json(linkedMapOf("responseMessage" to "records successfully inserted", "id" to s.stores.scans.size.toString()))
    }

    // updateUserScanForProduct at heyq_productQRcodeinsert: {updatedBy, userId, createdBy, productId, storeId}.
    r.on("heyq_productQRcodeinsert") { req ->
        val productId = req.str("productId").trim()
        if (productId.isEmpty()) return@on Reply.json(linkedMapOf("responseMessage" to "Product id is required"))
        s.stores.recordScan(req.str("userId"), req.str("storeId").trim(), productId)
        Reply.json(linkedMapOf("responseMessage" to "records successfully inserted", "id" to s.stores.scans.size.toString()))
    }

    // getStoreMenuFromServer at getstoreidmenupdfrecent: {menutype, storeId} -> bos [{menuUrl}].
    r.on("getstoreidmenupdfrecent") { req ->
        val url = s.home.menus[req.str("storeId").trim()]?.get(req.str("menutype").trim())
        if (url != null) Reply.json(linkedMapOf("responseMessage" to "Success", "bos" to listOf(linkedMapOf("menuUrl" to url))))
        else Reply.json(linkedMapOf("responseMessage" to "No records found", "bos" to emptyList<Any>()))
    }
}
