/*
 * Gson-mapped holder for one campaign's fields, all strings. Missing keys leave them null, except
 * campaign_image, which is filled from the campaignImage key and stays an empty string when that
 * key is absent.
 */
package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CampaignDetails {
    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("campaignId")
    @Expose
    var campaignId: String? = null

    @SerializedName("campaignName")
    @Expose
    var campaignName: String? = null

    @SerializedName("campaignDescription")
    @Expose
    var campaignDescription: String? = null

    @SerializedName("campaignTriggerDateandtime")
    @Expose
    var campaignTriggerDateandtime: String? = null
    @SerializedName("campaignImage")
    @Expose
    var campaign_image: String? = ""

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null
}
