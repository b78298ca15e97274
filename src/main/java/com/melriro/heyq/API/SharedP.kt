/*
 * Holds the SharedProducts list that Gson reads from the "storeBos" key into pro_bos.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SharedP {


    @Expose
    @SerializedName("storeBos")
    var pro_bos: ArrayList<SharedProducts> = ArrayList()
}
