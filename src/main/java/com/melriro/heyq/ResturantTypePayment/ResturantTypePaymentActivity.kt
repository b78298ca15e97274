/*
 * Lets the user pay for an order, passed in through intent extras, either by cash on delivery or
 * by Razorpay online checkout, then reports the outcome on PaymentNotifyActivity. On launch it
 * requests a payment order id from the server, and the pay button opens checkout only once
 * getPaymentOrderId has stored that id in paymentIntentId. After a checkout success,
 * signatureCheck sends the returned ids for verification, and returnSignatureVerificationResponse
 * records the payment, sends SMS messages and opens the result screen. The Cart helpers receive
 * this activity, and the public methods that take a status string react to their replies. The
 * razor_* fields, payment_counter and navigateFrom are shared state that is written by the
 * callbacks and read later when the result screen is built.
 */
package com.melriro.heyq.ResturantTypePayment

import android.app.Activity
import android.content.ContentValues.TAG
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.Cart.createSignatureForRazorPayments
import com.melriro.heyq.Cart.getOrderIDFromServer
import com.melriro.heyq.Cart.sendSmsToStore_PlaceOrder
import com.melriro.heyq.Cart.updatePaymentToServer
import com.melriro.heyq.CountryCode.getJsonDataFromAsset
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.PaymentNotification.PaymentNotifyActivity
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.order_id as storeListOrderId
import com.melriro.heyq.country.Country
import com.melriro.heyq.customViews.IndicatorView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import org.json.JSONObject

/**
 * Also acts as the Razorpay result listener, so checkout outcomes arrive in onPaymentSuccess and
 * onPaymentError on this same instance.
 */
class ResturantTypePaymentActivity : AppCompatActivity(), PaymentResultWithDataListener {
    /**
     * Counts failures within this activity instance: checkout errors, failed verification and
     * failed updates each add one, and the total is forwarded as PAYMENT_COUNTER.
     */
    var payment_counter = 0
    /**
     * Rupee amount parsed from an extra; it is shown in the title, sent to the server via toString
     * (250f becomes "250.0") and multiplied by 100 for checkout.
     */
    var totalOrderAmount = 0.0f
    var order_id = ""
    var storeId = ""
    /**
     * Stays empty until a successful order-id reply; while it is empty the pay button re-requests
     * the id instead of opening checkout.
     */
    var paymentIntentId = ""
    /**
     * Holds either "COD" or "OnlinePayment" and decides which branch the pay button takes.
     */
    var deliveryTypeString = ""
    /**
     * These three are set only in onPaymentSuccess and stay empty on the cash-on-delivery path,
     * yet they are still forwarded to the result screen.
     */
    var razor_payment_id = ""
    var razor_signature = ""
    var razor_orderid = ""
    var type_store = ""
    var addressString = ""
    /**
     * When this is "Orders" and the imported store-list order id is non-empty, sendMsgs uses the
     * updated-order wording instead of the new-order wording.
     */
    var navigateFrom = ""
    var store_phone = ""
    var store_cc = ""
    var store_name = ""
    var accountId = ""
    var accountName = ""
    private lateinit var radioGroup: RadioGroup
    private lateinit var onlinepayment: RadioButton
    private lateinit var cashOnDelivery: RadioButton
    private lateinit var make_payment_btn: Button
    private lateinit var address_text: TextView
    /**
     * Declared nullable but assigned in onCreate and dereferenced with !! everywhere, so every
     * method assumes onCreate has already run.
     */
    private var indicatorview: IndicatorView? = null
    private lateinit var sharedPref: SharedPref
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resturant_type_payment)
        val reachability = Reachability()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        reachability.updateNavigateEvent(
            "MakePaymentScreenload",
            "MakePaymentViewController"
        )

        // Each required extra is read with !!, so a missing key makes onCreate throw; a
        // non-numeric amount string also throws in Float.valueOf. The key names, including their
        // spelling, must match what the caller puts.
        order_id = intent.getStringExtra("OrderId")!!
        storeId = intent.getStringExtra("StoreId")!!
        totalOrderAmount =
            java.lang.Float.valueOf(intent.getStringExtra("totalOrderAmounnt")!!)
        supportActionBar?.title =
            "Bill Total: ₹" + Utils.getValueInCurrencyFormat(
                totalOrderAmount
            )
        type_store = intent.getStringExtra("storeType")!!
        store_phone = intent.getStringExtra("store_phoneNumber")!!
        store_cc = intent.getStringExtra("store_cc")!!
        store_name = intent.getStringExtra("store_name")!!
        addressString = intent.getStringExtra("addressString")!!
        accountId = intent.getStringExtra("ACCOUNTID")!!
        accountName = intent.getStringExtra("ACCOUNTNAME")!!
        // Online payment is the starting choice; it changes only when the radio group reports a
        // different checked button.
        deliveryTypeString = "OnlinePayment"
        if (intent.hasExtra("NAVIGATE_FROM")) {
            navigateFrom = intent.getStringExtra("NAVIGATE_FROM")!!
        }


        indicatorview = findViewById(R.id.indicator_view)
        sharedPref = SharedPref(this)
        // Must come after indicatorview and sharedPref are assigned, because the request uses
        // both; the views assigned below are not needed for it.
        createOrderIDForPayments()

        radioGroup = findViewById(R.id.type_radio_group)
        onlinepayment = findViewById(R.id.online_payment_radio_btn)
        cashOnDelivery = findViewById(R.id.cash_on_delivery_radio_btn)
        make_payment_btn = findViewById(R.id.make_payment_btn)
        address_text = findViewById(R.id.address_text)
        address_text.setText(addressString)

        // Every checked id other than the cash-on-delivery button maps to online payment.
        radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            deliveryTypeString =
                if (R.id.cash_on_delivery_radio_btn == checkedId) "COD" else "OnlinePayment"
        })

        make_payment_btn.setOnClickListener {
            if (deliveryTypeString == "COD") {
                Reachability().updateActionEvent("make_payment", "Cash_on_delivery")
                // Cash on delivery skips checkout and records the order with payment pending and
                // empty Razorpay ids.
                updatePaymentToHeyQServer("", "", "payment pending", "Ordered", "cash on delivery")
            }

            else if (paymentIntentId.isEmpty()) {
                // The order id is still missing, so it is requested again; the user has to tap
                // again once it arrives to reach checkout.
                createOrderIDForPayments()
            }

            else {
                Reachability().updateActionEvent("make_payment", "Make_Payment_Razor_Pay")
                openRazorpayCheckout()
            }
        }

    }

    /**
     * Shows the progress indicator and asks the server for a checkout order id for
     * totalOrderAmount; with no network it hides the indicator and shows a toast.
     */
    fun createOrderIDForPayments() {
        val reachability = Reachability()
        if (reachability.isNetworkAvailable(this)) {
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.payment_indicator_title))
            indicatorview!!.show()
            val orderIdURl = resources.getString(R.string.razorOrderIdURL)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getOrderIDFromServer(
                    this,
                    orderIdURl,
                    sharedPref.login_token,
                    totalOrderAmount.toString()
                )
            }
        }
        else {
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()
            Toast.makeText(
                this,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Uses the same network guard as createOrderIDForPayments. Note that the helper takes the
     * amount and token first and the activity last, an order that differs from this method's
     * parameters.
     */
    fun signatureCheck(razor_paymentid: String, razor_signature: String, razor_orderid: String) {
        val reachability = Reachability()
        if (reachability.isNetworkAvailable(this)) {
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.payment_auth_ind_str))
            indicatorview!!.show()
            val orderIdURl = resources.getString(R.string.razorOrderIdURL)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                createSignatureForRazorPayments(
                    totalOrderAmount.toString(), sharedPref.login_token, razor_orderid,
                    razor_paymentid, razor_signature, this
                )
            }
        } else {
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()
            Toast.makeText(
                this,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Builds the customer and store notification texts and posts the payment record. If no insert
     * URL is stored in the database, nothing is sent.
     */
    fun updatePaymentToHeyQServer(
        razor_paymentid: String,
        razor_order_id: String,
        status: String,
        order_status: String,
        mode: String,
    ) {

        indicatorview!!.setIndicatorLabel(resources.getString(R.string.update_payment_order_alert))
        indicatorview!!.show()
        // Falls back to the saved email when no phone number is stored, so this value can be an
        // email address.
        var phone = if (sharedPref.phoneNumber.length == 0) sharedPref.email else sharedPref.phoneNumber
        val dbHelper = DatabaseHelper(this)
        val paymentUpdateURL = dbHelper.serverUrls.insertpaymentorders
        // The helper is closed right after the URL is read; the URL string is kept after closing.
        dbHelper.close()
        if (paymentUpdateURL != null) {
            // The order number extra is required here too; its absence throws, even though
            // onCreate never checks it.
            val orderNumber = this.intent.getStringExtra("ORDER_NUMBER_STRING")!!
            // For an amount of 250.5 with order number 17, the text reads "Your payment Rs.250.5
            // was successful for #17 ...".
            var phone_msg =  "Your payment Rs." +totalOrderAmount.toString() + " was successful for #" + orderNumber +" at the store - "+ store_name
            val store_msg =  "You got payment of Rs." +totalOrderAmount.toString() +" for an order #" + orderNumber+" from " +sharedPref.user_name

            updatePaymentToServer(
                totalOrderAmount.toString(), order_id, razor_paymentid, status, mode,
                razor_order_id, order_status, this, storeId, sharedPref.profile_user_id, phone,
                paymentUpdateURL, phone_msg, store_msg
            )
        }
    }

    // After signatureCheck api response
    fun returnSignatureVerificationResponse(status: String) {
        // The indicator is hidden first because both branches open the result screen.
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        if (status == "Success") {
            Reachability().updateActionEvent("payment_success", "Payment_Success")
            // Verified payments are recorded as "Paid". The result screen starts right after the
            // update is sent, without waiting for its reply.
            updatePaymentToHeyQServer(razor_payment_id, razor_orderid,
                "Paid", "Ordered", "Online")
            sendMsgs()
            sendPaymentSMStouser("Online")
            showSuccessPopup("Success")
        } else {
            Reachability().updateActionEvent("payment_failed", "Payment_Failed")
            // A failed check is still recorded, as "Verification Pending", with the same ids, so
            // the order exists either way.
            payment_counter += 1
            sendMsgs()
            updatePaymentToHeyQServer(razor_payment_id, razor_orderid,
                "Verification Pending", "Ordered", "Online")
            showSuccessPopup("Fail")
        }
    }

    // After PaymentDetails to heyQ server api response
    fun returnUpdatepaymentSuccess(status: String, order_status: String) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        if (status == "Success") {
            if (order_status == "payment pending") {
                showSuccessPopup("COD-Success")
                sendMsgs()
                sendPaymentSMStouser("Cash On Delivery")

            }
        } else {
            payment_counter += 1
            if (order_status == "pending") {
                sendMsgs()
                showSuccessPopup("COD-Fail")
            }
        }
    }

    // After getOrderIDFromSever api response
    fun getPaymentOrderId(orderID: String, status: String) {
        // On success it stores the id that gates checkout; on failure paymentIntentId stays as it
        // was, so the next tap requests the id again.
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        if (status == "Success") {
            paymentIntentId = orderID
        } else {
            Toast.makeText(this, "Something went wrong. Please retry", Toast.LENGTH_SHORT).show()
        }
    }


    /*Opens the payment notification screen with the given status and the order details.
     status == "Success"  -> payment successful,
     status == "CancelOrder" -> payment aborted by the user,
     "Fail", "COD-Success" and "COD-Fail" for the other outcomes
    * */
    fun showSuccessPopup(status: String) {
        // Builds the result-screen intent from the current state. This activity is not finished,
        // so it stays on the back stack.
        var intent = Intent(this, PaymentNotifyActivity::class.java)
        intent.putExtra("STATUS", status)
        // Reads the launch intent again; when the extra is absent, "CheckOut" is both forwarded
        // and written back to navigateFrom.
        if (getIntent().hasExtra("NAVIGATE_FROM")) {
            navigateFrom = getIntent().getStringExtra("NAVIGATE_FROM")!!
        } else {
            navigateFrom = "CheckOut"
        }
        intent.putExtra("NAVIGATE_FROM", navigateFrom)
        // The same message text is sent for every status; the result screen has to rely on STATUS
        // to tell outcomes apart.
        intent.putExtra("STATUS_MESSAGE", "Payment success")
        intent.putExtra("ORDER_AMOUNT", totalOrderAmount.toString())
        intent.putExtra("STORE_TYPE", type_store)
        intent.putExtra("PAYMENT_COUNTER", payment_counter.toString())
        intent.putExtra("PAYMENT_INTENT_ID", paymentIntentId)
        intent.putExtra("ORDER_ID", order_id)
        intent.putExtra("RAZOR_PAYMENT_ID", razor_payment_id)
        intent.putExtra("RAZOR_ORDER_", razor_orderid)
        intent.putExtra("STORE_ID", storeId)
        intent.putExtra("store_cc", store_cc)
        intent.putExtra("store_name", store_name)
        intent.putExtra("store_phoneNumber", store_phone)
        intent.putExtra("ORDER_NUMBER_STRING", this.intent.getStringExtra("ORDER_NUMBER_STRING"))
        intent.putExtra("ACCOUNTID",accountId)
        intent.putExtra("ACCOUNTNAME",accountName)
        startActivity(intent)
    }


    /**
     * Opens Razorpay checkout for the server-issued order id; any exception while building options
     * or opening it is shown as a toast instead of crashing.
     */
    fun openRazorpayCheckout() {
        val activity: Activity = this
        val co = Checkout()
        co.setKeyID(resources.getString(R.string.razorPayToken))
        try {
            val multiplyingNumber: Float = 100f
            // Converts rupees to paise for the amount option, for example 250.5 becomes 25050;
            // Math.round on a double returns a Long.
            val amount: Long = Math.round(totalOrderAmount.toDouble() * multiplyingNumber)
            var userName: String? = sharedPref.user_name
            val email: String? = sharedPref.email
            val phone: String? = sharedPref.phoneNumber

            /**
             * Pass your payment options to the Razorpay Checkout as a JSONObject
             */
            val options = JSONObject()
            options.put("name", userName)
            options.put("description", "Demo Merchant")
            options.put("send_sms_hash", true)
            options.put("allow_rotation", true)
            options.put("currency", "INR")
            options.put("amount", amount)
            // Checkout is tied to the server-created order; the button only reaches this method
            // when the id is non-empty.
            options.put("order_id", paymentIntentId)
            options.put("remember_customer", false)
            val preFill = JSONObject()
            preFill.put("email(optional)", "")
            preFill.put("contact", phone)
            options.put("prefill", preFill)
            val method = JSONObject()
            method.put("netbanking", true)
            method.put("card", true)
            method.put("card", true)
            method.put("upi", true)
            method.put("emi", false)
            method.put("paylater", false)
            method.put("wallet", false)
            options.put("method", method)
            // After this, the outcome comes back through onPaymentSuccess or onPaymentError.
            co.open(activity, options)
        } catch (e: Exception) {
            Toast.makeText(activity, "Error in payment: " + e.message, Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        }
    }

    // To check the razor pay payment status after payment success
    override fun onPaymentSuccess(razorpayPaymentID: String, paymentData: PaymentData) {
        try {
            // Uses the ids from paymentData rather than the razorpayPaymentID parameter, and
            // stores them in fields so the later verification handler and the result screen can
            // read them.
            razor_payment_id = paymentData.paymentId
            razor_signature = paymentData.signature
            razor_orderid = paymentData.orderId
            signatureCheck(razor_payment_id, razor_signature, razor_orderid)
        } catch (e: Exception) {
            Log.e(TAG, "Exception in onPaymentSuccess", e)
        }
    }

    // To check the razor pay payment status after payment Failed
    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        try {
            // The error code and response are not examined; every checkout error counts as one
            // failure and shows "Fail".
            payment_counter += 1
            showSuccessPopup("Fail")
        } catch (e: Exception) {
            Log.e(TAG, "Exception in onPaymentError", e)
        }
    }

    override fun onBackPressed() {
        // Back and up both open the result screen with "CancelOrder" instead of just closing, and
        // super is not called.
        showSuccessPopup("CancelOrder")
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    /**
     * Send the payment mode, On cash on delivery the below one message is sent to the customer.
     */
    fun sendPaymentSMStouser(mode: String) {
        if (mode == "Cash On Delivery") {
            val message_body =
                ("Hey " + sharedPref.user_name + ", " + resources.getString(R.string.cash_on_delivery_string) + ' ' + resources.getString(
                    R.string.download_heyq_app_String
                ) + ' ' + resources.getString(R.string.App_Link))
            sendSmsToStore_PlaceOrder(sharedPref.phoneNumber, message_body, this)
        } else {
            val message_body =
                ("Hey " + sharedPref.user_name + ',' + resources.getString(R.string.payment_receive_string) + ' ' + resources.getString(
                    R.string.download_heyq_app_String
                ) + ' ' + resources.getString(R.string.App_Link))
            sendSmsToStore_PlaceOrder(sharedPref.phoneNumber, message_body, this)
        }
    }

    //function for broadcast message
    fun sendMsgs() {
        var customerString:String
        var phone = if (sharedPref.phoneNumber.length == 0) sharedPref.email else sharedPref.phoneNumber
        // Numbers longer than 10 characters are treated as already including a country code and
        // are sent as they are; numbers shorter than 10 get no store message.
        if (store_phone.length > 10) {
            var storeMobileNumber = "hey store phone is " + store_phone
            println(storeMobileNumber)
            if(navigateFrom == "Orders" && storeListOrderId.length > 0 ) {
                customerString =  resources.getString(R.string.updated_order_string) + " " + sharedPref.user_name+ ", " + phone+ ' ' + resources.getString(
                    R.string.sent_heyq_String
                )
            }
            else {
                customerString =  resources.getString(R.string.new_order_string) + " " + sharedPref.user_name+ ", " + phone+ ' ' + resources.getString(
                    R.string.sent_heyq_String
                )
            }
            sendSmsToStore_PlaceOrder(store_phone,customerString, this)

        } else if (store_phone.length == 10) {
            var storeMobileNumber = "hey store phone is " + store_phone + " ** " + store_cc

            println(storeMobileNumber)
            val companion = Reachability()
            // Lowercases the field itself, so the later result screen receives the lowercased
            // store_cc as well.
            store_cc = store_cc.toLowerCase()
            // A phoneCode such as "+44" becomes "44" and is put before the ten digits. If no
            // country matches, the prefix is empty and the bare number is used.
            val storeCC = getCountryCodeForSymbol(store_cc).removePrefix("+")
            if(navigateFrom == "Orders" && storeListOrderId.length > 0 ) {
                customerString =  resources.getString(R.string.updated_order_string) + " " + sharedPref.user_name+ ", " + phone+ ' '  + resources.getString(
                    R.string.sent_heyq_String
                )
            }
            else {
                customerString =  resources.getString(R.string.new_order_string) + " " + sharedPref.user_name+ ", " + phone+ ' '  + resources.getString(
                    R.string.sent_heyq_String
                )
            }
            val storePhoneWithCC = storeCC + store_phone
            sendSmsToStore_PlaceOrder(storePhoneWithCC,customerString, this)
        }
        // The customer text uses the same updated-order or new-order rule as the store text; only
        // the updated version names the store.
        if(navigateFrom == "Orders" && storeListOrderId.length > 0 ) {
            customerString =  resources.getString(R.string.customer_updated_order_string) + " " + store_name+ " "+ resources.getString(
                R.string.sent_heyq_String)+  resources.getString(
                R.string.download_heyq_app_String) + " " + resources.getString(
                R.string.App_Link)
        }
        else {
            customerString =  resources.getString(R.string.customer_new_order_string) + " " + resources.getString(
                R.string.sent_heyq_String)+  resources.getString(
                R.string.download_heyq_app_String) + " " + resources.getString(
                R.string.App_Link)
        }
        sendSmsToStore_PlaceOrder(sharedPref.phoneNumber,customerString, this)
    }

    // For getting  country code  for given symbol  (like  TH -> +66)
    private fun getCountryCodeForSymbol(countrySymbol: String): String {
        val jsonFileString = getJsonDataFromAsset(applicationContext, "ContriesList.json")
        val gson = Gson()
        val listCountryType = object : TypeToken<List<Country?>?>() {}.type

        var countries: List<Country> = gson.fromJson(jsonFileString, listCountryType)
        // Logs every parsed entry, once per lookup.
        countries.forEachIndexed { idx, country -> Log.i("data", "> Item $idx:\n$country") }

        for (i in 0..countries.size - 1) {
            if (countries[i].code == countrySymbol) {
                // The !! assumes a matching entry always has a phoneCode; a null one throws here.
                return countries[i].phoneCode!!
            }
        }
        return ""
    }
}
