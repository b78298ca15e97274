/*
 * Gson-mapped reply to order creation and item upload; responseMessage lands in response, and all
 * three fields default to empty strings.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateOrderParam {
    @SerializedName("responseMessage")
    @Expose
    var response: String = ""

    @SerializedName("orderId")
    @Expose
    var orderId: String? = ""

    @SerializedName("orderString")
    @Expose
    var orderString: String? = ""
}
