package com.melriro.heyq.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved web link (SavedLinksParams.bos). Java, because callers use both link.siteLink and
 * getSiteLink()/setImageUrl(). imageUrl is not in the JSON: it is filled in from the page's
 * preview image after loading.
 */
public class SavedLinks {

    @SerializedName("siteName")
    @Expose
    private String siteName;
    @SerializedName("siteLink")
    @Expose
    private String siteLink;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    private String imageUrl;

    public String getSiteName() {
        return siteName;
    }

    public String getSiteLink() {
        return siteLink;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
