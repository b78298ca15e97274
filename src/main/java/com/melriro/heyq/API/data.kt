/*
 * Gson maps the JSON keys "user_id" and "validation_status" onto these two string fields, each
 * defaulting to empty.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class data {
        @Expose
        @SerializedName("user_id")
        var user_id: String = ""
        @Expose
        @SerializedName("validation_status")
        var validation_status: String = ""
}
