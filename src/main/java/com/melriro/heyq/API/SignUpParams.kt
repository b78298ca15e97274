package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to the sign-up post.
 */
class SignUpParams {
    @SerializedName("message")
    @Expose
    var message: String? = null
}
