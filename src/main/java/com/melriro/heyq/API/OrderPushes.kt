package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * An order notification, an element of OrderPushParams.bos; orderbos holds the order it is about.
 */
class OrderPushes {
    @SerializedName("orderId")
    @Expose
    var orderId: String? = null
    @SerializedName("title")
    @Expose
    var title: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null
    @SerializedName("orderbos")
    @Expose
    var orderbos: ArrayList<Orders> = ArrayList()
}
