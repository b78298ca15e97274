/*
 * Gson model that maps the JSON "storeqrData" array to the bos list of StoreqrData entries.
 */
package com.melriro.heyq.StoreDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class NutritionInfoparams {

    /**
     * The list starts out empty, so it is never null before deserialization.
     */
    @SerializedName("storeqrData")
    @Expose
     var bos: java.util.ArrayList<StoreqrData> = ArrayList()


}
