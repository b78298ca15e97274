/*
 * Maps a reply whose "bos" key holds a SharedP wrapper, which in turn holds the product list.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SharedProductsParams {

    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
    @Expose
    @SerializedName("bos")
    var bos: SharedP = SharedP()
}
