/*
 * Gson fills each field from the snake_case JSON key named in its annotation; every value, even
 * "mandatory", is kept as text and defaults to an empty string.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Versions {

        @Expose
        @SerializedName("id")
        var id: String = ""

        @Expose
        @SerializedName("version_number")
        var version_number: String = ""

        @Expose
        @SerializedName("version_desc")
        var version_desc: String = ""

        @Expose
        @SerializedName("app_name")
        var app_name: String = ""

        @Expose
        @SerializedName("created_date")
        var created_date: String = ""

        @Expose
        @SerializedName("mandatory")
        var mandatory: String = ""

}
