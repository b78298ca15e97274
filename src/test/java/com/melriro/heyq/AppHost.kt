package com.melriro.heyq

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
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
import com.google.gson.JsonParser
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.storeqrData
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer
import stubserver.User
import stubserver.registryUrls
import java.io.File
import java.time.Duration
import okhttp3.OkHttpClient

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
     * A user who signed up, logged in and saved a profile before: known to [server], and held by the
     * app as the login and profile screens leave it (stored id — a phone number with its country's
     * dialling code, as the login stores it — token, user id, name, country, validation) with the URL
     * registry in SQLite. [id] is a phone number as typed (without the code) or an e-mail address.
     */
    fun signIn(server: ReplacementServer, id: String = "9876543210", country: String = "India", verified: Boolean = true): User {
        val app = RuntimeEnvironment.getApplication()
        val login = if (id.contains('@')) id else dialCode(country) + id
        val user = server.state.addUser(login, "1234", country, verified = verified)
        user.token = "token-${user.userId}"
        user.profile.apply { firstName = "Asha"; lastName = "Rao"; this.country = country; saved = true }
        SharedPref(app).apply {
            if (user.emailAddress.isEmpty()) { phoneNumber = login; email = ""; loginType = 0 } else { email = id; phoneNumber = ""; loginType = 1 }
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

    /** The dialling code of a country (digits, e.g. "91" for India), from the app's country list. */
    private fun dialCode(country: String): String {
        val list = RuntimeEnvironment.getApplication().assets.open("ContriesList.json").reader().use { JsonParser.parseReader(it) }.asJsonArray
        return list.map { it.asJsonObject }.first { it.get("name").asString == country }.get("phoneCode").asString.removePrefix("+")
    }

    /**
     * Puts [picture] in the device's gallery and returns its content Uri, as the gallery hands a chosen
     * picture back: the media provider answers its file path (_data) and serves its bytes.
     */
    fun pictureInGallery(picture: File): Uri {
        val uri = Uri.parse("content://media/external/images/media/${picture.name.hashCode() and 0xffff}")
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        Gallery.pictures[uri] = picture
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { picture.inputStream() }
        return uri
    }

    /** The gallery's media provider (a device app, not the app's). */
    class Gallery : ContentProvider() {
        companion object { val pictures = HashMap<Uri, File>() }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { pictures[uri]?.let { addRow(arrayOf(it.path)) } }
        override fun getType(uri: Uri) = "image/*"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /** Runs the main looper, moving the host's clock on as a phone's would (delayed work, such as an image loader's, runs), until [done] holds or the time is up (server answers arrive on it). */
    fun idleUntil(millis: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Runs the main looper until the app has no request to the server waiting or on its way, and every answer is handled. */
    fun settle(millis: Long = 5000) {
        val calls = (RetrofitInstance::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as OkHttpClient).dispatcher
        idleUntil(millis) { calls.runningCallsCount() + calls.queuedCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the shown TextViews (buttons included), in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
