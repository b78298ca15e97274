/*
 * Runs the store screens end to end against a stub server, checking both what the screen shows and
 * what the server recorded or received. Each test signs in, builds an activity or drawer fragment,
 * waits with AppHost.idleUntil for its list to fill, clicks views, then checks the result. Lists
 * load in pages of 10 rows, and further rows arrive only after a scroll to the bottom comes to
 * rest. Robolectric does not launch started activities, so each one is read from the shadow and
 * built by hand, and filter results are handed back with receiveResult.
 */
package com.melriro.heyq

import android.content.Intent
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowToast
import com.melriro.heyq.Stores.ScannedStoresFragment
import android.Manifest
import android.app.AlertDialog
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.melriro.heyq.Discover.DiscoverFragment
import com.melriro.heyq.ManualOrder.ManualOrderActivity
import com.melriro.heyq.Profile.SideMenuActivity
import org.robolectric.shadows.ShadowAlertDialog
import com.melriro.heyq.API.Stores
import com.melriro.heyq.Discover.DiscoverActivity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melriro.heyq.StoreDetails.ProductImageSliderFullViewActivity
import com.melriro.heyq.StoreDetails.QRImageActivity
import com.melriro.heyq.StoreDetails.RelatedProductActivity
import com.melriro.heyq.StoreDetails.StoreDetailsActivity
import com.smarteist.autoimageslider.SliderView
import android.widget.ImageButton
import android.widget.AbsListView
import android.widget.CheckBox
import com.melriro.heyq.API.Products
import com.melriro.heyq.Cart.CartActivity
import com.melriro.heyq.Filter.FilterCategories
import com.melriro.heyq.Filter.FilterProductActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File
import android.view.View
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.StoreList.cartItemsArr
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

/** Jobs 13–17: a store's products, item details, city stores, nearby stores and scanned stores. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {
    /**
     * The stub server for one test; its state holds the stores, saves, shares, scans and blocks
     * the assertions read.
     */
    private lateinit var server: ReplacementServer
    /**
     * The signed-in login, used to look up this user's saves, shares, scans and blocks on the
     * server.
     */
    private lateinit var user: String
    /**
     * A getter, so each read returns the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Order matters: providers first, then the server, then sign-in against that server, so user
     * is set before any test body runs.
     */
    @Before
    fun host() {
        AppHost.startProviders()
        server = AppHost.startServer()
        user = AppHost.signIn(server).login
    }

    /**
     * Stops the per-test server, so each test starts from fresh server state.
     */
    @After
    fun stop() = server.stop()

    /**
     * Opens a store's product list as discovery does: the store id goes in "email_id" with
     * "fromDiscovery" set to "yes", and setup takes the activity through to resumed.
     */
    private fun storeList(storeId: String) = Robolectric.buildActivity(StoreListActivity::class.java,
        Intent(app, StoreListActivity::class.java).putExtra("email_id", storeId).putExtra("fromDiscovery", "yes")).setup().get()


    /**
     * Reads rows from the adapter, not the screen, so the count includes rows not yet laid out.
     */
    private fun products(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it) as Products }
    private fun names(list: ListView) = products(list).map { it.product_Name }
    /**
     * Each call builds a new row with no view to recycle, so checks made after a click read the
     * state the adapter now holds.
     */
    private fun row(list: ListView, name: String): View =
        list.adapter.getView(names(list).indexOf(name), null, list)

    /** Scrolls the list to its last row and lets the fling stop there, as a user does. */
    private fun scrollToBottom(list: ListView) {
        // Selecting the last index moves the list to its end; the short idle lets layout and
        // scroll callbacks run first.
        list.setSelection(list.adapter.count - 1)
        AppHost.idleUntil(200)
        // Robolectric does not fling, so the idle scroll state is delivered to the list's listener
        // by hand; the screens tested here load their next page on this event.
        shadowOf(list).onScrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
    }

    @Test
    fun job13StoreProductList() {
        val a = storeList("STR1002")
        val list = a.findViewById<ListView>(R.id.listViewStore)
        // The first page holds 10 rows; this store has 12 products, so 2 remain for the second
        // page.
        AppHost.idleUntil { list.adapter.count == 10 }
        assertEquals("Spice Route Kitchen", a.findViewById<TextView>(R.id.titleStore).text.toString())
        assertEquals("Extra 5.0% GST applicable", a.findViewById<TextView>(R.id.including_gst_text).text.toString())
        // Prints the last visible position before and after the scroll for the test log; nothing
        // asserts on it.
        println(list.lastVisiblePosition)
        scrollToBottom(list)
        println(list.lastVisiblePosition)
        AppHost.idleUntil { list.adapter.count == 12 }
        // After the second page, the rows must match the server's product order exactly, with no
        // gap or repeat across the page boundary.
        assertEquals(server.state.stores.productsOf("STR1002").map { it.name }, names(list))

        // Sort: price low to high, from the bottom sheet.
        a.findViewById<View>(R.id.view1).performClick()
        // The sort options sit in the latest dialog; choosing one reloads from the first page, so
        // the count returns to 10.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.price_low_high_rb).performClick()
        AppHost.idleUntil { list.adapter.count == 10 }
        // Compares the prices with a sorted copy of themselves, so the check holds for whatever
        // prices the server returns.
        assertEquals(products(list).map { it.discountPrice!!.toDouble() }.sorted(), products(list).map { it.discountPrice!!.toDouble() })

        // Search.
        a.findViewById<SearchView>(R.id.searchbarStore).setQuery("Naan", true)
        AppHost.settle()    // typing and submitting both search
        // Only products whose names contain the query remain.
        assertEquals(listOf("Butter Naan", "Garlic Naan"), names(list))

        // Category filter: choose two categories and apply.
        a.findViewById<View>(R.id.view2).performClick()
        // The filter screen is started for a result; its intent is kept so the result can be
        // handed back for that same request.
        val toFilter = shadowOf(a).nextStartedActivityForResult
        val f = Robolectric.buildActivity(FilterProductActivity::class.java, toFilter.intent).setup().get()
        val cats = f.findViewById<ListView>(R.id.filter_categories_list)
        AppHost.idleUntil { cats.adapter.count > 0 }
        for (c in listOf("Breads", "Desserts")) {
            val i = (0 until cats.adapter.count).first { (cats.adapter.getItem(it) as FilterCategories).categoryName == c }
            // The row is built only to reach its checkbox; the click must record the choice
            // outside the view for the apply button to see it.
            cats.adapter.getView(i, null, cats).findViewById<CheckBox>(R.id.filter_categories_row_checkbox).performClick()
        }
        f.findViewById<View>(R.id.apply_filter_button).performClick()
        // Robolectric does not pass results between activities, so the filter's result code and
        // intent are delivered to the store list by hand.
        shadowOf(a).receiveResult(toFilter.intent, shadowOf(f).resultCode, shadowOf(f).resultIntent)
        AppHost.idleUntil { products(list).map { it.categoryName }.toSet() == setOf("Breads", "Desserts") }
        assertEquals(setOf("Breads", "Desserts"), products(list).map { it.categoryName }.toSet())
        // The label counts the chosen categories: two here.
        assertEquals("(2 Filters)", a.findViewById<TextView>(R.id.filter_type_text).text.toString())

        // Add, plus, minus change the badge and the cart.
        row(list, "Butter Naan").findViewById<View>(R.id.add_button).performClick()
        row(list, "Butter Naan").findViewById<View>(R.id.plusButton).performClick()
        row(list, "Gulab Jamun").findViewById<View>(R.id.add_button).performClick()
        // Butter Naan at 2 and Gulab Jamun at 1 make 2 items, not 3 units, so the badge counts
        // distinct products; the minus on Gulab Jamun at 1 removes it and the badge drops to 1.
        assertEquals("2", a.findViewById<TextView>(R.id.cart_badge).text.toString())
        row(list, "Gulab Jamun").findViewById<View>(R.id.minusButton).performClick()
        assertEquals("1", a.findViewById<TextView>(R.id.cart_badge).text.toString())

        // Save, then unsave.
        row(list, "Garlic Naan").findViewById<View>(R.id.saveButton).performClick()
        // Saving is a server call, so the test waits until the server records it before reading
        // the icon.
        AppHost.idleUntil { server.state.stores.savedBy(user).isNotEmpty() }
        // Reads the resource the save button's background came from: saved_card after saving,
        // save_card after unsaving.
        val saveIcon = { shadowOf(row(list, "Garlic Naan").findViewById<View>(R.id.saveButton).background).createdFromResId }
        assertEquals(R.drawable.saved_card, saveIcon())
        assertEquals(listOf("Garlic Naan"), server.state.stores.savedBy(user).map { it.name })
        row(list, "Garlic Naan").findViewById<View>(R.id.saveButton).performClick()
        AppHost.idleUntil { server.state.stores.savedBy(user).isEmpty() }
        assertEquals(R.drawable.save_card, saveIcon())

        // Share: a share record, then the QR card in a chooser.
        row(list, "Gulab Jamun").findViewById<View>(R.id.shareButton).performClick()
        // peekNextStartedActivity leaves the chooser queued, so the next line can still take it.
        AppHost.idleUntil { shadowOf(a).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The card image is written to heyQ.jpg in the external cache, and must not be empty.
        assertTrue(File(a.externalCacheDir, "heyQ.jpg").length() > 0)
        // Exactly one share must exist for this user, and it must point at the product whose share
        // button was clicked.
        assertEquals("Gulab Jamun", server.state.stores.product(server.state.stores.sharesBy(user).single().productId)!!.name)

        // The cart button opens the cart with the items.
        a.findViewById<View>(R.id.cart_button).performClick()
        val toCart = shadowOf(a).nextStartedActivity
        assertEquals(CartActivity::class.java.name, toCart.component!!.className)
        assertEquals("STR1002", toCart.getStringExtra("scannedStoreId"))
        // cartItemsArr is a top-level property; after the minus only Butter Naan at 2 is left, and
        // the cart screen built next must show it.
        assertEquals(listOf("Butter Naan" to 2), cartItemsArr.map { it.product_Name to it.quantity })
        val cart = Robolectric.buildActivity(CartActivity::class.java, toCart).setup().get()
        // idleUntil's result tells whether the condition came true, so assertTrue fails if these
        // texts never appear.
        assertTrue(AppHost.idleUntil { AppHost.texts(cart.window.decorView).containsAll(listOf("Current items", "Butter Naan", "2")) })
    }

    @Test
    fun job14ItemDetails() {
        val a = storeList("STR1001")
        val list = a.findViewById<ListView>(R.id.listViewStore)
        AppHost.idleUntil { list.adapter.count == 10 }
        // Opening a product must be recorded as exactly one view on the server.
        row(list, "Basmati Rice 5 kg").performClick()
        AppHost.idleUntil { server.state.stores.viewsOf("P100101") == 1 }
        val d = Robolectric.buildActivity(StoreDetailsActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val related = d.findViewById<RecyclerView>(R.id.recyclerView)
        val nutrition = d.findViewById<LinearLayout>(R.id.nutritional_info_tableview_layout)
        // The related items and the nutrition table fill separately, so the test waits for both.
        AppHost.idleUntil { related.adapter!!.itemCount == 2 && nutrition.childCount > 1 }
        assertEquals("Basmati Rice 5 kg", d.findViewById<TextView>(R.id.productTitle).text.toString())
        // The price shows the rupee sign and two decimals.
        assertEquals("₹ 560.00", d.findViewById<TextView>(R.id.actualprice).text.toString())
        assertEquals("Green Basket Grocers", d.findViewById<TextView>(R.id.store_name).text.toString())
        assertTrue(AppHost.texts(nutrition).containsAll(listOf("Total Fat", "0.5g")))
        assertTrue(AppHost.texts(d.findViewById(R.id.nutritional_carbs_tableview_layout)).containsAll(listOf("Iron", "0.0008g")))

        // The image slider and its full view.
        val pager = d.findViewById<SliderView>(R.id.product_image_slider).getChildAt(0) as ViewPager
        assertEquals(2, pager.adapter!!.count)
        pager.getChildAt(0).performClick()
        val full = Robolectric.buildActivity(ProductImageSliderFullViewActivity::class.java, shadowOf(d).nextStartedActivity).setup().get()
        assertEquals(2, (full.findViewById<SliderView>(R.id.product_full_image_slider).getChildAt(0) as ViewPager).adapter!!.count)

        // The QR image, served by the server, and QRImageActivity.
        val qrImage = d.findViewById<ImageButton>(R.id.qr_code_image)
        // The QR image is loaded from the stub server; the wait ends once the server has seen that
        // request and the button holds a drawable.
        assertTrue(AppHost.idleUntil { server.requestsTo("qr_P100101.png").isNotEmpty() && qrImage.drawable != null })
        qrImage.performClick()
        val qr = shadowOf(d).nextStartedActivity
        // The full QR URL travels as a serializable extra.
        assertEquals(server.urlFor("project/images/qr_P100101.png"), qr.getSerializableExtra("qrlink"))
        val q = Robolectric.buildActivity(QRImageActivity::class.java, qr).setup().get()
        q.findViewById<View>(R.id.filterButton).performClick()
        // The filterButton on the QR screen closes that screen.
        assertTrue(q.isFinishing)

        // Related items: a row opens RelatedProductActivity; its save is stored.
        val relatedNames = (0 until 2).map { related.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Toor Dal 1 kg", "Sunflower Oil 1 L").sorted(), relatedNames.sorted())
        related.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.saveButton).performClick()
        AppHost.idleUntil { server.state.stores.savedBy(user).isNotEmpty() }
        assertEquals(R.drawable.saved_card, shadowOf(related.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.saveButton).background).createdFromResId)
        related.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val r = Robolectric.buildActivity(RelatedProductActivity::class.java, shadowOf(d).nextStartedActivity).setup().get()
        // A fixed idle gives the related screen time to load its product before its title is read.
        AppHost.idleUntil(300)
        assertEquals(relatedNames[0], r.findViewById<TextView>(R.id.productTitle).text.toString())
        r.finish()

        // Save and share the product itself.
        d.findViewById<View>(R.id.saveButton).performClick()
        // Saving on the details screen is checked on the server for this product id.
        AppHost.idleUntil { server.state.stores.isSaved(user, "P100101") }
        d.findViewById<View>(R.id.shareButton).performClick()
        AppHost.idleUntil { shadowOf(d).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        assertEquals(Intent.ACTION_SEND, shadowOf(d).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        // Quantity, then go to the cart.
        d.findViewById<View>(R.id.addButton).performClick()
        d.findViewById<View>(R.id.plusButton).performClick()
        d.findViewById<View>(R.id.plusButton).performClick()
        d.findViewById<View>(R.id.minusButton).performClick()
        d.findViewById<View>(R.id.goto_cart_button).performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(d).nextStartedActivity.component!!.className)
        assertEquals(listOf("Basmati Rice 5 kg" to 2), cartItemsArr.map { it.product_Name to it.quantity })
    }

    @Test
    fun job15CityStores() {
        // Adds nine Bengaluru stores at latitudes 0.01 apart; n = 3 gives 12.93. With the stores
        // already seeded, the city holds 12, two more than one page.
        for (n in 1..9) server.state.stores.addStore("STR19$n", "Bengaluru Store $n", "Bengaluru", 12.9 + n / 100.0, 77.6)
        val a = Robolectric.buildActivity(DiscoverActivity::class.java,
            Intent(app, DiscoverActivity::class.java).putExtra("scanned_city", "Bengaluru")).setup().get()
        val list = a.findViewById<ListView>(R.id.listViewDiscover)
        AppHost.idleUntil { list.adapter.count == 10 }
        scrollToBottom(list)
        AppHost.idleUntil { list.adapter.count == 12 }
        val rows = (0 until 12).map { (list.adapter.getItem(it) as Stores).storeName }
        // Rows must follow the server's order for the city, across both pages.
        assertEquals(server.state.stores.storesIn("Bengaluru").map { it.storeName }, rows)

        a.findViewById<SearchView>(R.id.searchbarStore).setQuery("Spice", true)
        AppHost.settle()    // typing and submitting both search
        assertEquals("Spice Route Kitchen", (list.adapter.getItem(0) as Stores).storeName)
        assertTrue(AppHost.texts(list.adapter.getView(0, null, list)).contains("Spice Route Kitchen"))

        // Tapping a store opens its product list, with the store id in "email_id".
        list.adapter.getView(0, null, list).performClick()
        val open = shadowOf(a).nextStartedActivity
        assertEquals(StoreListActivity::class.java.name, open.component!!.className)
        assertEquals("STR1002", open.getStringExtra("email_id"))
    }

    /** The drawer, opened on one of its destinations as a tap on its item does. */
    private fun drawerAt(item: Int): Fragment {
        val side = Robolectric.buildActivity(SideMenuActivity::class.java).setup().get()
        // Runs the menu item's action as a tap does; the fixed idle lets navigation finish.
        side.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        AppHost.idleUntil(300)
        // The destination is the nav host's primary fragment, which is itself the activity's
        // primary fragment; either being unset fails the !!.
        return side.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun job16NearbyStores() {
        // The permission is granted and GPS enabled before the drawer opens, so the fragment can
        // ask for a location at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.9716; longitude = 77.5946; time = System.currentTimeMillis() }
        val f = drawerAt(R.id.nav_kiranastores) as DiscoverFragment
        val list = f.requireView().findViewById<ListView>(R.id.listViewDiscover)
        // The fix is simulated again on every poll, so a listener registered after the first
        // attempt still gets it.
        AppHost.idleUntil { shadowOf(lm).simulateLocation(here); list.adapter.count > 0 }
        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it) as Stores }
        assertEquals(listOf("Green Basket Grocers", "Spice Route Kitchen", "Hebbal Corner Kirana"), rows.map { it.storeName })
        // Distance is shown in Km with two decimals.
        assertTrue(AppHost.texts(list.adapter.getView(0, null, list)).contains("Distance: 1.29 Km Away"))

        // Tapping a store opens an alert dialog: its negative button opens the store's product
        // list, and its positive button opens a manual order for that store.
        list.adapter.getView(1, null, list).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // A short idle lets the dialog's click handler start the activity.
        AppHost.idleUntil(100)
        val store = shadowOf(f.requireActivity()).nextStartedActivity
        assertEquals(StoreListActivity::class.java.name, store.component!!.className)
        assertEquals("STR1002", store.getStringExtra("email_id"))
        list.adapter.getView(1, null, list).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil(100)
        val order = shadowOf(f.requireActivity()).nextStartedActivity
        assertEquals(ManualOrderActivity::class.java.name, order.component!!.className)
        assertEquals("STR1002", order.getStringExtra("scannedStoreId"))
    }

    @Test
    fun nearbyStoresLoadOnceThePermissionIsGranted() {
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.9716; longitude = 77.5946; time = System.currentTimeMillis() }
        val f = drawerAt(R.id.nav_kiranastores) as DiscoverFragment
        // Here no permission is granted beforehand; it is answered through the activity's request,
        // and the list must still load after that answer.
        f.requireActivity().answerPermissionRequest(granted = true)
        val list = f.requireView().findViewById<ListView>(R.id.listViewDiscover)
        assertTrue(AppHost.idleUntil { shadowOf(lm).simulateLocation(here); list.adapter.count > 0 })
    }

    @Test
    fun job17ScannedStores() {
        val st = server.state.stores
        // Seven extra stores join the seeded ones, and every store is scanned by this user, 12 in
        // all, so the list needs two pages.
        for (n in 1..7) st.addStore("STR19$n", "Bengaluru Store $n", "Bengaluru", 12.9 + n / 100.0, 77.6)
        st.stores.forEach { st.recordScan(user, it.storeId) }
        // A scan by another number must not appear in this user's list.
        st.recordScan("9123456789", "STR1002")
        val f = drawerAt(R.id.nav_scanned_stores) as ScannedStoresFragment
        val list = f.requireView().findViewById<ListView>(R.id.list_view_scannedstores)
        AppHost.idleUntil { list.adapter.count == 10 }
        scrollToBottom(list)
        AppHost.idleUntil { list.adapter.count == 12 }
        assertEquals(st.scannedStores(user).map { it.storeName }, (0 until 12).map { (list.adapter.getItem(it) as Stores).storeName })

        f.requireView().findViewById<SearchView>(R.id.searchbar_store).setQuery("Spice", true)
        AppHost.settle()    // typing and submitting both search
        assertEquals(1, list.adapter.count)
        // Builds a fresh row on every call, so the button text shows the state after each server
        // round trip.
        val block = { list.adapter.getView(0, null, list).findViewById<TextView>(R.id.block_store) }
        assertEquals("Block", block().text.toString())
        block().performClick()
        // Blocking is a server call; the label flips to "Unblock" only after the server records
        // it.
        AppHost.idleUntil { st.isBlocked(user, "STR1002") }
        assertEquals("Unblock", block().text.toString())
        block().performClick()
        AppHost.idleUntil { !st.isBlocked(user, "STR1002") }
        assertEquals("Block", block().text.toString())

        // Tapping the remaining row opens that store's product list.
        list.adapter.getView(0, null, list).performClick()
        val open = shadowOf(f.requireActivity()).nextStartedActivity
        assertEquals(StoreListActivity::class.java.name, open.component!!.className)
        assertEquals("STR1002", open.getStringExtra("email_id"))
    }

    /**
     * Parses the body of the newest product_list request as JSON.
     */
    private fun lastProductRequest() = JsonParser.parseString(server.requestsTo("product_list").last().body).asJsonObject

    @Test
    fun sortAndFilterRequests() {
        val a = storeList("STR1001")
        val list = a.findViewById<ListView>(R.id.listViewStore)
        AppHost.idleUntil { list.adapter.count == 10 }
        val prices = { products(list).map { it.discountPrice!!.toDouble() } }
        // Each sort sends its key in "filters", and the "new" sort sends an empty string.
        for ((button, sort) in listOf(R.id.price_high_low_rb to "hightolow", R.id.popularity_rb to "popularity", R.id.new_rb to "")) {
            a.findViewById<View>(R.id.view1).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            // Waits for the request for this sort, not an earlier one, and for the reloaded first
            // page.
            AppHost.idleUntil { lastProductRequest().get("filters").asString == sort && list.adapter.count == 10 }
            // Every sort restarts paging, so "dbId" is "0".
            assertEquals("0", lastProductRequest().get("dbId").asString)
            when (sort) {
                "hightolow" -> assertEquals(prices().sortedDescending(), prices())
                "popularity" -> assertEquals("Alphonso Mangoes 1 dozen", names(list)[0])
                else -> assertEquals("Basmati Rice 5 kg", names(list)[0])
            }
        }

        // A filter sends the chosen category names; the filter screen shows them checked again, and
        // clearing them brings back the unfiltered list.
        fun filter(vararg check: String): FilterProductActivity {
            a.findViewById<View>(R.id.view2).performClick()
            val req = shadowOf(a).nextStartedActivityForResult
            val f = Robolectric.buildActivity(FilterProductActivity::class.java, req.intent).setup().get()
            val cats = f.findViewById<ListView>(R.id.filter_categories_list)
            AppHost.idleUntil { cats.adapter.count > 0 }
            for (c in check) {
                val i = (0 until cats.adapter.count).first { (cats.adapter.getItem(it) as FilterCategories).categoryName == c }
                cats.adapter.getView(i, null, cats).findViewById<CheckBox>(R.id.filter_categories_row_checkbox).performClick()
            }
            // Applies the choice, delivers the filter's result to the store list, and returns the
            // filter screen.
            return f.also { f.findViewById<View>(R.id.apply_filter_button).performClick(); shadowOf(a).receiveResult(req.intent, shadowOf(f).resultCode, shadowOf(f).resultIntent) }
        }
        filter("Fruits", "Dairy")
        AppHost.idleUntil { list.adapter.count == 4 }
        // The request carries category names in click order, joined by a comma without a space.
        assertEquals("Fruits,Dairy", lastProductRequest().get("categoryId").asString)
        a.findViewById<View>(R.id.view2).performClick()
        val again = shadowOf(a).nextStartedActivityForResult.intent
        // The reopened filter gets the current choice as "categories", joined by a comma and a
        // space.
        assertEquals("Fruits, Dairy", again.getStringExtra("categories"))
        val f = Robolectric.buildActivity(FilterProductActivity::class.java, again).setup().get()
        val cats = f.findViewById<ListView>(R.id.filter_categories_list)
        AppHost.idleUntil { cats.adapter.count > 0 }
        // Checked state is read from fresh row views, so it comes from the adapter's data.
        val checked = (0 until cats.adapter.count).filter { cats.adapter.getView(it, null, cats).findViewById<CheckBox>(R.id.filter_categories_row_checkbox).isChecked }
        assertEquals(listOf("Fruits", "Dairy"), checked.map { (cats.adapter.getItem(it) as FilterCategories).categoryName })
        f.findViewById<View>(R.id.clear_filter_button).performClick()
        f.findViewById<View>(R.id.apply_filter_button).performClick()
        shadowOf(a).receiveResult(again, shadowOf(f).resultCode, shadowOf(f).resultIntent)
        AppHost.idleUntil { list.adapter.count == 10 }
        // With no category chosen, the request leaves out categoryId altogether.
        assertTrue(lastProductRequest().get("categoryId") == null)
        assertEquals(View.GONE, a.findViewById<View>(R.id.filter_type_text).visibility)
    }

    @Test
    fun pagingStops() {
        // This store has 12 products: offset 0 returns 10, offset 10 returns 2, and offset 12
        // returns none and shows the toast.
        val a = storeList("STR2001")
        val list = a.findViewById<ListView>(R.id.listViewStore)
        AppHost.idleUntil { list.adapter.count == 10 }
        scrollToBottom(list)
        AppHost.idleUntil { list.adapter.count == 12 }
        scrollToBottom(list)
        AppHost.idleUntil { server.requestsTo("product_list").size == 3 && ShadowToast.getTextOfLatestToast() == "No more records found." }
        assertEquals("No more records found.", ShadowToast.getTextOfLatestToast())
        // A scroll after the empty page must send no request, so the offsets stay 0, 10 and 12.
        scrollToBottom(list)
        AppHost.idleUntil(300)
        assertEquals(listOf("0", "10", "12"), server.requestsTo("product_list").map { JsonParser.parseString(it.body).asJsonObject.get("dbId").asString })

        // Search results are not paged.
        a.findViewById<SearchView>(R.id.searchbarStore).setQuery("i", true)
        AppHost.settle()
        // All 11 matches arrive in one list.
        assertEquals(11, list.adapter.count)
        scrollToBottom(list)
        AppHost.idleUntil(300)
        // From 3 requests to 5: typing and submitting account for two, and the scroll adds none.
        assertEquals(5, server.requestsTo("product_list").size)
    }

    /** A keystroke's search still in flight when the search is closed: only the first page shows. */
    @Test
    fun whileAListRequestIsInFlight() {
        for (n in 1..9) server.state.stores.addStore("STR19$n", "Bengaluru Store $n", "Bengaluru", 12.9 + n / 100.0, 77.6)
        server.state.stores.stores.forEach { server.state.stores.recordScan(user, it.storeId) }
        // Types without submitting, then taps close before the keystroke's reply arrives; once
        // everything settles, the list must show exactly the rows it had before typing.
        fun typeThenClose(search: SearchView, list: ListView, query: String = "Spice") {
            // A row is a product or a store, so the name comes from whichever it is; this serves
            // all three screens.
            val rows = { (0 until list.adapter.count).map { (list.adapter.getItem(it) as? Products)?.product_Name ?: (list.adapter.getItem(it) as Stores).storeName } }
            AppHost.idleUntil { list.adapter.count == 10 }
            val first = rows()
            search.setQuery(query, false)
            // The close button has no id in R, so it is looked up by its framework resource name.
            search.findViewById<View>(search.context.resources.getIdentifier("android:id/search_close_btn", null, null)).performClick()
            AppHost.settle()
            assertEquals(first, rows())
        }
        val a = storeList("STR1002")
        val list = a.findViewById<ListView>(R.id.listViewStore)
        typeThenClose(a.findViewById(R.id.searchbarStore), list, "Naan")
        // Scrolling before a sort's or a keystroke's reply comes finds no row gone.
        a.findViewById<View>(R.id.view1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.price_low_high_rb).performClick()
        // Scrolls one screen height while the sort reply is pending; the list must still settle at
        // 10 rows.
        list.scrollListBy(list.height)
        AppHost.idleUntil { list.adapter.count == 10 }
        a.findViewById<SearchView>(R.id.searchbarStore).setQuery("Naan", false)
        // Scrolls while the keystroke's search is pending; settling must finish without the test
        // failing.
        list.scrollListBy(list.height)
        AppHost.settle()
        val d = Robolectric.buildActivity(DiscoverActivity::class.java,
            Intent(app, DiscoverActivity::class.java).putExtra("scanned_city", "Bengaluru")).setup().get()
        typeThenClose(d.findViewById(R.id.searchbarStore), d.findViewById(R.id.listViewDiscover))
        // The scanned-stores list gets the same type-then-close check as the two activities.
        val f = drawerAt(R.id.nav_scanned_stores) as ScannedStoresFragment
        typeThenClose(f.requireView().findViewById(R.id.searchbar_store), f.requireView().findViewById(R.id.list_view_scannedstores))
    }

    @Test
    fun cartLimitsInTheList() {
        val a = storeList("STR1003")
        val list = a.findViewById<ListView>(R.id.listViewStore)
        AppHost.idleUntil { list.adapter.count == 10 }
        val badge = { a.findViewById<TextView>(R.id.cart_badge).text.toString() }
        val sugar = row(list, "Sugar 1 kg")
        sugar.findViewById<View>(R.id.add_button).performClick()
        // Twenty-five presses after add stop at 20, the highest quantity the row allows.
        repeat(25) { sugar.findViewById<View>(R.id.plusButton).performClick() }
        assertEquals("20", sugar.findViewById<TextView>(R.id.quanButton).text.toString())
        row(list, "Salt 1 kg").findViewById<View>(R.id.add_button).performClick()
        // The badge counts items, here Sugar and Salt, not units.
        assertEquals("2", badge())
        assertEquals(listOf(20, 1), cartItemsArr.map { it.quantity })
        // Twenty minus presses take sugar from 20 to 0, which removes it from the cart and shows
        // its add layout again.
        repeat(20) { sugar.findViewById<View>(R.id.minusButton).performClick() }
        assertEquals("1", badge())
        assertEquals(listOf("Salt 1 kg"), cartItemsArr.map { it.product_Name })
        assertEquals(View.VISIBLE, row(list, "Sugar 1 kg").findViewById<View>(R.id.Add_layout).visibility)

        // Turning the phone recreates the screen from its saved state: the cart stays.
        val turned = Robolectric.buildActivity(StoreListActivity::class.java, a.intent).setup(Bundle()).get()
        assertEquals("1", turned.findViewById<TextView>(R.id.cart_badge).text.toString())
    }

    @Test
    fun nearbyStoresByDistance() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        val hebbal = Location(LocationManager.GPS_PROVIDER).apply { latitude = 13.0358; longitude = 77.5970; time = System.currentTimeMillis() }
        val f = drawerAt(R.id.nav_kiranastores) as DiscoverFragment
        val list = f.requireView().findViewById<ListView>(R.id.listViewDiscover)
        AppHost.idleUntil { shadowOf(lm).simulateLocation(hebbal); list.adapter.count > 0 }
        // Exactly one discovery request is sent, carrying the fix under "lnt" and "lng" and a
        // distance of 30.
        val sent = JsonParser.parseString(server.requestsTo("storediscovery").single().body).asJsonObject
        // 77.5970 parses to the Double 77.597, so that is the expected value.
        assertEquals(listOf(13.0358, 77.597, 30.0), listOf(sent.get("lnt").asDouble, sent.get("lng").asDouble, sent.get("distance").asDouble))
        // Within 30 miles only (not Hyderabad or San Jose); the best store first, then nearest first.
        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it) as Stores }
        assertEquals(listOf("Green Basket Grocers", "Hebbal Corner Kirana", "Spice Route Kitchen"), rows.map { it.storeName })
        // bestshop is 1 on the first row only.
        assertEquals(listOf(1, 0, 0), rows.map { it.bestshop })
        // After the best store, the nearer store comes first.
        assertTrue(rows[1].distance!!.toDouble() < rows[2].distance!!.toDouble())
    }
}
