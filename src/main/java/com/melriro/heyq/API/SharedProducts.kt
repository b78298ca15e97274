/*
 * Pairs one shared_productBo with one shared_UserBo, each read from its own JSON key.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SharedProducts {

    @Expose
    @SerializedName("productBo")
    var productBo: shared_productBo? = null
    @SerializedName("userBo")
    @Expose
    var userBo: shared_UserBo? = null


}
