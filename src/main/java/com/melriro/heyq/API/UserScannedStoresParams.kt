/*
 * Gson maps a response's "responseMessage" text and its "storeqrData" array onto these fields; the
 * list starts empty.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserScannedStoresParams {

    @Expose
    @SerializedName("responseMessage")
   var responseMessage: String?=null

    @Expose
    @SerializedName("storeqrData")
    var storeData: ArrayList<Stores> = ArrayList()
    }
