/*
 * Gson target for a reply whose "data" array becomes a Versions list, or null if absent.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * App versions list.
 */
class VersionParams {
    @SerializedName("data")
    @Expose
    var data: ArrayList<Versions>? = null
}
