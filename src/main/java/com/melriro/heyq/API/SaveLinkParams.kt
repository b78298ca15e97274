/*
 * Maps a save reply; the property response reads the "responseMessage" key and starts empty.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveLinkParams {
    @Expose
    @SerializedName("status")
    var status: String? = null
    @SerializedName("responseMessage")
    @Expose
    var response = ""

}
