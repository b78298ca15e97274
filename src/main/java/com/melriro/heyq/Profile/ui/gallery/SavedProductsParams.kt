/*
 * A serializable Gson model of a response that carries a message and a list of Products; @Expose
 * marks both fields for serializers that filter on it.
 */
package com.melriro.heyq.Profile.ui.gallery

import com.melriro.heyq.API.Products
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class SavedProductsParams : Serializable {
    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
    @Expose
    @SerializedName("bos")
    var bos: ArrayList<Products> = ArrayList<Products>()

}
