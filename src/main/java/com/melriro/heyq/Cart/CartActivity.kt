/*
 * Shows the shared cart (cartItemsArr) and, when an existing order is reopened, that order's
 * earlier items; it computes the payable total and drives placing or updating the order and
 * starting payment. Totals are rebuilt by ShowCartWithProductDetails, which onResume reaches
 * through showNewUserLayoutInPrice once new-user status and referral credits are settled in
 * returnFromGetOrders and returnFromGetReferandEarn. Placing an order runs onPlaceOrderBtnClick,
 * showAlertIfAddressNotAdded and saveOrderToServer; the returnFrom methods then upload item
 * records, settle credits and move on to payment or the success screen. State is shared through
 * package-level lists and order ids, string flags such as addressString, deliveryTypeString and
 * referralCheck, and totalOrderAmounnt, which later steps read as the amount to charge.
 */
package com.melriro.heyq.Cart

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melriro.heyq.API.OrderedProducts
import com.melriro.heyq.API.Orders
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.ReferAndEarn
import com.melriro.heyq.API.UserBo
import com.melriro.heyq.API.addressList
import com.melriro.heyq.AddressList.AddressListActivity
import com.melriro.heyq.AppPreferences.RoundTransform
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.CountryCode.getJsonDataFromAsset
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.PaymentNotification.PaymentNotifyActivity
import com.melriro.heyq.PrivacyPolicy.PrivacyPolicyActivity
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.R
import com.melriro.heyq.ResturantTypePayment.ResturantTypePaymentActivity
import com.melriro.heyq.StoreList.cartItemsArr
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.StoreList.update_order_number
import com.melriro.heyq.country.Country
import com.melriro.heyq.customViews.IndicatorView
import com.razorpay.Checkout
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * Items of an order reopened from the Orders screen, shared at package level; returnFromUploadItem
 * clears the list after items are uploaded.
 */
var previousOrdersItemArr = ArrayList<OrderedProducts>()
/**
 * Amount of the reopened order as a string. ShowCartWithProductDetails adds it to the new total,
 * and the place-order checks skip the request when it is "0"; it is reset to "0" after upload.
 */
var previous_Order_Amount : String = String()

class CartActivity : AppCompatActivity() {

    lateinit var inflater: LayoutInflater
    lateinit var databaseHelper: DatabaseHelper

    private var indicatorview: IndicatorView? = null

    private lateinit var tableId: String
    private lateinit var tableName: String

    var from_orders: String = ""
    var order_number_String: String = ""

    // GST parts of the current cart. ShowCartWithProductDetails sets them only for restaurants
    // with store_gst "1" and zeroes them otherwise; they are sent with a new order and added to
    // the earlier items' GST when an order is updated.
    var sgstAmount: Float = 0.0f
    var cgstAmount: Float = 0.0f
    // Referral credits subtracted from the shown total; this value is sent when the order is
    // created or updated.
    private var usedReferralCredits: Float = 0.0f
    // Credit left over when a discount is larger than the total; updateCreditsToServer multiplies
    // it by 1000 before sending it.
    private var referralRemainingCredits: Float = 0.0f
    // Part of heyq_discount actually subtracted, capped at the total when the discount is larger.
    private var usedHeyQReferralCredits: Float = 0.0f
    private var totalAmountInteger: Int = 0
    // Store tax settings copied as strings from the first cart item's userBo. store_gst "1"
    // enables the GST rows, and the cgst and sgst rates are divided by 100 before use.
    var store_gst: String = ""
    var store_cgst: String = ""
    var store_sgst: String = ""

    // New-user discount as a string. Only a value that parses as a non-zero number is subtracted,
    // so the text choices from showOptionsAlertDialog leave the total unchanged.
    private var heyq_discount: String = "0"

    private lateinit var storeId: String
    // Account id and name from the last cart item with a non-null accountId, passed on to the
    // payment screen.
    var accountId: String = ""
    var accountName: String = ""


    private var previousOrderedItemsArray=ArrayList<OrderedProducts>()


    // Either "PickAtStore" or "DeliveryToHome"; it decides whether addressId is sent and which
    // branch of showAlertIfAddressNotAdded runs.
    private lateinit var deliveryTypeString: String

    // Payable amount as a two-decimal string. ShowCartWithProductDetails writes it; creating or
    // updating the order, choosing between payment and a direct paid record, and the payment
    // messages all read it.
    private var totalOrderAmounnt:String = "0.00"

    private lateinit var current_items_title: TextView
    private lateinit var orders_list_view: LinearLayout
    private lateinit var price_details_text: TextView
    private lateinit var total_discount_text: TextView
    private lateinit var total_amount_text: TextView
    private lateinit var pay_now_and_later_layout: LinearLayout

    private lateinit var delivery_at_home: RadioButton
    private lateinit var pickup_at_store: RadioButton

    //CREDITS
    private lateinit var referralCheck: String
    // Referral discount: creditScore divided by 1000 with integer division, or "0" when no
    // referral applies.
    private var referralDiscounStr: String = "0"
    // Refer string from the credit-score response, sent back with the remaining credits in
    // updateCreditsToServer.
    private var referralString: String = ""
    private lateinit var apply_referral_checkbox: CheckBox
    lateinit var referralDisLayout: RelativeLayout

    //HEYQ Referral
    lateinit var newuserDisLayout: RelativeLayout
    private lateinit var heyq_referral_discount_text: TextView

    //total mrp
    private lateinit var total_mrp_text: TextView

    //Platform Fee Dynamic
    private lateinit var platform_handling_fee_text: TextView


    //Address
    private var addressId: String = ""
    // Last known delivery address text, cached so switching back to home delivery can show it
    // without another request; empty means no address is known.
    private var enteredAddressString: String = ""
    // Currency symbol from the last cart item processed by ShowCartWithProductDetails. It prefixes
    // prices in the item rows and chooses the payment route in moveToPaymentPage.
    var symbolString: String = ""
    // "Yes" only while a delivery address is selected and shown; under home delivery, "No" makes
    // showAlertIfAddressNotAdded ask for an address.
    var addressString: String = ""


    //new layout
    private lateinit var add_change_address_btn: Button
    private lateinit var address_type_title: TextView
    private lateinit var address_text: TextView
    private lateinit var address_bottom_horizontal_line: View

    //view previous orders
    private lateinit var previous_items_title: TextView
    private lateinit var previous_orders_list_view: LinearLayout
    //referral views
    lateinit var apply_referredPoints_layout: LinearLayout
    private lateinit var SGST_text: TextView
    private lateinit var SGST_textView: TextView
    private lateinit var CGST_text: TextView
    private lateinit var CGST_textView: TextView


    lateinit var CGST_layout: RelativeLayout
    lateinit var SGST_layout: RelativeLayout

    private lateinit var store_name: String
    private lateinit var orderStatusTextView: TextView
    private lateinit var orderIdtextView: TextView
    private lateinit var ordereddateTextView: TextView
    private lateinit var table_num_text: TextView

    //pay now and later
    private lateinit var pay_now_btn: Button
    private lateinit var pay_later_btn: Button
    // "Yes" when the pay-later button started the order; returnFromUploadItem reads it to choose
    // between the payment page and finishing without payment.
    var payLaterClick: String = ""

    //no items
    private lateinit var empty_cart_text: TextView

    private lateinit var store_phone: String
    lateinit var tablelayout: LinearLayout
    private lateinit var type_store: String

    private lateinit var radioGroup : RadioGroup


    private lateinit var sharedPref: SharedPref

    private lateinit var placeOrderBtn: Button

    private lateinit var userId :String

    private lateinit var store_cc :String

    private lateinit var cancellation_refund_textview: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)

        sharedPref = SharedPref(this)
        databaseHelper = DatabaseHelper(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.cart_details_title)
        // The cart starts in pickup mode with no address; the radio listener,
        // returnToAddressListSuccess and onActivityResult change these values later.
        addressString = "No"
        deliveryTypeString = "PickAtStore"

        Reachability().updateNavigateEvent("CartScreenLoad", "CartActivity")

        //  Preload the Razorpay checkout
        Checkout.preload(applicationContext)

        storeId = intent.getStringExtra("scannedStoreId").toString()
        tableId = intent.getStringExtra("tableId").toString()

        type_store = intent.getStringExtra("storeType").toString()
        store_phone = intent.getStringExtra("store_phoneNumber").toString()
        store_cc = intent.getStringExtra("store_cc").toString()

        store_name = intent.getStringExtra("store_name").toString()

        // An "order_id" extra means an existing order is being reopened. Its id goes into the
        // shared order_id, and together with the "from_orders" value it makes saveOrderToServer
        // update rather than create.
        if (intent.hasExtra("order_id")){
            from_orders = intent.getStringExtra("from_orders")!!
            order_id = intent.getStringExtra("order_id")!!

            if (intent.hasExtra("order_number")){
                order_number_String = intent.getStringExtra("order_number")!!
            }
        }

        tablelayout = findViewById(R.id.table_layout)
        apply_referredPoints_layout = findViewById(R.id.apply_referredPoints_layout)
        apply_referral_checkbox = findViewById(R.id.apply_referral_checkbox)

        if (tableId.length == 0){
            tableName = "N/A"
            tableId = ""
            tablelayout.visibility = View.GONE
        }else{
            // The table extra is either "<id>/<name>" or a single value used for both
            val arr = tableId.split("/").toTypedArray()

            // Example: "12/Table%202" gives tableId "12" and tableName "Table 2"; "%20" is the
            // only sequence replaced.
            if (arr.size == 2){
                tableName = arr.get(1)
                tableName = tableName.replace("%20", " ")

                tableId = arr.get(0)
            }else{
                // Without exactly one slash, the whole value serves as the id and, with "%20"
                // replaced by spaces, as the shown name.
                tableName = tableId
                tableName = tableName.replace("%20", " ")

                tableId = tableId
            }
            tablelayout.visibility = View.VISIBLE
        }

        // The stored phone number identifies the user; if none is stored, the email does. Messages
        // and payment records repeat the same choice.
        userId = if (sharedPref.phoneNumber.length == 0) sharedPref.email
        else sharedPref.phoneNumber

        indicatorview = findViewById(R.id.indicator_view)

        sharedPref = SharedPref(this)
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        orders_list_view = findViewById(R.id.items_list_view)
        previous_orders_list_view = findViewById(R.id.previous_items_list_view)
        total_mrp_text = findViewById(R.id.total_mrp_text)
        total_discount_text = findViewById(R.id.total_discount_text)
        platform_handling_fee_text  = findViewById(R.id.platform_handling_fee_text)
        total_amount_text = findViewById(R.id.total_amount_text)
        price_details_text = findViewById(R.id.price_details_text)
        empty_cart_text = findViewById(R.id.empty_cart)
        table_num_text = findViewById(R.id.Serving_table_val)
        table_num_text.text = tableName
        add_change_address_btn = findViewById(R.id.add_change_address_btn)
        delivery_at_home =  findViewById(R.id.delivery_at_home)
        pickup_at_store = findViewById(R.id.pickup_at_store)
        address_text = findViewById(R.id.address_text)
        pay_now_btn = findViewById(R.id.pay_now_btn)
        pay_later_btn = findViewById(R.id.pay_later_btn)
        radioGroup = findViewById(R.id.type_radio_group)
        previous_items_title = findViewById(R.id.previous_items_title)
        current_items_title = findViewById(R.id.current_items_title)
        address_type_title = findViewById(R.id.address_type_title)
        address_bottom_horizontal_line = findViewById(R.id.address_bottom_horizontal_line)

        // The first cart item's userBo supplies the GST settings and delivery type for the whole
        // cart; with an empty cart, the address views keep their layout defaults.
        if (cartItemsArr.size > 0){
            var prodObj = cartItemsArr[0] as Products

            var user_obj: UserBo? = prodObj.userBo
            store_gst = user_obj?.store_gst.toString()
            store_cgst = user_obj?.store_cgst.toString()
            store_sgst = user_obj?.store_sgst.toString()

            // A delivery type containing "Home" allows delivery, so stored addresses are fetched.
            // Otherwise the radio group and address controls are hidden and pickup is the only
            // option.
            if (user_obj != null &&user_obj.delivery_type != null && user_obj.delivery_type.toString().contains("Home")){
                getAllAddresses()
            }else{
                radioGroup.visibility  = View.GONE
                address_text.text = resources.getString(R.string.pick_up_available_store)
                add_change_address_btn.visibility = View.GONE
                address_type_title.visibility = View.GONE
                address_bottom_horizontal_line.visibility = View.GONE
                radioGroup.visibility  = View.GONE
            }
        }

        indicatorview = findViewById(R.id.indicator_view)
        // Home delivery shows the cached enteredAddressString and marks an address as present, or
        // asks for one if nothing is cached. Pickup clears addressString and hides the change
        // button.
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (R.id.delivery_at_home == checkedId) {
                    deliveryTypeString = "DeliveryToHome"
                    if (enteredAddressString.length > 0){
                        add_change_address_btn.setText("Change")
                        addressString = "Yes"
                        address_text.text = enteredAddressString
                    }else{
                        addressString = "No"
                        address_text.text = "Add address"
                    }
                    add_change_address_btn.visibility = View.VISIBLE

                } else {
                    deliveryTypeString = "PickAtStore"
                    addressString = "No"
                    address_text.text = "Pickup at Store"
                    add_change_address_btn.visibility = View.GONE
                }
            }
        })

        // Restaurants get both pay-now and pay-later. Other stores get a single full-width button
        // labelled "PLACE ORDER", with 30-pixel margins, that still runs the pay-now path.
        if (type_store.equals("Restaurant")) {
            pay_now_btn.visibility = View.VISIBLE
            pay_later_btn.visibility = View.VISIBLE
        } else {
            pay_now_btn.visibility = View.VISIBLE
            pay_later_btn.visibility = View.GONE
            pay_now_btn.text = "PLACE ORDER"
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.weight = 2.0f
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.setMargins(30, 30, 30, 30)
            pay_now_btn.layoutParams = params
        }


        pay_now_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // payLaterClick has to be set before the flow starts, because returnFromUploadItem
                // reads it only after the server round trips.
                payLaterClick = "No"
                onPlaceOrderBtnClick()
            }
        })
        pay_later_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                payLaterClick = "Yes"
                onPlaceOrderBtnClick()
            }
        })

        add_change_address_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // onActivityResult matches request code 123 to pick up the chosen address.
                val addressIntent = Intent(this@CartActivity, AddressListActivity::class.java)
                startActivityForResult(addressIntent , 123)
            }
        })

        newuserDisLayout = findViewById(R.id.heyq_dis_layout)
        referralDisLayout = findViewById(R.id.heyq_referral_dis_layout)
        heyq_referral_discount_text = findViewById(R.id.heyq_referral_dis_text)

        CGST_layout = findViewById(R.id.CGST_layout)
        SGST_layout = findViewById(R.id.SGST_layout)

        // Only restaurants bind SGST_text and CGST_text. Every write to them in this class is
        // guarded by the same store-type check, because using an unbound lateinit property throws.
        if (type_store.equals("Restaurant")) {
            SGST_text = findViewById(R.id.SGST_text)
            CGST_text = findViewById(R.id.CGST_text)
        }else{
            CGST_layout.visibility = View.GONE
            SGST_layout.visibility = View.GONE }

        // Referral credits start off; returnFromGetReferandEarn may switch this to "Yes".
        referralCheck = "No"

        cancellation_refund_textview  = findViewById(R.id.cancellation_refund_title)
        cancellation_refund_textview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                    Reachability().updateActionEvent("Screen_Navigation", "PrivacyPolicy")
                    val intent = Intent(this@CartActivity, PrivacyPolicyActivity::class.java)
                    intent.putExtra("fromStr", "cartView")
                    startActivity(intent)
            }
        })
    }

    // Shows or hides the empty-cart text, the item titles and lists,
    // and resets the price totals when there is nothing in the cart.
    override fun onResume() {
        super.onResume()

       if (previousOrdersItemArr.size == 0 && cartItemsArr.size == 0){
            previous_orders_list_view.removeAllViews()
            previous_items_title.visibility = View.GONE
            empty_cart_text.visibility = View.VISIBLE
            current_items_title.visibility = View.GONE
            orders_list_view.removeAllViews()
            price_details_text.text = "Price Details"
            total_mrp_text.text = "0.00"
            total_discount_text.text = "0.00"
            total_amount_text.text = "0.00"
            totalOrderAmounnt = "0.00"
        }
        else if (cartItemsArr.size > 0 || previousOrdersItemArr.size > 0) {
            empty_cart_text.visibility = View.INVISIBLE

            if (previousOrdersItemArr.size == 0){
                previous_orders_list_view.removeAllViews()
                previous_items_title.visibility = View.GONE
            }

            if (cartItemsArr.size == 0) {
                current_items_title.visibility = View.GONE
            }

            // Totals and lists are rebuilt here only from API 23 on, through the new-user check
            // that ends in ShowCartWithProductDetails.
            if (Build.VERSION.SDK_INT >= 23) {
                showNewUserLayoutInPrice()
            }
        }
    }

    // Computes the cart totals (MRP, discount, GST, referral credits) and shows them,
    // then shows the ordered-products and previous-orders lists.
    fun ShowCartWithProductDetails(new_user: String) {

        // This count reads the list of the same name in the StoreList package; the other checks in
        // this method use the list declared at the top of this file.
        val previousOrdersSize = com.melriro.heyq.StoreList.previousOrdersItemArr.size
        val cartItemsSize = cartItemsArr.size
        if(cartItemsSize > 0 ||  previousOrdersSize > 0 ){
            price_details_text.text = "Price Details($cartItemsSize Items)"

            var currency = ""

            var total_gst_amount : Float = 0F
            var total_MRP_Amount = 0F


            val reach = Reachability()
            var i=0


            // Sums price × quantity into total_MRP_Amount and discountPrice × quantity into
            // total_gst_amount; an item missing a price or quantity adds nothing to that sum.
            // Example: price 100, discountPrice 80 and quantity 2 add 200 and 160.
            while (i < cartItemsArr.size) {

                val list = cartItemsArr.get(i) as Products
                var countryCode = list.userBo?.countryCode
                if(countryCode != null ){

                    // The item's country code picks the currency; otherwise the code comes from
                    // the stored country name, and if that also fails the symbol is left empty.
                    currency = reach.getCurrencySymbol(countryCode)
                } else {
                    countryCode = reach.getCountryCode(sharedPref.country_name_string)
                    currency = countryCode?.let { reach.getCurrencySymbol(it) } ?: ""

                }

                symbolString = currency

                // Each item with an accountId overwrites these fields, so the last such item wins.
                if( list.userBo?.accountId != null ) {

                    accountId = list.userBo?.accountId.toString()
                    accountName = list.userBo?.accountName.toString()
                }

                val price = list.price?.toFloat()
                val Quantity = list.quantity?.toFloat()
                val Discount_Price = list.discountPrice?.toFloat()

                //////////////MRP/////////////////

                var variantOrGroup_Price:  Float? = null

                if (Quantity != null) {
                    if (price != null) {
                        variantOrGroup_Price = price * Quantity
                    }
                }

                if (variantOrGroup_Price != null) {
                    total_MRP_Amount = total_MRP_Amount + variantOrGroup_Price
                }

                //////////////Discounts/////////////////

                var discount_value : Float? = null

                if (Quantity != null) {
                    if (Discount_Price != null) {
                        discount_value = Discount_Price * Quantity
                    }
                }

                if (discount_value != null) {
                    total_gst_amount = discount_value + total_gst_amount
                }

                i += 1
            }

            // Discount shown to the user: MRP total minus discounted total, before GST and credits
            val final_Total_Product_Discound_Price = "%.2f".format(total_MRP_Amount - total_gst_amount).toDouble()

            // Both taxes are percentages of the discounted total. Example: 160 with store_sgst
            // "2.5" and store_cgst "2.5" gives 4.00 each, making the total 168.00.
            if(cartItemsArr.size > 0  &&  type_store == "Restaurant" &&  store_gst == "1" ){
                val gst_amount_sgst = store_sgst.toFloat() / 100 * total_gst_amount
                sgstAmount = Utils.amountInFormat("%.2f".format(gst_amount_sgst)).toString().toFloat()

                val gst_amount_cgst = store_cgst.toFloat() / 100 * total_gst_amount
                cgstAmount = Utils.amountInFormat("%.2f".format(gst_amount_cgst)).toString().toFloat()
                CGST_text.text = "+$currency " + cgstAmount.let { Utils.amountInFormat(String.format("%.2f",it)) }
                SGST_text.text = "+$currency " + sgstAmount.let {  Utils.amountInFormat(String.format("%.2f",it))}
                total_gst_amount = total_gst_amount + sgstAmount + cgstAmount
            } else {

                sgstAmount = 0F
                cgstAmount = 0F
            }


            // A heyq_discount that is zero or not a number skips this whole block.
            if((heyq_discount.toFloatOrNull() ?: 0F) != 0F){

                var heyq_fee_text : TextView = findViewById<View>(R.id.heyq_fee_text) as TextView

                // Example: total 168 with discount "30" leaves 138.0, uses 30.0 and leaves no
                // credit. Total 20 against 30 becomes 0, uses 20.0 and leaves 10.0 in
                // referralRemainingCredits.
                if(total_gst_amount > heyq_discount.toFloat()){
                    heyq_discount = "%.2f".format(heyq_discount.toFloat())
                    var finalAmount = "%.2f".format(total_gst_amount)
                    finalAmount = ((finalAmount.toFloat()) - heyq_discount.toFloat()).toString()
                    total_gst_amount = finalAmount.toFloat()
                    referralRemainingCredits = 0F
                    usedHeyQReferralCredits =  heyq_discount.toFloat()
                    heyq_fee_text.text = "-"+ currency + " " + usedHeyQReferralCredits

                }else if(total_gst_amount <= heyq_discount.toFloat()){

                    heyq_discount = "%.2f".format(heyq_discount.toFloat())
                    var finalAmount = "%.2f".format(total_gst_amount).toFloat()
                    referralRemainingCredits = heyq_discount.toFloat() - finalAmount
                    total_gst_amount = 0F
                    usedHeyQReferralCredits =  finalAmount
                    heyq_fee_text.text = "-"+ currency + " " + usedHeyQReferralCredits
                }   }

            //Referal Check
            if (referralCheck.equals("Yes")) {
                // The same split as the new-user discount, applied to what remains after it; this
                // step overwrites referralRemainingCredits. Example: 138 with referralDiscounStr
                // "2" leaves 136.0 and uses 2.0.
                if (total_gst_amount > referralDiscounStr.toFloat()) {
                    referralDiscounStr = "%.2f".format(referralDiscounStr.toFloat()).toString()
                    var finalAmount = "%.2f".format(total_gst_amount)
                    finalAmount = (finalAmount.toFloat() - referralDiscounStr.toFloat()).toString()
                    total_gst_amount = finalAmount.toFloat()
                    referralRemainingCredits = 0F
                    usedReferralCredits =  referralDiscounStr.toFloat()
                    heyq_referral_discount_text.text = "-"+ currency + " " + usedReferralCredits

                } else  if(total_gst_amount <= referralDiscounStr.toFloat()){
                    referralDiscounStr = "%.2f".format(referralDiscounStr.toFloat()).toString();
                    var finalAmount = "%.2f".format(total_gst_amount).toFloat()
                    referralRemainingCredits = referralDiscounStr.toFloat() - finalAmount
                    total_gst_amount = 0F
                    usedReferralCredits =  finalAmount
                    heyq_referral_discount_text.text = "-"+ currency + " " + usedReferralCredits
                }
            }


            if(Build.VERSION.SDK_INT >= 23){

                total_mrp_text.text =  currency + " " + Utils.amountInFormat(String.format("%.2f",total_MRP_Amount))

                total_discount_text.text =  "- " + currency + " " + Utils.amountInFormat(final_Total_Product_Discound_Price.toString())

                totalOrderAmounnt = "%.2f".format(total_gst_amount).toString()

                // Totals below 1 are charged as zero: 0.75 becomes "0.0" here and "0.00" after the
                // next format.
                if(totalOrderAmounnt.toFloat() < 1){
                    totalOrderAmounnt = "0.0"
                }

                totalOrderAmounnt = "%.2f".format(totalOrderAmounnt.toFloat() ).toString()
                total_amount_text.text =  currency + " " + Utils.amountInFormat(totalOrderAmounnt).toString()

            }else {

                total_mrp_text.text =  currency + " " + Utils.amountInFormat(String.format("%.2f",total_MRP_Amount))

                total_discount_text.text =  "- " + currency + " " + Utils.amountInFormat(final_Total_Product_Discound_Price.toString())

                totalOrderAmounnt = "%.2f".format((total_gst_amount)).toString()


                totalOrderAmounnt = (totalOrderAmounnt.toFloat() + sgstAmount + cgstAmount).toString()

                if(totalOrderAmounnt.toFloat() < 1){
                    totalOrderAmounnt = "0.0"
                }

                totalOrderAmounnt = "%.2f".format(totalOrderAmounnt.toFloat() ).toString()
                total_amount_text.text =  currency + " " + Utils.amountInFormat(totalOrderAmounnt).toString()


                totalOrderAmounnt = totalOrderAmounnt.replace("\\s+".toRegex(), "")
            }


            // For a reopened order, its stored amount is added: "250.00" plus 136 gives "386.00".
            // With no new items, the MRP row shows the earlier amount instead.
            if(from_orders == "Orders") {
                if (previousOrdersItemArr.size != 0) {
                    val previous_Order_Amount = com.melriro.heyq.Cart.previous_Order_Amount
                    val total_of_previous_Order_Amaount = (previous_Order_Amount?.toFloat() ?: 0F) + total_gst_amount
                    if(cartItemsSize == 0 && previousOrdersSize !=0 ) {
                        total_mrp_text.text = currency.toString() + " " + Utils.amountInFormat(previous_Order_Amount)
                    }
                    totalOrderAmounnt = "%.2f".format((total_of_previous_Order_Amaount)).toString()

                    if(totalOrderAmounnt.toFloat() < 1){
                        totalOrderAmounnt = "0.0"
                    }

                    totalOrderAmounnt = "%.2f".format(totalOrderAmounnt.toFloat() ).toString()
                    total_amount_text.text =  currency + " " + Utils.amountInFormat(totalOrderAmounnt).toString()
                    totalOrderAmounnt = totalOrderAmounnt.replace("\\s+".toRegex(), "")
                }
            }
        } else {
            price_details_text.text = "Price Details"
            total_mrp_text.text = "0.00"
            total_discount_text.text = "0.00"
            total_amount_text.text = "0.00"
            totalOrderAmounnt =  "0.00"

            sgstAmount =  0F
            cgstAmount =  0F
            if (type_store.equals("Restaurant")) {
                CGST_text.text = "0.00"
                SGST_text.text = "0.00"
            }

        }

        // The item list is hidden, rebuilt from current quantities on API 23 and above, and then
        // shown again.
        orders_list_view.visibility = View.GONE
        if(cartItemsArr != null) {

            if(Build.VERSION.SDK_INT >= 23){
                loadOrderedProductsIntoView()
            }
            orders_list_view.visibility = View.VISIBLE

        }

         // Earlier items of the order are listed only when the order was reopened from Orders.
         if(from_orders == "Orders") {
            if (previousOrdersItemArr.size >  0) {
                if(Build.VERSION.SDK_INT >= 23){
                    loadPreviousOrdersListView()
                }
                previous_orders_list_view.visibility = View.VISIBLE

            }
        }

    }

    // Fills the current and previous order lists with product rows, showing prices,
    // discounts, GST and quantity controls.
    private fun loadPreviousOrdersListView() {

        // Rebuilt from scratch on each call, so repeated recomputes do not duplicate rows.
        previous_orders_list_view.removeAllViews()

        for (item in previousOrdersItemArr) {

            previous_items_title.visibility = View.VISIBLE

            val listItem = inflater.inflate(R.layout.cart_custom_list, null)
            val product_category = listItem.findViewById<TextView>(R.id.ordered_product_category)
            val product_name = listItem.findViewById<TextView>(R.id.ordered_product_title)
            val product_image = listItem.findViewById<ImageView>(R.id.ordered_product_image)
            val quantity_text = listItem.findViewById<TextView>(R.id.quantity_count_text)

            quantity_text.text = "Quantity: ${item.productQuantity}"

            product_category.text = item.categoryId
            product_name.text = item.productName
            val including_GST_text = listItem.findViewById<TextView>(R.id.including_gst_text)
            // Non-restaurant rows show the combined rate; for example, cgst "2.5" and sgst "2.5"
            // give "including 5.0% gst".
            if(type_store=="Restaurant") {
                including_GST_text.visibility = View.GONE
            }
            else {
                val cgst: Float = item.cgst?.toFloatOrNull()!!
                val sgst: Float = item.sgst?.toFloatOrNull()!!
                including_GST_text.text = "including ${(cgst + sgst)}% gst"
            }
            val actual_price_text =  listItem.findViewById<TextView>(R.id.actualprice)
            val discount_price_text =  listItem.findViewById<TextView>(R.id.discoutPrice)
            val quantity_text_plain =  listItem.findViewById<Button>(R.id.quanButton)

            val actual_price = item.actual_price?.toFloat()
            actual_price_text.text = "$symbolString "+ actual_price?.let {Utils.getValueInCurrencyFormat(it)}

            val discount_price = item.discount_price?.toFloat()
            discount_price_text.text = "$symbolString "+  discount_price?.let {Utils.getValueInCurrencyFormat(it)}
            actual_price_text.setPaintFlags(actual_price_text.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

            // When both prices are equal, the struck-through original is hidden but keeps its
            // space in the row.
            if (actual_price ==discount_price){
                actual_price_text.visibility = View.INVISIBLE
            }

            // A missing price counts as 0.0 and a missing discount price as the price. If either is
            // missing, a > b fails and no "% off" label is shown.
            var a = item.actual_price?.toDouble() ?: 0.0
            var b = item.discount_price?.toDouble() ?: a

            // Example: 100 against 80 gives 20.0 and the label "20.0% off".
            if (a > b) {
                var c = ((a - b) / a) * 100
                var d="%.1f".format(c)


                print("my per ${c} ** ${d}")
                var an_per_price = listItem.findViewById<TextView>(R.id.per_price)
                an_per_price.text = "  ${d}% off  "

            } else {
                var an_per_price = listItem.findViewById<TextView>(R.id.per_price)
                an_per_price.text = ""
            }

            var image_url: String = ""
            image_url = item.url.toString()

            // Rows without an image URL keep the layout's default picture; otherwise Picasso loads
            // the image with a placeholder and RoundTransform.
            if (image_url.length > 0) {
                val image_url = "${image_url}"
                Picasso.get().load(image_url).fit().centerInside()
                    .placeholder(R.drawable.launch_icon).transform(RoundTransform())
                    .into(product_image);
            }

            // Earlier items are read-only, so all quantity controls of the row are hidden.
            val plusbtn_plain =  listItem.findViewById<Button>(R.id.plusButton)
            val minusbtn_plain =  listItem.findViewById<Button>(R.id.minusButton)
            val quanbtn_plain =  listItem.findViewById<Button>(R.id.quanButton)
            plusbtn_plain.visibility = View.GONE
            minusbtn_plain.visibility = View.GONE
            quanbtn_plain.visibility = View.GONE
            val linear_quantity = listItem.findViewById<LinearLayout>(R.id.quantity_layout)
            linear_quantity.visibility = View.GONE
            previous_orders_list_view.addView(listItem)
        }

    }

    // Builds one editable row per cart item. Each row's plus and minus buttons change that item in
    // cartItemsArr and recompute the whole cart, which in turn rebuilds these rows.
    private fun loadOrderedProductsIntoView() {
        orders_list_view.removeAllViews()

        for (item in cartItemsArr) {
            current_items_title.visibility = View.VISIBLE

            val listItem = inflater.inflate(R.layout.cart_custom_list, null)
            val product_category = listItem.findViewById<TextView>(R.id.ordered_product_category)
            val product_name = listItem.findViewById<TextView>(R.id.ordered_product_title)
            val product_image = listItem.findViewById<ImageView>(R.id.ordered_product_image)
            val quantity_text = listItem.findViewById<TextView>(R.id.quantity_count_text)
            // Current items show their count on the quantity button instead of this text.
            quantity_text.visibility = View.GONE


            product_category.text = item.categoryName
            product_name.text = item.product_Name

            val actual_price_text =  listItem.findViewById<TextView>(R.id.actualprice)
            val discount_price_text =  listItem.findViewById<TextView>(R.id.discoutPrice)
            val quantity_text_plain =  listItem.findViewById<Button>(R.id.quanButton)

            val including_GST_text = listItem.findViewById<TextView>(R.id.including_gst_text)
            if(type_store=="Restaurant") {
                including_GST_text.visibility = View.GONE
            }
            else {
                val cgst: Float = item.cgst?.toFloatOrNull()!!
                val sgst: Float = item.sgst?.toFloatOrNull()!!
                including_GST_text.text = "including ${(cgst + sgst)}% gst"
            }

                val actual_price = item.price?.toFloat()
                actual_price_text.text = "$symbolString "+ actual_price?.let {Utils.getValueInCurrencyFormat(it)}

                val discount_price = item.discountPrice?.toFloat()
                discount_price_text.text = "$symbolString "+  discount_price?.let {Utils.getValueInCurrencyFormat(it)}
                actual_price_text.setPaintFlags(actual_price_text.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

                if (actual_price ==discount_price){
                    actual_price_text.visibility = View.INVISIBLE
                }
                // The plus and minus handlers read the quantity back from this button text, so it
                // must start at the item's current quantity.
                quantity_text_plain.text = item.quantity.toString()

                var a = item.price?.toDouble() ?: 0.0
                var b = item.discountPrice?.toDouble() ?: a

                // Same rule as for earlier items: 250 against 200 shows "20.0% off", and equal or
                // missing prices show no label.
                if (a > b) {
                    var c = ((a - b) / a) * 100
                    var d="%.1f".format(c)


                    print("my per ${c} ** ${d}")
                    var an_per_price = listItem.findViewById<TextView>(R.id.per_price)
                    an_per_price.text = "  ${d}% off  "

                } else {
                    var an_per_price = listItem.findViewById<TextView>(R.id.per_price)
                    an_per_price.text = ""
                }

            var image_url: String = ""
            // Only the item's first image is shown.
            if (item.image.size > 0) {
                image_url = item.image.get(0).imageUrl!!

            }
            if (image_url.length > 0) {
                val image_url = "${image_url}"
                Picasso.get().load(image_url).fit().centerInside()
                    .placeholder(R.drawable.launch_icon).transform(RoundTransform())
                    .into(product_image);
            }

            val plusbtn_plain =  listItem.findViewById<Button>(R.id.plusButton)
            val minusbtn_plain =  listItem.findViewById<Button>(R.id.minusButton)
            val quanbtn_plain =  listItem.findViewById<Button>(R.id.quanButton)
            val linear_quantity = listItem.findViewById<LinearLayout>(R.id.quantity_layout)

            // Quantity per cart item is capped at 10
            plusbtn_plain.setOnClickListener {

                // At 10, the new value 11 fails the check and the quantity stays 10, but the
                // totals are still recomputed.
                val quantityCount: Int = quanbtn_plain.text.toString().toInt()
                val new_value = quantityCount + 1
                if (new_value < 11) {
                    quanbtn_plain.text = new_value.toString()
                    Reachability().updateCartEvent("UpdateCart","IncreaseCount_Cart")
                    item.quantity = quanbtn_plain.text.toString().toInt()
                }

                ShowCartWithProductDetails("")
            }
            // Going below 1 removes the item from the cart
            minusbtn_plain.setOnClickListener {

                val quantityCount: Int = quanbtn_plain.text.toString().toInt()
                val new_value = quantityCount - 1

                // Pressing minus at 1 sets the quantity to 0 and removes the item from the shared
                // cart; the recompute then drops its row.
                if (new_value >= 1) {
                    Reachability().updateCartEvent("UpdateCart","DecreaseCount_Cart")
                    quanbtn_plain.text = new_value.toString()
                    item.quantity = quanbtn_plain.text.toString().toInt()
                } else {
                    Reachability().updateCartEvent("UpdateCart","RemoveItem_Cart")
                    item.quantity = 0
                    cartItemsArr.remove(item)
                }

                ShowCartWithProductDetails("")
            }

            orders_list_view.addView(listItem)
        }

    }

    // Requests the user's orders, keyed by phone number or, if none is stored, email. Nothing is
    // sent below API 23 or without a configured URL; offline, the indicator is dismissed and a
    // toast is shown.
    private fun getOrdersList(offset:String) {

        val helperObj = Reachability()
        if (helperObj.isNetworkAvailable(this)) {

            val url = databaseHelper.serverUrls.getuserorderlist
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (sharedPref.phoneNumber.length==0){
                    url?.let { getUserOrdersListFromServer(sharedPref.email,offset, this, it)
                    }
                }else{
                    url?.let { getUserOrdersListFromServer(sharedPref.phoneNumber,offset, this, it)
                    }
                }
            }
        } else {
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()
            Toast.makeText(this, resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
        }
    }

    // Any existing order, or a failed request, marks the user as not new: the discount row is
    // hidden, heyq_discount is reset and the cart is recomputed. No orders with the India country
    // setting marks the user as new, shows the discount choice and fetches referral credits.
    fun returnFromGetOrders(returnArr: ArrayList<Orders>?, status: String) {
        println("my return str $returnArr")
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()

        if(status=="Success"){
            if (returnArr!!.size>0){
                newuserDisLayout.visibility = View.GONE
                heyq_discount = "0"
                sharedPref.new_user = "No"
                ShowCartWithProductDetails("")
            }else{
                if (sharedPref.country_name_string.equals(resources.getString(R.string.country_india))){
                    showOptionsAlertDialog()
                    newuserDisLayout.visibility = View.VISIBLE
                    sharedPref.new_user = "Yes"
                    getReferAndEarnList()
                }else{
                    newuserDisLayout.visibility = View.GONE
                    heyq_discount = "0"
                    sharedPref.new_user = "No"
                    ShowCartWithProductDetails("")
                }
            }
        }else{
            newuserDisLayout.visibility = View.GONE
            heyq_discount = "0"
            sharedPref.new_user = "No"
            ShowCartWithProductDetails("")
        }
    }

    // The dialog cannot be cancelled, so an option must be picked. The amount option sets
    // heyq_discount to "30" and recomputes; the two item options store text that
    // ShowCartWithProductDetails does not subtract, and they do not recompute.
    fun showOptionsAlertDialog() {
        // custom dialog
        val dialog = Dialog(this)
        dialog.setCancelable(false)

        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.heyq_dicount_types_alert, null)
        dialog.setContentView(dialogView)

        dialog.show()

        val amount_rb=dialogView.findViewById(R.id.amount_rb) as RadioButton
        amount_rb.setOnClickListener {
            heyq_discount = "30"
            dialog.dismiss()
            newuserDisLayout.visibility = View.VISIBLE
            ShowCartWithProductDetails("")
        }

        val water_rb=dialogView.findViewById(R.id.water_rb) as RadioButton
        water_rb.setOnClickListener {
            heyq_discount = "Water Bottle"
            dialog.dismiss()
        }

        val coke_rb=dialogView.findViewById(R.id.coke_rb) as RadioButton
        coke_rb.setOnClickListener {
            heyq_discount = "Coke Bottlle"
            dialog.dismiss()
        }
    }

    // Any stored value other than exactly "Yes", including an empty one, counts as unverified.
    fun checkValidationFlag():String{
        if (sharedPref.validation_flag.equals("Yes")){
             return "Yes"
        }else{
             return "No"
        }
    }

    // Unverified users get the verify prompt; verified users go on to the address checks, which
    // require a network.
    fun onPlaceOrderBtnClick(){

        val cur_verify_flag = checkValidationFlag()
        print("my verification flag $cur_verify_flag")
        if (cur_verify_flag == "No"){
            showVerifyAlert("Alert!!", "You have to verify your account to place an order.")
        }else {
            val helperObj = Reachability()
            if (helperObj.isNetworkAvailable(this)) {
                showAlertIfAddressNotAdded()
            } else {
                indicatorview!!.dismiss()
                Toast.makeText(this, resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // "Verify Now" clears the shared order_id and opens SideMenuActivity in a fresh task with
    // "verify_user" = "Yes", leaving this cart behind.
    fun showVerifyAlert(alertTit:String,alertDes:String) {
        val builder1 = AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
        builder1.setTitle(alertTit)
        builder1.setMessage(alertDes)
        builder1.setPositiveButton("Verify Now") { dialogInterface: DialogInterface, i: Int ->
            val i = Intent(this, SideMenuActivity::class.java)
            order_id = ""
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("verify_user","Yes")
            startActivity(i)


        }
        builder1.setNegativeButton("Cancel") { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.dismiss()

        }
        val dialog: AlertDialog = builder1.create()
        dialog.setCancelable(true)
        dialog.show()


    }

    // Checks the address before saving. Home delivery without an address offers adding one,
    // switching to pickup, or cancelling. Home delivery with an address and a total of 1000 or
    // less shows home_delivery_alert with add items, pickup or cancel: 850 shows it, 1200 does
    // not. All other cases go straight to the order step.
    fun showAlertIfAddressNotAdded(){
        if (addressString == "No"&&deliveryTypeString.equals("DeliveryToHome")) {
            //Show Alert Dialog
            val builder1 = AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
            builder1.setTitle("Alert!!")
            builder1.setMessage(resources.getString(R.string.no_address_available))
            builder1.setPositiveButton("Add Shipping Address") { dialogInterface: DialogInterface, i: Int ->
                val i = Intent(this, AddressListActivity::class.java)
                startActivityForResult(i, 123)

            }
            // Pickup switches the order to store pickup and places it right away, without an
            // address.
            builder1.setNegativeButton("Pickup at Store") { dialogInterface: DialogInterface, i: Int ->
                deliveryTypeString = "PickAtStore"
                addressString = "No"
                address_text.text = "Pickup at Store"
                // With an empty cart, an order is sent only for a reopened order that still has
                // earlier items and an amount other than "0". When both lists are empty a toast is
                // shown, and any other empty-cart case does nothing; every branch below repeats
                // this rule.
                if (cartItemsArr.size == 0) {
                    if (from_orders == "Orders" && previousOrdersItemArr.size != 0) {
                        if (previous_Order_Amount != "0") {
                            saveOrderToServer()
                        }
                    }else if (cartItemsArr.size == 0 && previousOrdersItemArr.size == 0) {
                        Toast.makeText(this, "No Items in your cart.", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    saveOrderToServer()
                }

            }
            builder1.setNeutralButton("Cancel"){ dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }

            val dialog: AlertDialog = builder1.create()
            // Not cancellable, so one of the three buttons must be chosen.
            dialog.setCancelable(false)
            dialog.show()
        }else{
            if ((addressString == "Yes")&&(deliveryTypeString.equals("DeliveryToHome"))) {
                if (totalOrderAmounnt.toFloat() <= 1000) {
                    val builder1 = AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
                    builder1.setTitle("Alert!!")
                    builder1.setMessage(resources.getString(R.string.home_delivery_alert))
                    // "Add items" leaves through onBackPressed so the user can add more items on
                    // the previous screen.
                    builder1.setPositiveButton("Add items") { dialogInterface: DialogInterface, i: Int ->
                        onBackPressed()

                    }
                    builder1.setNegativeButton("Pickup at Store") { dialogInterface: DialogInterface, i: Int ->
                        deliveryTypeString = "PickAtStore"
                        addressString = "No"
                        address_text.text = "Pickup at Store"
                        if (cartItemsArr.size == 0) {
                            if (from_orders == "Orders" && previousOrdersItemArr.size != 0) {
                                if (previous_Order_Amount != "0") {
                                    saveOrderToServer()
                                }
                            }else if (cartItemsArr.size == 0 && previousOrdersItemArr.size == 0) {
                                Toast.makeText(this, "No Items in your cart.", Toast.LENGTH_SHORT).show()
                            }
                        }else{
                            saveOrderToServer()
                        }

                    }
                    builder1.setNeutralButton("Cancel"){ dialogInterface: DialogInterface, i: Int ->
                        dialogInterface.dismiss()

                    }

                    val dialog: AlertDialog = builder1.create()
                    dialog.setCancelable(false)
                    dialog.show()
                }
                else{
                if (cartItemsArr.size == 0) {
                    if (from_orders == "Orders" && previousOrdersItemArr.size != 0) {
                        if (previous_Order_Amount != "0") {
                            saveOrderToServer()
                        }
                    }else if (cartItemsArr.size == 0 && previousOrdersItemArr.size == 0) {
                        Toast.makeText(this, "No Items in your cart.", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    saveOrderToServer()
                }
            }
            }else{
                if (cartItemsArr.size == 0) {
                    if (from_orders == "Orders" && previousOrdersItemArr.size != 0) {
                        if (previous_Order_Amount != "0") {
                            saveOrderToServer()
                        }
                    }else if (cartItemsArr.size == 0 && previousOrdersItemArr.size == 0) {
                        Toast.makeText(this, "No Items in your cart.", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    saveOrderToServer()
                }
            }
        }
    }

    /** Updates the amount of an existing order when coming from Orders, otherwise creates a new order**/
    fun saveOrderToServer() {
        // Creates a new order unless an order id is set and the screen came from Orders; a
        // leftover order_id on its own still creates a new order.
        if (!(order_id.isNotEmpty() && from_orders == "Orders")) {

            // showAlert reads this to choose between the placed and updated messages.
            new_order = "Yes"

            Reachability().updateActionEvent("Orders", "Place_Order")
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.order_ind_title))
            indicatorview!!.show()

            val createorder = databaseHelper.serverUrls.createorder
            if (createorder != null) {
                val new_addressId: String
                // Only home delivery sends the chosen address id; pickup sends an empty id.
                if (deliveryTypeString == "DeliveryToHome") {
                    new_addressId = addressId
                } else {
                    new_addressId = ""
                }


                // Store GST settings are refreshed from the first cart item. With no items the
                // rates are sent as "0", while store_gst keeps its previous value.
                if (cartItemsArr.size > 0) {
                    val data: Products = cartItemsArr.get(0)
                    var userBo = data.userBo
                    store_gst = userBo?.store_gst.toString()
                    store_cgst = userBo?.store_cgst.toString()
                    store_sgst = userBo?.store_sgst.toString()
                }else{
                    store_cgst = "0"
                    store_sgst = "0"
                }

                // The order is recorded with the "payment pending" and "pending" strings, the
                // current total, both kinds of used credits and the GST amounts and rates.
                createOrderRecord(
                    storeId, tableId, totalOrderAmounnt, userId, sharedPref.user_name, createorder, usedHeyQReferralCredits.toString(),
                    usedReferralCredits.toString(),
                    this, new_addressId,"payment pending","pending","0",cgstAmount.toString(),sgstAmount.toString(),store_cgst,store_sgst
                )
            }
        } else {
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.order_update_title))
            indicatorview!!.show()

            val updateorderamount = databaseHelper.serverUrls.updateorderamount
            if (updateorderamount != null) {

                var finalSgstString = 0.0f
                var finalCgstString = 0.0f
                // For an update, GST on the earlier items is added to the current cart's GST.
                // Example: earlier items worth 200 at store_sgst "2.5" give 5.00, and with a
                // current sgstAmount of 4.00 the value sent is 9.00.
                if(previousOrdersItemArr.size != 0){
                    if(type_store == "Restaurant" && store_gst == "1") {
                        var listSubTOTal = 0.0f
                        for (product in previousOrdersItemArr) {
                            val p = product.discount_price?.toFloat()!! * product.productQuantity?.toFloat()!!
                            listSubTOTal += p

                        }
                        val str: String = java.lang.String.format(
                            "%.2f", (((store_sgst.toFloat()) / (100)
                                .toFloat()) * (listSubTOTal)).toFloat()
                        )
                        finalSgstString =
                            Utils.amountInFormat(str).toString()
                                .toFloat() + (sgstAmount)


                        val str2: String = java.lang.String.format(
                            "%.2f", (((store_cgst.toFloat()) / (100)
                                .toFloat()) * (listSubTOTal)).toFloat()
                        )
                        finalCgstString =
                            Utils.amountInFormat(str2).toString()
                                .toFloat() + (cgstAmount)
                    }else {
                        finalCgstString = cgstAmount
                        finalSgstString = sgstAmount
                    }
                }else {
                    finalCgstString = cgstAmount
                    finalSgstString = sgstAmount
                }

                val new_addressId: String
                if (deliveryTypeString == "DeliveryToHome") {
                    new_addressId = addressId
                } else {
                    new_addressId = ""
                }

                updateOrderAmountToOrderRecord(
                    order_id, totalOrderAmounnt, updateorderamount,usedReferralCredits.toString(),this,finalCgstString.toString(),finalSgstString.toString(),
                    new_addressId)
            }
        }
    }

    // On success, sends the "Order #<number> updated by <name>" notification, then uploads the new
    // cart items. When only earlier items remain, it settles credits and goes to payment here,
    // because no upload will follow. Failure shows a toast and dismisses the indicator.
    fun returnFromUpdateAmountToOrder(status: String) {
        if (status == "Success") {

            update_order_number = order_number_String

            val updateordernotification = databaseHelper.serverUrls.updateordernotification
            if (updateordernotification != null) {
                val message = "Order #" + update_order_number + " updated by " + sharedPref.user_name
                updateOrderPushNotification(
                    order_id, userId, updateordernotification, message, storeId, this,
                    "Order Updated"
                )
            }


            val insertorderproducts = databaseHelper.serverUrls.insertorderproducts
            if (insertorderproducts != null) {
                if (cartItemsArr.size > 0) {
                    // Items are sent as ";"-separated records of comma-separated fields
                    var serverStr = ""
                    for (j in 0 until cartItemsArr.size) {
                        val products = cartItemsArr.get(j)
                        val discountPrice = products.discountPrice?.toFloat()
                        val totalPrice =
                            products.quantity?.let { discountPrice!!.times(it) }
                        val qty = products.quantity
                        // Fields per item: productId, order id, discountPrice × quantity,
                        // quantity, userId, price, discountPrice, gst, cgst, sgst. Example:
                        // discountPrice 80 and quantity 2 give a total field of 160.0.
                        var subStr =
                            (products.productId + "," + order_id + "," + totalPrice.toString() + "," + qty.toString() + "," + userId + "," + products.price.toString() + "," +
                                    products.discountPrice.toString() + "," + products.gst.toString() + "," + products.cgst.toString() + "," + products.sgst.toString())
                        if (j != cartItemsArr.size) {
                            subStr += ";"
                        }
                        serverStr += subStr
                    }
                    uploadItemsToOrderRecord(serverStr, insertorderproducts, this)
                } else if (cartItemsArr.size == 0 && previousOrdersItemArr.size > 0) {
                    indicatorview!!.dismiss()
                    indicatorview!!.invalidate()


                    if (referralCheck == "Yes" || sharedPref.new_user == "Yes") {
                        updateCreditsToServer(order_id)
                        sharedPref.new_user = "No"
                    }

                    // Payment starts directly here because no upload result follows when there are
                    // no new items.
                    moveToPaymentPage(order_id)

                }
            }

        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.unable_update_order_title),
                Toast.LENGTH_SHORT
            ).show()
            indicatorview!!.dismiss()
        }
    }

    // On success, keeps the order number for later messages and the payment screen, then uploads
    // one record per cart item in the same format as an update; failure only dismisses the
    // indicator.
    fun returnFromCreateOrder(orderId: String, status: String, orderString: String) {
        println("my return order id $orderId")
        if (status == "Success") {
            order_number_String = orderString
            val insertorderproducts = databaseHelper.serverUrls.insertorderproducts
            if (insertorderproducts != null) {
                var serverStr = ""
                for (j in cartItemsArr.indices) {
                    val products = cartItemsArr.get(j)
                    val discountPrice = products.discountPrice?.toFloat()
                    val totalPrice =
                        products.quantity?.let { discountPrice!!.times(it) }
                    var subStr =
                        (products.productId + "," + orderId + "," + totalPrice.toString() + "," + products.quantity.toString() + "," + userId + "," + products.price.toString() + "," +
                                products.discountPrice.toString() + "," + products.gst.toString() + "," + products.cgst.toString() + "," + products.sgst.toString())
                    if (j != cartItemsArr.size) {
                        subStr += ";"
                    }
                    serverStr += subStr
                }
                uploadItemsToOrderRecord(serverStr, insertorderproducts, this)
            }
        } else {
            indicatorview!!.dismiss()
        }
    }

    // After the items are stored, credits are settled when a referral or new-user discount
    // applied; otherwise the indicator is dismissed. Pay later with a positive total messages the
    // store and shows success, while a zero total is recorded as paid online; pay now goes to
    // moveToPaymentPage.
    fun returnFromUploadItem(orderId: String, status: String, offset: Int) {
        println("my return order id $orderId")
        if (status == "Success") {
            if (referralCheck == "Yes" || sharedPref.new_user == "Yes") {
                updateCreditsToServer(orderId)
                sharedPref.new_user = "No"
            } else {
                indicatorview!!.dismiss()
            }

            if (payLaterClick == "Yes") {
                if(totalOrderAmounnt.toFloat() > 0){
                    sendMsgs()
                    showSuccessPopup("Success",orderId)
                }else{
                    // Nothing is left to pay, so the order is recorded as paid online right away.
                    updatePaymentToServer(orderId,"Paid","Online","Ordered")
                    sendMsgs()
                    sendPaymentSMStouser()
                }
            } else {
                moveToPaymentPage(orderId)
            }


            // Cleared only after the next screen is chosen, because moveToPaymentPage reads both
            // list sizes to decide where the currency symbol comes from.
            cartItemsArr.clear()
            previousOrdersItemArr.clear()
            previous_Order_Amount = "0"
        } else {
            indicatorview!!.dismiss()
            Toast.makeText(
                this@CartActivity,
                resources.getString(R.string.unable_order_title),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Set to "Yes" when saveOrderToServer creates an order, and null until then.
    var new_order: String? = null

    // Texts the store about a new or updated order, naming the user by phone or, if none, email.
    // Store numbers longer than 10 characters are used as they are; exactly 10 gets the store's
    // dialling code from the country list, and the customer's phone is also messaged; shorter
    // numbers get nothing.
    fun sendMsgs() {
        var usernamephone_string = ""
        if (sharedPref.phoneNumber.length == 0) {
            usernamephone_string = sharedPref.email
        } else {
            usernamephone_string = sharedPref.phoneNumber
        }
        if (store_phone.length > 10) {
            println("hey store phone is ${store_phone}")
            var newStr_string = ""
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
                // getCountryCodeForSymbol compares codes exactly, and store_cc is lowercased
                // before the lookup. A phoneCode of "+44" becomes "44" and is put before the ten
                // digits; an unknown code adds nothing.
                store_cc = store_cc.toLowerCase()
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
            sendSmsToStore_PlaceOrder(sharedPref.phoneNumber, customerMsg, this)

            var typeUser: String = ""
            if((from_orders == "Orders")&&(order_id.length>0)) {
                typeUser  = "${resources.getString(R.string.updated_order_string)} ${sharedPref.user_name}, ${usernamephone_string} ${resources.getString(R.string.sent_heyq_String)}"
            }else{
                typeUser = "${resources.getString(R.string.new_order_string)} ${sharedPref.user_name}, ${usernamephone_string} ${resources.getString(R.string.sent_heyq_String)}"
            }
            sendSmsToStore_PlaceOrder(currency_symbol_string + store_phone, typeUser, this)
        }
    }

    fun moveToPaymentPage(neworderId: String){
        var totalAmountFloat = totalOrderAmounnt.toFloat()
        if(totalAmountFloat>0){
            // symbolString is set only while cart items are summed, so with only earlier items it
            // is derived from the stored country name.
            if((previousOrdersItemArr.size>0)&&(cartItemsArr.size==0)) {
                val reachability = Reachability()
                val countryCode : String? = reachability.getCountryCode(sharedPref.country_name_string)
                symbolString = countryCode?.let { reachability.getCurrencySymbol(it) }.toString()
            }
            if(symbolString =="\u20b9") {
                // The payment screen receives the total, order and store details, the order number
                // and the account fields gathered from the cart items.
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
                dbHelper.close()
                val paymentMsgsentToStore = "Your payment Rs."+totalOrderAmounnt+" was successful for #"+order_number_String+" at the store - "+store_name
                val nessageSentToUser = "You got payment of Rs."+totalOrderAmounnt+" for an order #"+order_number_String+"from "+sharedPref.user_name
                if (insertpaymentorders!=null)
                    com.melriro.heyq.Cart.updatePaymentToServer(totalOrderAmounnt,neworderId,"","payment pending","cash on delivery","","Ordered",this,storeId,sharedPref.profile_user_id,usernamephone_string, insertpaymentorders,paymentMsgsentToStore,nessageSentToUser)
            }
        }else{
            // For an updated order only the customer is messaged; a new order also messages the
            // store.
            if((from_orders == "Orders")&&(order_id.length>0)){
                sendPaymentSMStouser()
            }else{
                sendMsgs()
                sendPaymentSMStouser()
            }
            updatePaymentToServer(neworderId,"Paid","Online","Ordered")

        }

    }

    // Sends the payment confirmation text to the stored phone number.
    fun sendPaymentSMStouser(){
        val newStr_string: String = "Hey ${sharedPref.user_name}," + "${resources.getString(R.string.payment_receive_string)} ${resources.getString(R.string.download_heyq_app_String)} ${resources.getString(R.string.App_Link)}"
        sendSmsToStore_PlaceOrder(sharedPref.phoneNumber, newStr_string, this)
    }

    // Opens PaymentNotifyActivity with the given status, the order total and store details; the
    // status message here is "Payment success" in both cases, and the counter starts at "0".
    fun showSuccessPopup(status:String,neworderId: String){
        val intent = Intent(this, PaymentNotifyActivity::class.java)
        intent.putExtra("STATUS", status)
        intent.putExtra("NAVIGATE_FROM", "Cart")
        intent.putExtra("STATUS_MESSAGE", "Payment success")
        intent.putExtra("STORE_TYPE", type_store)
        intent.putExtra("ORDER_AMOUNT", totalOrderAmounnt)
        intent.putExtra("STORE_ID", storeId)
        intent.putExtra("ORDER_ID", neworderId)
        intent.putExtra("PAYMENT_COUNTER", "0")
        intent.putExtra("store_phoneNumber", store_phone)
        intent.putExtra("store_cc", store_cc)
        intent.putExtra("store_name", store_name)
        startActivity(intent)
    }

    // Uses new_order to tell a placed order from an updated one. The only button goes to the
    // orders list, and the dialog cannot be dismissed any other way.
    fun showAlert(neworderId: String) {
        val builder = AlertDialog.Builder(
            this@CartActivity,
            R.style.MyAlertDialogStyle
        )

        // Set the alert dialog title
        builder.setTitle("Success!!")

        // Display a message on alert dialog
        if (new_order == "Yes") {
            builder.setMessage(resources.getString(R.string.order_success_title))
        } else {
            builder.setMessage(resources.getString(R.string.order_updated_title))
        }
        // Set a positive button and its click listener on alert dialog

        builder.setPositiveButton(resources.getString(R.string.goto_orders_title)) { dialog, which ->
            gotoOrdersList()
        }
        // Create the alert dialog

        val dialog = builder.create()

        // Finally, display the alert dialog

        dialog.setCancelable(false)

        dialog.show()
    }


    // Parses the bundled country list with Gson, logs every entry, and returns the phoneCode of
    // the first entry whose code equals the argument; it returns an empty string when nothing
    // matches or the list is empty.
    private fun getCountryCodeForSymbol(countrySymbol: String): String {
        val jsonFileString: String? = getJsonDataFromAsset(applicationContext, "ContriesList.json")

        val gson = Gson()
        val listPersonType = object : TypeToken<List<Country>>() {}.type

        val countryList: List<Country> = gson.fromJson(jsonFileString, listPersonType)
        countryList.forEachIndexed { idx, person -> Log.i("data", "> Item $idx:\n$person") }
        if (0 <= countryList.size - 1) {
            for (i in 0..countryList.size - 1) {
                if (countryList[i].code == countrySymbol) {
                    return countryList[i].phoneCode
                }
                if (i == countryList.size - 1) {
                    return ""
                }
            }
        }
        return ""
    }

    // Clears the shared order_id before leaving so it does not carry over, then restarts
    // SideMenuActivity in a new task with "save_order" = "Yes".
    fun gotoOrdersList() {
        val intent = Intent(this@CartActivity, SideMenuActivity::class.java)

        order_id = ""

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
            "save_order",
            "Yes"
        )

        startActivity(intent)
    }

    // A new_user value of "Unknown" sends the orders request first. "Yes" in India shows the
    // discount choice and fetches referral credits; elsewhere it only recomputes. A user who is
    // not new gets no discount and fetches credits only in India. Every path ends in
    // ShowCartWithProductDetails, either directly or after a response.
    fun showNewUserLayoutInPrice() {

        if (sharedPref.new_user == "Unknown") {
            getOrdersList("0")
        }
        else {
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()

            if (sharedPref.new_user == "Yes") {
                if (sharedPref.country_name_string == resources.getString(R.string.country_india)) {
                    showOptionsAlertDialog()
                    newuserDisLayout.visibility = VISIBLE
                    getReferAndEarnList()
                } else {
                    newuserDisLayout.visibility = GONE
                    heyq_discount = "0"
                    ShowCartWithProductDetails("No")
                }
            } else {
                newuserDisLayout.visibility = GONE
                heyq_discount = "0"

                if (sharedPref.country_name_string == resources.getString(R.string.country_india)) {
                    getReferAndEarnList()
                } else {
                    newuserDisLayout.visibility = GONE
                    heyq_discount = "0"
                    ShowCartWithProductDetails("No")


                }
            }
        }
     }

    // The credit request is sent only from API 23 on and only with a configured URL;
    // returnFromGetReferandEarn dismisses the indicator shown here.
    private fun getReferAndEarnList() {
        val isOnline = Reachability().isNetworkAvailable(this@CartActivity)
        if (isOnline) {
            val databaseHelper = DatabaseHelper(this@CartActivity)
            val Url_url = databaseHelper.serverUrls.getcreditscoredata
            databaseHelper.close()

            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (Url_url != null) {
                    indicatorview!!.setIndicatorLabel(resources.getString(R.string.new_user_check_title))
                    indicatorview!!.show()
                    fetchUserReferCodeOnLoad(sharedPref.profile_user_id, this@CartActivity, Url_url)
                }
            }
        } else {
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()

            Toast.makeText(
                this@CartActivity,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Decides whether referral credits reduce the total. A new user whose totalNoCreditsadded is
    // not "5" gets none. Otherwise, "5" with a positive creditScore turns credits on, any other
    // count that is not empty or "0" turns them off, and an empty or "0" count hides both discount
    // rows. A null response turns credits off, and every branch recomputes.
    fun returnFromGetReferandEarn(returnArr: ReferAndEarn?, status: String) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()

        if (returnArr != null) {
            var currency_symbol = ""
            val reachability = Reachability()
            if (returnArr.country != null) {
                // If no country code is found, the symbol is left empty.
                currency_symbol =
                    reachability.getCountryCode(returnArr.country!!)?.let { reachability.getCurrencySymbol(it) }
                        ?: ""

            } else {
                currency_symbol =
                    reachability.getCountryCode(sharedPref.country_name_string)?.let { reachability.getCurrencySymbol(it) }
                        ?: ""

            }

            if (sharedPref.new_user == "Yes" && returnArr.totalNoCreditsadded!! != "5") {

                referralString = "${returnArr.referString}"
                referralCheck = "No"

                referralDisLayout.visibility = GONE
                referralDiscounStr = "0"

                ShowCartWithProductDetails("")

            } else {
                if (!returnArr.totalNoCreditsadded!!.isEmpty() && returnArr.totalNoCreditsadded!! != "0") {
                    if (returnArr.totalNoCreditsadded!! == "5" && returnArr.creditScore!!.toInt() > 0) {

                        sharedPref.new_user = "No"

                        referralDisLayout.visibility = VISIBLE
                        newuserDisLayout.visibility = GONE
                        // Integer division: a creditScore of 2500 gives "2", and 999 passes the
                        // positive check but gives "0".
                        referralDiscounStr = "${(returnArr.creditScore!!.toInt() / 1000)}"
                        apply_referredPoints_layout.visibility = VISIBLE
                        apply_referral_checkbox.setChecked(true)
                        referralString = "${returnArr.referString}"
                        referralCheck = "Yes"
                        ShowCartWithProductDetails("")
                        // Each toggle flips referralCheck from its own value rather than from
                        // isChecked. Turning credits back on recomputes the amount from
                        // creditScore in the same way.
                        apply_referral_checkbox.setOnCheckedChangeListener { _, isChecked ->
                            if (referralCheck == "Yes") {
                                apply_referral_checkbox.setChecked(false)
                                referralCheck = "No"
                                referralDiscounStr = "0"
                                referralDisLayout.visibility = GONE
                                usedReferralCredits = 0F
                                ShowCartWithProductDetails("")

                            } else {
                                apply_referral_checkbox.setChecked(true)
                                referralCheck = "Yes"
                                referralDiscounStr = "${returnArr.creditScore}"
                                referralDiscounStr = "${(referralDiscounStr.toInt() / 1000)}"
                                heyq_referral_discount_text.setText("-$currency_symbol $referralDiscounStr")
                                referralDisLayout.visibility = VISIBLE
                                ShowCartWithProductDetails("")

                            }
                        }
                    } else {

                        referralDisLayout.visibility = GONE
                        referralDiscounStr = "0"
                        apply_referredPoints_layout.visibility = GONE
                        apply_referral_checkbox.setChecked(false)
                        referralCheck = "No"
                        usedReferralCredits = 0F
                        ShowCartWithProductDetails("")
                    }
                } else {
                    // No credits added yet: hide both discount rows
                    referralDisLayout.visibility = GONE
                    newuserDisLayout.visibility = GONE
                    referralDiscounStr = "0"
                    apply_referredPoints_layout.visibility = GONE
                    apply_referral_checkbox.setChecked(false)
                    referralCheck = "No"
                    ShowCartWithProductDetails("")
                }

            }
        } else {
            referralDisLayout.visibility = GONE
            referralDiscounStr = "0"
            apply_referredPoints_layout.visibility = GONE
            apply_referral_checkbox.setChecked(false)
            referralCheck = "No"
            usedReferralCredits = 0F
            ShowCartWithProductDetails("")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        println("reached from back click also " + requestCode)

        super.onActivityResult(requestCode, resultCode, data)

        // 123: result of the address selection screen
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 123)) {
            // Only a returned "addedAddress" of "Yes" with a named address is applied. A blank
            // name sets addressString back to "No", and a null name also resets the text to "Add
            // address".
            if ((data != null) && (data.hasExtra("addedAddress"))) {
                addressString = data.getStringExtra("addedAddress").toString()

                if (addressString == "Yes") {
                    val list: addressList= data.getSerializableExtra("SelectedAddress") as addressList

                    val currentList: addressList = list

                    if (currentList.name != null) {
                        if (currentList.name!!.isNotEmpty()) {
                            // Checking the radio runs the group listener, which switches
                            // deliveryTypeString to "DeliveryToHome"; the text it sets is replaced
                            // just below by the new address.
                            delivery_at_home.isChecked = true
                            add_change_address_btn.text = "Change"
                            addressId = currentList.addressId.toString()
                            enteredAddressString = currentList.name + "," + currentList.address1 + "," +
                                    currentList.address2 + "," + currentList.city + "," + currentList.state + "," +
                                    currentList.country + "," + currentList.zipcode
                            address_text.text =
                                enteredAddressString
                        } else {
                            addressString = "No"
                        }
                    } else {
                        address_text.text = "Add address"
                        addressString = "No"
                    }
                }
            }
        }
    }

    // Sends the remaining credits and referralString for the given order, only when online, on API
    // 23 and above, and with a configured URL. Example: 10.0 left is sent as "10000.0", and zero
    // is sent as "0.0".
    fun updateCreditsToServer(newOrderId: String) {
        if (Reachability().isNetworkAvailable(this)) {
            val dbHelper =
                DatabaseHelper(this)
            val updaterefercreditscore = dbHelper.serverUrls.updaterefercreditscore
            dbHelper.close()
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                if (updaterefercreditscore != null) {
                    // Credits are sent to the server scaled by 1000
                    if (referralRemainingCredits > 0) {
                        referralRemainingCredits *= 1000
                    }
                    addCreditsToServer(
                        sharedPref.profile_user_id,
                        referralRemainingCredits.toString(),
                        referralString,
                        this,
                        newOrderId, updaterefercreditscore
                    )
                }
            }

        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Records the order's payment through the package-level function with the given payment
    // status, mode and order status. The user is named by phone or, if that is empty, email, and
    // the texts use the current total and order number.
    fun updatePaymentToServer(neworderId: String, paymentStatus: String, mode: String, orderStatus: String) {
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.update_payment_order_alert))
        indicatorview!!.show()

        var emailOrPhone = sharedPref.phoneNumber
        if (emailOrPhone.isNullOrEmpty()) {
            emailOrPhone = sharedPref.email
        }
        val dbHelper: DatabaseHelper =
            DatabaseHelper(
                this
            )
        val insertpaymentorders = dbHelper.serverUrls.insertpaymentorders
        dbHelper.close()
        val smsMessageText = "Your payment Rs.$totalOrderAmounnt was successful for #$order_number_String at the store - $store_name"
        val notificationMessageString = "You got payment of Rs.$totalOrderAmounnt for an order #$order_number_String from ${sharedPref.user_name}"
        if (insertpaymentorders != null) {
            com.melriro.heyq.Cart.updatePaymentToServer(totalOrderAmounnt, neworderId, "", paymentStatus,   mode,"",  orderStatus,
                this, storeId, sharedPref.profile_user_id, emailOrPhone, insertpaymentorders,  smsMessageText, notificationMessageString)
        }

    }

    // Only "Success" dismisses the indicator; both outcomes open the notify screen with the
    // matching status.
    fun returnUpdatepaymentSuccess(status: String, neworderId: String) {
        if (status == "Success") {

            indicatorview!!.dismiss()
            indicatorview!!.invalidate()

            showSuccessPopup("Success", neworderId)
        } else {
            showSuccessPopup("Fail", neworderId)
        }
    }

    fun returnFromSMS(status: String, mobile: String) {
        println("success")
    }

    // Requests the user's stored addresses when online; offline, it only shows a toast.
    fun getAllAddresses() {
        if (Reachability().isNetworkAvailable(this)) {
            val login_token = sharedPref.login_token
            com.melriro.heyq.AddressList.getShippingAddressesFromServer(
                login_token,
                sharedPref.profile_user_id,
                this
            )

        } else {
            Toast.makeText(this, "Please check your network connection", Toast.LENGTH_SHORT).show()
        }
    }

    // Uses the first returned address. While pickup is selected it is only cached in addressId and
    // enteredAddressString, so the radio listener can show it later; under home delivery it is
    // selected and shown. A null list falls back to pickup.
    fun returnToAddressListSuccess(status: String, returnArr: ArrayList<addressList>?) {

        if (returnArr != null) {
            val dict: addressList = returnArr[0]
            addressId = dict.addressId.toString()

            enteredAddressString = dict.name + " " + dict.address1 + "," + dict.address2 + "," + dict.city + "," + dict.state + "," + dict.country + "," + dict.zipcode

            if (deliveryTypeString == "DeliveryToHome") {
                deliveryTypeString = "DeliveryToHome"
                addressString = "Yes"
                addressId = dict.addressId.toString()
                address_text.text =
                    enteredAddressString
                add_change_address_btn.text = "Change"
            } else {
                deliveryTypeString = "PickAtStore"
                addressString = "No"
                add_change_address_btn.text = "Add"
                address_text.text = "Pickup at Store"
            }

        } else {
            deliveryTypeString = "PickAtStore"
            addressString = "No"
            address_text.text = "Pickup at Store"

        }


    }

    // Always returns RESULT_OK with an empty intent, whatever happened in the cart.
    override fun onBackPressed() {
        val returnIntent = Intent()

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Drops the indicator reference and closes the helper opened in onCreate.
    override fun onDestroy() {
        super.onDestroy()

        indicatorview = null
        databaseHelper.close()

    }

    fun returnFromAddCreditPoints(status: String, newOrderId: String) {

    }
}
