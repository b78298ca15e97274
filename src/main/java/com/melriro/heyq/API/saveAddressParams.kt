/*
 * Gson reads the response's JSON "message" key into this nullable field.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class saveAddressParams {

        @Expose
        @SerializedName("message")
        var responseMessage: String? = null

}
