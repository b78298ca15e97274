package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A user found by checkUserExist, an element of UserExistParams.bos.
 */
class ExistingUsers {
    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String? = null
    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String? = null
}
