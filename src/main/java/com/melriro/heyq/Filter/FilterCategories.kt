/*
 * One filter category: its name from the server JSON, plus its checkbox state.
 */
package com.melriro.heyq.Filter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FilterCategories {
    @Expose
    @SerializedName("categoryName")
    var categoryName:String?=null

    var isChecked=false
}
