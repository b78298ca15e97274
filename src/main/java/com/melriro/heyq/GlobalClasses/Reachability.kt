package com.melriro.heyq.GlobalClasses

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Patterns
import com.google.firebase.analytics.FirebaseAnalytics
import com.melriro.heyq.mFirebaseAnalytics
import java.util.Currency
import java.util.Locale

/**
 * Network check, country/currency helpers and the analytics events. Events go to the shared
 * mFirebaseAnalytics set up in MainActivity; before that they are dropped.
 */
class Reachability {

    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }

    fun updateNavigateEvent(eventName: String, screenName: String) {
        logEvent(eventName, "screen", screenName)
    }

    fun updateActionEvent(eventName: String, action: String) {
        logEvent(eventName, "action", action)
    }

    fun updateCartEvent(eventName: String, action: String) {
        logEvent(eventName, "cart", action)
    }

    fun updateSearchEvent(eventName: String, action: String) {
        logEvent(eventName, "search", action)
    }

    fun updateShareEvent(eventName: String, action: String) {
        logEvent(eventName, "share", action)
    }

    fun updateLoginEvent(user: String) {
        mFirebaseAnalytics?.setUserId(user)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.LOGIN, null)
    }

    private fun logEvent(eventName: String, key: String, value: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        mFirebaseAnalytics?.logEvent(eventName, bundle)
    }

    /**
     * The device's country as a lower-case ISO code such as "in", from the SIM, else the network;
     * null when neither is known.
     */
    fun getUserCountry(context: Context): String? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val simCountry = telephonyManager?.simCountryIso
        if (!simCountry.isNullOrEmpty()) return simCountry.lowercase(Locale.US)
        val networkCountry = telephonyManager?.networkCountryIso
        if (!networkCountry.isNullOrEmpty()) return networkCountry.lowercase(Locale.US)
        return null
    }

    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * ISO code of a country given by its English name, e.g. "India" gives "IN"; null if unknown.
     */
    fun getCountryCode(countryName: String): String? {
        return Locale.getISOCountries().firstOrNull {
            Locale("", it).getDisplayCountry(Locale.ENGLISH).equals(countryName, ignoreCase = true)
        }
    }

    /**
     * Currency symbol of a country given by its ISO code, e.g. "in" gives "₹"; "" if unknown.
     */
    fun getCurrencySymbol(countryCode: String): String {
        return try {
            Currency.getInstance(Locale("", countryCode.uppercase(Locale.US)))?.symbol ?: ""
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    companion object {
        fun isInternetConnected(context: Context): Boolean {
            return Reachability().isNetworkAvailable(context)
        }
    }
}
