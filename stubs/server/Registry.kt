// Replacement backend: a stand-in for the app's real server, which can't be had.
// This file serves the URL registry (getServerUrlsFromServer at R.string.url_fetch_serviceurl):
// one URL per field of the app's storeqrData, each leading back to this server at /<field name>,
// so every call the app makes with a stored URL comes here and is routed by that name.
package stubserver

/** The JSON keys of the app's API/storeqrData class, in its order. */
val REGISTRY_KEYS = listOf(
    "php2.0", "heyq_userQRcodeinsert", "heyq_userQRcodeget", "heyq_storeQRcodeget", "heyq_storeQRcodeinsert",
    "heyq_userpreferance_delete", "heyq_userproductpreferancesavedlocation", "heyq_userflag_notifications", "heyq_userpreferance_insert", "heyq_userlistview_notifications",
    "heyq_product_imageurl", "heyq_userqrscanner", "userinsertdeviceid", "getstoreidmenupdfrecent", "user_getIOS",
    "user_getweb", "user_insert_IOS", "user_insertweb", "user_login", "user_updateweb",
    "user_update_IOS", "heyq_productQRcodeget", "heyq_product_details_qrcode_image", "heyq_discover", "heyq_product_qrcode_image_generation",
    "productiddetails_productqrcode", "heyq_nutrition_insert", "eventqrcode_insert", "heyq_productQRcodeinsert", "heyq_nutrition_update",
    "getcreditscoredata", "heyq_nutrition_get", "heyq_nutritionenable", "heyq_enablenotification", "delete_images",
    "related_products_web", "related_products_IOS", "userscannedstores", "storediscovery", "cityscan",
    "eventlistview", "dynamiceventqrcode", "event_qrimage", "updateorderamount", "orderdatasinglerecord",
    "updateordernotificationflag", "insertorderproducts", "createorder", "insertpaymentorders", "getuserorderlist",
    "productcategories", "location_distanceeventlist", "fetcheventlocation_eventId", "updateordernotification", "ordernotificationlistcustomer",
    "ordernotificationupdate", "issavedproductslist", "insert_products", "heyq_usershareddetailscouponcode", "heyq_usersharedimagedetails_insert",
    "heyq_usersharedproductsdata", "heyq_sharedimagedetails", "sharedimage_discountinfo", "usershared_eventdata", "heyq_issaveduser",
    "heyq_categorylist_discover", "storelocations", "insertblocknotifications", "getuserlinks", "insertuserlinks",
    "insertproductviewcount", "discoveImageLink", "search_event_locationlistview", "validationreferuser", "updaterefercreditscore",
    "insertvalidationnewuserrefer", "updateusercampaignmemberpush", "insertratingreview", "getrelatedproduct", "insertusersharedlinks",
    "insertreferearnshare", "getlistusercampaigndetails", "storedetails_email", "delete_relatedproducts", "product_list"
)

/** The registry as the app stores it: key -> URL on this server ("php2.0" is the server's base). */
fun registryUrls(server: ReplacementServer): Map<String, String> =
    REGISTRY_KEYS.associateWith { if (it == "php2.0") server.baseUrl + "/" else server.urlFor(it) }

internal fun registerRegistryRoutes(server: ReplacementServer) {
    // Body {"prodUrlV2":"prodAPiV2"} (or {"devUrl":"devAPi"}): both get the same URLs.
    server.router.on("url_fetch_serviceurl") {
        Reply.json(linkedMapOf("responseMessage" to "Success", "storeqrData" to registryUrls(server)))
    }
}
