/*
 * Drives the launcher activity under Robolectric and checks where it sends the user by reading
 * each started intent from the activity's shadow. A fresh start shows the welcome actions. A
 * stored phone number and name send the user straight to the drawer. A browsable view link
 * resolves to the launcher and is passed on in the "url_data" extra. Preferences must be written
 * before the activity is built, because the routing checked here happens during setup.
 */
package com.melriro.heyq

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Login.NewLoginActivity
import com.melriro.heyq.Login.SignUpActivity
import com.melriro.heyq.PrivacyPolicy.PrivacyPolicyActivity
import com.melriro.heyq.Profile.SideMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 1: the launcher activity shows the welcome screen to a new user, routes a signed-in one and hands a heyq:// link on. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs before every test, so the providers the activities use are up before any activity is
     * built.
     */
    @Before
    fun host() = AppHost.startProviders()

    @Test
    fun newUserSeesWelcomeAndItsThreeActions() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each click starts one activity, and nextStartedActivity removes it from the shadow's
        // queue, so the three clicks yield their three targets in click order.
        val opened = listOf(R.id.phone_sign_up_button, R.id.phone_sign_in_button, R.id.privacypolicy_text).map {
            main.findViewById<TextView>(it).performClick()
            shadowOf(main).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(SignUpActivity::class.java.name, NewLoginActivity::class.java.name,
            PrivacyPolicyActivity::class.java.name), opened)
    }

    @Test
    fun signedInUserGoesToTheDrawer() {
        // Written before the activity is built, so the stored sign-in is already present when
        // setup runs the routing.
        SharedPref(RuntimeEnvironment.getApplication()).apply { phoneNumber = "9876543210"; user_name = "Asha" }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(SideMenuActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun heyqLinkOpensTheAppAndIsHandedOnToTheDrawer() {
        val app = RuntimeEnvironment.getApplication()
        SharedPref(app).apply { phoneNumber = "919876543210"; user_name = "Asha" }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("heyq://scanapp.example/store/12")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Checks the manifest filter: the package manager must pick the launcher activity for this
        // link.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val drawer = shadowOf(main).nextStartedActivity
        assertEquals(SideMenuActivity::class.java.name, drawer.component!!.className)
        // The link text reaches the drawer unchanged, as a string extra.
        assertEquals("heyq://scanapp.example/store/12", drawer.getStringExtra("url_data"))
    }
}
