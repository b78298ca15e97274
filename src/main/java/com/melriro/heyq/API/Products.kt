/*
 * Models one product as Gson reads it from JSON, with its store, user, images, related items and
 * tax fields. It implements Serializable so it can be passed around as one object, which only
 * works if Image, relatedProductsBos and UserBo are Serializable too, and UserBo is. Prices,
 * ratings and tax rates are kept as strings, so any arithmetic needs them parsed first.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class Products : Serializable {
    @Expose
    @SerializedName("productId")
    var productId: String? = null
    @Expose
    @SerializedName("product_Name")
    var product_Name: String? = null
    @Expose
    @SerializedName("productSubtitle")
    var productSubtitle: String? = null
    @Expose
    @SerializedName("price")
    var price: String? = null
    @Expose
    @SerializedName("discountPrice")
    var discountPrice: String? = null
    @Expose
    @SerializedName("productDescription")
    var productDescription: String? = null
    @Expose
    @SerializedName("emailAddress")
    var emailAddress: String? = null
    @Expose
    @SerializedName("storeId")
    var storeId: String? = null
    @Expose
    @SerializedName("categoryName")
    var categoryName: String? = null
    @Expose
    @SerializedName("createdDate")
    var createdDate: String? = null
    @Expose
    @SerializedName("createdBy")
    var createdBy: String? = null
    /**
     * Bound to the JSON key "coupon", not "couponCode".
     */
    @Expose
    @SerializedName("coupon")
    var couponCode: String? = null
    @Expose
    @SerializedName("endDate")
    var endDate: String? = null
    @Expose
    @SerializedName("userBo")
    var userBo: UserBo? = null
    @Expose
    @SerializedName("isSaved")
    var isSaved: String? = null
    @Expose
    @SerializedName("store_name")
    var store_name: String? = null
    @Expose
    @SerializedName("nutritionAvalible")
    var nutritionAvalible: String? = null
    @Expose
    @SerializedName("image")
    var image = ArrayList<Image>()
    @Expose
    @SerializedName("relatedProductsBos")
    var relatedProductsBos: ArrayList<relatedProductsBos> = ArrayList()
    /**
     * Defaults to "no" when the JSON leaves it out. Gson writes fields by reflection, so a JSON
     * null can still land here even though the type is non-null.
     */
    @Expose
    @SerializedName("saveStoreRecord")
    var saveStoreRecord: String = "no"
    @Expose
    @SerializedName("url")
    var url: String? = "N/A"
    @Expose
    @SerializedName("quantity")
    var quantity: Int? = 0
    @Expose
    @SerializedName("productRating")
    var productRating: String? = "No Ratings"

    /**
     * The three tax fields default to the string "0", so an absent key still reads as zero.
     */
    @Expose
    @SerializedName("cgst")
    var cgst: String? = "0"
    @Expose
    @SerializedName("sgst")
    var sgst: String? = "0"
    @Expose
    @SerializedName("gst")
    var gst: String? = "0"

}
