/*
 * Gson model that maps the JSON "response" field to responseMessage, which stays null when the
 * field is absent.
 */
package com.melriro.heyq.StoreDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QrCodeImage {
    @SerializedName("response")
    @Expose
    var responseMessage: String? = null
}
