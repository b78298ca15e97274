/*
 * Gson reads the user's referral summary into five nullable strings; credit counts such as
 * creditScore and totalNoCreditsadded are text and must be parsed before any arithmetic.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The user's refer-and-earn record (ReferAndEarnListParams.bos).
 */
class ReferAndEarn {
    @SerializedName("country")
    @Expose
    var country: String? = null
    @SerializedName("creditScore")
    @Expose
    var creditScore: String? = null
    @SerializedName("referString")
    @Expose
    var referString: String? = null
    @SerializedName("firstName")
    @Expose
    var firstName: String? = null
    @SerializedName("totalNoCreditsadded")
    @Expose
    var totalNoCreditsadded: String? = null
}
