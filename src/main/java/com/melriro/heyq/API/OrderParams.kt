/*
 * Maps a reply that carries a message and an Orders list; a missing "bos" key leaves that list
 * empty.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class OrderParams {

    @SerializedName("responseMessage")
    @Expose
    var responseMessage: String? = null
    @SerializedName("bos")
    @Expose
    var bos = ArrayList<Orders>()


}
