/*
 * Shows the result screen after an order or payment attempt and handles the next step: retrying
 * online payment through Razorpay Checkout, switching to cash on delivery, cancelling the order,
 * or leaving for the orders list or the store. loadViews builds the layout from status. Later
 * results overwrite status and call loadViews again, so status, paymentCounter and the razor_*
 * fields are the state the callbacks share. An online retry runs openRazorpayCheckout, then
 * onPaymentSuccess or onPaymentError, then signatureCheck. Results of server requests arrive in
 * the public return and update methods, and each of these dismisses the progress indicator shown
 * before its request.
 */
package com.melriro.heyq.PaymentNotification

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.Cart.createSignatureForRazorPayments
import com.melriro.heyq.Cart.sendSmsToStore_PlaceOrder
import com.melriro.heyq.Cart.updateOrderPushNotification
import com.melriro.heyq.Cart.updatePaymentToServer
import com.melriro.heyq.Cart.previousOrdersItemArr as cartPreviousOrdersItemArr
import com.melriro.heyq.Cart.previous_Order_Amount as cartPrevious_Order_Amount
import com.melriro.heyq.CountryCode.getJsonDataFromAsset
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Orders.updateOrderStatusToServer
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.StoreList.order_id as storeListOrderId
import com.melriro.heyq.StoreList.previousOrdersItemArr as storeListPreviousOrdersItemArr
import com.melriro.heyq.StoreList.previous_Order_Amount as storeListPrevious_Order_Amount
import com.melriro.heyq.country.Country
import com.melriro.heyq.customViews.IndicatorView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import org.json.JSONObject

/**
 * Implements PaymentResultWithDataListener, so Razorpay Checkout reports the outcome of co.open
 * back to this activity through onPaymentSuccess and onPaymentError.
 */
class PaymentNotifyActivity : AppCompatActivity(), PaymentResultWithDataListener {
    lateinit var databaseHelper: DatabaseHelper
    private lateinit var sharedPref: SharedPref
    /**
     * Drives loadViews. The values it checks are "Success", "COD-Success", "Fail", "COD-Fail" and
     * "CancelOrder". Any other value lays out no branch, and only the cash-on-delivery click
     * listener is set.
     */
    private lateinit var status: String
    private lateinit var statusMessage: String
    /**
     * "Cart" and "Orders" are the values compared against. Any other value goes through the
     * non-Cart success and failure branches.
     */
    private lateinit var navigateFrom: String
    /**
     * Parsed from a string extra. The screen shows it through Utils.getValueInCurrencyFormat,
     * while server messages use its raw toString.
     */
    private var orderAmount: Float = 0.0F
    private lateinit var storeType: String
    private var indicatorview: IndicatorView? = null
    private lateinit var storeId: String
    private lateinit var order_id: String
    private lateinit var payment_Counter: String
    private lateinit var paymentIntentIdStr: String
    /**
     * Counts failed attempts. Once it passes 2, the failure layouts stop offering retry and cash
     * on delivery.
     */
    private var paymentCounter = 0
    /**
     * Filled by onPaymentSuccess and read again in returnSignatureVerificationResponse, so they
     * must keep the last payment until verification answers.
     */
    var razor_payment_id: String = ""
    var razor_signature: String = ""
    var razor_orderid: String = ""
    private var razor_paymentidStr: String? = null
    private var razor_order_idStr: String? = null
    var store_phone : String = ""
    var store_cc : String = ""
    var store_name : String = ""


    /**
     * Every extra read here is non-null asserted, so a missing one throws at launch. ORDER_AMOUNT
     * and PAYMENT_COUNTER must also parse as numbers, or toFloat and toInt throw
     * NumberFormatException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_notify)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        sharedPref = SharedPref(this)
        databaseHelper = DatabaseHelper(this)
        Reachability().updateNavigateEvent("PaymentAlertScreenload","PaymentAlertViewController")
        status = intent.getStringExtra("STATUS")!!
        statusMessage = intent.getStringExtra("STATUS_MESSAGE")!!
        navigateFrom = intent.getStringExtra("NAVIGATE_FROM")!!
        orderAmount = intent.getStringExtra("ORDER_AMOUNT")!!.toFloat()
        storeType = intent.getStringExtra("STORE_TYPE")!!
        indicatorview = findViewById(R.id.indicator_view)
        storeId = intent.getStringExtra("STORE_ID")!!
        order_id = intent.getStringExtra("ORDER_ID")!!
        payment_Counter = intent.getStringExtra("PAYMENT_COUNTER")!!
        paymentCounter = payment_Counter.toInt()
        store_phone = intent.getStringExtra("store_phoneNumber")!!
        store_cc = intent.getStringExtra("store_cc")!!
        store_name = intent.getStringExtra("store_name")!!
        // Views are only built after all fields are set, because loadViews reads status,
        // navigateFrom, storeType and paymentCounter.
        loadViews()
    }

    /**
     * Rebuilds the whole screen from the current fields, and runs again after every status change.
     * Each branch sets the visibility of all three buttons, so nothing left over from an earlier
     * run stays visible. setOnClickListener replaces the previous listener on each call. In
     * several branches the local names do not match the view ids, so go by the R.id.
     */
    private fun loadViews() {

        // Successful online payments and confirmed cash-on-delivery orders share the success
        // image. Cart, Orders and the other sources then choose the text and buttons.
        if (status == "Success" || status == "COD-Success") {
            val paymentStatusImg: ImageView = findViewById(R.id.payment_status_image)
            paymentStatusImg.background = getDrawable(R.drawable.payment_success)
            // Coming from Cart, the order was only just placed, so the screen shows only the
            // order-placed title and a single button to the orders list.
            if (navigateFrom == "Cart") {
                val paymentStatusTitle: TextView = findViewById(R.id.payment_status_title)
                paymentStatusTitle.text = resources.getString(R.string.order_placed)
                val paymentStatusMessage: TextView = findViewById(R.id.payment_status_message)
                paymentStatusMessage.visibility = View.GONE
                val gotoOrdersBtn: Button = findViewById(R.id.go_to_orders_btn)
                gotoOrdersBtn.visibility = View.VISIBLE
                val stayInStoreBtn: Button = findViewById(R.id.cash_on_delivery_btn)
                stayInStoreBtn.visibility = View.GONE
                val stayInRestBtn: Button = findViewById(R.id.retry_payment_btn)
                stayInRestBtn.visibility = View.GONE
                gotoOrdersBtn.setOnClickListener {
                    moveToOrdersList()
                }
            } else {
                // A zero amount needs no payment. For example, orderAmount 0.0 from a non-Cart
                // source shows "order placed" with no payment message and only the orders button.
                if (orderAmount == 0.0F || status == "COD-Fail") {
                    val paymentStatusTitle: TextView = findViewById(R.id.payment_status_title)
                    paymentStatusTitle.text = resources.getString(R.string.order_placed)
                    val paymentStatusMessage: TextView = findViewById(R.id.payment_status_message)
                    paymentStatusMessage.visibility = View.GONE
                    val gotoOrdersBtn: Button = findViewById(R.id.go_to_orders_btn)
                    gotoOrdersBtn.visibility = View.VISIBLE
                    val stayInStoreBtn: Button = findViewById(R.id.cash_on_delivery_btn)
                    stayInStoreBtn.visibility = View.GONE
                    val stayInRestBtn: Button = findViewById(R.id.retry_payment_btn)
                    stayInRestBtn.visibility = View.GONE
                    gotoOrdersBtn.setOnClickListener {
                        moveToOrdersList()
                    }

                } else if(status == "COD-Success"){
                    val paymentStatusTitle: TextView = findViewById(R.id.payment_status_title)
                    paymentStatusTitle.text = resources.getString(R.string.order_placed)
                    val paymentStatusMessage: TextView = findViewById(R.id.payment_status_message)
                    paymentStatusMessage.text = resources.getString(R.string.place_order_success)
                    val gotoOrdersBtn: Button = findViewById(R.id.go_to_orders_btn)
                    gotoOrdersBtn.visibility = View.VISIBLE
                    val stayInStoreBtn: Button = findViewById(R.id.cash_on_delivery_btn)
                    stayInStoreBtn.visibility = View.GONE
                    val stayInRestBtn: Button = findViewById(R.id.retry_payment_btn)
                    stayInRestBtn.visibility = View.VISIBLE

                    if(storeType == "Restaurant"){
                        stayInRestBtn.text = resources.getString(R.string.stay_in_rest)
                    }else{
                        stayInRestBtn.text = resources.getString(R.string.stay_in_store)
                    }
                    gotoOrdersBtn.setOnClickListener {
                        moveToOrdersList()
                    }
                    stayInRestBtn.setOnClickListener {
                      onAddItemsBtnClick()
                    }

                }
                else {
                    val paymentStatusTitle: TextView = findViewById(R.id.payment_status_title)
                    paymentStatusTitle.text = resources.getString(R.string.payment_Success)
                    val paymentStatusMessage: TextView = findViewById(R.id.payment_status_message)
                    paymentStatusMessage.text =
                        "Your payment Rs." + Utils.getValueInCurrencyFormat(orderAmount) + " is successful"
                    val gotoOrdersBtn: Button = findViewById(R.id.go_to_orders_btn)
                    gotoOrdersBtn.visibility = View.VISIBLE
                    val stayInStoreBtn: Button = findViewById(R.id.cash_on_delivery_btn)
                    stayInStoreBtn.visibility = View.GONE
                    val stayInRestBtn: Button = findViewById(R.id.retry_payment_btn)
                    stayInRestBtn.visibility = View.VISIBLE

                    if(storeType == "Restaurant"){
                        stayInRestBtn.text = resources.getString(R.string.stay_in_rest)
                    }else{
                        stayInRestBtn.text = resources.getString(R.string.stay_in_store)
                    }
                    gotoOrdersBtn.setOnClickListener {
                        moveToOrdersList()
                    }
                    stayInRestBtn.setOnClickListener {
                        onAddItemsBtnClick()
                    }

                }
            }
            // This runs after the non-Cart branch above has already set up the views, so for
            // Orders it overrides that setup. It then navigates to the orders list at once,
            // without waiting for a tap.
            if (navigateFrom == "Orders") {
                val paymentStatusTitle: TextView = findViewById(R.id.payment_status_title)
                paymentStatusTitle.text = resources.getString(R.string.payment_Success)
                val paymentStatusMessage: TextView = findViewById(R.id.payment_status_message)
                paymentStatusMessage.text =
                    "Your payment Rs." + Utils.getValueInCurrencyFormat(orderAmount) + " is successful"
                val gotoOrdersBtn: Button = findViewById(R.id.go_to_orders_btn)
                gotoOrdersBtn.visibility = View.VISIBLE
                val stayInStoreBtn: Button = findViewById(R.id.cash_on_delivery_btn)
                stayInStoreBtn.visibility = View.GONE
                val stayInRestBtn: Button = findViewById(R.id.retry_payment_btn)
                stayInRestBtn.visibility = View.GONE
                gotoOrdersBtn.text = "OK"
                moveToOrdersList()
            }
        }
        else if (status == "Fail" || status == "COD-Fail") {
            val paymentStatusImg: ImageView = findViewById(R.id.payment_status_image)
            paymentStatusImg.background = getDrawable(R.drawable.payment_failed)
            // For a Cart failure, the OK button returns RESULT_OK to the calling activity and
            // finishes, instead of opening the orders list.
            if (navigateFrom == "Cart") {
                val paymentStatusTitle: TextView = findViewById(R.id.payment_status_message)
                paymentStatusTitle.text = resources.getString(R.string.unable_to_place_order)
                val paymentStatusMessage: TextView = findViewById(R.id.payment_status_title)
                paymentStatusMessage.visibility = View.GONE
                val gotoOrdersBtn: Button = findViewById(R.id.go_to_orders_btn)
                gotoOrdersBtn.visibility = View.VISIBLE
                val stayInStoreBtn: Button = findViewById(R.id.cash_on_delivery_btn)
                stayInStoreBtn.visibility = View.GONE
                val stayInRestBtn: Button = findViewById(R.id.retry_payment_btn)
                stayInRestBtn.visibility = View.GONE
                gotoOrdersBtn.text = "OK"
                gotoOrdersBtn.setOnClickListener {
                    val returnIntent = Intent()
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            } else {
                if (storeType == "Restaurant") {
                    // After the third failure, for example when the counter arrives as 2 and
                    // onPaymentError raises it to 3, only the last-alert text and the orders
                    // button remain.
                    if (paymentCounter > 2) {
                        val paymentStatusTitle: TextView = findViewById(R.id.payment_status_message)
                        paymentStatusTitle.text =
                            resources.getString(R.string.payment_fail_last_alert_str)
                        val paymentStatusMessage: TextView = findViewById(R.id.payment_status_title)
                        paymentStatusMessage.text = resources.getString(R.string.payment_failed)
                        val gotoOrdersBtn: Button = findViewById(R.id.cash_on_delivery_btn)
                        gotoOrdersBtn.visibility = View.GONE
                        val stayInStoreBtn: Button = findViewById(R.id.retry_payment_btn)
                        stayInStoreBtn.visibility = View.GONE
                        val stayInRestBtn: Button = findViewById(R.id.go_to_orders_btn)
                        stayInRestBtn.visibility = View.VISIBLE
                        stayInRestBtn.setOnClickListener {
                            moveToOrdersList()
                        }
                    }
                    else {
                        val paymentStatusTitle: TextView = findViewById(R.id.payment_status_title)
                        paymentStatusTitle.text = resources.getString(R.string.payment_failed)
                        val paymentStatusMessage: TextView = findViewById(R.id.payment_status_message)
                        paymentStatusMessage.text =
                            "Your payment Rs." + Utils.getValueInCurrencyFormat(orderAmount) + " is failed"
                        val gotoOrdersBtn: Button = findViewById(R.id.go_to_orders_btn)
                        gotoOrdersBtn.visibility = View.GONE
                        val stayInStoreBtn: Button = findViewById(R.id.cash_on_delivery_btn)
                        stayInStoreBtn.visibility = View.VISIBLE
                        val stayInRestBtn: Button = findViewById(R.id.retry_payment_btn)
                        stayInRestBtn.visibility = View.VISIBLE
                        // Only restaurants relabel the cash-on-delivery button as
                        // pay-at-restaurant. Other stores keep the label from the layout.
                        stayInStoreBtn.text = resources.getString(R.string.pay_at_rest)

                        // Retrying reopens Checkout with the same amount and order id. Its result
                        // comes back through onPaymentSuccess or onPaymentError.
                        stayInRestBtn.setOnClickListener {
                            Reachability().updateActionEvent("make_payment","Make_Payment_Razor_Pay")
                            openRazorpayCheckout()
                        }
                    }

                } else {
                    if (paymentCounter > 2) {
                        val paymentStatusTitle: TextView = findViewById(R.id.payment_status_message)
                        paymentStatusTitle.text =
                            resources.getString(R.string.payment_fail_last_alert_str)
                        val paymentStatusMessage: TextView = findViewById(R.id.payment_status_title)
                        paymentStatusMessage.text = resources.getString(R.string.payment_failed)
                        val gotoOrdersBtn: Button = findViewById(R.id.cash_on_delivery_btn)
                        gotoOrdersBtn.visibility = View.GONE
                        val stayInStoreBtn: Button = findViewById(R.id.retry_payment_btn)
                        stayInStoreBtn.visibility = View.GONE
                        val stayInRestBtn: Button = findViewById(R.id.go_to_orders_btn)
                        stayInRestBtn.visibility = View.VISIBLE
                        stayInRestBtn.setOnClickListener {
                            moveToOrdersList()
                        }
                    } else {
                        val paymentStatusTitle: TextView = findViewById(R.id.payment_status_title)
                        paymentStatusTitle.text = resources.getString(R.string.payment_failed)
                        val paymentStatusMessage: TextView = findViewById(R.id.payment_status_message)
                        paymentStatusMessage.text =
                            "Your payment Rs." + Utils.getValueInCurrencyFormat(orderAmount) + " is failed"
                        val gotoOrdersBtn: Button = findViewById(R.id.go_to_orders_btn)
                        gotoOrdersBtn.visibility = View.GONE
                        val stayInStoreBtn: Button = findViewById(R.id.cash_on_delivery_btn)
                        stayInStoreBtn.visibility = View.VISIBLE
                        val stayInRestBtn: Button = findViewById(R.id.retry_payment_btn)
                        stayInRestBtn.visibility = View.VISIBLE
                        stayInRestBtn.setOnClickListener {
                            Reachability().updateActionEvent("make_payment","Make_Payment_Razor_Pay")
                            openRazorpayCheckout()
                        }
                    }
                }
            }
        } else if (status == "CancelOrder") {
            val paymentStatusMessage: TextView = findViewById(R.id.payment_status_message)
            paymentStatusMessage.text =
                resources.getString(R.string.cancel_alert_str)
            val paymentStatusTitle: TextView = findViewById(R.id.payment_status_title)
            paymentStatusTitle.visibility = View.GONE
            val stayInStoreBtn: Button = findViewById(R.id.cash_on_delivery_btn)
            stayInStoreBtn.visibility = View.GONE
            val stayInRestBtn: Button = findViewById(R.id.retry_payment_btn)
            stayInRestBtn.visibility = View.VISIBLE
            val gotoOrdersBtn: Button = findViewById(R.id.go_to_orders_btn)
            gotoOrdersBtn.visibility = View.VISIBLE
            stayInRestBtn.text = resources.getString(R.string.cancel_order)
            gotoOrdersBtn.text = resources.getString(R.string.make_payment)

            gotoOrdersBtn.setOnClickListener {
                val returnIntent = Intent()
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }

            stayInRestBtn.setOnClickListener {

                // The indicator stays up until updateOrderStatusResponnse or
                // returnFromUpdatePushNotification dismisses it.
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.cancel_payment_order_alert))
                indicatorview!!.show()
                Reachability().updateActionEvent("Orders","Cancel_Order")
                // Without an ordernotificationupdate URL, the listener returns and no request is
                // sent.
                val updateOrderStatusUrl =
                    databaseHelper.serverUrls.ordernotificationupdate ?: return@setOnClickListener
                updateOrderStatusToServer(order_id, "Cancelled",this,updateOrderStatusUrl)
            }
        }

        // Set after all branches, so it applies in whichever layout made the cash-on-delivery
        // button visible.
        val stayInStoreBtn: Button = findViewById(R.id.cash_on_delivery_btn)
        stayInStoreBtn.setOnClickListener {
            Reachability().updateActionEvent("make_payment", "Cash_on_delievry")
            // No payment ids exist for cash on delivery. "payment pending" is the value
            // returnUpdatepaymentSuccess checks to take the cash-on-delivery path.
            updatePaymentToHeyQServer("", "", "Ordered", "payment pending", "cash on delivery")
        }
    }

    /**
     * Records a payment or cash-on-delivery choice through updatePaymentToServer. The buyer is
     * identified by phone number, or by email when no phone is stored. Messages use the raw float
     * text, so 250F reads "250.0" and 249.5F reads "249.5".
     */
    fun updatePaymentToHeyQServer(razor_paymentid: String, razor_order_id: String,order_status:String,status:String,mode:String) {
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.update_payment_order_alert))
        indicatorview!!.show()
        var orderBy :String
        if(sharedPref.phoneNumber.length == 0){
            orderBy = sharedPref.email
        }else{
            orderBy = sharedPref.phoneNumber
        }
        // Returns before any request when no insertpaymentorders URL is configured.
        val upDateMyPaymentServer: String =
            databaseHelper.serverUrls.insertpaymentorders?: return

        // ORDER_NUMBER_STRING is only read here and in the cancel paths, so a missing extra fails
        // at this point, not at launch.
        val orderNumber = intent.getStringExtra("ORDER_NUMBER_STRING")!!
        val userNotiMsg  = "Your payment Rs."+orderAmount.toString() + " was successful for #"+orderNumber+" at the store - "+store_name
        val storeNotiMsg  = "You got payment of Rs."+orderAmount.toString() + " for an order #"+orderNumber+" from "+sharedPref.user_name
        updatePaymentToServer(orderAmount.toString(), order_id, razor_paymentid,status,mode, razor_order_id,order_status,this,storeId,sharedPref.profile_user_id,orderBy,upDateMyPaymentServer,userNotiMsg,storeNotiMsg)
    }

    /**
     * Starts server-side verification of the Checkout signature for the payment ids. Without a
     * network it only shows a toast and leaves status and the screen unchanged.
     */
    fun signatureCheck(razor_paymentid: String, razor_signature: String, razor_orderid: String) {
        if(Reachability().isNetworkAvailable(this)){
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.payment_auth_ind_str))
            indicatorview!!.show()
            val paymentAuthCodeURL:String = resources.getString(R.string.razorOrderIdURL)?: return
            // The verification request is only made on API 23 (M) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val paymentAmount = orderAmount.toString()
                    createSignatureForRazorPayments(paymentAmount, sharedPref.login_token,razor_orderid,razor_paymentid, razor_signature,this)
            }
        }else{
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()
            Toast.makeText(this, resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Compares order_status with the strings this class passes as status to
     * updatePaymentToHeyQServer. "payment pending" comes from cash on delivery and "Paid" from a
     * verified payment. For any other value, a Success result only logs the event. A failed update
     * sets status to Fail without raising paymentCounter.
     */
    fun returnUpdatepaymentSuccess(returnStatus: String, order_status: String) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        if (returnStatus == "Success") {
            Reachability().updateActionEvent("payment_success", "Payment_Success")
            if (order_status == "payment pending") {
                // The store is only messaged for new orders. Payments started from the orders list
                // skip sendMsgs.
                if (navigateFrom != "Orders") {
                    sendMsgs()
                }
                sendPaymentSMStouser("Cash On Delivery")
                // The SMS is sent before leaving, because moveToOrdersList clears
                // storeListOrderId.
                moveToOrdersList()
            } else if (order_status == "Paid") {
                sendPaymentSMStouser("Online")
                status = "Success"
                loadViews()
            }
        } else {
            Reachability().updateActionEvent("payment_failed", "Payment_Failed")
            status = "Fail"
            loadViews()
        }
    }

    //when the verification code verified from vendor's server we will get this method response
    fun returnSignatureVerificationResponse(returnstatus: String) {

        indicatorview!!.dismiss()
        indicatorview!!.invalidate()

        // On success, the order is recorded as Paid. The buyer gets an SMS, and the store also
        // gets one unless the flow came from Orders.
        if (returnstatus == "Success") {
            status = "Success"
            //Update His own server about the payment status
            updatePaymentToHeyQServer(razor_payment_id, razor_orderid, "Ordered","Paid","Online")
            if(navigateFrom != "Orders"){
                sendMsgs()
            }
            sendPaymentSMStouser("Online")
        }else {
            // A failed verification counts as a failed attempt. For example, a counter of 2
            // becomes 3, so the redraw below shows the last-alert layout.
            paymentCounter = paymentCounter + 1
            //Update His own server about the payment status
            updatePaymentToHeyQServer(razor_payment_id, razor_orderid, "Ordered","Verification Pending","Online")
            status = "Fail"
        }
        // Runs right after the update request starts, so the result layout is built while the
        // server update is still pending.
        loadViews()
    }

    /**
     * Opens Razorpay Checkout for orderAmount. Math.round is needed because the float widens to an
     * inexact double: 19.99F becomes 1998.99997… after multiplying by 100, which rounds to 1999
     * paise, while truncation would give 1998.
     */
    fun openRazorpayCheckout() {
        val activity: Activity = this
        val co = Checkout()
        co.setKeyID(resources.getString(R.string.razorPayToken)) // Razorpay key id
        // Checkout takes the amount in the smallest currency unit, paise for INR, so 249.5 becomes
        // 24950.
        val amount = Math.round(orderAmount.toDouble() * 100)
        // Read before the try block, so a missing PAYMENT_INTENT_ID extra is not caught by the
        // handler below.
        paymentIntentIdStr = intent.getStringExtra("PAYMENT_INTENT_ID")!!
        try {
            val name = sharedPref.user_name
            val email = sharedPref.email
            val phone = sharedPref.phoneNumber

            val options = JSONObject()
            options.put("name",name)
            options.put("description", "Example Merchant")
            options.put("send_sms_hash",true)
            options.put("allow_rotation", true)
            options.put("timeout", 500)
            options.put("currency", "INR")
            options.put("amount", amount)
            // Ties the payment to the order id passed in the intent. onPaymentSuccess reads the
            // order id back from PaymentData for signature verification.
            options.put("order_id", paymentIntentIdStr)
            options.put("remember_customer",false)
            // Only the contact number is prefilled from the stored phone.
            val preFill = JSONObject()
            preFill.put("email(optional)", "")
            preFill.put("contact", phone)

            options.put("prefill", preFill)

            // Enables netbanking, card and UPI, and disables EMI, pay later and wallets for this
            // checkout.
            val method = JSONObject()
            method.put("netbanking", true)
            method.put("card", true)

            method.put("card", true)
            method.put("upi", true)
            method.put("emi", false)
            method.put("paylater", false)
            method.put("wallet",false)

            options.put("method", method)
            co.open(activity, options)

        } catch (e: Exception) {
            Toast.makeText(activity, "Error in payment: " + e.message, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    // PaymentResultWithDataListener interface methods
    override fun onPaymentSuccess(razorpayPaymentID: String, paymentData: PaymentData) {
        // The ids come from PaymentData, not the razorpayPaymentID parameter. They are stored in
        // fields so that returnSignatureVerificationResponse can send them to the server later.
        try{
            razor_payment_id = paymentData.paymentId
            razor_signature = paymentData.signature
            razor_orderid = paymentData.orderId

            signatureCheck(razor_payment_id, razor_signature,razor_orderid)
        }catch (e:Exception){
            Log.e(ContentValues.TAG, "Exception in onPaymentSuccess", e)
        }
    }

    /**
     * The error code and response are ignored. Every error counts as one failed attempt and
     * redraws the failure layout.
     */
    override fun onPaymentError(code: Int,response: String?,paymentData: PaymentData?) {
        try {
            paymentCounter = paymentCounter + 1
            status = "Fail"
            loadViews()
        } catch (e: Exception) {
            Log.e(ContentValues.TAG, "Exception in onPaymentError", e)
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts the side menu as the only activity in a fresh task,
     * so Back cannot return to this screen. save_order is passed as "Yes".
     */
    fun moveToOrdersList() {
        val returnIntent = Intent(this, SideMenuActivity::class.java)
        storeListOrderId = ""
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) // Clear the activity stack
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("save_order","Yes")
        startActivity(returnIntent)
    }

    /**
     * Resets the shared previous-order state in the StoreList and Cart packages (empty order id,
     * empty item lists, amount "0"), so the store list starts a fresh order instead of adding to
     * this one. The store id is passed under the key "email_id".
     */
    fun onAddItemsBtnClick(){
        Reachability().updateNavigateEvent("AddItemsClick","StoreListActivity")
        val intent = Intent (this, StoreListActivity::class.java)
        intent.putExtra("email_id",storeId)
        intent.putExtra("order_id","")
        intent.putExtra("NAVIGATE_FROM","CHECKOUT")
        intent.putExtra("previousOrderedAmount", "")

        storeListOrderId = ""
        storeListPreviousOrdersItemArr = ArrayList()
        storeListPrevious_Order_Amount = "0"

        cartPreviousOrdersItemArr = ArrayList()
        cartPrevious_Order_Amount = "0"
        startActivity(intent)
    }
    /**
     * Texts the buyer's stored phone number. Both navigateFrom branches build the same messages,
     * so mode alone picks the text: "Cash On Delivery", "Cancelled" (which hands over to
     * sendCancelMessagestoOwnerAndCustomer) or any other value for online payment.
     */
    fun sendPaymentSMStouser(mode:String){
        if (navigateFrom == "Orders") {
            if(mode == "Cash On Delivery"){
                val phoneNumberSMS =
                    "Hey ${sharedPref.user_name}, ${resources.getString(R.string.cash_on_delivery_string)} ${
                        resources.getString(
                            R.string.download_heyq_app_String
                        )
                    } ${resources.getString(R.string.App_Link)}"

                sendSmsToStore_PlaceOrder(sharedPref.phoneNumber, phoneNumberSMS,this)
            }else if(mode == "Cancelled"){
                sendCancelMessagestoOwnerAndCustomer()
            }else{
                val phoneNumberSMS =
                    "Hey ${sharedPref.user_name},${resources.getString(R.string.payment_receive_string)} ${
                        resources.getString(
                            R.string.download_heyq_app_String
                        )
                    } ${resources.getString(R.string.App_Link)}"

                sendSmsToStore_PlaceOrder(
                    sharedPref.phoneNumber,
                    phoneNumberSMS,
                    this
                )
            }
        }else{
            if(mode == "Cash On Delivery"){
                val phoneNumberSMS =
                    "Hey ${sharedPref.user_name}, ${resources.getString(R.string.cash_on_delivery_string)} ${
                        resources.getString(
                            R.string.download_heyq_app_String
                        )
                    } ${resources.getString(R.string.App_Link)}"

                sendSmsToStore_PlaceOrder(sharedPref.phoneNumber, phoneNumberSMS,this)
            }else if(mode == "Cancelled"){
                sendCancelMessagestoOwnerAndCustomer()
            }else{
                val phoneNumberSMS =
                    "Hey ${sharedPref.user_name},${resources.getString(R.string.payment_receive_string)} ${
                        resources.getString(
                            R.string.download_heyq_app_String
                        )
                    } ${resources.getString(R.string.App_Link)}"

                sendSmsToStore_PlaceOrder(
                    sharedPref.phoneNumber,
                    phoneNumberSMS,
                    this
                )
            }
        }
    }
    /**
     * Notifies the store and then the buyer about the order. The buyer is identified in the
     * store's text by phone number, or by email when no phone is stored. The "updated order"
     * wording is used only when navigateFrom is Orders and storeListOrderId is not empty.
     */
    fun sendMsgs() {
        var required_email_id :String
        if(sharedPref.phoneNumber.length == 0){
            required_email_id = sharedPref.email
        }else{
            required_email_id = sharedPref.phoneNumber
        }
        // A store number longer than 10 characters is sent unchanged. A number with fewer than 10
        // characters gets no store SMS at all, but the buyer is still messaged below.
        if(store_phone.length > 10) {
            val phoneForSMS: String =
                store_phone
            println("hey store phone is $store_phone")
            val phoneNumberSMS: String = if (navigateFrom == "Orders" && storeListOrderId.isNotEmpty()) {
                "${resources.getString(R.string.updated_order_string)} ${sharedPref.user_name}, ${required_email_id} ${
                    resources.getString(
                        R.string.sent_heyq_String
                    )
                }"
            } else {
                "${resources.getString(R.string.new_order_string)} ${sharedPref.user_name}, ${required_email_id} ${
                    resources.getString(
                        R.string.sent_heyq_String
                    )
                }"
            }

            sendSmsToStore_PlaceOrder(
                phoneForSMS,
                phoneNumberSMS,
                this
            )
        }
        else if(store_phone.length == 10){
            println("hey store phone is $store_phone ** $store_cc")
            Reachability()
            store_cc = store_cc.toLowerCase()
            val countryCode = getCountryCodeForSymbol(store_cc).removePrefix("+")
            val phoneNumberSMS: String = if (navigateFrom == "Orders" && storeListOrderId.isNotEmpty()) {
                "${resources.getString(R.string.updated_order_string)} ${sharedPref.user_name}, ${required_email_id} ${
                    resources.getString(
                        R.string.sent_heyq_String
                    )
                }"
            } else {
                "${resources.getString(R.string.new_order_string)} ${sharedPref.user_name}, ${required_email_id} ${
                    resources.getString(
                        R.string.sent_heyq_String
                    )
                }"
            }

            sendSmsToStore_PlaceOrder(
                countryCode + store_phone,
                phoneNumberSMS,
                this
            )
        }
        //send messages to customer
        val phoneForSMS: String =
            sharedPref.phoneNumber
        // The buyer's text names the store only in the updated-order case.
        val phoneNumberSMS: String = if (navigateFrom == "Orders" && storeListOrderId.isNotEmpty()) {
            "${resources.getString(R.string.customer_updated_order_string)} ${store_name} ${
                resources.getString(
                    R.string.sent_heyq_String
                )
            }${resources.getString(R.string.download_heyq_app_String)} ${resources.getString(R.string.App_Link)}"
        } else {
            "${resources.getString(R.string.customer_new_order_string)} ${
                resources.getString(
                    R.string.sent_heyq_String
                )
            }${resources.getString(R.string.download_heyq_app_String)} ${resources.getString(R.string.App_Link)}"
        }

        sendSmsToStore_PlaceOrder(
            phoneForSMS,
            phoneNumberSMS,
            this
        )
    }


    // Looks up the phone code for a country symbol in the bundled country list
    private fun getCountryCodeForSymbol(countrySymbol: String): String {
        // Parses the bundled JSON list on every call and logs every entry before searching.
        val jsonFileString = getJsonDataFromAsset(applicationContext, "ContriesList.json")

        val gson = Gson()
        val listCountryType = object : TypeToken<List<Country>>() {

        }.type

        val country: List<Country> = gson.fromJson(jsonFileString, listCountryType)
        country.forEachIndexed { idx, Country -> Log.i("data", "> Item $idx:\n$Country") }

        // A linear search with an exact, case-sensitive match on code. Callers lowercase the
        // symbol first. An empty list gives an empty range and falls through.
        for (i in 0..country.size - 1) {
            if (country[i].code == countrySymbol) {
                return country[i].phoneCode

            }
        }
        // No match returns an empty string, so callers send the store number without a country
        // prefix.
        return ""
    }
    /**
     * Sends the cancellation texts, using the same store-number rules as sendMsgs, and then always
     * texts the buyer's stored phone.
     */
    fun sendCancelMessagestoOwnerAndCustomer(){
        val orderNumber = intent.getStringExtra("ORDER_NUMBER_STRING")!!
        if(store_phone.length > 10) {
            val phoneForSMS: String =
                store_phone
            println("hey store phone is $store_phone")
            val phoneNumberSMS = "Order  #${orderNumber} from ${sharedPref.user_name} has been cancelled${
                resources.getString(
                    R.string.sent_heyq_String
                )
            }"

            sendSmsToStore_PlaceOrder(
                phoneForSMS,
                phoneNumberSMS,
                this
            )
        }
        else if(store_phone.length == 10){
            println("hey store phone is $store_phone ** $store_cc")
            Reachability()
            store_cc = store_cc.toLowerCase()
            val countryCode = getCountryCodeForSymbol(store_cc).removePrefix("+")

            val phoneNumberSMS: String = "Order #${orderNumber} from ${sharedPref.user_name} has been cancelled${
                resources.getString(
                    R.string.sent_heyq_String
                )
            }"

            sendSmsToStore_PlaceOrder(
                countryCode + store_phone,
                phoneNumberSMS,
                this
            )
        }
        //send messages to customer
        val phoneForSMS: String =
            sharedPref.phoneNumber
        // The buyer's text carries only the order number, not the store name.
        val phoneNumberSMS = "Your order #${orderNumber} has been cancelled${resources.getString(R.string.sent_heyq_String)}"
            sendSmsToStore_PlaceOrder(
            phoneForSMS,
            phoneNumberSMS,
                this
        )

    }

    /**
     * This sends the cancellation push notification once the order status update succeeds. The user
     * id is the phone number, or the email when no phone is stored. It returns silently when there
     * is no updateordernotification URL.
     */
    fun updateOrderStatusResponnse( status:String){
        // On failure, only the indicator from the cancel tap is dismissed. The screen stays in
        // cancel mode, so the user can tap cancel again.
        if (status != "Success") {
            indicatorview!!.dismiss()
            return
        }
        var required_email_id :String
        if(sharedPref.phoneNumber.length == 0){
            required_email_id = sharedPref.email
        }else{
            required_email_id = sharedPref.phoneNumber
        }
        val upDateMyServer: String =
            databaseHelper.serverUrls.updateordernotification?: return

        // The push notification reuses order_id and storeId from the intent. The order number
        // appears only in the message text.
        val orderNumber = intent.getStringExtra("ORDER_NUMBER_STRING")!!
        val msg  = "Your Order #"+orderNumber + "  has been cancelled"
        updateOrderPushNotification(
            order_id,
            required_email_id,
            upDateMyServer,
            msg,
            storeId,
            this,"Order Cancelled")
    }

    /**
     * Completes cancellation: on success it texts the store and the buyer and then leaves for the
     * orders list. Otherwise it only dismisses the indicator.
     */
    fun returnFromUpdatePushNotification(status: String) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        if(status == "Success"){
            sendPaymentSMStouser("Cancelled")
            moveToOrdersList()
        }

    }
}
