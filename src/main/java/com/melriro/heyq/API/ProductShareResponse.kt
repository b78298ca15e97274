/*
 * Maps one "response" string, which stays null when the key is absent.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductShareResponse {
    @Expose
    @SerializedName("response")
    var response: String? = null
}
