/*
 * Gson target for a reply with two text fields, status and message, both null when absent.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to the create-version post.
 */
class StoreVersionParams {
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
}
