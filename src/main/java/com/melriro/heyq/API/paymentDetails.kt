package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A payment as returned by the payment-details call; method is the mode of payment.
 */
class paymentDetails {
    @SerializedName("method")
    @Expose
    var method: String? = null
}
