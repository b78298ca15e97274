/*
 * Maps a reply with a "referString" value and a "responseMessage", both null until Gson fills
 * them.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferString {


    @Expose
    @SerializedName("referString")
    var referString: String? = null
    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
}
