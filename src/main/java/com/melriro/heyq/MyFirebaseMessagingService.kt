/*
 * Receives Firebase Cloud Messaging pushes and turns their notification payloads into system
 * notifications that open the app. onMessageReceived loads SharedPref, passes the message to
 * handleMessage, then posts a main-thread check that shows a toast to signed-in users.
 * handleMessage decides signed-in state from the stored phone number or email and the user name.
 * It then builds a PendingIntent to SideMenuActivity or MainActivity and posts the notification
 * under id 123, fetching the attached image on a background thread first when there is one.
 */
package com.melriro.heyq

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Profile.SideMenuActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

@Suppress("NAME_SHADOWING")
class MyFirebaseMessagingService : FirebaseMessagingService() {
    private lateinit var sharedPref: SharedPref

    val TAG = String::class.java.simpleName
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Must run before handleMessage and the posted block, because both read this lateinit
        // field.
        sharedPref = SharedPref(this)
        println(" i am from external push when app is sleeping")
        Log.d(TAG, "From: " + remoteMessage.getFrom())

// Check if message contains a data payload.
        if (remoteMessage.getData().isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData())

        }

        // Data-only messages stop after logging, since handleMessage acts only when a notification
        // part is present.
        handleMessage(remoteMessage)
        // A toast needs a thread with a Looper, so the check is posted to the main looper instead
        // of running on the messaging callback thread.
        Handler(Looper.getMainLooper()).post {
            val userNum: String = if (sharedPref.phoneNumber.isEmpty()) {
                sharedPref.email
            } else {
                sharedPref.phoneNumber
            }

            val userName: String = sharedPref.user_name
            println("hgydf ${userNum} ** ${userName}")

            if (userNum.length > 5 && userName.isNotEmpty()) {
                Toast.makeText(this, "Got push!", Toast.LENGTH_SHORT).show()
            }

        }

    }

    private fun handleMessage(remoteMessage: RemoteMessage) {
        if (remoteMessage.getNotification() != null) {

            Reachability().updateActionEvent("Push", "Got_Push")

            // Signed in means the identifier (the phone, or the email when the phone is empty) is
            // longer than five characters and a user name is stored; signOut in SettingsFragment
            // blanks these values, so the check fails after logout.
            var isLogin = false
            val userNum: String = if (sharedPref.phoneNumber.isEmpty()) {
                sharedPref.email
            } else {
                sharedPref.phoneNumber
            }
            val userName: String = sharedPref.user_name
            println("hgydf ${userNum} ** ${userName}")
            if (userNum.length > 5 && userName.isNotEmpty()) {
                isLogin = true
            }

            // The notification's icon field carries the push type here; it stays empty when absent
            // and is forwarded only to signed-in users.
            var pushType = ""
            if (remoteMessage.notification!!.icon != null) {
                pushType = remoteMessage.notification!!.icon.toString()
            }
            println("my push type ${pushType} **")


            // CLEAR_TOP drops activities above an existing instance of the target; both paths set
            // got_push, and only SideMenuActivity also gets type.
            val myIntent: Intent
            if (isLogin) {
                myIntent = Intent(this, SideMenuActivity::class.java)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                myIntent.putExtra("got_push", "Yes")
                myIntent.putExtra("type", pushType)

            } else {
                myIntent = Intent(this, MainActivity::class.java)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                myIntent.putExtra("got_push", "Yes")
            }
            // Request code 0 is reused for every push, and FLAG_ONE_SHOT lets this intent fire
            // only once.
            val contentIntent =
                PendingIntent.getActivity(this, 0, myIntent, PendingIntent.FLAG_ONE_SHOT);

            println("my camp url and type ${remoteMessage.notification!!.body} ** ${remoteMessage.data}")
            println("my camp title ${remoteMessage.notification!!.title}")
            var urlCamp = ""
            if (remoteMessage.notification!!.imageUrl != null) {
                urlCamp =
                    remoteMessage.notification!!.imageUrl.toString()
                // Picasso's blocking get() cannot run on the main thread, so the bitmap is fetched
                // in doAsync; a load error yields null, and the notification is still posted
                // without a large icon or picture.
                doAsync {
                    val bitmap = try { Picasso.get().load(urlCamp).get() } catch (e: Exception) { null }
                    uiThread {
                        println(" iam loaded here")

                        // This image branch sets no sound, unlike the text-only branch below.
                        val notificationBuilder =
                            NotificationCompat.Builder(
                                this@MyFirebaseMessagingService,
                                "Skynet123"
                            )
                                .setSmallIcon(R.drawable.ic_stat_name)
                                .setContentTitle(remoteMessage.notification!!.title)
                                .setContentText(remoteMessage.notification!!.body)
                                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                .setLargeIcon(bitmap)
                                .setColor(applicationContext.getColor(R.color.login_button_background_color))
                                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                                .setContentIntent(contentIntent)
                                .setAutoCancel(true)
                        notificationBuilder.setLargeIcon(bitmap)
                        with(
                            NotificationManagerCompat.from(this@MyFirebaseMessagingService)
                        ) {
                            // With the fixed id 123, each new push replaces the one already shown.
                            notify(123, notificationBuilder.build())
                        }
                    }
                }
            } else {
                println("came exception")
                // Used when there is no image URL: BigTextStyle with the default notification
                // sound.
                var defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notificationBuilder = NotificationCompat.Builder(this, "Skynet123")
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setContentTitle(remoteMessage.notification!!.title)
                    .setContentText(remoteMessage.notification!!.body)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setColor(applicationContext.getColor(R.color.login_button_background_color))
                    .setContentIntent(contentIntent)
                    .setSound(defaultSoundUri)
                    .setAutoCancel(true)
                with(
                    NotificationManagerCompat.from(this)
                ) {
                    notify(123, notificationBuilder.build())
                }
            }
        }
    }
}
