/*
 * Maps a reply made of a message and a Products list under "bos"; since Products is itself
 * Serializable, the whole reply can be passed as one object.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class StoreProductsParams : Serializable {

    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
    @Expose
    @SerializedName("bos")
    var bos = ArrayList<Products>()

}
