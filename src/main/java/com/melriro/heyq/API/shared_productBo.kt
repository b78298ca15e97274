/*
 * Gson reads the product side of a shared item into nullable strings, prices, rating and dates
 * included, so any comparison or sum must parse them first and allow for null.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The product half of a SharedProducts entry; keys as in Products, with a single imageIcon URL. isSaved "0" means not saved.
 */
class shared_productBo {
    @SerializedName("productId")
    @Expose
    var productId: String? = null
    @SerializedName("product_Name")
    @Expose
    var product_Name: String? = null
    @SerializedName("productSubtitle")
    @Expose
    var productSubtitle: String? = null
    @SerializedName("categoryName")
    @Expose
    var categoryName: String? = null
    @SerializedName("price")
    @Expose
    var price: String? = null
    @SerializedName("discountPrice")
    @Expose
    var discountPrice: String? = null
    @SerializedName("productDescription")
    @Expose
    var productDescription: String? = null
    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String? = null
    @SerializedName("storeId")
    @Expose
    var storeId: String? = null
    /**
     * couponCode is bound to the key "coupon". Renaming the property does no harm, but changing
     * the annotation value means the field is no longer filled.
     */
    @SerializedName("coupon")
    @Expose
    var couponCode: String? = null
    @SerializedName("endDate")
    @Expose
    var endDate: String? = null
    /**
     * store_name is snake_case while storeId above is camelCase; each property takes its key
     * exactly as the server spells it.
     */
    @SerializedName("store_name")
    @Expose
    var store_name: String? = null
    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null
    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null
    /**
     * The key keeps its JSON spelling, nutritionAvalible; correcting the spelling here would stop
     * the field from being filled.
     */
    @SerializedName("nutritionAvalible")
    @Expose
    var nutritionAvalible: String? = null
    @SerializedName("productRating")
    @Expose
    var productRating: String? = null
    @SerializedName("imageIcon")
    @Expose
    var imageIcon: String? = null
    @SerializedName("isSaved")
    @Expose
    var isSaved: String? = null
}
