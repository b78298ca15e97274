/*
 * Carries one order id under the JSON key "id", empty until set.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderIdParams {

    @SerializedName("id")
    @Expose
    var id = ""
}
