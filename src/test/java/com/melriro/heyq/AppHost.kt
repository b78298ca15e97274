package com.melriro.heyq

import android.view.View
import androidx.core.content.FileProvider
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.google.gson.Gson
import com.melriro.heyq.API.storeqrData
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer
import stubserver.User
import stubserver.registryUrls

/** What a phone does for the app by itself and Robolectric does not: the manifest's content providers. */
object AppHost {
    fun startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.melriro.heyq.firebaseinitprovider")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.melriro.heyq.com.squareup.picasso")
        // A new app process has no FileProvider roots cached; Robolectric keeps the last test's (its own temp dirs).
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Starts the replacement server on a free port and points the app's calls at it (heyq.server). */
    fun startServer(): ReplacementServer {
        val server = ReplacementServer().start()
        System.setProperty("heyq.server", server.baseUrl)
        return server
    }

    /**
     * A user who signed up and logged in before: known to [server], and held by the app as its login
     * leaves it (stored id, token, user id, name, country, validation) with the URL registry in SQLite.
     */
    fun signIn(server: ReplacementServer, id: String = "9876543210", country: String = "India", verified: Boolean = true): User {
        val user = server.state.addUser(id, "1234", country, verified = verified)
        user.token = "token-${user.userId}"
        val app = RuntimeEnvironment.getApplication()
        SharedPref(app).apply {
            if (user.emailAddress.isEmpty()) { phoneNumber = id; loginType = 0 } else { email = id; loginType = 1 }
            profile_user_id = user.userId
            login_token = user.token!!
            user_name = "Asha Rao"
            country_name_string = country
            validation_flag = if (verified) "Yes" else "No"
            new_user = "No"
        }
        DatabaseHelper(app).insertServerUrls(Gson().fromJson(Gson().toJson(registryUrls(server)), storeqrData::class.java))
        return user
    }

    /** Runs the main looper until [done] holds or the time is up (server answers arrive on it). */
    fun idleUntil(millis: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The texts of the shown TextViews (buttons included), in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
