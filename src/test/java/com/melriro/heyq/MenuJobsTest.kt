/*
 * Holds shared Robolectric helpers for driving SideMenuActivity, plus the drawer tests for jobs 8
 * to 11. The helpers start the drawer for a signed-in user, pull started activities off
 * Robolectric's queue while skipping the runtime-permission requests the drawer issues, answer
 * those requests, and tap drawer items to return the fragment navigation shows. HomeScanTest
 * relies on the same helpers. Each test starts a stub server, signs a user in, opens the drawer,
 * and checks dialogs, started intents, loaded web pages and stored preferences. The
 * started-activity queue is consumed in order, so each test must take intents in the order the app
 * starts them.
 */
package com.melriro.heyq

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import com.google.android.material.navigation.NavigationView
import com.melriro.heyq.AboutUs.AboutUsFragment
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.CustomerCare.CustomerCareFragment
import com.melriro.heyq.Discover.DiscoverFragment
import com.melriro.heyq.Login.NewLoginActivity
import com.melriro.heyq.Orders.OrdersFragment
import com.melriro.heyq.PrivacyPolicy.PrivacyPolicyActivity
import com.melriro.heyq.Profile.ProfileActivity
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.Profile.ui.Notifications.NotificationsFragment
import com.melriro.heyq.Profile.ui.gallery.HelpFragment
import com.melriro.heyq.Profile.ui.gallery.SavedLinksFragment
import com.melriro.heyq.Profile.ui.gallery.SavedProductsFragment
import com.melriro.heyq.Profile.ui.home.HomeFragment
import com.melriro.heyq.Profile.versionCheck
import com.melriro.heyq.Referandearn.ReferandEarn
import com.melriro.heyq.SharedItems.SharedItemsFragment
import com.melriro.heyq.Stores.ScannedStoresFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.ReplacementServer

/** The drawer as MainActivity opens it for a signed-in user. */
internal fun startDrawer(extras: Intent.() -> Unit = {}): ActivityController<SideMenuActivity> {
    val app = RuntimeEnvironment.getApplication()
    // The extras block runs after got_push is set, so callers can add url_data or override it.
    // setup() takes the activity through to resumed and visible before returning.
    return Robolectric.buildActivity(SideMenuActivity::class.java,
        Intent(app, SideMenuActivity::class.java).putExtra("got_push", "no").apply(extras)).setup()
}

/** The next activity this one started, past the drawer's request for the location permission. */
internal fun Activity.nextStarted(): Intent? {
    while (true) {
        // Consumes intents one by one and drops permission requests. A test that must answer such
        // a request has to call answerPermissionRequest before this skips it.
        val intent = shadowOf(this).nextStartedActivity ?: return null
        if (intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) return intent
    }
}

/** Waits for the next activity this one starts (after a server's answer). */
internal fun Activity.awaitStarted(millis: Long = 5000): Intent? {
    var started: Intent? = null
    // nextStarted runs inside the condition, so each poll also discards any permission requests it
    // meets.
    AppHost.idleUntil(millis) { started = nextStarted(); started != null }
    return started
}

/** Answers the permission prompt this activity opened, as the user does on the system's dialog. */
internal fun Activity.answerPermissionRequest(granted: Boolean) {
    var request: Intent
    // Discards every started intent ahead of the first permission request; the !! fails the test
    // if the queue empties without one.
    do request = shadowOf(this).nextStartedActivity!! while (request.action != PackageManager.ACTION_REQUEST_PERMISSIONS)
    val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
    // Granting in the shadow application makes later permission checks by the app see the
    // permission as held.
    if (granted) shadowOf(application).grantPermissions(*names)
    // One result per requested name, all granted or all denied.
    val results = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
    shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
    // Idles the main looper so whatever the result handling posted has run before the caller
    // continues.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps a drawer item and returns the fragment it shows. */
internal fun SideMenuActivity.openItem(id: Int): Fragment {
    // Goes through the menu as a tap would, so the drawer's own item handling chooses the
    // destination.
    requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
    shadowOf(Looper.getMainLooper()).idle()
    return shownFragment()
}

/**
 * The nav host's primary navigation fragment is the destination currently shown; either !! fails
 * if the host or that fragment is missing.
 */
internal fun SideMenuActivity.shownFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** Jobs 8–11: the drawer, its version check, settings, the information pages and refer & earn. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun host() = AppHost.startProviders()

    /** The update prompt shown once the server has answered the [checks]-th version check, or null. */
    private fun updatePrompt(server: ReplacementServer, checks: Int): AlertDialog? {
        // First waits until the server has seen at least checks version requests, then gives a
        // showing dialog up to one second to appear.
        AppHost.idleUntil { server.requestsTo("create_version_url").size >= checks }
        AppHost.idleUntil(1000) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // A dialog that exists but is no longer showing counts as no prompt.
        return ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
    }

    @Test
    fun job8_drawerHeaderItemsAndMandatoryUpdate() {
        val server = AppHost.startServer()
        // A mandatory version above the app's, so the prompt must appear with its negative button
        // hidden.
        server.state.publishVersion("81", "yes", "Faster scanning")
        AppHost.signIn(server, "asha@mail.example")
        val side = startDrawer().get()

        val prompt = updatePrompt(server, 1)!!
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The update button opens the store page for this package id.
        assertEquals("market://details?id=com.melriro.heyq", side.nextStarted()!!.dataString)
        assertEquals(1, server.requestsTo("create_version_url").size)

        val header = side.requireViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Asha Rao", header.requireViewById<TextView>(R.id.profile_name).text.toString())
        // In this header, the profile_number view shows the email.
        assertEquals("asha@mail.example", header.requireViewById<TextView>(R.id.profile_number).text.toString())
        header.performClick()
        val profile = side.nextStarted()!!
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("No", profile.getStringExtra("fromHome"))

        // linkedMapOf keeps this order, so the items are visited in sequence and nav_home last
        // leaves the drawer on home.
        val destinations = linkedMapOf(
            R.id.nav_orders to OrdersFragment::class.java, R.id.nav_kiranastores to DiscoverFragment::class.java,
            R.id.nav_notifications to NotificationsFragment::class.java, R.id.nav_saved_products to SavedProductsFragment::class.java,
            R.id.nav_saved_links to SavedLinksFragment::class.java, R.id.nav_shared_items to SharedItemsFragment::class.java,
            R.id.nav_scanned_stores to ScannedStoresFragment::class.java, R.id.nav_about_us to AboutUsFragment::class.java,
            R.id.nav_customer_care to CustomerCareFragment::class.java, R.id.nav_refer_and_earn to ReferandEarn::class.java,
            R.id.nav_help to HelpFragment::class.java, R.id.nav_settings to SettingsFragment::class.java,
            R.id.nav_home to HomeFragment::class.java)
        val menu = side.requireViewById<NavigationView>(R.id.nav_view).menu
        assertTrue(menu.findItem(R.id.nav_refer_and_earn).isVisible)
        for ((id, fragment) in destinations) {
            menu.performIdentifierAction(id, 0)
            assertEquals(fragment.name, (side.navController.currentDestination as FragmentNavigator.Destination).className)
        }
    }

    @Test
    fun versionComparisonAndCountryGate() {
        val server = AppHost.startServer()
        AppHost.signIn(server, "bob@mail.example", country = "United States")
        val controller = startDrawer()
        val side = controller.get()
        // With country United States, refer & earn is hidden; job 8's default user sees it.
        assertFalse(side.requireViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_refer_and_earn).isVisible)
        assertNull("the first version (1) is older than the app's 80", updatePrompt(server, 1))

        // Each time the app comes to the foreground the newest version is compared with versionCode 80.
        var checks = 1
        // Publishes a version and clears old dialogs so an earlier prompt cannot be returned. It
        // then re-arms versionCheck and cycles pause and resume as foregrounding does. Each call
        // expects one more version request than the last.
        fun promptFor(version: String, mandatory: String): AlertDialog? {
            server.state.publishVersion(version, mandatory)
            ShadowAlertDialog.reset()
            versionCheck = "Yes"
            controller.pause().resume()
            return updatePrompt(server, ++checks)
        }
        assertNull(promptFor("80", "yes"))
        // 80 equals the app's version and 79.9 is lower, so neither prompts; 80.5 below is higher
        // and does.
        assertNull(promptFor("79.9", "yes"))
        val optional = promptFor("80.5", "no")!!
        assertEquals(View.VISIBLE, optional.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        // An optional update shows the negative button, and tapping it dismisses the prompt.
        optional.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(optional.isShowing)
        assertEquals(View.GONE, promptFor("81", "yes")!!.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        // Without a new foregrounding no check runs.
        ShadowAlertDialog.reset()
        controller.pause().resume()
        AppHost.idleUntil(1000)
        // One check at start plus four promptFor calls makes five; the last resume, without
        // versionCheck set to Yes, added none.
        assertEquals(5, server.requestsTo("create_version_url").size)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun job9_settingsPrivacyPolicyAndLogout() {
        val server = AppHost.startServer()
        AppHost.signIn(server)
        val side = startDrawer().get()
        val settings = side.openItem(R.id.nav_settings).requireView()

        settings.requireViewById<View>(R.id.firstrow).performClick()
        assertEquals(PrivacyPolicyActivity::class.java.name, side.nextStarted()!!.component!!.className)

        settings.requireViewById<View>(R.id.secondrow).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog's message is the logout_alert_title string.
        assertEquals(app.getString(R.string.logout_alert_title), shadowOf(ask).message.toString())
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = side.nextStarted()!!
        assertEquals(NewLoginActivity::class.java.name, login.component!!.className)
        // Exactly these two flags, so the login screen replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags)
        SharedPref(app).apply {
            // Logout leaves the stored phone, email, name and profile id as empty strings.
            assertEquals(listOf("", "", "", ""), listOf(phoneNumber, email, user_name, profile_user_id))
        }
    }

    @Test
    fun job10_informationPagesAndCustomerCare() {
        val server = AppHost.startServer()
        AppHost.signIn(server)
        val side = startDrawer().get()
        // lastLoadedUrl is the URL last handed to the WebView, read from its shadow with no
        // network involved.
        fun loaded(fragment: Fragment, webView: Int) = shadowOf(fragment.requireView().requireViewById<WebView>(webView)).lastLoadedUrl
        assertEquals(app.getString(R.string.about_us_url), loaded(side.openItem(R.id.nav_about_us), R.id.aboutus_webview))
        assertEquals(app.getString(R.string.helpURL), loaded(side.openItem(R.id.nav_help), R.id.help_webview))
        // With fromStr set to cart, the same page loads the refund policy instead of the privacy
        // policy.
        for ((intent, url) in listOf(Intent(app, PrivacyPolicyActivity::class.java) to R.string.privacypolicyURL,
                Intent(app, PrivacyPolicyActivity::class.java).putExtra("fromStr", "cart") to R.string.cancellationRefundPolicyUrl)) {
            val page = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, intent).setup().get()
            assertEquals(app.getString(url), shadowOf(page.requireViewById<WebView>(R.id.webview)).lastLoadedUrl)
        }

        val care = side.openItem(R.id.nav_customer_care).requireView()
        // Takes the drawer's pending location request off the queue first, so the answer after the
        // call button reaches the phone permission request.
        side.answerPermissionRequest(granted = false) // the drawer's location prompt
        fun tap(id: Int): Intent? {
            care.requireViewById<View>(id).performClick()
            // nextStarted skips permission requests, so tap returns the intent the tapped item
            // started.
            return side.nextStarted()
        }
        tap(R.id.care_email)!!.let { assertEquals(Intent.ACTION_VIEW to "mailto:support@customercare.example", it.action to it.dataString) }
        care.requireViewById<View>(R.id.care_phonenum).performClick()
        // The call button asks for CALL_PHONE alone before dialing.
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(side).lastRequestedPermission.requestedPermissions.toList())
        side.answerPermissionRequest(granted = true)
        side.nextStarted()!!.let {
            // Once the permission is granted, the toll-free number is dialed directly with
            // ACTION_CALL.
            assertEquals(Intent.ACTION_CALL to "tel:" + app.getString(R.string.toll_free_number), it.action to it.dataString)
        }
        for ((id, url) in listOf(R.id.fb_title to R.string.app_fb_url, R.id.lin_title to R.string.app_lin_url, R.id.insta_title to R.string.app_insta_url)) {
            tap(id)!!.let { assertEquals(Intent.ACTION_VIEW to app.getString(url), it.action to it.dataString) }
        }
    }

    @Test
    fun job11_referAndEarnCreditsAndShare() {
        val server = AppHost.startServer()
        val user = AppHost.signIn(server)
        user.profile.firstName = "Asha"
        // Twice the server's per-referral points; with this, the page is expected to show 100000
        // points and ₹ 100.00.
        user.creditScore = 2 * server.state.referralCreditPoints
        // Two referrals out of the five the page counts toward.
        user.totalNoCreditsadded = 2
        val side = startDrawer().get()
        val refer = side.openItem(R.id.nav_refer_and_earn).requireView()
        fun text(id: Int) = refer.requireViewById<TextView>(id).text.toString()
        // The referral figures fill in later, so wait for the count before reading any field.
        AppHost.idleUntil { text(R.id.referral_count).isNotEmpty() }

        assertEquals("Hey! Asha you have earned", text(R.id.referee_title))
        assertEquals("₹ 100.00", text(R.id.referee_amount))
        assertEquals("(100000 Points)", text(R.id.credit_points))
        assertEquals("2/5", text(R.id.referral_count))
        // Progress equals the referral count, 2, and the text names the 5 − 2 = 3 still needed.
        assertEquals(2, refer.requireViewById<ProgressBar>(R.id.referral_progress_bar).progress)
        assertEquals("Three more friends to refer", text(R.id.referral_progress_text))

        refer.requireViewById<View>(R.id.share_invite_code_button).performClick()
        val share = side.awaitStarted()!!
        // single fails unless the server holds exactly one code owned by this user, the code the
        // share must carry.
        val code = server.state.referralCodes.single { it.ownerUserId == user.userId }.code
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the invitation line, the code and the appTestFlightURL string,
        // separated by newlines.
        assertEquals("Download HeyQ app and use my referral code:\n$code\n" + app.getString(R.string.appTestFlightURL),
            share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
