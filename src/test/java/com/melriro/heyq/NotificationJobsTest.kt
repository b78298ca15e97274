/*
 * Robolectric tests of the drawer's notifications screen and the screens it opens, run against a
 * local stub server that a real sign-in reaches. Each test seeds server state first, then drives
 * the real activities and waits with AppHost.idleUntil until the adapter or view reaches the
 * expected state. The checks cover the orders, products and campaigns tabs, paging, read marks and
 * the detail screens, and confirm that a push's type picks the first request sent and the
 * highlighted tab. Seeding must come before the drawer is built, because the drawer loads its
 * lists when it is created.
 */
package com.melriro.heyq

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.OrderDetails.OrderDetailsActivity
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.Profile.ui.Notifications.CampaignDetailsActivity
import com.melriro.heyq.Profile.ui.Notifications.NotificationsDetailsActivity
import com.melriro.heyq.StoreDetails.QRImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import stubserver.StoreState
import stubserver.User

/** Jobs 25–27: the notifications tabs, a deal's details and a campaign's details, and the tab a push opens. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private lateinit var server: ReplacementServer
    private lateinit var user: User
    /**
     * A getter, so each use reads the running application of the current test rather than one
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        // The order matters: providers are started before the server, and signing in needs the
        // running server to return the user whose login keys all the seeded data.
        AppHost.startProviders()
        server = AppHost.startServer()
        user = AppHost.signIn(server)
        // The user scanned Green Basket Grocers and saved a book of Page Turner Books: 22 deals, three campaigns.
        server.state.stores.recordScan(user.login, "STR1001")
        server.state.stores.save(user.login, "P200103")
    }

    @After
    fun stop() = server.stop()

    /**
     * Each pair becomes a string extra on the launch intent that startDrawer builds. With no pairs
     * the test must reach the notifications screen through the drawer menu itself.
     */
    private fun drawer(vararg extras: Pair<String, String>): SideMenuActivity =
        startDrawer { extras.forEach { (k, v) -> putExtra(k, v) } }.get()

    /** The titles of the list's rows as its adapter draws them. */
    private fun titles(list: ListView) = (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.notifi_title).text.toString() }

    /** The row at [index], scrolled into view. */
    private fun rowAt(list: ListView, index: Int): android.view.View {
        // Scrolls the row into the laid-out window, then gives the list 300 ms to lay out its
        // children.
        list.setSelection(index)
        AppHost.idleUntil(300)
        // Children are indexed from the first visible row, so with index 9 and
        // firstVisiblePosition 4 this returns child 5.
        return list.getChildAt(index - list.firstVisiblePosition)
    }

    @Test
    fun job25NotificationTabs() {
        // The user's first order, so its notification reads #HQ5001 and the orders tab has exactly
        // one row.
        OrderSeed.place(server, user, "STR1001", "P100101" to 1)
        val side = drawer()
        // Runs the drawer's own notifications menu action, as a tap on that item would.
        side.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_notifications, 0)
        // The notifications list exists only once the menu action has inflated its screen, so the
        // test waits for the view before reading it.
        assertTrue(AppHost.idleUntil { side.findViewById<ListView>(R.id.listView_notifications) != null })
        val list = side.findViewById<ListView>(R.id.listView_notifications)
        val count = side.findViewById<TextView>(R.id.textView_noti_unread)
        assertTrue(AppHost.idleUntil { list.adapter.count == 1 })
        assertEquals(listOf("#HQ5001 - Order has been placed."), titles(list))
        // The double space is part of the text the screen builds, so the match must be exact.
        assertEquals("You have  1 unread order notifications", count.text.toString())
        rowAt(list, 0).performClick()
        shadowOf(side).nextStartedActivity.let {
            assertEquals(OrderDetailsActivity::class.java.name, it.component!!.className)
            assertEquals("Notifications", it.getStringExtra("From"))
        }
        // Tapping an order notification must also clear its unread mark on the server, not only
        // open the order.
        assertTrue(AppHost.idleUntil { server.state.notifications.unreadOrderNotifications(user.login).isEmpty() })

        side.findViewById<Button>(R.id.btn_products).performClick()
        // The products tab loads its first page of 10 deals out of the 22 seeded.
        assertTrue(AppHost.idleUntil { list.adapter.count == 10 })
        assertEquals("You have  10 unread notifications", count.text.toString())
        assertEquals("13.85% off on Basmati Rice 5 kg", titles(list)[0])
        rowAt(list, 9)
        // Reports the idle scroll state by hand so the list's own listener runs its end-of-list
        // check with row 9 in view.
        shadowOf(list).onScrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        // The second page adds 10 more rows, giving 20. The remaining 2 deals are not asked for
        // here.
        assertTrue(AppHost.idleUntil { list.adapter.count == 20 })
        rowAt(list, 0).performClick()
        shadowOf(side).nextStartedActivity.let {
            assertEquals(NotificationsDetailsActivity::class.java.name, it.component!!.className)
            // The first deal row leads to the product P100101 that its title names.
            assertEquals("P100101", it.getStringExtra("productId"))
        }

        side.findViewById<Button>(R.id.btn_campaigns).performClick()
        assertTrue(AppHost.idleUntil { list.adapter.count == 3 })
        // The three campaigns of the scanned and saved stores, in the order the adapter shows
        // them.
        assertEquals(listOf("Author Meet and Greet", "Fresh Fruit Fridays", "Monsoon Staples Week"), titles(list))
        assertEquals("You have  3 unread campaigns", count.text.toString())
        rowAt(list, 2).performClick()
        shadowOf(side).nextStartedActivity.let {
            assertEquals(CampaignDetailsActivity::class.java.name, it.component!!.className)
            assertEquals("CMP501", it.getStringExtra("campaignId"))
            // The campaign screen gets the campaign id and the owning store's login as userId.
            assertEquals("greenbasket@stores.example", it.getStringExtra("userId"))
        }
    }

    @Test
    fun job26DealDetails() {
        // Marks P100105 as saved on the server, so the deal arrives with its saved flag set.
        server.state.stores.save(user.login, "P100105")
        // Row 3 of the products tab is expected to be P100105.
        val deal = openDeal(3)
        // Opened from the list: the deal was stored locally with the server's saved flag.
        val shown = AppHost.texts(deal.window.decorView)
        assertTrue(shown.containsAll(listOf("Alphonso Mangoes 1 dozen", "Fruits", "Green Basket Grocers", "HEYQP100105")))
        // The nutrition table fills in after the screen opens, reaching 8 row views for this
        // product.
        assertTrue(AppHost.idleUntil { deal.findViewById<LinearLayout>(R.id.nutritional_info_tableview_layout).childCount == 8 })
        // Opening a deal records it on the server under the user's key. The ?: covers the moment
        // before the user has any viewed set.
        assertTrue(AppHost.idleUntil { "P100105" in (server.state.notifications.viewedDeals[StoreState.userKey(user.login)] ?: emptySet<String>()) })
        val save = deal.findViewById<ImageButton>(R.id.saveButton)
        assertEquals(R.drawable.saved_card, shadowOf(save.background).createdFromResId)

        // The first tap unsaves the deal on the server, in the local database ("no") and in the
        // icon. The second tap restores all three ("yes").
        save.performClick()
        assertTrue(AppHost.idleUntil { !server.state.stores.isSaved(user.login, "P100105") })
        assertEquals(R.drawable.save_card, shadowOf(save.background).createdFromResId)
        assertEquals("no", DatabaseHelper(app).readProductById("P100105")!!.saveStoreRecord)
        save.performClick()
        assertTrue(AppHost.idleUntil { server.state.stores.isSaved(user.login, "P100105") })
        assertEquals("yes", DatabaseHelper(app).readProductById("P100105")!!.saveStoreRecord)

        val qr = deal.findViewById<ImageButton>(R.id.qr_code_image)
        // The QR button works only after its image has been fetched from the server and set, so
        // all three conditions are awaited together.
        assertTrue(AppHost.idleUntil { qr.hasOnClickListeners() && server.requestsTo("qr_P100105.png").isNotEmpty() && qr.drawable != null })
        qr.performClick()
        assertEquals(QRImageActivity::class.java.name, shadowOf(deal).nextStartedActivity.component!!.className)

        deal.findViewById<ImageButton>(R.id.shareButton).performClick()
        // Sharing goes through a chooser wrapping an ACTION_SEND intent, and the server records
        // exactly one share, for this product.
        assertTrue(AppHost.idleUntil { shadowOf(deal).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        val shared = shadowOf(deal).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("P100105", server.state.stores.shares.single().productId)

        // Opened again: the icon follows the flag stored locally.
        assertEquals(R.drawable.saved_card, shadowOf(openDealById("P100105").findViewById<ImageButton>(R.id.saveButton).background).createdFromResId)
    }

    @Test
    fun job27CampaignDetails() {
        // Push extras of type campaign open the drawer straight on the campaigns tab.
        val side = drawer("got_push" to "Yes", "type" to "campaign")
        val list = side.findViewById<ListView>(R.id.listView_notifications)
        assertTrue(AppHost.idleUntil { list.adapter.count == 3 })
        rowAt(list, 1).performClick()
        // Builds the campaign screen from the very intent the list tap started.
        val campaign = Robolectric.buildActivity(CampaignDetailsActivity::class.java, shadowOf(side).nextStartedActivity).setup().get()
        val phone = campaign.findViewById<TextView>(R.id.phone_num_val)
        // The phone number arrives from the server after the screen opens, so the test waits on
        // it.
        assertTrue(AppHost.idleUntil { phone.text == "8041234567" })
        assertEquals("Fresh Fruit Fridays", campaign.findViewById<TextView>(R.id.product_title).text.toString())
        assertEquals("Green Basket Grocers, 14 MG Road, Bengaluru 560001", campaign.findViewById<TextView>(R.id.address_val).text.toString())
        // Opening row 1 marks only that campaign read, and the other two stay unread in this
        // order.
        assertTrue(AppHost.idleUntil { server.state.notifications.unreadCampaigns(user.login).map { it.campaignId } == listOf("CMP504", "CMP501") })

        phone.performClick()
        // Tapping the number without the call permission asks for it first, and Robolectric shows
        // the request as a started activity.
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(campaign).lastRequestedPermission.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(campaign).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // The grant is delivered by hand with request code 100, which the screen answers by
        // starting the call.
        campaign.onRequestPermissionsResult(100, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(campaign).nextStartedActivity.let {
            assertEquals(Intent.ACTION_CALL, it.action)
            assertEquals(Uri.parse("tel:8041234567"), it.data)
        }
    }

    @Test
    fun tabChosenByThePush() {
        // For each push type, the endpoint the drawer must call first. The empty type falls back
        // to the orders list.
        val firstCall = mapOf("product" to "heyq_userlistview_notifications", "campaign" to "getlistusercampaigndetails",
            "order" to "ordernotificationlistcustomer", "" to "ordernotificationlistcustomer")
        for ((type, endpoint) in firstCall) {
            // Counts the requests already logged so that only those from this drawer are
            // inspected.
            val before = server.requests.size
            val side = drawer("got_push" to "Yes", "type" to type)
            // The wait result is not asserted; if no list request came, first below throws.
            AppHost.idleUntil { server.requests.drop(before).any { it.name in firstCall.values } }
            val names = server.requests.drop(before).map { it.name }
            // The push type is the assertion message, so a failure names the case.
            assertEquals(type, endpoint, names.first { it in firstCall.values })
            // The drawer clears the stored push type once it has acted on it.
            assertEquals("", SharedPref(app).pushType)
            val white = listOf(R.id.btn_orders, R.id.btn_products, R.id.btn_campaigns)
                .filter { side.findViewById<Button>(it).currentTextColor == android.graphics.Color.WHITE }
            // Exactly one tab button is white, and it is the one matching the push type, with
            // orders for any other type.
            assertEquals(listOf(when (type) { "product" -> R.id.btn_products; "campaign" -> R.id.btn_campaigns; else -> R.id.btn_orders }), white)
        }
    }

    /** The deal at [index] of the Products tab, opened by tapping its row. */
    private fun openDeal(index: Int): NotificationsDetailsActivity {
        val side = drawer("got_push" to "Yes", "type" to "product")
        val list = side.findViewById<ListView>(R.id.listView_notifications)
        // Waits until row [index] exists, i.e. at least index + 1 rows.
        assertTrue(AppHost.idleUntil { list.adapter.count > index })
        rowAt(list, index).performClick()
        return Robolectric.buildActivity(NotificationsDetailsActivity::class.java, shadowOf(side).nextStartedActivity).setup().get()
    }

    private fun openDealById(productId: String): NotificationsDetailsActivity = Robolectric.buildActivity(NotificationsDetailsActivity::class.java,
        Intent(app, NotificationsDetailsActivity::class.java).putExtra("productId", productId)).setup().get()
}
