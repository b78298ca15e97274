/*
 * Maps a reply made of a message and one storeqrData object, both null when their keys are
 * missing.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ServerUrlsParams {


    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
    @Expose
    @SerializedName("storeqrData")
    var storeqrData: storeqrData? = null

}
