package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A product image, an element of Products.image; Serializable because Products travels in Intents.
 */
class Image : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String? = null
    @SerializedName("imageType")
    @Expose
    var imageType: String? = null
    @SerializedName("productId")
    @Expose
    var productId: String? = null
    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String? = null
}
