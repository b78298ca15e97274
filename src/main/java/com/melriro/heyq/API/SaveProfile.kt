package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to the profile, push-token, deals and order-update posts; idStr is the saved record's id.
 */
class SaveProfile {
    @SerializedName("id")
    @Expose
    var idStr: String? = null
    @SerializedName("responseMessage")
    @Expose
    var responseMessage: String? = null
}
