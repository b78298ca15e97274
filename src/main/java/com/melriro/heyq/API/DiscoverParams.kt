/*
 * Gson-mapped store lookup reply; the locationeventBo key fills storeData, which starts empty, so
 * a missing key yields no stores.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DiscoverParams {
    @SerializedName("responseMessage")
    @Expose
    var responseMessage: String? = null
    @SerializedName("locationeventBo")
    @Expose
    var storeData: ArrayList<Stores> = ArrayList()
}
