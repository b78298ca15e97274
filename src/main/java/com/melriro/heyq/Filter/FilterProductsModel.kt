/*
 * Response body: the "bos" array of categories returned by the fetch.
 */
package com.melriro.heyq.Filter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FilterProductsModel {

    @Expose
    @SerializedName("bos")
    var bos = ArrayList<FilterCategories>()
}
