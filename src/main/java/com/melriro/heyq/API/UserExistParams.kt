/*
 * Maps a reply made of a message and a list of ExistingUsers; an absent "bos" key leaves the list
 * empty.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class UserExistParams {


    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
    @Expose
    @SerializedName("bos")
    var bos: ArrayList<ExistingUsers> = ArrayList()
}
