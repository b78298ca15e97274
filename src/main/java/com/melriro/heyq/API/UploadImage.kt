package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to an image upload; url is where the uploaded image is served.
 */
class UploadImage {
    @SerializedName("url")
    @Expose
    var url: String? = null
}
