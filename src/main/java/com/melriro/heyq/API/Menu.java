package com.melriro.heyq.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A store's menu (StoreMenuParams.bos); menuUrl is the menu's PDF or web address. Serializable
 * like its container.
 */
public class Menu implements Serializable {

    @SerializedName("menuUrl")
    @Expose
    private String menuUrl;

    public String getMenuUrl() {
        return menuUrl;
    }
}
