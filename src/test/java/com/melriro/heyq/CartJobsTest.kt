/*
 * Each test drives the cart, address list and address form screens in Robolectric against the
 * replacement server that AppHost starts before every test and stops after it. A test signs in
 * through AppHost, seeds addresses or orders straight into the server's state, opens the cart with
 * catalogue products, and waits on the main looper for the server's answers. Then it checks the
 * screen texts and what the server recorded. The cart lists in StoreList and Cart are static and
 * outlive a test, so they are emptied before each one.
 */
package com.melriro.heyq

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melriro.heyq.API.Orders
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.addressList
import com.melriro.heyq.AddressList.AddressListActivity
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Cart.AddAddressActivity
import com.melriro.heyq.Cart.CartActivity
import com.melriro.heyq.PaymentNotification.PaymentNotifyActivity
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.ResturantTypePayment.ResturantTypePaymentActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Address
import stubserver.ReplacementServer
import stubserver.User
import stubserver.productJson
import stubserver.str

/** Jobs 18 (cart) and 19 (addresses), with the rules of the price breakdown and of moving on to payment. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {
    private lateinit var server: ReplacementServer
    /**
     * Read fresh on each use, so it is always the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        // Providers go first so that Firebase and Picasso exist before any activity of the app is
        // built.
        AppHost.startProviders()
        server = AppHost.startServer()
        // These statics hold the cart and the order being edited across activities and across
        // tests in the same JVM; a leftover item or order_id would change the next test's totals
        // or turn its order into an edit.
        cartItemsArr.clear()
        com.melriro.heyq.Cart.previousOrdersItemArr.clear()
        com.melriro.heyq.StoreList.order_id = ""
    }

    /**
     * Stops the server so that the next test can start its own with an empty state.
     */
    @After
    fun stop() = server.stop()

    /** A product of the server's catalogue as the store list hands it to the cart, with a quantity. */
    private fun item(productId: String, quantity: Int): Products =
        Gson().fromJson(Gson().toJson(productJson(server, server.state.stores.product(productId)!!)), Products::class.java)
            .apply { this.quantity = quantity }

    /**
     * The cart as StoreListActivity opens it for [items] (they go to cartItemsArr, as the store list keeps them),
     * once its answers (referral, addresses) have been handled, or only asked for if the server is [held].
     */
    private fun openCart(vararg items: Products, held: Boolean = false, extras: Intent.() -> Unit = {}): CartActivity {
        // The cart reads cartItemsArr as well as the extra, so both are set to the same items.
        cartItemsArr.clear()
        cartItemsArr.addAll(items)
        // [items] must not be empty, and the first item carries the store details (userBo) for
        // every extra below.
        val store = items[0].userBo!!
        val intent = Intent(app, CartActivity::class.java).putExtra("cartArr", cartItemsArr)
            .putExtra("scannedStoreId", items[0].storeId).putExtra("tableId", "")
            .putExtra("store_phoneNumber", store.phoneNumber).putExtra("store_cc", store.countryCode)
            .putExtra("store_name", store.storeNameBO).putExtra("storeType", store.storeType).apply(extras)
        // The count from before the cart is built makes the wait below end on this cart's own
        // referral request, not on one left by an earlier cart in the same test.
        val before = server.requestsTo("getcreditscoredata").size
        val cart = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        // With [held] the wait ends once the request is seen, since the answer cannot come yet;
        // the result of idleUntil is ignored, so after 5 seconds the cart is returned either way
        // and the asserts fail instead.
        AppHost.idleUntil { server.requestsTo("getcreditscoredata").size > before && (held || cart.answered()) }
        return cart
    }

    /**
     * The cart hides its indicator when the referral answer has been handled (it shows it from the request on),
     * and fills the address line when the address list has come (or at once for a store that only has pickup).
     */
    private fun CartActivity.answered() = findViewById<View>(R.id.indicator_view).visibility != View.VISIBLE && text(R.id.address_text).isNotEmpty()

    /**
     * Stored on the server only, so the app sees it only when it next asks for the address list.
     */
    private fun addAddress(user: User, id: String, name: String, line1: String) = server.state.orderState.addresses.add(
        Address(id, user.userId, name, "9876543210", line1, "Indiranagar", "Bengaluru", "Karnataka", "India", "560038"))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun CartActivity.rows() = findViewById<LinearLayout>(R.id.items_list_view)
    private fun CartActivity.rowButton(row: Int, id: Int) = rows().getChildAt(row).findViewById<Button>(id)
    /**
     * The newest alert dialog is the one clicked, so this must follow the click that opened it.
     */
    private fun clickAlert(which: Int) = ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()

    @Test
    fun cartWithStoreItemsPlacesAHomeDeliveryOrder() {
        val user = AppHost.signIn(server)
        addAddress(user, "1", "Asha Rao", "14 Lake View")
        // Nine rice and ten dal would be two rows; the asserts below pin down the prices: 2 x 560
        // = 1120 and 10 x 165 = 1650.
        val cart = openCart(item("P100101", 2), item("P100102", 9))
        assertEquals(listOf("Basmati Rice 5 kg", "Toor Dal 1 kg"),
            (0..1).map { cart.rows().getChildAt(it).findViewById<TextView>(R.id.ordered_product_title).text.toString() })
        // From 9 two plus clicks still show 10, so the quantity stops at 10.
        repeat(2) { cart.rowButton(1, R.id.plusButton).performClick() }
        assertEquals("10", cart.rowButton(1, R.id.quanButton).text)
        // Totals after the increase: 1120 + 1650 = 2770 to pay, which is the MRP 3100 less the 330
        // discount.
        assertEquals(listOf("₹ 3100.00", "- ₹ 330.00", "₹ 2770.00"),
            listOf(cart.text(R.id.total_mrp_text), cart.text(R.id.total_discount_text), cart.text(R.id.total_amount_text)))
        // Ten minus clicks take the dal from 10 to 0, and the row goes with it, leaving only the
        // rice at 1120.
        repeat(10) { cart.rowButton(1, R.id.minusButton).performClick() }
        assertEquals(1, cart.rows().childCount)
        assertEquals("₹ 1120.00", cart.text(R.id.total_amount_text))

        cart.findViewById<RadioButton>(R.id.delivery_at_home).performClick()
        // From the cart's own list the name is followed by a space; an address chosen in the
        // address list is shown with a comma after the name instead.
        assertEquals("Asha Rao 14 Lake View,Indiranagar,Bengaluru,Karnataka,India,560038", cart.text(R.id.address_text))
        cart.findViewById<Button>(R.id.pay_now_btn).performClick()
        val pay = cart.awaitStarted()!!

        val order = server.state.orderState.ordersOf(user.login).single()
        // Only the rice is ordered, as the dal row was removed; addressId 1 is the address added
        // above.
        assertEquals(listOf("1120.00", "Items", "1", "pending"), listOf("amount", "type", "addressId", "status").map { order.str(it) })
        assertEquals(listOf("P100101 x 2"), order.getAsJsonArray("items").map { it.asJsonObject.run { str("productId") + " x " + str("productQuantity") } })
        assertEquals(ResturantTypePaymentActivity::class.java.name, pay.component!!.className)
        assertEquals(listOf(order.str("orderId"), "1120.00", order.str("orderString")),
            listOf(pay.getStringExtra("OrderId"), pay.getStringExtra("totalOrderAmounnt"), pay.getStringExtra("ORDER_NUMBER_STRING")))
        // Placing the order empties the shared cart list.
        assertEquals(0, cartItemsArr.size)
    }

    @Test
    fun homeDeliveryWithoutAnAddressIsNotOrdered() {
        val user = AppHost.signIn(server)
        // With no saved address there is no home delivery to order: the line still asks for one.
        val cart = openCart(item("P100101", 2))
        // Switching back and forth checks that coming back to home delivery still finds no
        // address.
        listOf(R.id.delivery_at_home, R.id.pickup_at_store, R.id.delivery_at_home).forEach { cart.findViewById<RadioButton>(it).performClick() }
        cart.findViewById<Button>(R.id.pay_now_btn).performClick()
        // Waits a fixed second, as there is no answer to wait for when nothing is sent.
        AppHost.idleUntil(1000)
        assertEquals("Add address", cart.text(R.id.address_text))
        assertTrue(server.state.orderState.ordersOf(user.login).isEmpty())
    }

    @Test
    fun unverifiedUserIsAskedToVerifyBeforeOrdering() {
        AppHost.signIn(server, verified = false)
        val cart = openCart(item("P100101", 1))
        cart.findViewById<Button>(R.id.pay_now_btn).performClick()
        // The positive button of the verification alert moves to the side menu instead of
        // ordering.
        clickAlert(DialogInterface.BUTTON_POSITIVE)
        val verify = cart.awaitStarted()!!
        assertEquals(SideMenuActivity::class.java.name, verify.component!!.className)
        assertEquals("Yes", verify.getStringExtra("verify_user"))
        assertTrue(server.state.orders.isEmpty())
    }

    @Test
    fun editedOrderGetsItsAmountAndNewItems() {
        val user = AppHost.signIn(server)
        // A restaurant order (GST 2.5% + 2.5%) of 2 x 230 and 10 x 50.
        val id = OrderSeed.call(server, "createorder", "createdBy" to user.login, "orderAmount" to "960.00", "storeId" to "STR1002", "type" to "Items").str("orderId")
        // Records are ended by ';' and fields split by ','; the third and fourth fields match 2 x
        // 230 = 460.0 and 10 x 50 = 500.0.
        OrderSeed.call(server, "insertorderproducts", "productId" to "P100203,$id,460.0,2,${user.login},260,230,0,0,0;P100205,$id,500.0,10,${user.login},60,50,0,0,0;")
        // Order details' "Add items": the order's items and total go with the store list to the cart.
        val shown = Gson().fromJson(Gson().toJson(server.state.orderState.order(id)), Orders::class.java)
        // These statics are set as the order details screen leaves them, so the cart shows the
        // earlier items and adds to the earlier amount.
        com.melriro.heyq.Cart.previousOrdersItemArr = shown.items
        com.melriro.heyq.Cart.previous_Order_Amount = "960.0"
        val cart = openCart(item("P100201", 1)) {
            putExtra("order_id", id).putExtra("from_orders", "Orders").putExtra("order_number", shown.orderString)
        }
        assertEquals("Paneer Butter Masala", cart.findViewById<LinearLayout>(R.id.previous_items_list_view).getChildAt(0)
            .findViewById<TextView>(R.id.ordered_product_title).text)
        // 960 + 110 for the new item + 2.75 + 2.75 GST on it = 1075.50.
        assertEquals("₹ 1075.50", cart.text(R.id.total_amount_text))
        cart.findViewById<Button>(R.id.pay_now_btn).performClick()
        assertEquals(ResturantTypePaymentActivity::class.java.name, cart.awaitStarted()!!.component!!.className)

        // The tax sent counts every earlier item's quantity: 2.5% of 960 + 2.5% of 110.
        val order = server.state.orderState.order(id)!!
        assertEquals(listOf("1075.50", "26.75", "26.75"), listOf("amount", "orderCgst", "orderSgst").map { order.str(it) })
        // The earlier items stay in front and the new one is appended to the same order.
        assertEquals(listOf("P100203", "P100205", "P100201"), order.getAsJsonArray("items").map { it.asJsonObject.str("productId") })
        // The notification may arrive after the payment screen is started, so it is waited for.
        assertTrue(AppHost.idleUntil { server.state.orderState.notifications.last().description == "Order #${shown.orderString} updated by Asha Rao" })
        // Editing updates the seeded order; no second order is created.
        assertEquals(1, server.state.orders.size)
    }

    @Test
    fun priceBreakdownTakesGstNewUserDiscountAndReferralCredits() {
        val user = AppHost.signIn(server)
        val prefs = SharedPref(app)
        // A restaurant with GST (2.5% + 2.5%), for a user with no orders yet: the new-user choice is offered.
        prefs.new_user = "Unknown"
        var cart = openCart(item("P100203", 1), item("P100209", 1))
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.amount_rb).performClick()
        // 340 MRP less 40 discount is 300; GST of 2.5% each is 7.50 twice, so 315; the new-user
        // ₹30 off leaves 285.
        assertEquals(listOf("₹ 340.00", "- ₹ 40.00", "+₹ 7.50", "+₹ 7.50", "-₹ 30.0", "₹ 285.00"),
            listOf(R.id.total_mrp_text, R.id.total_discount_text, R.id.CGST_text, R.id.SGST_text, R.id.heyq_fee_text, R.id.total_amount_text)
                .map { cart.text(it) })

        // A bottle instead of the amount: no money off, and the next total still works.
        prefs.new_user = "Unknown"
        cart = openCart(item("P100203", 1), item("P100209", 1))
        // The bottle gives no money off.
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.water_rb).performClick()
        cart.rowButton(0, R.id.plusButton).performClick()
        // The plus click adds one more 230 item: 300 + 230 = 530, and 530 x 1.05 = 556.50.
        assertEquals("₹ 556.50", cart.text(R.id.total_amount_text))

        // Five referrals' credits (7400 points = ₹7) are applied, and can be taken off again.
        user.creditScore = 7400
        user.totalNoCreditsadded = 5
        prefs.new_user = "No"
        cart = openCart(item("P100203", 1), item("P100209", 1))
        assertEquals(listOf("-₹ 7.0", "₹ 308.00"), listOf(cart.text(R.id.heyq_referral_dis_text), cart.text(R.id.total_amount_text)))
        // Unticking the checkbox drops the credits and the total goes back to 315.
        cart.findViewById<CheckBox>(R.id.apply_referral_checkbox).performClick()
        assertEquals("₹ 315.00", cart.text(R.id.total_amount_text))
    }

    @Test
    fun newUserFromTheLoginIsOfferedTheDiscount() {
        AppHost.signIn(server)
        val prefs = SharedPref(app)
        // As the login leaves it: the home screen finds no orders and takes the user in India as new.
        prefs.new_user = "Unknown"
        // The side menu asks for the user's orders; with none on the server it sets new_user to
        // "Yes", which is waited for next.
        Robolectric.buildActivity(SideMenuActivity::class.java).setup()
        assertTrue(AppHost.idleUntil { prefs.new_user == "Yes" })
        // The ₹30 is chosen while the referral answer is on its way (the server holds it until then).
        val cart = synchronized(server.state) {
            openCart(item("P100203", 1), item("P100209", 1), held = true).also {
                ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.amount_rb).performClick()
            }
        }
        // The choice must outlast the late answer: the fee and the total still show the ₹30 off
        // once it is handled.
        assertTrue(AppHost.idleUntil { cart.answered() })
        assertEquals(listOf("-₹ 30.0", "₹ 285.00"), listOf(cart.text(R.id.heyq_fee_text), cart.text(R.id.total_amount_text)))
    }

    @Test
    fun movingToPaymentFollowsTheCurrencyAndTheTotal() {
        val user = AppHost.signIn(server)
        // A new user's ₹30 off a ₹25 order: nothing to pay, recorded as paid, the ₹5 left kept as credits.
        SharedPref(app).new_user = "Unknown"
        var cart = openCart(item("P100302", 1))
        // ₹30 off a ₹25 item brings the total to 0, so the payment screen is skipped and the
        // result screen comes at once.
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.amount_rb).performClick()
        assertEquals("₹ 0.00", cart.text(R.id.total_amount_text))
        cart.findViewById<Button>(R.id.pay_now_btn).performClick()
        var result = cart.awaitStarted()!!
        assertEquals(listOf(PaymentNotifyActivity::class.java.name, "Success"), listOf(result.component!!.className, result.getStringExtra("STATUS")))
        var order = server.state.orderState.ordersOf(user.login).first()
        // Only 25.0 of the 30 is recorded as the discount, the amount of the order.
        assertEquals(listOf("0.00", "25.0", "Paid", "Online"), listOf(order.str("amount"), order.str("heyqDiscount"),
            order.getAsJsonObject("paymentBo").str("paymentStatus"), order.getAsJsonObject("paymentBo").str("modeOfPayment")))
        // The ₹5 left arrives as 5000 points once the credits update is handled.
        AppHost.idleUntil { user.creditScore == 5000 }
        assertEquals(5000, user.creditScore)
        // Waits until the server's outbox holds a message to that number.
        assertTrue(AppHost.idleUntil { server.outbox.to("918042223333").isNotEmpty() })

        // Another currency than ₹: recorded as cash on delivery, then the order's result screen.
        cart = openCart(item("P300101", 2))
        cart.findViewById<Button>(R.id.pay_now_btn).performClick()
        result = cart.awaitStarted()!!
        assertEquals(listOf(PaymentNotifyActivity::class.java.name, "Success"), listOf(result.component!!.className, result.getStringExtra("STATUS")))
        order = server.state.orderState.ordersOf(user.login).first()
        assertEquals(listOf("29.98", "payment pending", "cash on delivery", "Ordered"),
            listOf(order.str("paymentAmount"), order.getAsJsonObject("paymentBo").str("paymentStatus"),
                order.getAsJsonObject("paymentBo").str("modeOfPayment"), order.str("status")))
    }

    @Test
    fun addressListSelectsOneForTheCartAndDeletesOne() {
        val user = AppHost.signIn(server)
        addAddress(user, "1", "Asha Rao", "14 Lake View")
        addAddress(user, "2", "Ravi Rao", "3 Hill Road")
        addAddress(user, "3", "Meera Rao", "7 Park Street")
        val cart = openCart(item("P100101", 2))
        cart.findViewById<RadioButton>(R.id.delivery_at_home).performClick()
        cart.findViewById<Button>(R.id.add_change_address_btn).performClick()
        val toList = cart.awaitStarted()!!
        // The list is built from the intent the cart started, as the cart would open it.
        val list = Robolectric.buildActivity(AddressListActivity::class.java, toList).setup().get()
        val rows = list.findViewById<LinearLayout>(R.id.address_list_layout)
        // The three addresses appear only after the server's answer, hence the wait.
        AppHost.idleUntil { rows.childCount == 3 }

        rows.getChildAt(0).findViewById<Button>(R.id.address_delete_button).performClick()
        // Confirms the delete in the alert; the server then holds ids 2 and 3.
        clickAlert(DialogInterface.BUTTON_POSITIVE)
        AppHost.idleUntil { rows.childCount == 2 }
        assertEquals(listOf("2", "3"), server.state.orderState.addressesOf(user.userId).map { it.addressId })
        // After the delete, row 1 is the third address (Meera Rao).
        rows.getChildAt(1).findViewById<CheckBox>(R.id.address_check_box).performClick()
        list.findViewById<Button>(R.id.change_address_btn).performClick()

        // Robolectric does not hand the result back by itself, so the list's result intent is
        // passed to the cart by hand.
        val chosen = shadowOf(list).resultIntent
        assertEquals("Meera Rao", (chosen.getSerializableExtra("SelectedAddress") as addressList).name)
        shadowOf(cart).receiveResult(toList, Activity.RESULT_OK, chosen)
        assertEquals("Meera Rao,7 Park Street,Indiranagar,Bengaluru,Karnataka,India,560038", cart.text(R.id.address_text))
    }

    @Test
    fun addAddressNeedsEveryFieldAndEditsOne() {
        val user = AppHost.signIn(server)
        val listScreen = Robolectric.buildActivity(AddressListActivity::class.java).setup()
        val list = listScreen.get()
        // Waits for two address list requests and for the loading indicator to be hidden, so the
        // empty view is final.
        AppHost.idleUntil { server.requestsTo("address_RestURL").size == 2 && list.findViewById<View>(R.id.indicatorView).visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.empty_address_list).visibility)
        list.findViewById<Button>(R.id.change_address_btn).performClick()
        // Confirming with no address ticked only shows a toast.
        assertEquals("Please select address", ShadowToast.getTextOfLatestToast())
        // The menu item opens the add address form, built from the intent the list started.
        shadowOf(list).clickMenuItem(R.id.action_address)
        val add = Robolectric.buildActivity(AddAddressActivity::class.java, list.awaitStarted()).setup().get()
        add.findViewById<Button>(R.id.done_button).performClick()
        // Any empty field blocks saving, and a toast asks for all of them.
        assertEquals("Please fill in all fields.", ShadowToast.getTextOfLatestToast())
        val fields = listOf(R.id.et_first_name, R.id.et_phone_number, R.id.et_address1, R.id.et_address2, R.id.et_city, R.id.et_state, R.id.et_zipcode)
        fields.zip(listOf("Asha Rao", "9876543210", "14 Lake View", "Indiranagar", "Bengaluru", "Karnataka", "560038"))
            .forEach { (id, value) -> add.findViewById<EditText>(id).setText(value) }
        add.findViewById<Button>(R.id.done_button).performClick()
        // The form finishes once the server has stored the address.
        AppHost.idleUntil { add.isFinishing }
        val saved = server.state.orderState.addressesOf(user.userId).single()
        assertEquals(listOf("Asha Rao", "14 Lake View", "India"), listOf(saved.name, saved.address1, saved.country))

        val rows = list.findViewById<LinearLayout>(R.id.address_list_layout)
        // The list asks the server again on resume, which is how the new address gets into its
        // rows.
        listScreen.pause().resume()
        AppHost.idleUntil { rows.childCount == 1 }
        rows.getChildAt(0).findViewById<Button>(R.id.address_edit_button).performClick()
        val edit = Robolectric.buildActivity(AddAddressActivity::class.java, list.awaitStarted()).setup().get()
        assertEquals("Bengaluru", edit.findViewById<EditText>(R.id.et_city).text.toString())
        edit.findViewById<EditText>(R.id.et_city).setText("Mysuru")
        edit.findViewById<Button>(R.id.done_button).performClick()
        AppHost.idleUntil { edit.isFinishing }
        // An address opened for editing is updated in place, so the server still holds one
        // address.
        assertEquals("Address updated.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Mysuru"), server.state.orderState.addressesOf(user.userId).map { it.city })

        // An address in another country keeps that country when it is edited.
        server.state.orderState.addresses.add(Address("7", user.userId, "Jonas Weber", "15112345678", "Torstrasse 1", "Mitte", "Berlin", "Berlin", "Germany", "10115"))
        // Resuming again loads the German address added straight to the server into the second
        // row.
        listScreen.pause().resume()
        AppHost.idleUntil { rows.childCount == 2 }
        rows.getChildAt(1).findViewById<Button>(R.id.address_edit_button).performClick()
        val abroad = Robolectric.buildActivity(AddAddressActivity::class.java, list.awaitStarted()).setup().get()
        abroad.findViewById<Button>(R.id.done_button).performClick()
        AppHost.idleUntil { abroad.isFinishing }
        // Saving it unchanged keeps "Germany" instead of replacing it with the user's own country.
        assertEquals(listOf("India", "Germany"), server.state.orderState.addressesOf(user.userId).map { it.country })
    }
}
