/*
 * Broadcast receiver that logs each broadcast it gets and sets gotPush to "Yes".
 */
package com.melriro.heyq

import android.content.Context
import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver

class NotificationsReceiver : WakefulBroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {

        System.out.println("my push got hey")
        gotPush = "Yes"
    }

}
