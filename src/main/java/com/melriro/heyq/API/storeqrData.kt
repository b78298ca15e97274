/*
 * Holds a flat set of nullable String properties that Gson fills from, or writes to, a JSON object
 * with matching keys. Each property pairs @SerializedName, which fixes the exact JSON key, with
 * @Expose, which keeps it included when Gson is built with excludeFieldsWithoutExposeAnnotation.
 * There are no methods, no validation and no shared state beyond the instance's own properties, so
 * whatever string a key carries is stored unchanged. Callers have to null-check every property,
 * because a key missing from the JSON leaves its property null.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

    /**
     * Kotlin gives this class a no-argument constructor, so Gson can build an instance and set
     * each property it finds in the JSON. A JSON number or boolean under one of these keys is read
     * into the String as text, but an object or array value makes Gson throw a
     * JsonSyntaxException. Gson leaves null properties out of its output unless serializeNulls is
     * turned on.
     */
    class storeqrData {
        /**
         * The JSON key "php2.0" contains a dot, so it cannot be a Kotlin property name. This
         * annotation is the only link between that key and php2, and removing it would make Gson
         * look for a key named "php2" instead.
         */
        @SerializedName("php2.0")
        @Expose
        var php2: String? = null

        /**
         * Here the key and the property name are the same, but the annotation still fixes the key.
         * Renaming the property later will not change what Gson reads or writes.
         */
        @SerializedName("heyq_userQRcodeinsert")
        @Expose
        var heyq_userQRcodeinsert: String? = null

        /**
         * Gson matches keys case-sensitively. "heyq_userQRcodeget" and "heyq_storeQRcodeget" below
         * are separate keys and fill separate properties, even though they differ in only one
         * word.
         */
        @SerializedName("heyq_userQRcodeget")
        @Expose
        var heyq_userQRcodeget: String? = null

        @SerializedName("heyq_storeQRcodeget")
        @Expose
        var heyq_storeQRcodeget: String? = null

        @SerializedName("heyq_storeQRcodeinsert")
        @Expose
        var heyq_storeQRcodeinsert: String? = null

        /**
         * The key spelling "preferance" has to match the incoming JSON exactly. Correcting it here
         * alone would leave this property null on every parse.
         */
        @SerializedName("heyq_userpreferance_delete")
        @Expose
        var heyq_userpreferance_delete: String? = null

        @SerializedName("heyq_userproductpreferancesavedlocation")
        @Expose
        var heyq_userproductpreferancesavedlocation: String? = null

        @SerializedName("heyq_userflag_notifications")
        @Expose
        var heyq_userflag_notifications: String? = null

        @SerializedName("heyq_userpreferance_insert")
        @Expose
        var heyq_userpreferance_insert: String? = null

        @SerializedName("heyq_userlistview_notifications")
        @Expose
        var heyq_userlistview_notifications: String? = null

        @SerializedName("heyq_product_imageurl")
        @Expose
        var heyq_product_imageurl: String? = null

        @SerializedName("heyq_userqrscanner")
        @Expose
        var heyq_userqrscanner: String? = null

        /**
         * Every serialized name in this class must be unique. Gson rejects a class that declares
         * two fields with the same JSON name by throwing IllegalArgumentException when it first
         * builds the adapter, so new keys must not repeat an existing one.
         */
        @SerializedName("userinsertdeviceid")
        @Expose
        var userinsertdeviceid: String? = null

        @SerializedName("getstoreidmenupdfrecent")
        @Expose
        var getstoreidmenupdfrecent: String? = null

        /**
         * The "_IOS" and "web" variants, such as user_getIOS and user_getweb, are separate JSON
         * keys. Filling one of them never fills the other.
         */
        @SerializedName("user_getIOS")
        @Expose
        var user_getIOS: String? = null

        @SerializedName("user_getweb")
        @Expose
        var user_getweb: String? = null

        @SerializedName("user_insert_IOS")
        @Expose
        var user_insert_IOS: String? = null

        @SerializedName("user_insertweb")
        @Expose
        var user_insertweb: String? = null

        @SerializedName("user_login")
        @Expose
        var user_login: String? = null

        @SerializedName("user_updateweb")
        @Expose
        var user_updateweb: String? = null

        @SerializedName("user_update_IOS")
        @Expose
        var user_update_IOS: String? = null

        /**
         * "heyq_productQRcodeget" sits beside "heyq_userQRcodeget" and "heyq_storeQRcodeget". All
         * three need distinct keys so that each lands in its own property.
         */
        @SerializedName("heyq_productQRcodeget")
        @Expose
        var heyq_productQRcodeget: String? = null

        @SerializedName("heyq_product_details_qrcode_image")
        @Expose
        var heyq_product_details_qrcode_image: String? = null

        @SerializedName("heyq_discover")
        @Expose
        var heyq_discover: String? = null

        @SerializedName("heyq_product_qrcode_image_generation")
        @Expose
        var heyq_product_qrcode_image_generation: String? = null

        @SerializedName("productiddetails_productqrcode")
        @Expose
        var productiddetails_productqrcode: String? = null

        @SerializedName("heyq_nutrition_insert")
        @Expose
        var heyq_nutrition_insert: String? = null

        @SerializedName("eventqrcode_insert")
        @Expose
        var eventqrcode_insert: String? = null

        @SerializedName("heyq_productQRcodeinsert")
        @Expose
        var heyq_productQRcodeinsert: String? = null

        @SerializedName("heyq_nutrition_update")
        @Expose
        var heyq_nutrition_update: String? = null

        /**
         * Like every other property here, this is typed String. A JSON numeric value such as 42
         * arrives as the text "42" and has to be parsed by the caller before doing arithmetic.
         */
        @SerializedName("getcreditscoredata")
        @Expose
        var getcreditscoredata: String? = null

        @SerializedName("heyq_nutrition_get")
        @Expose
        var heyq_nutrition_get: String? = null

        @SerializedName("heyq_nutritionenable")
        @Expose
        var heyq_nutritionenable: String? = null

        @SerializedName("heyq_enablenotification")
        @Expose
        var heyq_enablenotification: String? = null

        @SerializedName("delete_images")
        @Expose
        var delete_images: String? = null

        @SerializedName("related_products_web")
        @Expose
        var related_products_web: String? = null

        @SerializedName("related_products_IOS")
        @Expose
        var related_products_IOS: String? = null

        @SerializedName("userscannedstores")
        @Expose
        var userscannedstores: String? = null

        @SerializedName("storediscovery")
        @Expose
        var storediscovery: String? = null

        @SerializedName("cityscan")
        @Expose
        var cityscan: String? = null

        @SerializedName("eventlistview")
        @Expose
        var eventlistview: String? = null

        @SerializedName("dynamiceventqrcode")
        @Expose
        var dynamiceventqrcode: String? = null

        @SerializedName("event_qrimage")
        @Expose
        var event_qrimage: String? = null

        /**
         * The order-related keys from here down are held as plain text. Nothing in this class
         * links them together or checks that they appear as a set.
         */
        @SerializedName("updateorderamount")
        @Expose
        var updateorderamount: String? = null

        @SerializedName("orderdatasinglerecord")
        @Expose
        var orderdatasinglerecord: String? = null

        @SerializedName("updateordernotificationflag")
        @Expose
        var updateordernotificationflag: String? = null

        @SerializedName("insertorderproducts")
        @Expose
        var insertorderproducts: String? = null

        @SerializedName("createorder")
        @Expose
        var createorder: String? = null

        @SerializedName("insertpaymentorders")
        @Expose
        var insertpaymentorders: String? = null

        @SerializedName("getuserorderlist")
        @Expose
        var getuserorderlist: String? = null

        @SerializedName("productcategories")
        @Expose
        var productcategories: String? = null

        @SerializedName("location_distanceeventlist")
        @Expose
        var location_distanceeventlist: String? = null

        @SerializedName("fetcheventlocation_eventId")
        @Expose
        var fetcheventlocation_eventId: String? = null

        @SerializedName("updateordernotification")
        @Expose
        var updateordernotification: String? = null

        @SerializedName("ordernotificationlistcustomer")
        @Expose
        var ordernotificationlistcustomer: String? = null

        @SerializedName("ordernotificationupdate")
        @Expose
        var ordernotificationupdate: String? = null

        @SerializedName("issavedproductslist")
        @Expose
        var issavedproductslist: String? = null

        @SerializedName("insert_products")
        @Expose
        var insert_products: String? = null

        /**
         * Keys in this class mix prefixed and unprefixed forms, such as
         * "heyq_usershareddetailscouponcode" and "sharedimage_discountinfo". Each must be written
         * exactly as it appears in the JSON.
         */
        @SerializedName("heyq_usershareddetailscouponcode")
        @Expose
        var heyq_usershareddetailscouponcode: String? = null

        @SerializedName("heyq_usersharedimagedetails_insert")
        @Expose
        var heyq_usersharedimagedetails_insert: String? = null

        @SerializedName("heyq_usersharedproductsdata")
        @Expose
        var heyq_usersharedproductsdata: String? = null

        @SerializedName("heyq_sharedimagedetails")
        @Expose
        var heyq_sharedimagedetails: String? = null

        @SerializedName("sharedimage_discountinfo")
        @Expose
        var sharedimage_discountinfo: String? = null

        @SerializedName("usershared_eventdata")
        @Expose
        var usershared_eventdata: String? = null

        @SerializedName("heyq_issaveduser")
        @Expose
        var heyq_issaveduser: String? = null

        @SerializedName("heyq_categorylist_discover")
        @Expose
        var heyq_categorylist_discover: String? = null

        @SerializedName("storelocations")
        @Expose
        var storelocations: String? = null

        @SerializedName("insertblocknotifications")
        @Expose
        var insertblocknotifications: String? = null

        @SerializedName("getuserlinks")
        @Expose
        var getuserlinks: String? = null

        @SerializedName("insertuserlinks")
        @Expose
        var insertuserlinks: String? = null

        @SerializedName("insertproductviewcount")
        @Expose
        var insertproductviewcount: String? = null

        /**
         * The key is "discoveImageLink" as spelled here, with its mixed case. A JSON key spelled
         * any other way leaves this property null.
         */
        @SerializedName("discoveImageLink")
        @Expose
        var discoveImageLink: String? = null

        @SerializedName("search_event_locationlistview")
        @Expose
        var search_event_locationlistview: String? = null

        /**
         * When these properties are serialized, Gson writes each non-null one under its annotated
         * key. A property set to null is left out entirely rather than written as a JSON null,
         * unless serializeNulls is enabled.
         */
        @SerializedName("validationreferuser")
        @Expose
        var validationreferuser: String? = null

        @SerializedName("updaterefercreditscore")
        @Expose
        var updaterefercreditscore: String? = null

        @SerializedName("insertvalidationnewuserrefer")
        @Expose
        var insertvalidationnewuserrefer: String? = null

        @SerializedName("updateusercampaignmemberpush")
        @Expose
        var updateusercampaignmemberpush: String? = null

        @SerializedName("insertratingreview")
        @Expose
        var insertratingreview: String? = null

        @SerializedName("getrelatedproduct")
        @Expose
        var getrelatedproduct: String? = null

        @SerializedName("insertusersharedlinks")
        @Expose
        var insertusersharedlinks: String? = null

        @SerializedName("insertreferearnshare")
        @Expose
        var insertreferearnshare: String? = null

        @SerializedName("getlistusercampaigndetails")
        @Expose
        var getlistusercampaigndetails: String? = null

        @SerializedName("storedetails_email")
        @Expose
        var storedetails_email: String? = null

        @SerializedName("delete_relatedproducts")
        @Expose
        var delete_relatedproducts: String? = null

        @SerializedName("product_list")
        @Expose
        var product_list: String? = null
    }
