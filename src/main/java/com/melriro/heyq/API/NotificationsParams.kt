/*
 * Holds a Gson-mapped reply made of a message string and a list of Notifications read from the
 * "bos" key.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class NotificationsParams {

    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
    @Expose
    @SerializedName("bos")
    var bos = ArrayList<Notifications>()

}
