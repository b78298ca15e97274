/*
 * Gson reads an order's payment into three nullable strings: its id, its status and the mode of
 * payment, each as sent.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The payment attached to an order (Orders.paymentBo).
 */
class paymentBo {
    @SerializedName("paymentId")
    @Expose
    var paymentId: String? = null
    @SerializedName("paymentStatus")
    @Expose
    var paymentStatus: String? = null
    @SerializedName("modeOfPayment")
    @Expose
    var modeOfPayment: String? = null
}
