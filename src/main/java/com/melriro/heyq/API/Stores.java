/*
 * All state is private and set by Gson through reflection; callers read it through getters, and
 * set_blocked is the only mutator. Every field is a String except bestshop, a boxed Integer, and
 * each of these types is itself Serializable, which the class's Serializable depends on.
 */
package com.melriro.heyq.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A store row (DiscoverParams.storeData). Java, because callers read it both as properties
 * (store.storeName) and through getters (getStoreName(), is_blocked()). Serializable because it
 * is passed as an Intent extra. is_blocked is "1" for a store the user blocked.
 */
public class Stores implements Serializable {

    @SerializedName("storeName")
    @Expose
    private String storeName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("storeId")
    @Expose
    private String storeId;
    @SerializedName("photoReference")
    @Expose
    private String photoReference;
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * Boxed, so a missing key gives null, and unboxing getBestshop() into an int then throws a
     * NullPointerException.
     */
    @SerializedName("bestshop")
    @Expose
    private Integer bestshop;
    @SerializedName("storeEmailAddress")
    @Expose
    private String storeEmailAddress;
    @SerializedName("storeType")
    @Expose
    private String storeType;
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("is_blocked")
    @Expose
    private String is_blocked;

    public String getStoreName() {
        return storeName;
    }

    public String getAddress() {
        return address;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getPhotoReference() {
        return photoReference;
    }

    public String getDistance() {
        return distance;
    }

    public Integer getBestshop() {
        return bestshop;
    }

    public String getStoreEmailAddress() {
        return storeEmailAddress;
    }

    public String getStoreType() {
        return storeType;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The getter has the same name as the field instead of a get prefix, so callers use
     * is_blocked() as a call.
     */
    public String is_blocked() {
        return is_blocked;
    }

    /**
     * Changes only this object's field; nothing here sends the new value anywhere.
     */
    public void set_blocked(String is_blocked) {
        this.is_blocked = is_blocked;
    }
}
