/*
 * Maps a reply whose "bos" key holds a single ReferAndEarn object, not a list; it starts as a
 * fresh instance.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferAndEarnListParams {
    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
    @Expose
    @SerializedName("bos")
    var bos: ReferAndEarn = ReferAndEarn()
}
