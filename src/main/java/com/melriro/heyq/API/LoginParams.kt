package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to the login post; message is "token generated" on success.
 */
class LoginParams {
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("data")
    @Expose
    var data: data? = null
    @SerializedName("token")
    @Expose
    var token: String? = null
}
