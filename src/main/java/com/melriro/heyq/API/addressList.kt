package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A delivery address, an element of addressListParams.bos. Serializable because it is passed as an Intent extra.
 */
class addressList : Serializable {
    @SerializedName("address_id")
    @Expose
    var addressId: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("phone_number")
    @Expose
    var phone_number: String? = null
    @SerializedName("address1")
    @Expose
    var address1: String? = null
    @SerializedName("address2")
    @Expose
    var address2: String? = null
    @SerializedName("city")
    @Expose
    var city: String? = null
    @SerializedName("state")
    @Expose
    var state: String? = null
    @SerializedName("country")
    @Expose
    var country: String? = null
    @SerializedName("zipcode")
    @Expose
    var zipcode: String? = null
    /**
     * Screen state only, not part of the JSON: true for the address ticked in the list.
     */
    var checked: Boolean = false
}
