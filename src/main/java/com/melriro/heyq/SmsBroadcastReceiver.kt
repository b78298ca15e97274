/*
 * Forwards SMS Retriever broadcasts to a listener the owner assigns: other actions are ignored,
 * SUCCESS hands over the consent Intent, TIMEOUT calls onFailure and other status codes are
 * dropped. Set the listener before the broadcast arrives, since a null listener loses the result.
 */
package com.melriro.heyq

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

// SMS BroadCaster to watch incoming Messages when Client using SMS API
class SmsBroadcastReceiver : BroadcastReceiver() {
    interface SmsBroadcastReceiverListener{
        fun onSuccess(intent:Intent?)
        fun onFailure()
    }
    var smsBroadcastReceiverListener:SmsBroadcastReceiverListener?=null
    override fun onReceive(context: Context?, intent: Intent?) {
        if(SmsRetriever.SMS_RETRIEVED_ACTION==intent?.action){
            val extram=intent?.extras

            val status=extram?.get(SmsRetriever.EXTRA_STATUS) as Status
            when(status.statusCode){
                CommonStatusCodes.SUCCESS->{
                    // Launching this consent Intent asks the user to share the message, which then
                    // returns in the activity result.
                    smsBroadcastReceiverListener?.onSuccess(intent?.extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT))
                }

                CommonStatusCodes.TIMEOUT->{
                    smsBroadcastReceiverListener?.onFailure()
                }
            }
        }
    }
}
