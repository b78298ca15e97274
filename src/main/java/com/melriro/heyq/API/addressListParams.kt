/*
 * Gson reads the JSON "message" key into responseMessage and the "data" array into bos, which
 * starts empty.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class addressListParams {

        @Expose
        @SerializedName("message")
        var responseMessage: String? = null

        @Expose
        @SerializedName("data")
        var bos: ArrayList<addressList> = ArrayList()

}
