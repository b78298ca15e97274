package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Details of a shared product's QR code; response is the id of the QR image.
 */
class QRCodeDetails {
    @SerializedName("usercouponcode")
    @Expose
    var usercouponcode: String? = null
    @SerializedName("no_times_qrshared")
    @Expose
    var no_times_qrshared: String? = null
    @SerializedName("response")
    @Expose
    var response: String? = null
    @SerializedName("userName")
    @Expose
    var userName: String? = null
    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null
    @SerializedName("countryCode")
    @Expose
    var countryCode: String? = null
    @SerializedName("discount")
    @Expose
    var discount: String? = null
}
