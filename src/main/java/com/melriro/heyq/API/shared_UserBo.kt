/*
 * Gson reads the store side of a shared item into nullable strings.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The store half of a SharedProducts entry; keys as in UserBo.
 */
class shared_UserBo {
    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String? = null
    @SerializedName("address")
    @Expose
    var address: String? = null
    @SerializedName("storeName")
    @Expose
    var storeNameBO: String? = null
    @SerializedName("city")
    @Expose
    var city: String? = null
    @SerializedName("openingHours")
    @Expose
    var openingHours: String? = null
    @SerializedName("countryCode")
    @Expose
    var countryCode: String? = null
}
