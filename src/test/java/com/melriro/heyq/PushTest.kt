/*
 * Drives the push flow end to end under Robolectric, in one order that each step depends on. A
 * token is planted in the messaging client's store before MainActivity is built, and the test then
 * waits for it to reach SharedPref. A RemoteMessage is fed straight to the service, and the posted
 * notification, its channel and its tap intent are checked. A message receive broadcast then
 * changes where MainActivity routes, and a profile save carries the stored token to the server.
 */
package com.melriro.heyq

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Profile.ProfileActivity
import com.melriro.heyq.Profile.SideMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 28: a push becomes a notification whose tap opens its tab; the push receiver; the push token. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * A getter, so each read returns the application of the test that is running, not one captured
     * when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun host() = AppHost.startProviders()

    /**
     * The token the messaging client got when this device registered with the push service, kept in
     * the client's own token store (sender = the app's gcm_defaultSenderId, app version = versionCode).
     */
    private fun deviceRegisteredForPush(token: String) {
        // The client is created before its static store field is read with get(null), so the token
        // goes into the store that this client reads from.
        FirebaseMessaging.getInstance()
        val store = FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        // The method is looked up by name and four String parameters, so a change to that
        // signature makes getMethod throw and fails the test here.
        store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), token, "80")
    }

    /** A message as the push service hands it to the app: notification keys (gcm.n.*) and data keys. */
    private fun pushMessage(type: String, title: String, body: String, image: String? = null) = RemoteMessage(Bundle().apply {
        putString("from", app.getString(R.string.gcm_defaultSenderId))
        putString("google.message_id", "0:1700000000000000%0")
        putString("gcm.n.e", "1")
        putString("gcm.n.title", title)
        putString("gcm.n.body", body)
        // The icon key carries the type argument, and the test later expects the same value in the
        // tap intent's "type" extra and in SharedPref.pushType.
        putString("gcm.n.icon", type)
        putString("productId", "P100")
        // The key is set only when an image is given, so the first push below has no picture and
        // the second names one the server does not have.
        if (image != null) putString("gcm.n.image", image)
    })

    @Test
    fun job28_pushNotificationTapReceiverAndToken() {
        val server = AppHost.startServer()
        val user = AppHost.signIn(server, "asha@mail.example")
        user.profile.apply { firstName = "Asha"; lastName = "Rao" }
        deviceRegisteredForPush("fcm-token-7f3a")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The token reaches SharedPref asynchronously, so the test polls for it instead of reading
        // it at once.
        assertTrue(AppHost.idleUntil { SharedPref(app).push_deviceid == "fcm-token-7f3a" })
        assertEquals(SideMenuActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Only create() is run, and messages are passed to onMessageReceived directly, with no
        // broadcast in between.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(pushMessage("product", "New deal", "20% off on Masala Dosa"))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The second push is also read from id 123, so a new push replaces the shown one.
        val posted = manager.getNotification(123)
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("Skynet123"))
        assertEquals("Skynet123", posted.channelId)
        assertEquals("New deal" to "20% off on Masala Dosa",
            posted.extras.getString(Notification.EXTRA_TITLE) to posted.extras.getString(Notification.EXTRA_TEXT))
        // The shadow exposes the Intent wrapped in the PendingIntent, which is what a tap would
        // start.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(listOf(SideMenuActivity::class.java.name, "Yes", "product"),
            listOf(tap.component!!.className, tap.getStringExtra("got_push"), tap.getStringExtra("type")))
        // Building SideMenuActivity from the tap intent is enough for it to pick the notifications
        // destination.
        val side = Robolectric.buildActivity(SideMenuActivity::class.java, tap).create().get()
        assertEquals(R.id.nav_notifications, side.navController.currentDestination!!.id)
        assertEquals("product", SharedPref(app).pushType)
        // A push whose picture can't be fetched is still shown, without the picture.
        service.onMessageReceived(pushMessage("product", "Weekend offer", "Rice 10% off", server.urlFor("no-such-picture.png")))
        // The test polls because the failed picture fetch finishes later; the title only changes
        // once the notification is reposted.
        assertTrue(AppHost.idleUntil { manager.getNotification(123).extras.getString(Notification.EXTRA_TITLE) == "Weekend offer" })

        // A push marks MainActivity's route: the app opened next goes to the notifications.
        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName))
        AppHost.idleUntil(1000)
        val reopened = shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()).nextStartedActivity
        assertEquals(SideMenuActivity::class.java.name to "Yes", reopened.component!!.className to reopened.getStringExtra("got_push"))
        // The flag is masked out, so any other flags on the intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, reopened.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // The stored token goes with the push details when the profile is saved.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java,
            Intent(app, ProfileActivity::class.java).putExtra("fromHome", "No")).setup().get()
        // The test waits for the loaded profile to fill the form, so the save click sends real
        // fields.
        AppHost.idleUntil { profile.requireViewById<EditText>(R.id.et_first_name).text.isNotEmpty() }
        profile.requireViewById<View>(R.id.done_button).performClick()
        AppHost.idleUntil { server.state.pushDetails[user.login] != null }
        assertEquals("fcm-token-7f3a", server.state.pushDetails[user.login]!!.deviseId)
    }
}
