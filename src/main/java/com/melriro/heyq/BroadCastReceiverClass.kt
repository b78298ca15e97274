/*
 * On every broadcast it receives, sets the version_change preference to "yes" through a new
 * SharedPref built from the receiving context.
 */
package com.melriro.heyq

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.melriro.heyq.AppPreferences.SharedPref

class BroadCastReceiverClass : BroadcastReceiver() {
  private lateinit var sharedPref: SharedPref
  override fun onReceive(con: Context, intent: Intent) {
    println("my version changed")
    sharedPref =
      SharedPref(con)
    sharedPref.version_change = "yes"
  }
}
