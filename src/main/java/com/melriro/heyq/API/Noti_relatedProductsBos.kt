/*
 * Gson-mapped pair of ids where relatedProductId fills actual_related_ProductId and productId
 * fills relatedproductId, so the names cross over.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Noti_relatedProductsBos{

    @SerializedName("relatedProductId")
    @Expose
    var actual_related_ProductId: String? = null
    @SerializedName("productId")
    @Expose
    var relatedproductId: String? = null

}
