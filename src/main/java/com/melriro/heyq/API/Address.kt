/*
 * Gson copies five JSON keys into these nullable text properties; a key missing from the reply
 * leaves its property null, so readers must allow for null.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The campaign owner's profile record, an element of CampaignDetailParams.bos.
 */
class Address {
    @SerializedName("storeName")
    @Expose
    var storeName: String? = null
    @SerializedName("address1")
    @Expose
    var address1: String? = null
    @SerializedName("city")
    @Expose
    var city: String? = null
    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String? = null
    /**
     * storeLogo is filled from the key "store_logo".
     */
    @SerializedName("store_logo")
    @Expose
    var storeLogo: String? = null
}
