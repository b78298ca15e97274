/*
 * Maps a reply made of a message and a list of OrderPushes; the list starts empty, so an absent
 * "bos" key yields no items.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class OrderPushParams {

    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
    @Expose
    @SerializedName("bos")
    var bos: ArrayList<OrderPushes> = ArrayList()

}
