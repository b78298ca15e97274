/*
 * Gson-mapped reply carrying a responseMessage and the id key, stored as user_Login_id.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginUserId {
    @SerializedName("responseMessage")
    @Expose
    var responseMessage: String?=null
    @SerializedName("id")
    @Expose
    var user_Login_id: String?=null
}
