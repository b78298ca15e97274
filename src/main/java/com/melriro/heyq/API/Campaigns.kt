package com.melriro.heyq.API

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The "userBo" object of CampaignsParams; campaignar is the campaign list.
 */
class Campaigns {
    @SerializedName("campaignar")
    @Expose
    var campaignar: ArrayList<CampaignDetails> = ArrayList()
}
