// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file holds the stores and products (loaded from stubs/server/seed.json) with what users do
// to them (views, saves, shares, scans, blocks), and serves the store and product calls: the paged
// product list with search, sort and category filter, categories, views, save and unsave, share
// records, the product QR image, nutrition, related products, city stores, the user's scanned
// stores, nearby stores by distance, block and unblock. Product and QR images are drawn on request.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A store of the seed: its record as the app reads it (userBo / Stores keys) plus its position. */
class Store(val json: JsonObject) {
    val storeId: String get() = json.get("storeId").asString
    val storeName: String get() = json.get("storeName").asString
    val storeType: String get() = json.get("storeType").asString
    val city: String get() = json.get("city").asString
    val countryCode: String get() = json.get("countryCode").asString
    val phoneNumber: String get() = json.get("phoneNumber").asString
    val lat: Double get() = json.get("lat").asDouble
    val lng: Double get() = json.get("lng").asDouble
    val bestshop: Int get() = json.get("bestshop").asInt
    fun str(key: String): String = json.str(key)
}

/** A product of the seed; [json] holds its seed fields (images and nutrition in short form). */
class Product(val json: JsonObject) {
    val productId: String get() = json.get("productId").asString
    val storeId: String get() = json.get("storeId").asString
    val name: String get() = json.get("product_Name").asString
    val categoryName: String get() = json.get("categoryName").asString
    val price: String get() = json.get("price").asString
    val discountPrice: String get() = json.get("discountPrice").asString
    val coupon: String get() = str("coupon")
    val popularity: Int get() = json.get("popularity").asInt
    val imageCount: Int get() = json.get("images")?.asInt ?: 1
    val relatedIds: List<String> get() = json.getAsJsonArray("related")?.map { it.asString } ?: emptyList()
    val nutrition: JsonObject? get() = json.getAsJsonObject("nutrition")
    fun str(key: String): String = json.str(key)
}

class ProductView(val user: String, val productId: String, val time: String)

class SavedProduct(val user: String, val productId: String, val time: String)

/** A share of a product card (heyq_usersharedimagedetails_insert); [scanCount] counts scans of the card. */
class Share(
    val user: String, val productId: String, val storeId: String, val discount: String, val coupon: String,
    val type: String, val code: String, val createdDate: String
) {
    var scanCount = 0
}

/** A store or product QR scan (productId "" for a store). */
class Scan(val user: String, val storeId: String, val productId: String, val time: String)

/**
 * Stores and products, and what users did with them. Users are named as the app names them (phone
 * number or e-mail, as sent); [userKey] makes two spellings of one user equal.
 */
class StoreState(private val state: ServerState) {
    val stores = ArrayList<Store>()
    val products = ArrayList<Product>()
    val views = ArrayList<ProductView>()
    val saved = ArrayList<SavedProduct>()
    val shares = ArrayList<Share>()
    val scans = ArrayList<Scan>()
    /** user key -> store ids the user blocked. */
    val blocked = HashMap<String, LinkedHashSet<String>>()

    init {
        val seed = JsonParser.parseString(File(SEED_FILE).readText()).asJsonObject
        seed.getAsJsonArray("stores").forEach { stores.add(Store(it.asJsonObject)) }
        seed.getAsJsonArray("products").forEach { products.add(Product(it.asJsonObject)) }
    }

    /** Adds a store like [like] (a seed store id) at another place, without products; for lists longer than a page. */
    fun addStore(storeId: String, storeName: String, city: String, lat: Double, lng: Double, like: String = "STR1001"): Store =
        Store(store(like)!!.json.deepCopy().apply {
            addProperty("storeId", storeId); addProperty("storeName", storeName); addProperty("city", city)
            addProperty("lat", lat); addProperty("lng", lng); addProperty("bestshop", 0)
        }).also { stores.add(it) }

    fun store(storeId: String): Store? = stores.firstOrNull { it.storeId == storeId.trim() }
    fun product(productId: String): Product? = products.firstOrNull { it.productId == productId.trim() }
    fun productsOf(storeId: String): List<Product> = products.filter { it.storeId == storeId.trim() }
    fun storesIn(city: String): List<Store> = stores.filter { it.city.equals(city.trim(), ignoreCase = true) }

    fun viewsOf(productId: String): Int = views.count { it.productId == productId }
    /** Seed popularity plus the views recorded since. */
    fun popularity(p: Product): Int = p.popularity + viewsOf(p.productId)

    fun isSaved(user: String, productId: String): Boolean =
        saved.any { it.productId == productId && it.user == userKey(user) }
    /** The user's saved products, latest saved first. */
    fun savedBy(user: String): List<Product> =
        saved.filter { it.user == userKey(user) }.reversed().mapNotNull { product(it.productId) }
    fun save(user: String, productId: String) {
        if (!isSaved(user, productId)) saved.add(SavedProduct(userKey(user), productId, state.now()))
    }
    fun unsave(user: String, productId: String) {
        saved.removeAll { it.productId == productId && it.user == userKey(user) }
    }

    fun sharesBy(user: String): List<Share> = shares.filter { it.user == userKey(user) }.reversed()
    fun share(user: String, productId: String, storeId: String, discount: String, coupon: String, type: String): Share {
        val code = "HQ" + (100000 + shares.size * 7919 % 900000).toString()
        return Share(userKey(user), productId, storeId, discount, coupon, type, code, state.now()).also { shares.add(it) }
    }

    fun recordScan(user: String, storeId: String, productId: String = "") {
        scans.add(Scan(userKey(user), storeId, productId, state.now()))
    }
    /** The stores the user scanned (a store or one of its products), latest scan first. */
    fun scannedStores(user: String): List<Store> =
        scans.filter { it.user == userKey(user) }.reversed().map { it.storeId }.distinct().mapNotNull { store(it) }

    fun isBlocked(user: String, storeId: String): Boolean = blocked[userKey(user)]?.contains(storeId) == true
    fun setBlocked(user: String, storeId: String, block: Boolean) {
        val set = blocked.getOrPut(userKey(user)) { LinkedHashSet() }
        if (block) set.add(storeId) else set.remove(storeId)
    }

    /**
     * One page of a store's products as product_list answers it: [search] matches name or category,
     * [categories] are category names, [sort] is "popularity", "lowtohigh", "hightolow" or "".
     */
    fun productPage(storeId: String, search: String, categories: List<String>, sort: String, offset: Int, count: Int): List<Product> {
        var list = productsOf(storeId).filter {
            (search.isBlank() || it.name.contains(search.trim(), true) || it.categoryName.contains(search.trim(), true)) &&
                (categories.isEmpty() || categories.any { c -> c.equals(it.categoryName, true) })
        }
        list = when (sort) {
            "popularity" -> list.sortedByDescending { popularity(it) }
            "lowtohigh" -> list.sortedBy { it.discountPrice.toDouble() }
            "hightolow" -> list.sortedByDescending { it.discountPrice.toDouble() }
            else -> list
        }
        return page(list, offset, count)
    }

    /** Stores within [miles] of a position, nearest first, with their distances in miles. */
    fun nearby(lat: Double, lng: Double, miles: Double): List<Pair<Store, Double>> =
        stores.map { it to distanceMiles(lat, lng, it.lat, it.lng) }.filter { it.second <= miles }.sortedBy { it.second }

    companion object {
        const val SEED_FILE = "stubs/server/seed.json"

        /** A user as one key: e-mail in lower case, else the phone number's digits. */
        fun userKey(user: String): String =
            if (ServerState.isEmail(user)) user.trim().lowercase() else ServerState.digits(user)

        fun distanceMiles(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val r = 3958.8
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
            return 2 * r * asin(sqrt(a))
        }
    }
}

/** The store as a product's userBo. */
internal fun userBoJson(s: Store): Map<String, Any?> = linkedMapOf(
    "emailAddress" to s.storeId,
    "storeName" to s.storeName,
    "countryCode" to s.countryCode,
    "city" to s.city,
    "phoneNumber" to s.phoneNumber,
    "address" to s.str("address"),
    "storeType" to s.storeType,
    "openingHours" to s.str("openingHours"),
    "delivery_type" to s.str("delivery_type"),
    "user_uniqueid" to s.storeId,
    "gst" to s.str("gst"),
    "cgst" to s.str("cgst"),
    "sgst" to s.str("sgst"),
    "accountId" to s.str("accountId"),
    "accountName" to s.str("accountName")
)

/** A product as the app's Products reads it, for [user] (its isSaved) with image URLs on [server]. */
internal fun productJson(server: ReplacementServer, p: Product, user: String = ""): Map<String, Any?> {
    val st = server.state.stores
    val store = st.store(p.storeId)
    return linkedMapOf(
        "productId" to p.productId,
        "product_Name" to p.name,
        "productSubtitle" to p.str("productSubtitle"),
        "price" to p.price,
        "discountPrice" to p.discountPrice,
        "productDescription" to p.str("productDescription"),
        "emailAddress" to p.storeId,
        "storeId" to p.storeId,
        "categoryName" to p.categoryName,
        "coupon" to p.coupon,
        "endDate" to p.str("endDate"),
        "userBo" to store?.let { userBoJson(it) },
        "isSaved" to if (user.isNotBlank() && st.isSaved(user, p.productId)) "1" else "0",
        "store_name" to store?.storeName,
        "nutritionAvalible" to if (p.nutrition != null) "yes" else "no",
        "image" to (1..p.imageCount).map {
            linkedMapOf("id" to "${p.productId}-$it", "imageUrl" to server.urlFor("images/products/${p.productId}-$it.png"),
                "imageType" to "png", "productId" to p.productId, "emailAddress" to p.storeId)
        },
        "relatedProductsBos" to p.relatedIds.map { linkedMapOf("productId" to p.productId, "relatedProductId" to it) },
        "productRating" to p.str("productRating"),
        "gst" to (store?.str("gst") ?: "0"),
        "cgst" to (store?.str("cgst") ?: "0"),
        "sgst" to (store?.str("sgst") ?: "0")
    )
}

/** A store as the app's Stores reads it (Discover and scanned-store rows). */
internal fun storeRowJson(server: ReplacementServer, s: Store, user: String = "", distance: String = ""): Map<String, Any?> = linkedMapOf(
    "storeName" to s.storeName,
    "address" to s.str("address"),
    "storeId" to s.storeId,
    "photoReference" to server.urlFor("images/stores/${s.storeId}.png"),
    "distance" to distance,
    "bestshop" to s.bestshop,
    "storeEmailAddress" to s.str("emailAddress"),
    "storeType" to s.storeType,
    "contactNumber" to s.phoneNumber,
    "countryCode" to s.countryCode,
    "is_blocked" to if (user.isNotBlank() && server.state.stores.isBlocked(user, s.storeId)) "1" else "0"
)

/** The nutrition facts as heyq_nutrition_get answers them: per serving, per package, and % of daily values. */
internal fun nutritionJson(n: JsonObject): Map<String, String> {
    val servings = n.get("servings").asBigDecimal
    fun num(v: java.math.BigDecimal) = v.stripTrailingZeros().toPlainString()
    val out = linkedMapOf<String, String>()
    // Seed key (= the app's per-serving stem), its per-package stem, its % stems per serving and per package,
    // and the daily value in g (0: none).
    val facts = listOf(
        listOf("total_fat", "total_fat", "total_fat", "total_fat", 78.0), listOf("saturated_fat", "saturated_Fact", "saturated_fat", "saturated_fact", 20.0),
        listOf("trans_Fat", "trans_Fat", "trans_fat", "trans_fat", 0.0), listOf("cholesterol", "cholesterol", "cholesterol", "cholesterol", 0.3),
        listOf("sodium", "sodium", "sodium", "sodium", 2.3), listOf("total_carbo", "total_carbo", "total_carbo", "total_carbo", 275.0),
        listOf("dietary_Fiber", "dietary_Fiber", "dietary_fiber", "dietary_fiber", 28.0), listOf("total_Sugars", "total_Sugars", "total_sugars", "total_sugars", 50.0),
        listOf("protein", "protein", "protein", "protein", 50.0), listOf("vitamin_D", "vitamin_D", "vitamin_D", "vitamin_D", 0.00002),
        listOf("calcium", "calcium", "calcium", "calcium", 1.3), listOf("iron", "iron", "iron", "iron", 0.018),
        listOf("potassium", "potassium", "potassium", "potassium", 4.7)
    )
    for (f in facts) {
        val v = n.get(f[0] as String).asBigDecimal
        val daily = f[4] as Double
        val perc = { x: java.math.BigDecimal -> if (daily == 0.0) "0" else Math.round(x.toDouble() / daily * 100).toString() }
        out["${f[0]}_per_serving"] = num(v)
        out["${f[2]}_perc_per_serving"] = perc(v)
        out["${f[1]}_per_package"] = num(v * servings)
        out["${f[3]}_perc_per_package"] = perc(v * servings)
    }
    out["calories_per_serving"] = num(n.get("calories").asBigDecimal)
    out["calories_per_package"] = num(n.get("calories").asBigDecimal * servings)
    return out
}

internal fun registerStoreRoutes(server: ReplacementServer) {
    val r = server.router
    val st = server.state.stores

    // getStoreProductDetails at product_list: {numberOfRecords, dbId, email_address (store id), current_date,
    // current_time, filters, and userId (a page) or product (a search) or categoryId ("A,B", a filter)}.
    r.on("product_list") { req ->
        val page = st.productPage(req.str("email_address"), req.str("product"),
            req.str("categoryId").split(',').map { it.trim() }.filter { it.isNotEmpty() },
            req.str("filters"), req.int("dbId", 0), req.int("numberOfRecords", 10))
        Reply.json(linkedMapOf("responseMessage" to if (page.isEmpty()) "No records found" else "Success",
            "bos" to page.map { productJson(server, it, req.str("userId")) }))
    }

    // getProductCategoriesToFilterFromServer: {email_address (store id), current_date, current_time}.
    r.on("productcategories") { req ->
        Reply.json(linkedMapOf("responseMessage" to "Success",
            "bos" to st.productsOf(req.str("email_address")).map { it.categoryName }.distinct().map { linkedMapOf("categoryName" to it) }))
    }

    // setViewsByUserForProduct: {userId, productId}.
    r.on("insertproductviewcount") { req ->
        val p = st.product(req.str("productId"))
            ?: return@on Reply.json(linkedMapOf("status" to "Fail", "responseMessage" to "Product not found"))
        st.views.add(ProductView(StoreState.userKey(req.str("userId")), p.productId, server.state.now()))
        Reply.json(linkedMapOf("status" to "Success", "responseMessage" to "records successfully inserted"))
    }

    // getProductSaveDetailsFromServer: {store_name, price, productId, discount_price, location_lnt, location_lang,
    // is_saved:"yes", product_name, product_category, userId}.
    r.on("heyq_userproductpreferancesavedlocation") { req ->
        val p = st.product(req.str("productId")) ?: return@on Reply.json(linkedMapOf("response" to "Product not found"))
        st.save(req.str("userId"), p.productId)
        Reply.json(linkedMapOf("response" to "records successfully inserted"))
    }

    // getProductUnSaveDetailsFromServer: {isSaved:"no", productId, userId}.
    r.on("heyq_issaveduser") { req ->
        st.unsave(req.str("userId"), req.str("productId"))
        Reply.json(linkedMapOf("response" to "records successfully updated"))
    }

    // getProductDetailsWhenClickOnShare: {userId, discount, productId, coupon, type:"product", storeId}.
    r.on("heyq_usersharedimagedetails_insert") { req ->
        val p = st.product(req.str("productId")) ?: return@on Reply.json(linkedMapOf("response" to "Product not found"))
        val share = st.share(req.str("userId"), p.productId, req.str("storeId").ifEmpty { p.storeId },
            req.str("discount"), req.str("coupon"), req.str("type"))
        Reply.json(linkedMapOf("response" to "records successfully inserted", "usercouponcode" to share.code))
    }

    // getProductQRCodeImage: {productId} -> the file name of its QR image, served under /project/images/.
    r.on("heyq_product_qrcode_image_generation") { req ->
        val p = st.product(req.str("productId")) ?: return@on Reply.json(linkedMapOf("response" to null))
        Reply.json(linkedMapOf("response" to "qr_${p.productId}.png"))
    }
    r.onPrefix("/project/images/") { req ->
        val p = st.product(req.name.removePrefix("qr_").removeSuffix(".png"))
            ?: return@onPrefix Reply.notFound(req.path)
        Reply.bytes(qrPng("productId:${p.productId}"), "image/png")
    }
    // Product and store pictures: a plain square in a colour of their own.
    r.onPrefix("/images/") { req ->
        val id = req.name.removeSuffix(".png")
        if (st.product(id.substringBefore('-')) == null && st.store(id) == null) return@onPrefix Reply.notFound(req.path)
        Reply.bytes(colourPng(id.hashCode()), "image/png")
    }

    // getNutritionInfoForProductFromServer: {productId} -> storeqrData [facts].
    r.on("heyq_nutrition_get") { req ->
        val n = st.product(req.str("productId"))?.nutrition
        Reply.json(linkedMapOf("responseMessage" to if (n == null) "No records found" else "Success",
            "storeqrData" to listOfNotNull(n?.let { nutritionJson(it) })))
    }

    // getRelatedProdcutsDetailsFromServer: {numberOfRecords, dbId, productId (a related id), ...} -> that product.
    r.on("related_products_IOS") { req ->
        val p = st.product(req.str("productId"))
        Reply.json(linkedMapOf("responseMessage" to if (p == null) "No records found" else "Success",
            "bos" to listOfNotNull(p).map { productJson(server, it) }))
    }

    fun storePage(list: List<Map<String, Any?>>, req: Request): Reply {
        val rows = page(list.filter { req.str("searchKey").isBlank() || (it["storeName"] as String).contains(req.str("searchKey").trim(), true) },
            req.int("dbId", 0), req.int("numberOfRecords", 10))
        return Reply.json(linkedMapOf("responseMessage" to if (rows.isEmpty()) "No records found" else "Success", "locationeventBo" to rows))
    }

    // getScannedCityStores at cityscan: {city, dbId, searchKey, numberOfRecords}.
    r.on("cityscan") { req -> storePage(st.storesIn(req.str("city")).map { storeRowJson(server, it) }, req) }

    // getScannedCityStores at userscannedstores: {userId, dbId, searchKey, numberOfRecords}.
    r.on("userscannedstores") { req ->
        storePage(st.scannedStores(req.str("userId")).map { storeRowJson(server, it, req.str("userId")) }, req)
    }

    // getUserNearbyStores at storediscovery: {distance (miles), dbId, lng, lnt (latitude), searchKey, numberOfRecords}.
    r.on("storediscovery") { req ->
        val lat = req.str("lnt").toDoubleOrNull()
        val lng = req.str("lng").toDoubleOrNull()
        if (lat == null || lng == null) return@on Reply.json(linkedMapOf("responseMessage" to "Location required", "locationeventBo" to emptyList<Any>()))
        storePage(st.nearby(lat, lng, req.str("distance").toDoubleOrNull() ?: 30.0)
            .map { (s, d) -> storeRowJson(server, s, distance = "%.2f".format(java.util.Locale.US, d)) }, req)
    }

    // getBlockStores at insertblocknotifications: {userId, storeId, createdBy, blockStatus "1"/"0"}.
    r.on("insertblocknotifications") { req ->
        val s = st.store(req.str("storeId")) ?: return@on Reply.json(linkedMapOf("status" to "Fail", "responseMessage" to "Store not found"))
        val user = req.str("userId")
        val had = StoreState.userKey(user) in st.blocked
        st.setBlocked(user, s.storeId, req.str("blockStatus") == "1")
        Reply.json(linkedMapOf("status" to "Success",
            "responseMessage" to if (had) "records successfully updated" else "records successfully inserted"))
    }
}

/** A QR code of [text] as a PNG (black on white, 4 pixels a module). */
internal fun qrPng(text: String): ByteArray {
    val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0)
    val scale = 4
    val size = m.width * scale
    return png(size, size) { x, y -> if (m.get(x / scale, y / scale)) 0 else 255 }
}

/** A 32×32 PNG square in a colour from [seed]. */
internal fun colourPng(seed: Int): ByteArray {
    val grey = 80 + Math.floorMod(seed, 150)
    return png(32, 32) { _, _ -> grey }
}

/** An 8-bit grey PNG of the given size, each pixel from [pixel]. */
private fun png(width: Int, height: Int, pixel: (Int, Int) -> Int): ByteArray {
    val raw = ByteArrayOutputStream()
    DeflaterOutputStream(raw).use { z ->
        for (y in 0 until height) {
            z.write(0)
            for (x in 0 until width) z.write(pixel(x, y))
        }
    }
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    fun chunk(type: String, body: ByteArray) {
        data.writeInt(body.size)
        val t = type.toByteArray()
        data.write(t)
        data.write(body)
        data.writeInt(CRC32().apply { update(t); update(body) }.value.toInt())
    }
    chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 0, 0, 0, 0)) } }.toByteArray())
    chunk("IDAT", raw.toByteArray())
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}
