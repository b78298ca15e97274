/*
 * Gson-mapped reply whose userBo key fills a single Campaigns object, preset so it is non-null
 * when the key is missing.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CampaignsParams {
    @SerializedName("responseMessage")
    @Expose
    var responseMessage: String? = null
    @SerializedName("userBo")
    @Expose
    var bos: Campaigns = Campaigns()
}
