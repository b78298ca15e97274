/*
 * Robolectric tests of the payment screen, the payment-result screen and the manual-order screen
 * against the stub server and its fake checkout. Orders are created in server state, the screens
 * are opened with the extras the app passes, and the checkout's callbacks (onPaymentSuccess and
 * onPaymentError) are invoked directly on the activities that implement them. The helpers close
 * the checkout loader, forge or pass through PaymentData, and drain started intents until the
 * wanted screen appears. The checks cover what the server records as paid, pending, failed or
 * cancelled, the messages sent, and which buttons each result and retry count shows.
 */
package com.melriro.heyq

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melriro.heyq.API.Stores
import com.melriro.heyq.ManualOrder.ManualOrderActivity
import com.melriro.heyq.PaymentNotification.PaymentNotifyActivity
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.ResturantTypePayment.ResturantTypePaymentActivity
import com.melriro.heyq.StoreList.StoreListActivity
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ReplacementServer
import stubserver.User
import stubserver.str
import stubserver.storeRowJson
import java.io.File

/** Jobs 20 (paying for an order), 21 (the payment result) and 22 (a manual order), with the payment-retry limit. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    private lateinit var server: ReplacementServer
    private lateinit var user: User
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so it always reads the order state of the current test's server.
     */
    private val orders get() = server.state.orderState

    @Before
    fun host() {
        AppHost.startProviders()
        server = AppHost.startServer()
        user = AppHost.signIn(server)
    }

    @After
    fun stop() = server.stop()

    /** An order as the cart created it (items uploaded, payment pending). */
    private fun newOrder(storeId: String, amount: String): JsonObject =
        orders.create(user, server.state.stores.store(storeId)!!) { mapOf("orderAmount" to amount, "title" to "Order Placed")[it] ?: "" }

    /** The payment screen as the cart opens it for [order]; its checkout order id has come back. */
    private fun openPayment(order: JsonObject): ResturantTypePaymentActivity {
        val store = server.state.stores.store(order.str("storeId"))!!
        // The extras the cart passes, with a pickup address and empty account fields.
        val intent = Intent(app, ResturantTypePaymentActivity::class.java).putExtra("totalOrderAmounnt", order.str("amount"))
            .putExtra("StoreId", store.storeId).putExtra("OrderId", order.str("orderId")).putExtra("storeType", store.storeType)
            .putExtra("addressString", "Pickup at Store").putExtra("store_phoneNumber", store.phoneNumber)
            .putExtra("store_cc", store.countryCode).putExtra("store_name", store.storeName)
            .putExtra("ORDER_NUMBER_STRING", order.str("orderString")).putExtra("ACCOUNTID", "").putExtra("ACCOUNTNAME", "")
        val pay = Robolectric.buildActivity(ResturantTypePaymentActivity::class.java, intent).setup().get()
        // The checkout order id is filled in after the screen's request returns. The wait result
        // is not asserted.
        AppHost.idleUntil { pay.paymentIntentId.isNotEmpty() }
        return pay
    }

    /** The result screen as the payment screen opens it. */
    private fun openResult(order: JsonObject, status: String, counter: Int = 0, intentId: String = ""): PaymentNotifyActivity {
        val store = server.state.stores.store(order.str("storeId"))!!
        val intent = Intent(app, PaymentNotifyActivity::class.java).putExtra("STATUS", status).putExtra("NAVIGATE_FROM", "CheckOut")
            .putExtra("STATUS_MESSAGE", "Payment success").putExtra("ORDER_AMOUNT", order.str("amount")).putExtra("STORE_TYPE", store.storeType)
            .putExtra("PAYMENT_COUNTER", counter.toString()).putExtra("PAYMENT_INTENT_ID", intentId).putExtra("ORDER_ID", order.str("orderId"))
            .putExtra("STORE_ID", store.storeId).putExtra("store_cc", store.countryCode).putExtra("store_name", store.storeName)
            .putExtra("store_phoneNumber", store.phoneNumber).putExtra("ORDER_NUMBER_STRING", order.str("orderString"))
        return Robolectric.buildActivity(PaymentNotifyActivity::class.java, intent).setup().get()
    }

    /**
     * Opens the checkout with [button]. Its loader stays up here (the served client's own network check can't
     * finish on this host), so it is closed as the checkout closes it when it takes over.
     */
    private fun Activity.openCheckout(button: Int) {
        findViewById<Button>(button).performClick()
        // Closes only the shown dialogs whose view tree holds a checkout view, leaving the app's
        // own dialogs open.
        ShadowDialog.getShownDialogs().filter { it.isShowing && isCheckoutView(it.window!!.decorView) }.forEach { it.dismiss() }
    }
    /**
     * Depth-first: true if this view or any descendant has a class in the com.razorpay. package.
     */
    private fun isCheckoutView(v: View): Boolean =
        v.javaClass.name.startsWith("com.razorpay.") || v is ViewGroup && (0 until v.childCount).any { isCheckoutView(v.getChildAt(it)) }

    /** The checkout's answer: the customer pays checkout order [intentId], and the checkout hands the app its payment data. */
    private fun PaymentResultWithDataListener.checkoutPays(intentId: String, signature: String? = null) {
        // The fake checkout marks the order paid and returns the payment id with its valid
        // signature.
        val (paymentId, signed) = orders.checkout.pay(intentId)
        val data = PaymentData()
        // The PaymentData setters are not accessible, so they are called by reflection. A given
        // [signature] replaces the valid one.
        listOf("setPaymentId" to paymentId, "setSignature" to (signature ?: signed), "setOrderId" to intentId).forEach { (setter, value) ->
            PaymentData::class.java.getDeclaredMethod(setter, String::class.java).apply { isAccessible = true }.invoke(data, value)
        }
        onPaymentSuccess(paymentId, data)
    }

    /** The next screen [activity] opened of class [screen] (the checkout's own screen, if any, is passed over). */
    private fun opened(activity: Activity, screen: Class<*>): Intent {
        // Takes started intents one by one and skips any other class. If none match in time,
        // found!! throws.
        var found: Intent? = null
        AppHost.idleUntil {
            while (found == null) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                if (next.component?.className == screen.name) found = next
            }
            found != null
        }
        return found!!
    }

    /**
     * A hidden view reads as "", so assertions see only what is on screen.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
    /**
     * The labels of the visible buttons, in the order the ids are given.
     */
    private fun Activity.shown(vararg ids: Int) = ids.filter { findViewById<View>(it).visibility == View.VISIBLE }.map { findViewById<Button>(it).text.toString() }
    /**
     * Null until a payment record is attached to the order; otherwise the status and mode.
     */
    private fun JsonObject.payment() = getAsJsonObject("paymentBo")?.let { listOf(it.str("paymentStatus"), it.str("modeOfPayment")) }

    @Test
    fun onlinePaymentIsVerifiedByTheServerAndRecordedAsPaid() {
        val order = newOrder("STR1002", "315.00")
        val pay = openPayment(order)
        // 315.00 is sent to the checkout as 31500 smallest units.
        assertEquals(31500L, orders.checkout.order(pay.paymentIntentId)!!.amount)
        assertTrue(pay.findViewById<RadioButton>(R.id.online_payment_radio_btn).isChecked)
        pay.openCheckout(R.id.make_payment_btn)
        pay.checkoutPays(pay.paymentIntentId)

        val result = opened(pay, PaymentNotifyActivity::class.java)
        assertEquals("Success", result.getStringExtra("STATUS"))
        AppHost.idleUntil { order.payment() != null }
        assertEquals(listOf("Paid", "Online"), order.payment())
        // The server stores the amount as the double 315.0 and marks the checkout order paid.
        assertEquals(listOf("Ordered", "315.0", "paid"), listOf(order.str("status"), order.str("paymentAmount"), orders.checkout.order(pay.paymentIntentId)!!.status))
        // The store's number gets the new-order message, and the user gets at least two messages.
        AppHost.idleUntil { server.outbox.to("918049876543").isNotEmpty() && server.outbox.to(user.login).size >= 2 }
        assertTrue(server.outbox.to("918049876543").single().text.startsWith("New order from Asha Rao, ${user.login}"))
    }

    @Test
    fun checkoutErrorsAndForgedSignaturesFailAndCashIsRecordedAsCashOnDelivery() {
        val order = newOrder("STR1001", "1120.00")
        val pay = openPayment(order)
        pay.openCheckout(R.id.make_payment_btn)
        // A checkout error fails the payment with counter 1 and records nothing on the server.
        pay.onPaymentError(2, "Payment cancelled by user", null)
        var result = opened(pay, PaymentNotifyActivity::class.java)
        assertEquals(listOf("Fail", "1"), listOf(result.getStringExtra("STATUS"), result.getStringExtra("PAYMENT_COUNTER")))
        assertNull(order.payment())

        // A signature that does not match fails verification: counter 2, recorded as Verification
        // Pending.
        pay.checkoutPays(pay.paymentIntentId, signature = "0".repeat(64))
        result = opened(pay, PaymentNotifyActivity::class.java)
        assertEquals(listOf("Fail", "2"), listOf(result.getStringExtra("STATUS"), result.getStringExtra("PAYMENT_COUNTER")))
        AppHost.idleUntil { order.payment() != null }
        assertEquals(listOf("Verification Pending", "Online"), order.payment())

        // Choosing cash skips the checkout, and the result is COD-Success with a pending cash
        // payment.
        pay.findViewById<RadioButton>(R.id.cash_on_delivery_radio_btn).performClick()
        pay.findViewById<Button>(R.id.make_payment_btn).performClick()
        result = opened(pay, PaymentNotifyActivity::class.java)
        assertEquals("COD-Success", result.getStringExtra("STATUS"))
        assertEquals(listOf(listOf("payment pending", "cash on delivery"), listOf("Ordered")), listOf(order.payment(), listOf(order.str("status"))))
    }

    @Test
    fun paymentResultLeadsOnOrCancelsTheOrder() {
        val order = newOrder("STR1001", "1120.00")
        var screen = openResult(order, "Success")
        assertEquals(listOf("Payment Successful", "Your payment Rs.1120.00 is successful"), listOf(screen.text(R.id.payment_status_title), screen.text(R.id.payment_status_message)))
        // After success, the retry button reads Back to Store and the cash button is hidden.
        assertEquals(listOf("Go to Orders", "Back to Store"), screen.shown(R.id.go_to_orders_btn, R.id.cash_on_delivery_btn, R.id.retry_payment_btn))
        screen.findViewById<Button>(R.id.retry_payment_btn).performClick()
        assertEquals("STR1001", opened(screen, StoreListActivity::class.java).getStringExtra("email_id"))
        screen.findViewById<Button>(R.id.go_to_orders_btn).performClick()
        assertEquals("Yes", opened(screen, SideMenuActivity::class.java).getStringExtra("save_order"))

        screen = openResult(order, "COD-Success")
        assertEquals(listOf("Order Placed", "Your order has been placed. Please pay at the counter."),
            listOf(screen.text(R.id.payment_status_title), screen.text(R.id.payment_status_message)))
        assertEquals(listOf("Go to Orders", "Back to Store"), screen.shown(R.id.go_to_orders_btn, R.id.cash_on_delivery_btn, R.id.retry_payment_btn))

        // On the cancel prompt the buttons read Make Payment and Cancel Order, and the second one
        // cancels.
        screen = openResult(order, "CancelOrder")
        assertEquals("Do you want to cancel this order or make the payment?", screen.text(R.id.payment_status_message))
        assertEquals(listOf("Make Payment", "Cancel Order"), screen.shown(R.id.go_to_orders_btn, R.id.cash_on_delivery_btn, R.id.retry_payment_btn))
        screen.findViewById<Button>(R.id.retry_payment_btn).performClick()
        assertEquals("Yes", opened(screen, SideMenuActivity::class.java).getStringExtra("save_order"))
        // Cancelling sets the server status, adds an Order Cancelled notification and sends the
        // user one message.
        assertEquals("Cancelled", order.str("status"))
        assertEquals("Order Cancelled", orders.notifications.last().title)
        AppHost.idleUntil { server.outbox.to(user.login).isNotEmpty() }
        assertEquals("Your order #${order.str("orderString")} has been cancelled - sent via Hey Q.", server.outbox.to(user.login).single().text)
    }

    @Test
    fun failedPaymentCanBeRetriedUpToTheLimitOrPaidInCash() {
        val restaurantOrder = newOrder("STR1002", "315.00")
        val intentId = openPayment(restaurantOrder).paymentIntentId
        var screen = openResult(restaurantOrder, "Fail", counter = 1, intentId = intentId)
        // A restaurant's failed payment offers paying there or retrying.
        assertEquals(listOf("Pay at Restaurant", "Retry Payment"), screen.shown(R.id.go_to_orders_btn, R.id.cash_on_delivery_btn, R.id.retry_payment_btn))
        // Two more failures take the counter from 1 to 3, after which only Go to Orders is shown.
        repeat(2) {
            screen.openCheckout(R.id.retry_payment_btn)
            screen.onPaymentError(2, "Payment failed", null)
        }
        assertEquals("Payment failed again. Please pay at the counter or try later from your orders.", screen.text(R.id.payment_status_message))
        assertEquals(listOf("Go to Orders"), screen.shown(R.id.go_to_orders_btn, R.id.cash_on_delivery_btn, R.id.retry_payment_btn))

        // Before the limit a retry can still succeed, verified by the server.
        screen = openResult(restaurantOrder, "Fail", counter = 2, intentId = intentId)
        screen.openCheckout(R.id.retry_payment_btn)
        screen.checkoutPays(intentId)
        AppHost.idleUntil { screen.text(R.id.payment_status_title) == "Payment Successful" && restaurantOrder.payment() != null }
        assertEquals(listOf("Paid", "Online"), restaurantOrder.payment())

        // Cash instead: recorded as cash on delivery still to be paid, and on to the orders.
        val order = newOrder("STR1001", "1120.00")
        screen = openResult(order, "Fail", counter = 1)
        // Paying in cash instead records a pending cash-on-delivery payment and goes to the orders
        // list.
        screen.findViewById<Button>(R.id.cash_on_delivery_btn).performClick()
        assertEquals("Yes", opened(screen, SideMenuActivity::class.java).getStringExtra("save_order"))
        assertEquals(listOf(listOf("payment pending", "cash on delivery"), listOf("Ordered")), listOf(order.payment(), listOf(order.str("status"))))
        // The result screen keeps its Payment Failed title after choosing cash.
        assertEquals("Payment Failed", screen.text(R.id.payment_status_title))
    }

    @Test
    fun manualOrderWithATitleAndAPhotoGoesToTheStore() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val store = server.state.stores.store("STR1001")!!
        // Round-trips the store row through JSON to get the same Stores object the store list
        // passes.
        val row = Gson().fromJson(Gson().toJson(storeRowJson(server, store)), Stores::class.java)
        val intent = Intent(app, ManualOrderActivity::class.java).putExtra("scannedStoreId", store.storeId).putExtra("product", row)
        val screen = Robolectric.buildActivity(ManualOrderActivity::class.java, intent).setup().get()
        assertEquals("Green Basket Grocers", screen.text(R.id.store_name))
        screen.findViewById<Button>(R.id.next_button).performClick()
        // With no title and description, the screen refuses to go on.
        assertEquals("Please enter your order details.", ShadowToast.getTextOfLatestToast())

        screen.findViewById<EditText>(R.id.order_name_text).setText("Weekly groceries")
        screen.findViewById<EditText>(R.id.order_desc_text).setText("Rice 5 kg, dal 1 kg")
        screen.findViewById<View>(R.id.buttonLoadPicture).performClick()
        // Confirming the photo dialog leads to a gallery pick request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = File(app.cacheDir, "list.png").apply { writeBytes(stubserver.colourPng(7)) }
        // Returns the picture as the gallery would, as a URI to the cached PNG.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(AppHost.pictureInGallery(photo)))
        screen.findViewById<Button>(R.id.next_button).performClick()
        // Waits for the confirmation dialog and for the order to exist on the server.
        AppHost.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true && server.state.orders.isNotEmpty() }

        val order = orders.ordersOf(user.login).single()
        assertEquals(listOf("Manual", "Weekly groceries", "Rice 5 kg, dal 1 kg", "0"),
            listOf(order.str("type"), order.str("orderTitle"), order.str("orderDescription"), order.str("amount")))
        // The upload holds exactly the picked bytes, and the order's image URL ends with the
        // upload's key.
        assertTrue(server.state.uploads.values.single().bytes.contentEquals(photo.readBytes()))
        assertTrue(order.str("image").endsWith(server.state.uploads.keys.single()))
        AppHost.idleUntil { server.outbox.to("918041234567").isNotEmpty() }
        // The store's number gets a message naming the order title.
        assertTrue(server.outbox.to("918041234567").single().text.contains("Title: Weekly groceries"))
        // Confirming the dialog goes on to the orders list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Yes", opened(screen, SideMenuActivity::class.java).getStringExtra("save_order"))
    }
}
