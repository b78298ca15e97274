/*
 * Models the user record nested in Products, read by Gson and Serializable so it can travel inside
 * a product. Several properties have names that differ from their JSON keys, and most default to
 * empty strings, so absent keys leave empty text rather than null.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserBo : Serializable {

    /**
     * Reads the JSON key "emailAddress" and is the one text field besides openingHours that starts
     * as null.
     */
    @Expose
    @SerializedName("emailAddress")
    var emailId: String? = null
    @Expose
    @SerializedName("storeName")
    var storeNameBO: String? = ""
    @Expose
    @SerializedName("countryCode")
    var countryCode: String? = ""
    @Expose
    @SerializedName("city")
    var city: String? = ""
    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String? = "N/A"
    @Expose
    @SerializedName("address")
    var address: String? = ""
    @Expose
    @SerializedName("storeType")
    var storeType: String? = "Store"
    @Expose
    @SerializedName("accountId")
    var accountId: String? = ""
    @Expose
    @SerializedName("accountName")
    var accountName: String? = ""
    @Expose
    @SerializedName("openingHours")
    var openingHours: String? = null
    @Expose
    @SerializedName("delivery_type")
    var delivery_type: String? = ""
    @Expose
    @SerializedName("user_uniqueid")
    var user_uniqueid: String? = ""
    /**
     * The tax fields read the keys "gst", "cgst" and "sgst"; unlike in Products, they default to
     * empty strings, not "0".
     */
    @Expose
    @SerializedName("gst")
    var store_gst: String? = ""
    @Expose
    @SerializedName("cgst")
    var store_cgst: String? = ""
    @Expose
    @SerializedName("sgst")
    var store_sgst: String? = ""


}
