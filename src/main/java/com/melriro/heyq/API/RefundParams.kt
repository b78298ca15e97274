/*
 * Maps the JSON "error" key onto a descriptionDict held in errorDict.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RefundParams {

    @SerializedName("error")
    @Expose
    var errorDict = descriptionDict()

}
