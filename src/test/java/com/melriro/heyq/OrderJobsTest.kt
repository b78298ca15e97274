/*
 * Robolectric tests of the orders list and the order details screen, plus the OrderSeed helper
 * that creates orders the way the app does. OrderSeed feeds JSON bodies straight to the stub
 * server's route handlers, optionally backdating the server clock and paying or restyling the
 * order. The tests then open SideMenuActivity or OrderDetailsActivity for those orders and check
 * the paging, refresh, invoice, rating, cancelling, contact intents and which actions each status
 * and currency allows. Orders are numbered from 5001 in the order they are placed, shown as HQ5001
 * and onward.
 */
package com.melriro.heyq

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.AbsListView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melriro.heyq.OrderDetails.OrderDetailsActivity
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.ResturantTypePayment.ResturantTypePaymentActivity
import com.melriro.heyq.StoreDetails.ImageFullViewActivity
import com.melriro.heyq.StoreList.StoreListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ReplacementServer
import stubserver.Request
import stubserver.User
import java.io.File
import java.time.Clock
import java.time.Duration

/** Jobs 23 and 24: the orders list and an order's details, with the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    private lateinit var server: ReplacementServer
    private lateinit var user: User
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        // Providers first, then the server, then sign-in against it, since every seeded order
        // belongs to that user.
        AppHost.startProviders()
        server = AppHost.startServer()
        user = AppHost.signIn(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun job23OrdersListPagesRefreshesAndOpens() {
        // Twelve one-item orders, HQ5001 to HQ5012, each for one P100101 at a discount price of
        // 560.00.
        repeat(12) { OrderSeed.place(server, user, "STR1001", "P100101" to 1) }
        // The save_order extra makes the drawer open on the orders list.
        val side = Robolectric.buildActivity(SideMenuActivity::class.java,
            Intent(app, SideMenuActivity::class.java).putExtra("save_order", "Yes")).setup().get()
        val list = side.findViewById<ListView>(R.id.listView_orders)
        assertTrue(AppHost.idleUntil { list.adapter.count == 10 })
        // The list is newest first, so row 0 is HQ5012, the last order placed.
        assertEquals(listOf("Order Id: HQ5012", "₹ 560.00"), listOf(row(list, 0, R.id.order_id), row(list, 0, R.id.order_amount)))

        list.setSelection(9)
        AppHost.idleUntil(300)
        // Reporting idle at row 9 lets the list fetch the next page, which holds only the 2
        // remaining orders.
        shadowOf(list).onScrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        assertTrue(AppHost.idleUntil { list.adapter.count == 12 })
        // The second request starts at offset 10, right after the first page.
        assertEquals("10", server.requestsTo("getuserorderlist").last().let { JsonParser.parseString(it.body).asJsonObject.get("offset").asString })

        // A thirteenth order, HQ5013, at another store, placed after the list has loaded.
        OrderSeed.place(server, user, "STR1002", "P100201" to 2)
        val refresh = side.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(AppHost.idleUntil { list.adapter.count == 10 && list.getChildAt(0) != null && row(list, 0, R.id.order_id) == "Order Id: HQ5013" })
        assertEquals("Store: Spice Route Kitchen", row(list, 0, R.id.store_title))

        // Scrolls back to the top so child 0 is row 0 before it is tapped.
        list.setSelection(0)
        AppHost.idleUntil(300)
        list.getChildAt(0).performClick()
        shadowOf(side).nextStartedActivity.let {
            assertEquals(OrderDetailsActivity::class.java.name, it.component!!.className)
            // The details screen gets the bare order number, without the HQ prefix.
            assertEquals("5013", it.getStringExtra("OrderId"))
        }
        // Row 1 is HQ5012, at STR1001, and its store button passes that store id as email_id.
        list.getChildAt(1).findViewById<TextView>(R.id.goto_store_button).performClick()
        shadowOf(side).nextStartedActivity.let {
            assertEquals(StoreListActivity::class.java.name, it.component!!.className)
            assertEquals("STR1001", it.getStringExtra("email_id"))
        }
    }

    @Test
    fun job24PaidOrderDetailsInvoiceRatingCancelAndContact() {
        // Two P100101 at 560.00 and one P100105 at 650.00 make 1770.00, paid through the checkout.
        val order = OrderSeed.place(server, user, "STR1001", "P100101" to 2, "P100105" to 1, pay = "online")
        // Granted up front so the invoice write and the call start without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE)
        val details = detailsOf(order)
        // The screen shows the method the checkout reports, here upi, and the test waits for it.
        assertTrue(AppHost.idleUntil { details.findViewById<TextView>(R.id.payment_type).text == "Payment Type: upi" })
        val shown = AppHost.texts(details.window.decorView)
        // "Price Details(2 Items)" counts product lines, not units: two lines holding three units
        // in all.
        assertTrue(shown.containsAll(listOf("Order Id: HQ5001", "Ordered", "Green Basket Grocers", "Price Details(2 Items)",
            "Basmati Rice 5 kg", "Alphonso Mangoes 1 dozen", "Quantity: 2", "₹ 1770.00")))

        // The invoice: a PDF of this order, fetched and opened.
        assertTrue(AppHost.idleUntil { details.findViewById<LinearLayout>(R.id.buttons_layout).isShown })
        // On a paid order the pay button reads Download Invoice.
        details.findViewById<Button>(R.id.pay_button).also { assertEquals("Download Invoice", it.text) }.performClick()
        assertTrue(AppHost.idleUntil { shadowOf(details).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        val view = shadowOf(details).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        // The PDF is named after the order string in the heyq_pdf folder. It is read as ISO-8859-1
        // so every byte maps to one character and the raw PDF text can be searched.
        val pdf = File(details.getExternalFilesDir("heyq_pdf"), "HQ5001.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.contains("(Invoice for order #HQ5001)") && pdf.contains("(Basmati Rice 5 kg  x 2"))

        // Rating an item.
        val items = details.findViewById<LinearLayout>(R.id.ordered_items_layout)
        // Rates the first ordered item through the bottom sheet it opens.
        items.getChildAt(0).findViewById<Button>(R.id.rate_btn).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<AppCompatRatingBar>(R.id.simpleRatingBar).rating = 4f
        sheet.findViewById<EditText>(R.id.review_text).setText("Fragrant and long grained")
        sheet.findViewById<Button>(R.id.submit_button).performClick()
        assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.submit_rating_success) })
        val review = server.state.stores.product("P100101")!!.json.getAsJsonArray("reviews")[0].asJsonObject
        assertEquals("Fragrant and long grained", review.get("productReview").asString)
        // The product's only review gives a rating of 4.0.
        assertEquals("4.0", server.state.stores.product("P100101")!!.json.get("productRating").asString)

        // Cancel within the window: the order is cancelled, the payment refunded, the customer told.
        details.findViewById<TextView>(R.id.cancel_order_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The order is paid, so cancelling within the window refunds it, and the refund toast
        // confirms it.
        assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() == "Order amount refunded." })
        assertEquals("Cancelled", details.findViewById<TextView>(R.id.order_live_status).text.toString())
        assertEquals("Cancelled", server.state.orderState.order("5001")!!.get("status").asString)
        assertEquals("refunded", server.state.orderState.checkout.payments.single().status)
        // The cancellation message goes to the user through the server's outbox, so the test waits
        // until it lands.
        assertTrue(AppHost.idleUntil { server.outbox.lastTo(user.login)?.text?.startsWith("Your order #HQ5001 has been cancelled") == true })

        // Call, SMS and e-mail the store.
        details.findViewById<ImageButton>(R.id.call_button).performClick()
        // Call, SMS and e-mail each go to the store's contact details with tel:, smsto: and
        // mailto: URIs.
        assertEquals(Uri.parse("tel:8041234567"), shadowOf(details).nextStartedActivity.data)
        details.findViewById<ImageButton>(R.id.message_button).performClick()
        assertEquals(Uri.parse("smsto:8041234567"), shadowOf(details).nextStartedActivity.data)
        details.findViewById<ImageButton>(R.id.email_button).performClick()
        assertEquals(Uri.parse("mailto:greenbasket@stores.example"), shadowOf(details).nextStartedActivity.data)
    }

    @Test
    fun cancelWindowAndAutoCancel() {
        // Orders placed 0, 5 and 90 minutes ago, at the store STR1001 and the restaurant STR1002,
        // become HQ5001 to HQ5004.
        val fresh = OrderSeed.place(server, user, "STR1001", "P100101" to 1)
        val older = OrderSeed.place(server, user, "STR1001", "P100101" to 1, minutesAgo = 5, pay = "cod")
        val stale = OrderSeed.place(server, user, "STR1001", "P100101" to 1, minutesAgo = 90)
        val staleRestaurant = OrderSeed.place(server, user, "STR1002", "P100201" to 1, minutesAgo = 90)

        val a = detailsOf(fresh)
        assertTrue(AppHost.idleUntil { a.findViewById<TextView>(R.id.order_id).text == "Order Id: HQ5001" })
        // The brand-new order offers cancelling and the five-minute-old one does not.
        assertTrue(a.findViewById<TextView>(R.id.cancel_order_btn).isShown)
        val b = detailsOf(older)
        assertTrue(AppHost.idleUntil { b.findViewById<TextView>(R.id.order_id).text == "Order Id: HQ5002" })
        assertFalse(b.findViewById<TextView>(R.id.cancel_order_btn).isShown)
        // A cod payment shows as Cash on Delivery.
        assertEquals("Payment Type: Cash on Delivery", b.findViewById<TextView>(R.id.payment_type).text.toString())

        // Unpaid and past the hour: a store's order is cancelled on opening, a restaurant's is not.
        val c = detailsOf(stale)
        // Opening the stale store order cancels it on the server, not only in the view.
        assertTrue(AppHost.idleUntil { c.findViewById<TextView>(R.id.order_live_status).text == "Cancelled" })
        assertEquals("Cancelled", server.state.orderState.order(stale.get("orderId").asString)!!.get("status").asString)
        val d = detailsOf(staleRestaurant)
        assertTrue(AppHost.idleUntil { d.findViewById<TextView>(R.id.order_id).text == "Order Id: HQ5004" })
        // Waits 500 ms so any cancel call would have landed before checking that the restaurant
        // order is still pending.
        AppHost.idleUntil(500)
        assertEquals("pending", server.state.orderState.order("5004")!!.get("status").asString)
    }

    @Test
    fun actionsByStatusAndCurrency() {
        // Unpaid orders for a rupee store, a dollar store (STR3001) and a restaurant, an already
        // cancelled order, and a manual order with an image.
        val unpaidRupees = OrderSeed.place(server, user, "STR1001", "P100101" to 1)
        val unpaidDollars = OrderSeed.place(server, user, "STR3001", "P300101" to 1)
        val restaurant = OrderSeed.place(server, user, "STR1002", "P100201" to 2)
        val cancelled = OrderSeed.place(server, user, "STR1001", "P100101" to 1, status = "Cancelled")
        val manual = OrderSeed.manual(server, user, "STR1003", "Weekly groceries", "Rice and dal", server.urlFor("images/stores/STR1003.png"))

        val rupees = detailsOf(unpaidRupees)
        assertTrue(AppHost.idleUntil { rupees.findViewById<LinearLayout>(R.id.buttons_layout).isShown })
        rupees.findViewById<Button>(R.id.pay_button).performClick()
        val toPay = shadowOf(rupees).nextStartedActivity
        assertEquals(ResturantTypePaymentActivity::class.java.name, toPay.component!!.className)
        // The pay button opens the payment screen for order 5001.
        assertEquals("5001", toPay.getStringExtra("OrderId"))
        val payment = Robolectric.buildActivity(ResturantTypePaymentActivity::class.java, toPay).setup().get()
        // The bill total is the order amount of 560.00.
        assertEquals("Bill Total: ₹560.00", payment.supportActionBar!!.title)

        val dollars = detailsOf(unpaidDollars)
        assertTrue(AppHost.idleUntil { dollars.findViewById<LinearLayout>(R.id.buttons_layout).isShown })
        dollars.findViewById<Button>(R.id.pay_button).performClick()
        assertEquals("We can not process payment for this store.", ShadowToast.getTextOfLatestToast())
        // For the dollar store the button only shows a toast and starts nothing.
        assertEquals(null, shadowOf(dollars).nextStartedActivity)

        val table = detailsOf(restaurant)
        assertTrue(AppHost.idleUntil { table.findViewById<LinearLayout>(R.id.buttons_layout).isShown })
        table.findViewById<Button>(R.id.add_items_btn).performClick()
        shadowOf(table).nextStartedActivity.let {
            assertEquals(StoreListActivity::class.java.name, it.component!!.className)
            // Adding items to the restaurant order passes its number and the Orders origin to the
            // store list.
            assertEquals("5003", it.getStringExtra("order_id"))
            assertEquals("Orders", it.getStringExtra("from_orders"))
            // Leaving that store list by its scan button ends the adding: the next store's cart is a new order.
            Robolectric.buildActivity(StoreListActivity::class.java, it).setup().get().findViewById<ImageButton>(R.id.scanButton).performClick()
        }
        // A fresh store list for STR1001, opened as a normal scan would open it.
        val next = Robolectric.buildActivity(StoreListActivity::class.java, Intent(app, StoreListActivity::class.java).putExtra("email_id", "STR1001")).setup().get()
        next.findViewById<ImageButton>(R.id.cart_button).performClick()
        // Its cart is started without an order_id, so it will create a new order rather than add
        // to 5003.
        assertFalse(shadowOf(next).nextStartedActivityForResult.intent.hasExtra("order_id"))

        val gone = detailsOf(cancelled)
        assertTrue(AppHost.idleUntil { gone.findViewById<TextView>(R.id.order_live_status).text == "Cancelled" })
        // A cancelled order shows neither the action buttons nor the cancel button.
        assertFalse(gone.findViewById<LinearLayout>(R.id.buttons_layout).isShown)
        assertFalse(gone.findViewById<TextView>(R.id.cancel_order_btn).isShown)
        // A delivered order that was never paid offers neither paying nor adding items.
        val done = detailsOf(OrderSeed.place(server, user, "STR1002", "P100201" to 1, status = "Delivered"))
        assertTrue(AppHost.idleUntil { done.findViewById<TextView>(R.id.order_live_status).text == "Delivered" })
        assertFalse(done.findViewById<LinearLayout>(R.id.buttons_layout).isShown)

        val m = detailsOf(manual)
        // A manual order shows its title and description instead of items, and no action buttons.
        assertTrue(AppHost.idleUntil { m.findViewById<TextView>(R.id.order_title).text == "Title: Weekly groceries" })
        assertEquals("Description: Rice and dal", m.findViewById<TextView>(R.id.order_desc).text.toString())
        assertFalse(m.findViewById<LinearLayout>(R.id.buttons_layout).isShown)
        m.findViewById<android.widget.ImageView>(R.id.order_imageView).performClick()
        shadowOf(m).nextStartedActivity.let {
            assertEquals(ImageFullViewActivity::class.java.name, it.component!!.className)
            // Tapping the order image opens the full-size view with the image's server URL.
            assertEquals(server.urlFor("images/stores/STR1003.png"), it.getStringExtra("imageUrl"))
        }
    }

    /**
     * Opens the details screen as the orders list does: the bare order number plus the From=Orders
     * origin.
     */
    private fun detailsOf(order: JsonObject): OrderDetailsActivity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
        Intent(app, OrderDetailsActivity::class.java).putExtra("OrderId", order.get("orderId").asString).putExtra("From", "Orders")).setup().get()

    /**
     * Reads from a laid-out child, so [index] counts from the first visible row.
     */
    private fun row(list: ListView, index: Int, id: Int) = list.getChildAt(index).findViewById<TextView>(id).text.toString()
}

/** Orders placed as the cart and payment screens place them, through the server's own order calls. */
object OrderSeed {
    /**
     * Runs a route handler directly, without HTTP: the fields go into a JSON POST to /name. A
     * missing route makes the !! throw.
     */
    fun call(server: ReplacementServer, name: String, vararg fields: Pair<String, Any?>): JsonObject {
        val req = Request("POST", "/$name", null, "application/json", Gson().toJson(mapOf(*fields)).toByteArray())
        // Holding the lock on server.state keeps the handler from interleaving with requests the
        // app sends at the same moment.
        val reply = synchronized(server.state) { server.router.find(req)!!(req) }
        return JsonParser.parseString(String(reply.bytes)).asJsonObject
    }

    /**
     * An item order of [user] at [storeId] with the given products and quantities, [minutesAgo] old, paid by
     * [pay] ("online" through the checkout, "cod", or null: unpaid), and then given [status] if set.
     */
    fun place(server: ReplacementServer, user: User, storeId: String, vararg items: Pair<String, Int>,
              minutesAgo: Long = 0, pay: String? = null, status: String? = null): JsonObject {
        val st = server.state.stores
        // The total uses discount prices, e.g. two P100101 at 560.00 give 1120.0.
        val total = items.sumOf { (id, qty) -> st.product(id)!!.discountPrice.toDouble() * qty }
        // Sets the server clock minutesAgo back, so with 90 the order is stamped 90 minutes in the
        // past.
        server.state.clock = Clock.offset(Clock.systemUTC(), Duration.ofMinutes(-minutesAgo))
        try {
            // Sent with the fields the cart sends. The amount has two decimals, so 1120.0 becomes
            // "1120.00".
            val created = call(server, "createorder", "createdBy" to user.login, "orderAmount" to "%.2f".format(total),
                "storeId" to storeId, "tableId" to "", "title" to "Order Placed", "flag" to "yes", "orderTitle" to "",
                "orderDescription" to "", "image" to "", "type" to "Items", "heyqDiscount" to "0", "referralCredits" to "0",
                "addressId" to "", "paymentStatus" to "payment pending", "orderStatus" to "pending", "gst" to "0",
                "cgst" to "0", "sgst" to "0", "orderCgstPer" to "0", "orderSgstPer" to "0", "description" to "A new order from Asha Rao")
            val orderId = created.get("orderId").asString
            // All lines travel in one string. Each line is
            // "id,orderId,lineTotal,qty,login,price,discountPrice,0,0,0" and ends with ";".
            call(server, "insertorderproducts", "productId" to items.joinToString("") { (id, qty) ->
                val p = st.product(id)!!
                "$id,$orderId,${p.discountPrice.toDouble() * qty},$qty,${user.login},${p.price},${p.discountPrice},0,0,0;"
            })
            when (pay) {
                "online" -> {
                    // The route name comes from the last path segment of the app's configured URL,
                    // so the seed uses the same route the app does.
                    val paymentUrl = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.razorOrderIdURL)).lastPathSegment!!
                    // The checkout amount is in smallest units, e.g. 315.00 becomes 31500.0.
                    val checkout = call(server, paymentUrl, "action" to "createOrder", "amount" to total * 100, "usertoken" to user.token)
                    // Marks the checkout order paid and returns the payment id, which is then
                    // recorded as an Online payment.
                    val (paymentId, _) = server.state.orderState.checkout.pay(checkout.get("id").asString)
                    payment(server, user, orderId, total, paymentId, "Paid", "Online", checkout.get("id").asString)
                }
                "cod" -> payment(server, user, orderId, total, "", "payment pending", "cash on delivery", "")
            }
            // Applied last, so a given status replaces the "Ordered" that a recorded payment sets.
            if (status != null) call(server, "ordernotificationupdate", "orderId" to orderId, "orderStatus" to status)
            return server.state.orderState.order(orderId)!!
        } finally {
            // Resets the clock even if a call throws, so later orders and screens see real time.
            server.state.clock = Clock.systemUTC()
        }
    }

    /** A manual order of [user] at [storeId], as ManualOrderActivity creates it. */
    fun manual(server: ReplacementServer, user: User, storeId: String, title: String, description: String, image: String): JsonObject {
        // Manual orders carry amount 0, type Manual, and the customer's title, description and
        // image URL.
        val created = call(server, "createorder", "createdBy" to user.login, "orderAmount" to "0", "storeId" to storeId,
            "tableId" to "", "title" to "Order Placed", "flag" to "yes", "description" to "A new order from Asha Rao",
            "orderTitle" to title, "orderDescription" to description, "image" to image, "type" to "Manual")
        return server.state.orderState.order(created.get("orderId").asString)!!
    }

    private fun payment(server: ReplacementServer, user: User, orderId: String, total: Double, paymentId: String,
                        paymentStatus: String, mode: String, transactionId: String) {
        // Records the payment as the payment screen does. Every payment, paid or cash, moves the
        // order to Ordered.
        call(server, "insertpaymentorders", "action" to "signatureVerification", "userId" to user.userId, "orderId" to orderId,
            "paymentAmount" to "%.2f".format(total), "paymentId" to paymentId, "createdBy" to user.login, "userType" to "user",
            "paymentStatus" to paymentStatus, "modeOfPayment" to mode, "transactionId" to transactionId, "orderStatus" to "Ordered",
            "storeId" to server.state.orderState.order(orderId)!!.get("storeId").asString, "customerDescription" to "", "ownerDescription" to "")
    }
}
