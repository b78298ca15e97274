/*
 * Gson reads the response's "responseMessage" JSON key into this single nullable field.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class updatePaymentParams{

        @Expose
        @SerializedName("responseMessage")
        var responseMessage: String? = null

}
