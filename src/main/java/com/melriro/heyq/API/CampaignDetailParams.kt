/*
 * Gson-mapped reply holding a responseMessage and a list of Address entries read from the bos key.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CampaignDetailParams {
    @SerializedName("responseMessage")
    @Expose
    var responseMessage: String? = null

    @SerializedName("bos")
    @Expose
    var bos: ArrayList<Address> = ArrayList()
}
