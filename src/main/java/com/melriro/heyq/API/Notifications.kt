/*
 * Gson-mapped record for one product entry with its store, pricing, coupon, end date and images,
 * plus a nested user object and related-product ids. All scalars are strings, so prices and dates
 * arrive unparsed. Fields stay null when their key is missing, apart from saveStoreRecord, which
 * defaults to no, and the two lists, which start empty.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Notifications {
    /**
     * Filled from the coupon key, not from couponCode.
     */
    @SerializedName("coupon")
    @Expose
    var couponCode: String? = null

    @SerializedName("nutritionAvalible")
    @Expose
    var nutritionAvalible: String? = null

    @SerializedName("endDate")
    @Expose
    var endDate: String? = null

    @SerializedName("storeId")
    @Expose
    var storeId: String? = null

    @SerializedName("store_name")
    @Expose
    var store_name: String? = null

    /**
     * Starts as the string no, so a reply without saveStoreRecord reads as no rather than null; an
     * explicit JSON null still overwrites it.
     */
    @SerializedName("saveStoreRecord")
    @Expose
    var saveStoreRecord: String? = "no"

    @SerializedName("categoryName")
    @Expose
    var categoryName: String? = null

    @SerializedName("productId")
    @Expose
    var productId: String? = null

    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String? = null

    @SerializedName("productDescription")
    @Expose
    var productDescription: String? = null

    @SerializedName("product_Name")
    @Expose
    var product_Name: String? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    @SerializedName("productSubtitle")
    @Expose
    var productSubtitle: String? = null

    @SerializedName("discountPrice")
    @Expose
    var discountPrice: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("userBo")
    @Expose
    var userBo: UserBo? = null

    @SerializedName("image")
    @Expose
    var image: ArrayList<Noti_Image> = ArrayList()

    @SerializedName("relatedProductsBos")
    @Expose
    var relatedProductsBos: ArrayList<Noti_relatedProductsBos> = ArrayList()
}
