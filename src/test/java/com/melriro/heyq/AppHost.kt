package com.melriro.heyq

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** What a phone does for the app by itself and Robolectric does not: the manifest's content providers. */
object AppHost {
    fun startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.melriro.heyq.firebaseinitprovider")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.melriro.heyq.com.squareup.picasso")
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
