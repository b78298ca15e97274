/*
 * Maps a reply whose "status" key lands in responseMessage and whose "linksBo" list lands in bos.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SavedLinksParams {

    @Expose
    @SerializedName("status")
    var responseMessage: String? = null
    @Expose
    @SerializedName("linksBo")
    var bos = ArrayList<SavedLinks>()

}
