/*
 * Maps a reply made of a message and a Menu list; as a Serializable, it can be written whole only
 * if Menu is Serializable too.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class StoreMenuParams : Serializable {

    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
    @Expose
    @SerializedName("bos")
    var bos = ArrayList<Menu>()

}
