/*
 * Tests the drawer screens for saved products, shared items and saved links. It works against a
 * replacement server and, for link previews, a small HttpServer that serves page HTML. Each test
 * starts with providers, then a cleared FileProvider cache, then a fresh server, and @After stops
 * both servers. The helpers open a drawer item, force a list to page, and pull the ACTION_SEND
 * intent out of a share chooser, so each test reads as a user's taps followed by checks on server
 * state and on the views.
 */
package com.melriro.heyq

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.SavedLinks
import com.melriro.heyq.API.SharedProducts
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.Profile.ui.Notifications.NotificationsDetailsActivity
import com.melriro.heyq.SharedItems.ProductShareItemActivity
import com.melriro.heyq.SharedItems.SharedDetailsActivity
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.UserLinks.UserLinksWebActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ReplacementServer
import stubserver.SavedLink
import java.net.InetSocketAddress
import java.net.ServerSocket

/** Jobs 29–31: saved products, saved links and the in-app browser, shared items; and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class SavedSharedJobsTest {
    private lateinit var server: ReplacementServer
    /**
     * Stays null unless a test calls servePages, which is why stop() uses a safe call.
     */
    private var pages: HttpServer? = null

    @Before
    fun host() {
        AppHost.startProviders()
        // A fresh process, as on a phone: FileProvider keeps the previous test's cache folder in a static map.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        server = AppHost.startServer()
    }

    @After
    fun stop() {
        server.stop()
        // A delay of 0 closes the page server at once, without waiting for open exchanges.
        pages?.stop(0)
    }

    /** Web pages on this machine, path -> HTML, as the sites behind saved links; returns the base URL. */
    private fun servePages(vararg page: Pair<String, String>): String {
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each pair gets its own context. Other paths, such as image paths named in the HTML, have
        // no context and are not served.
        page.forEach { (path, html) ->
            http.createContext(path) { ex ->
                val bytes = html.toByteArray()
                ex.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                // The length is taken from the encoded bytes, not from the string's characters, so
                // multi-byte text is not cut short.
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
        }
        http.start()
        pages = http
        // The base URL uses the port that was actually bound, read back from the server.
        return "http://127.0.0.1:${http.address.port}"
    }

    /** Opens the drawer's item [itemId] as a user taps it, and returns the fragment it shows. */
    private fun openFromDrawer(itemId: Int): Fragment {
        val drawer = Robolectric.buildActivity(SideMenuActivity::class.java).setup().get()
        // performIdentifierAction runs the menu's own selection path, so navigation happens as if
        // the item were tapped.
        drawer.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        AppHost.idleUntil(500)
        // The nav host's child manager holds the shown destination as its primary navigation
        // fragment; the !! fails the test if nothing is shown.
        return drawer.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    /** Scrolls [list] to its last row and lets it come to rest there, as a user's fling does. */
    private fun scrollToBottom(list: ListView) {
        list.setSelection(list.adapter.count - 1)
        AppHost.idleUntil(100)
        // The list's own scroll listener is called with SCROLL_STATE_IDLE after moving to the last
        // row, and the paging checks in these tests depend on that event.
        shadowOf(list).onScrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
    }

    /** The share chooser the screen started last: its ACTION_SEND intent. */
    private fun sharedIntent(fragment: Fragment): Intent {
        // nextStartedActivity consumes the intent, so each share must be read once, after the
        // activity queue was cleared.
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun job29SavedProducts() {
        val user = AppHost.signIn(server)
        val stores = server.state.stores
        // These are the first two products of the store; rice is saved first and dal second.
        val (rice, dal) = stores.productsOf("STR1001").take(2)
        stores.save(user.phoneNumber, rice.productId)
        stores.save(user.phoneNumber, dal.productId)

        val fragment = openFromDrawer(R.id.nav_saved_products)
        val list = fragment.requireView().findViewById<ListView>(R.id.saved_products_list)
        val rows = { (0 until list.adapter.count).map { (list.adapter.getItem(it) as Products).product_Name } }
        // Dal was saved last and is listed first, so the newest save appears at the top.
        assertTrue(AppHost.idleUntil { rows() == listOf(dal.name, rice.name) })

        // Unsave removes it on the server and from the list.
        list.adapter.getView(0, null, list).findViewById<View>(R.id.saveButton).performClick()
        assertTrue(AppHost.idleUntil { rows() == listOf(rice.name) })
        assertEquals(listOf(rice.productId), stores.savedBy(user.phoneNumber).map { it.productId })

        // Share records the share and offers the card as an image.
        val row = list.adapter.getView(0, null, list)
        // The activity queue is cleared so the chooser checked below comes from this share and not
        // from an earlier start.
        shadowOf(fragment.requireActivity()).clearNextStartedActivities()
        row.findViewById<View>(R.id.shareButton).performClick()
        assertTrue(AppHost.idleUntil { stores.sharesBy(user.phoneNumber).isNotEmpty() })
        // The share record appears before the chooser starts, so the test waits for both;
        // sharedIntent then checks the action.
        AppHost.idleUntil { shadowOf(fragment.requireActivity()).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val send = sharedIntent(fragment)
        assertEquals("image/jpg", send.type)
        // The URI must use the app's FileProvider authority, whose cache was cleared in @Before.
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://com.melriro.heyq.provider/"))

        // Go to store opens the product's store.
        row.findViewById<View>(R.id.goto_store_button).performClick()
        val store = shadowOf(fragment.requireActivity()).nextStartedActivity
        // The store's id travels in the "email_id" extra.
        assertEquals(StoreListActivity::class.java.name to "STR1001", store.component!!.className to store.getStringExtra("email_id"))

        // The row opens its details, though no other screen stored the product before.
        row.performClick()
        val details = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(NotificationsDetailsActivity::class.java.name, details.component!!.className)
        val shown = Robolectric.buildActivity(NotificationsDetailsActivity::class.java, details).setup().get()
        assertEquals(rice.name, text(shown, R.id.productTitle))

        // Unsaving the last one empties the list and shows the no-data text.
        list.adapter.getView(0, null, list).findViewById<View>(R.id.saveButton).performClick()
        // Both conditions are needed: the server must hold no saves and the adapter must be empty.
        assertTrue(AppHost.idleUntil { stores.savedBy(user.phoneNumber).isEmpty() && list.adapter.count == 0 })
        assertTrue(AppHost.idleUntil { fragment.requireView().findViewById<View>(R.id.no_data_title).visibility == View.VISIBLE })
    }

    @Test
    fun job31SharedItemsAndAScannedCard() {
        val user = AppHost.signIn(server)
        server.state.findUser(user.phoneNumber)!!.profile.apply { firstName = "Asha"; lastName = "Rao" }
        val stores = server.state.stores
        val (rice, dal) = stores.productsOf("STR1001").take(2)
        // The first rice share is kept, because its code and createdDate are what the details and
        // scan screens show.
        val first = stores.share(user.phoneNumber, rice.productId, "STR1001", rice.discountPrice, rice.coupon, "product")
        stores.share(user.phoneNumber, dal.productId, "STR1001", dal.discountPrice, dal.coupon, "product")
        // The scan comes from another phone number, so the details screen should count exactly one
        // scan.
        stores.recordScan("9123456780", "STR1001", rice.productId)    // a friend scanned the rice card

        val fragment = openFromDrawer(R.id.nav_shared_items)
        val list = fragment.requireView().findViewById<ListView>(R.id.listViewSharedItems)
        val items = { (0 until list.adapter.count).map { list.adapter.getItem(it) as SharedProducts } }
        // Dal was shared second and is listed first, so the newest share is at the top.
        assertTrue(AppHost.idleUntil { items().map { it.productBo!!.product_Name } == listOf(dal.name, rice.name) })
        // A lambda, so every use builds the row from the adapter's current items after a reload.
        val riceRow = { list.adapter.getView(1, null, list) }

        // Save, then unsave: the server's record and the row's flag follow.
        riceRow().findViewById<View>(R.id.saveButton).performClick()
        // The size check confirms the list has reloaded before index 1 (rice) is read.
        assertTrue(AppHost.idleUntil { items().size == 2 && items()[1].productBo!!.isSaved == "1" })
        assertTrue(stores.isSaved(user.phoneNumber, rice.productId))
        riceRow().findViewById<View>(R.id.saveButton).performClick()
        assertTrue(AppHost.idleUntil { items().size == 2 && items()[1].productBo!!.isSaved == "0" })
        assertFalse(stores.isSaved(user.phoneNumber, rice.productId))

        // Share again: a new share record and the card in a chooser.
        shadowOf(fragment.requireActivity()).clearNextStartedActivities()
        riceRow().findViewById<View>(R.id.shareButton).performClick()
        // Three shares: the two seeded ones plus this new one.
        assertTrue(AppHost.idleUntil { stores.sharesBy(user.phoneNumber).size == 3 })
        AppHost.idleUntil { shadowOf(fragment.requireActivity()).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        assertEquals("image/jpg", sharedIntent(fragment).type)

        riceRow().findViewById<View>(R.id.goto_store_button).performClick()
        assertEquals("STR1001", shadowOf(fragment.requireActivity()).nextStartedActivity.getStringExtra("email_id"))

        // Details: the share's code, its scans and the QR image.
        riceRow().performClick()
        val open = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(SharedDetailsActivity::class.java.name, open.component!!.className)
        val details = Robolectric.buildActivity(SharedDetailsActivity::class.java, open).setup().get()
        // The title shows the code of the rice share recorded during setup, not the one just made.
        assertTrue(AppHost.idleUntil { text(details, R.id.productTitle) == first.code })
        assertEquals("1", text(details, R.id.noScannedText))

        // Someone who scanned the card sees the sharer, the code, the date and the discount.
        val scanned = Robolectric.buildActivity(ProductShareItemActivity::class.java,
            Intent(details, ProductShareItemActivity::class.java).putExtra("product_id", rice.productId).putExtra("user_id", user.phoneNumber)).setup().get()
        assertTrue(AppHost.idleUntil { text(scanned, R.id.coupon_val) == first.code })
        // The name joins the profile's first and last names set above, and the discount is shown
        // with the rupee sign and a space.
        assertEquals(listOf("Asha Rao", user.phoneNumber, "₹ ${rice.discountPrice}"),
            listOf(text(scanned, R.id.qr_code_title), text(scanned, R.id.person_phone), text(scanned, R.id.discount_val)))
        // The date is formatted with the same DateUtils method, so the check does not depend on a
        // fixed format.
        assertEquals(DateUtils().getPushNotificationsDate(first.createdDate), text(scanned, R.id.shared_on_val))
    }

    @Test
    fun pagingStopsAtTheLastPage() {
        val user = AppHost.signIn(server)
        val stores = server.state.stores
        // 12 saved products and 3 shared ones, matched to a page size of 10.
        stores.products.take(12).forEach { stores.save(user.phoneNumber, it.productId) }
        stores.products.take(3).forEach { stores.share(user.phoneNumber, it.productId, it.storeId, it.discountPrice, it.coupon, "product") }
        // Gives, in order, the dbId field from the JSON body of each request made to the named
        // endpoint.
        val offsets = { name: String -> server.requestsTo(name).map { JsonParser.parseString(it.body).asJsonObject.get("dbId").asString } }

        // Saved products: a full page asks for the next; the short page after it still may; an empty page ends it.
        val saved = openFromDrawer(R.id.nav_saved_products).requireView().findViewById<ListView>(R.id.saved_products_list)
        // The first page holds 10 rows.
        assertTrue(AppHost.idleUntil { saved.adapter.count == 10 })
        scrollToBottom(saved)
        // Scrolling asks for offset 10 and gets the last 2, giving 12 rows.
        assertTrue(AppHost.idleUntil { saved.adapter.count == 12 })
        scrollToBottom(saved)
        // The 2-row page still allows one more request, at offset 12, which returns nothing and
        // shows this toast.
        assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() == "No more records found." })
        scrollToBottom(saved)
        AppHost.idleUntil(300)
        // After the empty page, the last scroll sends no request, so exactly three offsets are
        // recorded: 0, 10, 12.
        assertEquals(listOf("0", "10", "12"), offsets("issavedproductslist"))

        // Shared items: a page under 10 rows asks for no more.
        val shared = openFromDrawer(R.id.nav_shared_items).requireView().findViewById<ListView>(R.id.listViewSharedItems)
        assertTrue(AppHost.idleUntil { shared.adapter.count == 3 })
        scrollToBottom(shared)
        // The toast is read without waiting: a 3-row page is under 10, so the scroll shows it
        // without making any request.
        assertEquals("No more records.", ShadowToast.getTextOfLatestToast())
        // Only offset 0 was ever asked for.
        assertEquals(listOf("0"), offsets("heyq_usersharedproductsdata"))
    }

    @Test
    fun job30SavedLinksWithPreviewsAndTheBrowser() {
        val user = AppHost.signIn(server)
        // The og:image is relative, so the preview is expected to be resolved against the site.
        val site = servePages("/shop" to """<html><head><meta property="og:image" content="/img/shop.png"></head><body>Shop</body></html>""")
        server.state.userLinks.links.add(SavedLink(user.phoneNumber, "127.0.0.1", "$site/shop", server.state.now()))
        // A free port is taken and its socket closed again, so nothing listens on the link's port.
        val unreachable = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/gone"
        server.state.userLinks.links.add(SavedLink(user.phoneNumber, "127.0.0.1", unreachable, server.state.now()))

        val fragment = openFromDrawer(R.id.nav_saved_links)
        val list = fragment.requireView().findViewById<ListView>(R.id.list_view_savedlinks)
        // The longer wait leaves time for each link's page to be fetched or to fail.
        assertTrue(AppHost.idleUntil(15000) { list.adapter.count == 2 })
        val rows = (0 until 2).map { list.adapter.getItem(it) as SavedLinks }
        // The link added last is listed first.
        assertEquals(listOf(unreachable, "$site/shop"), rows.map { it.siteLink })
        // A link whose page cannot be reached gets an empty image URL, and its preview is hidden
        // below.
        assertEquals(listOf("", "$site/img/shop.png"), rows.map { it.imageUrl })
        val shown = (0 until 2).map { list.adapter.getView(it, null, list) }
        assertEquals(listOf(View.GONE, View.VISIBLE), shown.map { it.findViewById<View>(R.id.link_preview).visibility })

        // A row opens the browser on its link, as a saved link (no Save there).
        shown[1].performClick()
        val open = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(UserLinksWebActivity::class.java.name, open.component!!.className)
        val saved = Robolectric.buildActivity(UserLinksWebActivity::class.java, open).setup().get()
        assertEquals("$site/shop", shadowOf(saved.findViewById<WebView>(R.id.userlink_webview)).lastLoadedUrl)
        // A MenuBuilder lets the test call onCreateOptionsMenu without a toolbar and then read
        // item visibility.
        val savedMenu = MenuBuilder(saved).also { saved.onCreateOptionsMenu(it) }
        assertFalse(savedMenu.findItem(R.id.save_button).isVisible)

        // A link opened from a scan: Save stores it on the server, Share sends the URL once.
        val browser = Robolectric.buildActivity(UserLinksWebActivity::class.java,
            Intent(saved, UserLinksWebActivity::class.java).putExtra("linkURL", "https://www.example.org/menu").putExtra("type", "qr")).setup().get()
        val menu = MenuBuilder(browser).also { browser.onCreateOptionsMenu(it) }
        assertTrue(menu.findItem(R.id.save_button).isVisible)
        browser.onOptionsItemSelected(menu.findItem(R.id.save_button))
        assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() == "Saved Link." })
        assertEquals(listOf("example.org" to "https://www.example.org/menu"),
            server.state.userLinks.linksOf(user.phoneNumber).take(1).map { it.siteName to it.siteLink })

        shadowOf(browser).clearNextStartedActivities()
        browser.onOptionsItemSelected(menu.findItem(R.id.share_button))
        val chooser = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "https://www.example.org/menu", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
        // No second activity was started, so the URL is sent only once.
        assertNull(shadowOf(browser).nextStartedActivity)
    }

    @Test
    fun previewImageChoiceFromPageTags() {
        val user = AppHost.signIn(server)
        val site = servePages(
            "/og" to """<head><meta property="og:image" content="https://cdn.example.org/og.jpg"><link rel="image_src" href="/src.png"><link rel="icon" href="/icon.png"></head>""",
            "/src" to """<head><meta property="og:image" content=""><link rel="image_src" href="img/src.png"><link rel="icon" href="/icon.png"></head>""",
            "/apple" to """<head><link rel="apple-touch-icon" href="/touch.png"><link rel="icon" href="/icon.png"></head>""",
            "/icon" to """<head><link rel="icon" href="/favicon.ico"></head>""",
            "/none" to """<head><title>No image</title></head>"""
        )
        val paths = listOf("/og", "/src", "/apple", "/icon", "/none")
        // One saved link per page, each checked below for which tag supplied its preview image.
        paths.forEach { server.state.userLinks.links.add(SavedLink(user.phoneNumber, "127.0.0.1", site + it, server.state.now())) }

        val list = openFromDrawer(R.id.nav_saved_links).requireView().findViewById<ListView>(R.id.list_view_savedlinks)
        // The longer wait covers fetching all five pages.
        assertTrue(AppHost.idleUntil(15000) { list.adapter.count == paths.size })
        // Keys are the paths with the base URL removed, so the expected map does not depend on the
        // chosen port.
        val chosen = (0 until paths.size).associate { (list.adapter.getItem(it) as SavedLinks).let { l -> l.siteLink.removePrefix(site) to l.imageUrl } }
        assertEquals(mapOf(
            "/og" to "https://cdn.example.org/og.jpg",   // og:image first, absolute as given
            "/src" to "$site/img/src.png",              // an empty og:image falls to image_src, resolved against the page
            "/apple" to "$site/touch.png",              // then apple-touch-icon
            "/icon" to "$site/favicon.ico",             // then icon
            "/none" to ""                               // none: no preview
        ), chosen)
    }
}
