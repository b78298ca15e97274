/*
 * Holds one order line as Gson fills it: every field, quantity and prices included, is nullable
 * text, so a caller must parse it before doing arithmetic and must handle null.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One line item of an order, an element of Orders.items.
 */
class OrderedProducts {
    @SerializedName("productId")
    @Expose
    var productId: String? = null
    @SerializedName("productName")
    @Expose
    var productName: String? = null
    @SerializedName("categoryId")
    @Expose
    var categoryId: String? = null
    @SerializedName("productQuantity")
    @Expose
    var productQuantity: String? = null
    /**
     * These keys are snake_case (actual_price, discount_price, product_status), unlike productId
     * above, and the property names match them exactly.
     */
    @SerializedName("actual_price")
    @Expose
    var actual_price: String? = null
    @SerializedName("discount_price")
    @Expose
    var discount_price: String? = null
    @SerializedName("cgst")
    @Expose
    var cgst: String? = null
    @SerializedName("sgst")
    @Expose
    var sgst: String? = null
    @SerializedName("url")
    @Expose
    var url: String? = null
    @SerializedName("product_status")
    @Expose
    var product_status: String? = null
}
