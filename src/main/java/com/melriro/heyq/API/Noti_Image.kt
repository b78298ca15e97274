package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Notifications twin of Image, an element of Notifications.image.
 */
class Noti_Image {
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String? = null
    @SerializedName("imageType")
    @Expose
    var imageType: String? = null
    @SerializedName("productId")
    @Expose
    var productId: String? = null
    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String? = null
}
