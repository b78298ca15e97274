package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The error object of a refund reply (RefundParams.errorDict).
 */
class descriptionDict {
    @SerializedName("description")
    @Expose
    var description: String? = null
}
