/*
 * Wraps one private SharedPreferences file so that login, push, profile and flag values can be
 * read and written as plain Kotlin properties. Each property is tied to a key held in a private
 * constant. Getters return a fallback when the key is absent. Setters write with apply(), so a new
 * value is seen at once by later reads through this prefs object but reaches disk asynchronously.
 */
package com.melriro.heyq.AppPreferences

import android.content.Context
import android.content.SharedPreferences

class SharedPref(context: Context) {
    /**
     * These constants are the stored key names, not default values; e.g. VERSION_CHANGE stores its
     * value under the key "no". Renaming one leaves data saved under the old key unreachable.
     */
    private val PREFS_FILENAME = "com.melriro.heyq.prefs"
    private val LOGIN_TYPE ="loginType"
    private val LOGIN_PHONE_NUMBER ="loginPhoneNumber"
    private val LOGIN_EMAIL ="loginEmail"
    private val LOGIN_USERNAME ="loginUser"
    private val PUSH_DEVICEID ="deviceid"
    private val VERSION_CHANGE ="no"
    private val PUSH_TYPE ="Orders"
    private val URL_DATA ="no_url"
    private val USER_IMAGE ="image"
    private val NEW_USER =""
    private val PROFILE_USER_ID ="profileuserid"
    private val USERREFERSTRING ="notExist"
    private val COUNTRYCODESTRING ="countrycode"
    private val LOGIN_TOKEN ="token"
    private val VALIDATION_FLAG ="No"

    private val DATE_COUNTER ="dateCounter"

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is only readable by this app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, 0)

    /**
     * String getters pass an empty string as the fallback, so a key that was never written reads
     * back as "" rather than failing.
     */
    var validation_flag: String
        get() = prefs.getString(VALIDATION_FLAG, "")!!
        set(value) = prefs.edit().putString(VALIDATION_FLAG, value).apply()

    var date_counter: String
        get() = prefs.getString(DATE_COUNTER, "")!!
        set(value) = prefs.edit().putString(DATE_COUNTER, value).apply()

    /**
     * Returns -1 until a login type has been stored.
     */
    var loginType: Int
        get() = prefs.getInt(LOGIN_TYPE, -1)
        set(value) = prefs.edit().putInt(LOGIN_TYPE, value).apply()

    var login_token: String
        get() = prefs.getString(LOGIN_TOKEN, "")!!
        set(value) = prefs.edit().putString(LOGIN_TOKEN, value).apply()

    var pushType: String
        get() = prefs.getString(PUSH_TYPE, "")!!
        set(value) = prefs.edit().putString(PUSH_TYPE, value).apply()

    var urlData: String
        get() = prefs.getString(URL_DATA, "")!!
        set(value) = prefs.edit().putString(URL_DATA, value).apply()

    var phoneNumber: String
        get() = prefs.getString(LOGIN_PHONE_NUMBER, "")!!
        set(value) = prefs.edit().putString(LOGIN_PHONE_NUMBER, value).apply()

    var email: String
        get() = prefs.getString(LOGIN_EMAIL, "")!!
        set(value) = prefs.edit().putString(LOGIN_EMAIL, value).apply()

    var user_name: String
        get() = prefs.getString(LOGIN_USERNAME, "")!!
        set(value) = prefs.edit().putString(LOGIN_USERNAME, value).apply()

    var user_image: String
        get() = prefs.getString(USER_IMAGE, "")!!
        set(value) = prefs.edit().putString(USER_IMAGE, value).apply()

    var push_deviceid: String
        get() = prefs.getString(PUSH_DEVICEID, "")!!
        set(value) = prefs.edit().putString(PUSH_DEVICEID, value).apply()


    var profile_user_id: String
        get() = prefs.getString(PROFILE_USER_ID, "")!!
        set(value) = prefs.edit().putString(PROFILE_USER_ID, value).apply()

    var version_change: String
        get() = prefs.getString(VERSION_CHANGE, "")!!
        set(value) = prefs.edit().putString(VERSION_CHANGE, value).apply()


    /**
     * Unlike the other string properties, this one falls back to "Unknown" when unset, so callers
     * can tell "never written" apart from an empty value.
     */
    var new_user: String
        get() = prefs.getString(NEW_USER, "Unknown")!!
        set(value) = prefs.edit().putString(NEW_USER, value).apply()

    var user_refer_string: String
        get() = prefs.getString(USERREFERSTRING, "")!!
        set(value) = prefs.edit().putString(USERREFERSTRING, value).apply()

    var country_name_string: String
        get() = prefs.getString(COUNTRYCODESTRING, "")!!
        set(value) = prefs.edit().putString(COUNTRYCODESTRING, value).apply()

}
