/*
 * Drives the drawer's home screen through Robolectric against a stub server: each test signs a
 * user in, starts SideMenuActivity, feeds scanner results through the private scan helper, and
 * checks which activity starts next and with which extras. It also checks the scan records the
 * server keeps. The job 12 test runs as one sequence: a store deep link at launch, then the
 * new-user banner and email verification, then a product scan, and finally an update broadcast
 * whose URL refresh must survive one failed fetch. The routing test works through a series of
 * content shapes and ends by counting the server's scan records, so the number of scans above that
 * count matters.
 */
package com.melriro.heyq

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.Profile.QRCodeCaptureActivity
import com.melriro.heyq.Profile.SideMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ReplacementServer

/** Job 12: the home screen's scan, its routing of each kind of content, its banners and the update refresh. */
@RunWith(RobolectricTestRunner::class)
class HomeScanTest {
    /**
     * A getter, so each use reads the current Robolectric application instead of one captured
     * before the test started.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun host() = AppHost.startProviders()

    /**
     * Taps the scan button, checks that the scanner opened, and hands back [contents] as the scanner
     * does; returns the activity the app then starts, or null if it starts none.
     */
    private fun scan(side: SideMenuActivity, contents: String, waitMillis: Long = 5000): Intent? {
        // requireViewById throws if the shown fragment has no scan button, so callers must be on
        // the home screen.
        side.shownFragment().requireView().requireViewById<View>(R.id.scanGifView).performClick()
        // Robolectric keeps for-result starts in their own queue. This drains that queue until the
        // capture activity's request turns up, and throws if the queue runs out first. Its intent
        // is needed to deliver the result back.
        val camera = generateSequence { shadowOf(side).nextStartedActivityForResult }
            .first { it.intent.component?.className == QRCodeCaptureActivity::class.java.name }
        // The same start also sits in the plain started-activity queue. Taking it here leaves
        // awaitStarted below to see only the activity the scan routes to.
        assertEquals(QRCodeCaptureActivity::class.java.name, side.nextStarted()!!.component!!.className)
        // Delivers the content under SCAN_RESULT with RESULT_OK, the way a successful read comes
        // back from the capture activity.
        shadowOf(side).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", contents))
        // Returns null when nothing starts within waitMillis; the not-found cases pass a shorter
        // wait.
        return side.awaitStarted(waitMillis)
    }

    /**
     * Formats each stored scan as user, store and product, then sorts the list. When the product
     * part is empty, trim drops the trailing space, so those records compare as "user store".
     */
    private fun ReplacementServer.scanRecords() = state.stores.scans.map { "${it.user} ${it.storeId} ${it.productId}".trim() }.sorted()

    @Test
    fun job12_linkBannersVerificationScanAndUpdate() {
        val server = AppHost.startServer()
        server.state.home.addProduct("P100", "STR1", "Masala Dosa", "120")
        // Signed in unverified so the verification banner and its flow are reachable later.
        val user = AppHost.signIn(server, "asha@mail.example", verified = false)
        // Set to something other than Yes, so the wait below shows the drawer itself marking the
        // user as new.
        SharedPref(app).new_user = "Unknown"
        val side = startDrawer { putExtra("url_data", "heyq://scanapp.example/store/STR1") }.get()

        // The deep link's store id arrives as email_id, with fromScan set to Yes.
        val store = side.awaitStarted()!!
        assertEquals("StoreListActivity STR1 Yes", store.component!!.shortClassName.substringAfterLast('.') + " " +
            store.getStringExtra("email_id") + " " + store.getStringExtra("fromScan"))
        val home = side.shownFragment().requireView()
        assertTrue("new Indian user without orders", AppHost.idleUntil { SharedPref(app).new_user == "Yes" })
        assertEquals(View.VISIBLE, home.requireViewById<View>(R.id.newuser_layout).visibility)

        home.requireViewById<View>(R.id.validation_btn).performClick()
        // The sheet may not show at once, so wait for it instead of reading the latest dialog
        // straight away.
        AppHost.idleUntil { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        // Types the last code the stub server mailed to this user's address.
        sheet.requireViewById<EditText>(R.id.otp_text).setText(server.outbox.lastCode(user.emailAddress))
        sheet.requireViewById<View>(R.id.validateButton).performClick()
        AppHost.idleUntil { home.requireViewById<View>(R.id.validation_layout).visibility == View.GONE }
        assertEquals("Verified Successfully", ShadowToast.getTextOfLatestToast())
        // Verification is checked on both sides: the server's status becomes "1" and the local
        // flag becomes "Yes".
        assertEquals("1" to "Yes", user.validationStatus to SharedPref(app).validation_flag)

        // Only the product id is scanned; its store, STR1, comes back as emailId.
        val product = scan(side, "productId:P100")!!
        assertEquals(listOf("P100", "STR1", "Yes"), listOf("productId", "emailId", "fromScan").map { product.getStringExtra(it) })
        // Two records: one for the store opened by the deep link at launch, one for this product
        // scan.
        AppHost.idleUntil { server.state.stores.scans.size == 2 }
        assertEquals(listOf("${user.login} STR1", "${user.login} STR1 P100"), server.scanRecords())

        // After an app update the next home screen fetches the URL registry again; with no network, the one after it.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        // A loopback address on port 1 makes the next fetch fail, so this visit to home cannot
        // refresh the URLs.
        System.setProperty("heyq.server", "http://127.0.0.1:1")
        // Switching to settings and back brings up a fresh home screen, which is when the refresh
        // runs.
        side.openItem(R.id.nav_settings)
        side.openItem(R.id.nav_home)
        // Lets the failed attempt finish before the real server address is restored.
        AppHost.settle()
        System.setProperty("heyq.server", server.baseUrl)
        side.openItem(R.id.nav_settings)
        side.openItem(R.id.nav_home)
        // Both conditions are needed: the request shows the refresh ran, and the stored value
        // shows its answer was saved.
        AppHost.idleUntil { server.requestsTo("url_fetch_serviceurl").isNotEmpty() && DatabaseHelper(app).serverUrls.getuserorderlist != null }
        assertEquals(server.urlFor("getuserorderlist"), DatabaseHelper(app).serverUrls.getuserorderlist)
        // The update flag is cleared only after the successful fetch. The failed one left it set,
        // which is why the second visit fetched again.
        assertEquals("no", SharedPref(app).version_change)
    }

    @Test
    fun scanRoutingByContent() {
        val server = AppHost.startServer()
        server.state.home.addProduct("P100", "STR1", "Masala Dosa", "120")
        // Gives STR1 a dinner menu only, so the lunch scan below has nothing to open.
        server.state.home.setMenu("STR1", "dinner", "https://menus.example/STR1/dinner.pdf")
        val user = AppHost.signIn(server)
        val side = startDrawer().get()
        // Returns the started activity's simple class name followed by the requested extras in
        // order. The !! fails the test if a scan starts nothing.
        fun routed(contents: String, vararg extras: String): List<String?> =
            scan(side, contents)!!.let { listOf(it.component!!.shortClassName.substringAfterLast('.')) + extras.map { e -> it.getStringExtra(e) } }

        // Extras a store scan carries; a plain store link leaves tableId and type as empty
        // strings.
        val store = arrayOf("email_id", "tableId", "type", "fromScan")
        assertEquals(listOf("StoreListActivity", "STR1", "", "", "Yes"), routed("https://scanapp.example/store/STR1", *store))
        // The table id and table name from the link path are joined as T4/Patio, and the type
        // becomes Restaurant.
        assertEquals(listOf("StoreListActivity", "STR2", "T4/Patio", "Restaurant", "Yes"),
            routed("https://scanapp.example/store/STR2/table_id/T4/table_name/Patio", *store))
        assertEquals(listOf("StoreListActivity", "STR3", "T9", "Dine In", "Yes"), routed("storeId:STR3,tableId:T9,type:Dine In", *store))
        // Spaces after the commas must not change the routing.
        assertEquals(listOf("StoreListActivity", "STR3", "T9", "Dine In", "Yes"), routed("storeId:STR3, tableId:T9, type:Dine In", *store))
        assertEquals(listOf("StoreListActivity", "STR4", "", "", "Yes"), routed("STR4", *store))

        val product = arrayOf("productId", "emailId", "fromScan")
        assertEquals(listOf("StoreDetailsActivity", "P100", "STR1", "Yes"), routed("https://scanapp.example/product/P100", *product))
        assertEquals(listOf("StoreDetailsActivity", "P100", "STR1", "Yes"), routed("productId: P100", *product))
        // P404 is not on the server, so nothing starts within a second and an error toast shows
        // instead.
        assertNull(scan(side, "productId:P404", 1000))
        assertEquals(app.getString(R.string.unable_fetch_item_title), ShadowToast.getTextOfLatestToast())

        // A store, product and user id together open the share card instead of the product page.
        assertEquals(listOf("ProductShareItemActivity", "P100", "919999900000"),
            routed("storeId:STR1, productId:P100, userId:919999900000", "product_id", "user_id"))
        // The menu's PDF address is wrapped in a Google Docs viewer link and opened in the in-app
        // web page with type qr.
        assertEquals(listOf("UserLinksWebActivity", "https://docs.google.com/gview?embedded=true&url=https://menus.example/STR1/dinner.pdf", "qr"),
            routed("storeId:STR1, menutype:dinner", "linkURL", "type"))
        assertNull(scan(side, "storeId:STR1,menutype:lunch", 1000))
        assertEquals("Unable to fetch store menu.", ShadowToast.getTextOfLatestToast())

        assertEquals(listOf("DiscoverActivity", "San Jose"), routed("CityName: San Jose", "scanned_city"))
        assertEquals(listOf("UserLinksWebActivity", "https://www.example.org/page", "qr"), routed("https://www.example.org/page", "linkURL", "type"))
        // A scanapp.example/url/ link yields the address after that prefix, with https added.
        assertEquals(listOf("UserLinksWebActivity", "https://www.example.org/offer"), routed("scanapp.example/url/www.example.org/offer", "linkURL"))
        // The nearby-stores link comes back to the drawer itself, flagged with near_by_stores.
        assertEquals(listOf("SideMenuActivity", "nearby_stores"), routed("https://scanapp.example/nearby_stores", "near_by_stores"))

        // Store scans are recorded for stores, tables and menus; product scans for products found and share cards.
        AppHost.idleUntil { server.state.stores.scans.size == 10 }
        val u = user.login
        assertEquals(listOf("$u STR1", "$u STR1", "$u STR1", "$u STR1 P100", "$u STR1 P100", "$u STR1 P100", "$u STR2", "$u STR3", "$u STR3", "$u STR4"),
            server.scanRecords())
    }
}
