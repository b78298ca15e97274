/*
 * A serializable Gson model pairing the JSON keys relatedProductId and productId with differently
 * named nullable String properties, both null until set.
 */
package com.melriro.heyq.Profile.ui.gallery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class relatedProductsBos: Serializable {
    @Expose
    @SerializedName("relatedProductId")
    var actual_related_ProductId: String? = null
    @Expose
    @SerializedName("productId")
    var relatedproductId: String? = null

}
