package com.melriro.heyq.Cart

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.PaymentNotification.PaymentNotifyActivity
import com.melriro.heyq.R
import com.melriro.heyq.ResturantTypePayment.ResturantTypePaymentActivity
import com.melriro.heyq.StoreList.cartItemsArr
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.customViews.IndicatorView

class CartActivity : AppCompatActivity() {

    private lateinit var store_phone: String
    private lateinit var sharedPref: SharedPref
    private lateinit var store_cc: String
    private lateinit var storeId: String
    private lateinit var store_name: String
    private lateinit var type_store: String
    private var indicatorview: IndicatorView?=null
    private var from_orders: String = ""
    private var order_number_String: String = ""
    private lateinit var totalOrderAmounnt: String
    private var accountId: String = ""
    private var accountName: String = ""
    private var symbolString: String = ""
    private lateinit var address_text: TextView

    fun sendMsgs() {
        var usernamephone_string = ""
        // When the account has no phone number, the email identifies the customer in the store's
        // message.
        if (sharedPref.phoneNumber.length == 0) {
            usernamephone_string = sharedPref.email
        } else {
            usernamephone_string = sharedPref.phoneNumber
        }
        // Numbers longer than ten characters are sent as stored. Exactly ten digits take the
        // dialling-code branch below. Shorter numbers send nothing at all.
        if (store_phone.length > 10) {
            println("hey store phone is ${store_phone}")
            var newStr_string = ""
            // An existing order reopened from the Orders screen gets the "updated order" wording.
            // Every other case is treated as a new order.
            if((from_orders == "Orders")&&(order_id.length>0)){
                newStr_string = "${resources.getString(R.string.updated_order_string)} ${sharedPref.user_name}, ${usernamephone_string} ${resources.getString(R.string.sent_heyq_String)}"
            }else{
                newStr_string = "${resources.getString(R.string.new_order_string)} ${sharedPref.user_name}, ${usernamephone_string} ${resources.getString(R.string.sent_heyq_String)}"
            }
            sendSmsToStore_PlaceOrder(store_phone, newStr_string, this)
        } else if (store_phone.length == 10) {
            // Ten-digit store numbers get the store's dialling code prefixed; the customer is messaged too.
            println("hey store phone is ${store_phone} ** ${store_cc}")
              val re = Reachability()
            var currency_symbol_string = ""
            if (store_cc != null) {
                // This lowercases the field itself, so the later payment intents also carry the
                // lowercased code.
                store_cc = store_cc.toLowerCase()
                // The leading "+" is stripped so the code joins the ten digits directly, e.g. "91"
                // + "9876543210".
                val CountryCode = getCountryCodeForSymbol(store_cc).removePrefix("+")
                 currency_symbol_string = CountryCode
            } else {
                currency_symbol_string = ""
            }

            var customerMsg: String = ""
            if((from_orders == "Orders")&&(order_id.length>0)) {
                customerMsg = "${resources.getString(R.string.customer_updated_order_string)} $store_name ${resources.getString(R.string.sent_heyq_String)}${resources.getString(R.string.download_heyq_app_String)} ${resources.getString(R.string.App_Link)}"
            }else{
                customerMsg = "${resources.getString(R.string.customer_new_order_string)} $store_name ${resources.getString(R.string.sent_heyq_String)}${resources.getString(R.string.download_heyq_app_String)} ${resources.getString(R.string.App_Link)}"
            }
            // This goes to the customer's stored phone number, which may be empty for email-only
            // accounts.
            sendSmsToStore_PlaceOrder(sharedPref.phoneNumber, customerMsg, this)

            var typeUser: String = ""
            if((from_orders == "Orders")&&(order_id.length>0)) {
                typeUser  = "${resources.getString(R.string.updated_order_string)} ${sharedPref.user_name}, ${usernamephone_string} ${resources.getString(R.string.sent_heyq_String)}"
            }else{
                typeUser = "${resources.getString(R.string.new_order_string)} ${sharedPref.user_name}, ${usernamephone_string} ${resources.getString(R.string.sent_heyq_String)}"
            }
            // The store's copy uses the prefixed number, unlike the customer's copy above.
            sendSmsToStore_PlaceOrder(currency_symbol_string + store_phone, typeUser, this)
        }
    }

    fun moveToPaymentPage(neworderId: String){
        // This throws NumberFormatException if the total is not numeric.
        var totalAmountFloat = totalOrderAmounnt.toFloat()
        if(totalAmountFloat>0){
            // The currency symbol is recomputed only when reordering previous items with an empty
            // cart. Otherwise the value set earlier is used.
            if((previousOrdersItemArr.size>0)&&(cartItemsArr.size==0)) {
                val reachability = Reachability()
                val countryCode : String? = reachability.getCountryCode(sharedPref.country_name_string)
                // If no country code is found, this becomes the text "null", which falls through
                // to the non-rupee branch.
                symbolString = countryCode?.let { reachability.getCurrencySymbol(it) }.toString()
            }
            // Only a rupee symbol opens the payment screen. Any other symbol records the order as
            // cash on delivery with payment pending.
            if(symbolString =="\u20b9") {
                val paymentIntent = Intent(this, ResturantTypePaymentActivity::class.java)
                paymentIntent.putExtra("totalOrderAmounnt", totalOrderAmounnt)
                paymentIntent.putExtra("StoreId", storeId)
                paymentIntent.putExtra("OrderId", neworderId)
                paymentIntent.putExtra("storeType", type_store)
                paymentIntent.putExtra("addressString", address_text.text.toString())
                paymentIntent.putExtra("store_phoneNumber", store_phone)
                paymentIntent.putExtra("store_cc", store_cc)
                paymentIntent.putExtra("store_name", store_name)
                paymentIntent.putExtra("ORDER_NUMBER_STRING", order_number_String)
                paymentIntent.putExtra("ACCOUNTID", accountId)
                paymentIntent.putExtra("ACCOUNTNAME", accountName)
                startActivity(paymentIntent)
            }else{
                // This throws if the indicator view was never assigned.
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.update_payment_order_alert))
                indicatorview!!.show()
                var usernamephone_string = ""
                if (sharedPref.phoneNumber.length == 0) {
                    usernamephone_string = sharedPref.email
                } else {
                    usernamephone_string = sharedPref.phoneNumber
                }
                val dbHelper = DatabaseHelper(this)
                val serverUrls = dbHelper.serverUrls
                val insertpaymentorders   = serverUrls.insertpaymentorders
                val paymentMsgsentToStore = "Your payment Rs."+totalOrderAmounnt+" was successful for #"+order_number_String+" at the store - "+store_name
                val nessageSentToUser = "You got payment of Rs."+totalOrderAmounnt+" for an order #"+order_number_String+"from "+sharedPref.user_name
                // The server update is skipped when no URL is configured.
                if (insertpaymentorders!=null)
                    com.melriro.heyq.Cart.updatePaymentToServer(totalOrderAmounnt,neworderId,"","payment pending","cash on delivery","","Ordered",this,storeId,sharedPref.profile_user_id,usernamephone_string, insertpaymentorders,paymentMsgsentToStore,nessageSentToUser)
            }
        }else{
            // A zero total is recorded as paid online. Updated orders only notify the customer,
            // while new orders notify the store as well.
            if((from_orders == "Orders")&&(order_id.length>0)){
                sendPaymentSMStouser()
            }else{
                sendMsgs()
                sendPaymentSMStouser()
            }
            updatePaymentToServer(neworderId,"Paid","Online","Ordered")

        }

    }

    fun sendPaymentSMStouser(){
        val newStr_string: String = "Hey ${sharedPref.user_name}," + "${resources.getString(R.string.payment_receive_string)} ${resources.getString(R.string.download_heyq_app_String)} ${resources.getString(R.string.App_Link)}"
        sendSmsToStore_PlaceOrder(sharedPref.phoneNumber, newStr_string, this)
    }

    fun showSuccessPopup(status:String,neworderId: String){
        val intent = Intent(this, PaymentNotifyActivity::class.java)
        intent.putExtra("STATUS", status)
        intent.putExtra("NAVIGATE_FROM", "Cart")
        intent.putExtra("STATUS_MESSAGE", "Payment success")
        intent.putExtra("STORE_TYPE", type_store)
        intent.putExtra("ORDER_AMOUNT", totalOrderAmounnt)
        intent.putExtra("STORE_ID", storeId)
        intent.putExtra("ORDER_ID", neworderId)
        // The notification screen starts with a payment counter of zero.
        intent.putExtra("PAYMENT_COUNTER", "0")
        intent.putExtra("store_phoneNumber", store_phone)
        intent.putExtra("store_cc", store_cc)
        intent.putExtra("store_name", store_name)
        startActivity(intent)
    }
}
