/*
 * Maps a reply that carries only a "responseMessage" string, which is null when absent.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferAndEarnValidationParams {

    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null
}
