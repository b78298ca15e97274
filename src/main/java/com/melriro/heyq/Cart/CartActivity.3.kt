package com.melriro.heyq.Cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.UserBo
import com.melriro.heyq.AddressList.AddressListActivity
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.PrivacyPolicy.PrivacyPolicyActivity
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.cartItemsArr
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.customViews.IndicatorView
import com.razorpay.Checkout

class CartActivity : AppCompatActivity() {

    private lateinit var userId: String

    private lateinit var tableId: String
    private lateinit var tableName: String

    private lateinit var storeId: String

    private var indicatorview: IndicatorView? = null
    private lateinit var sharedPref: SharedPref
    lateinit var inflater: LayoutInflater
    private lateinit var orders_list_view: LinearLayout
    private lateinit var previous_orders_list_view: LinearLayout
    private lateinit var total_mrp_text: TextView
    private lateinit var total_discount_text: TextView
    private lateinit var platform_handling_fee_text:TextView
    private lateinit var total_amount_text: TextView
    private lateinit var empty_cart_text: TextView
    private lateinit var price_details_text: TextView
    private lateinit var table_num_text: TextView
    private lateinit var add_change_address_btn: Button
    private lateinit var delivery_at_home: RadioButton
    private lateinit var pickup_at_store: RadioButton
    private lateinit var address_text: TextView
    private lateinit var pay_now_btn: Button
    private lateinit var pay_later_btn: Button
    private lateinit var radioGroup: RadioGroup
    private lateinit var previous_items_title: TextView
    private lateinit var current_items_title: TextView
    private lateinit var address_type_title: TextView
    private lateinit var address_bottom_horizontal_line: View
    private lateinit var deliveryTypeString: String
    var addressString = ""
    private var enteredAddressString = ""

    lateinit var tablelayout: LinearLayout
    lateinit var apply_referredPoints_layout: LinearLayout
    private lateinit var apply_referral_checkbox: CheckBox

    lateinit var newuserDisLayout: RelativeLayout
    lateinit var referralDisLayout: RelativeLayout
    private lateinit var heyq_referral_discount_text: TextView
    private lateinit var referralCheck: String
    private lateinit var cancellation_refund_textview: TextView

    private lateinit var CGST_text:TextView
    private lateinit var SGST_text:TextView
    lateinit var CGST_layout: RelativeLayout
    lateinit var SGST_layout: RelativeLayout


    private var from_orders = ""
    private var order_number_String = ""

    private lateinit var store_phone: String
    private lateinit var store_cc: String
    private lateinit var store_name: String
    private lateinit var type_store: String
    lateinit var databaseHelper : DatabaseHelper

    var store_gst = ""
    var store_cgst = ""
    var store_sgst = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)

        sharedPref = SharedPref(this)
        databaseHelper = DatabaseHelper(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.cart_details_title)
        // Each visit starts as store pickup with no address until the user picks home delivery.
        addressString = "No"
        deliveryTypeString = "PickAtStore"

        Reachability().updateNavigateEvent("CartScreenLoad", "CartActivity")

        //  Preload the Razorpay checkout
        Checkout.preload(applicationContext)

        // getStringExtra returns null for a missing extra, and toString() turns that into the text
        // "null", so these fields hold "null" rather than an empty string.
        storeId = intent.getStringExtra("scannedStoreId").toString()
        tableId = intent.getStringExtra("tableId").toString()

        type_store = intent.getStringExtra("storeType").toString()
        store_phone = intent.getStringExtra("store_phoneNumber").toString()
        store_cc = intent.getStringExtra("store_cc").toString()

        store_name = intent.getStringExtra("store_name").toString()

        if (intent.hasExtra("order_id")){
            // Callers that pass "order_id" must also pass "from_orders", or the !! throws here.
            // "order_number" stays optional.
            from_orders = intent.getStringExtra("from_orders")!!
            // order_id is a top-level value imported from StoreList, so this overwrites state that
            // other screens also read.
            order_id = intent.getStringExtra("order_id")!!

            if (intent.hasExtra("order_number")){
                order_number_String = intent.getStringExtra("order_number")!!
            }
        }

        tablelayout = findViewById(R.id.table_layout)
        apply_referredPoints_layout = findViewById(R.id.apply_referredPoints_layout)
        apply_referral_checkbox = findViewById(R.id.apply_referral_checkbox)

        // With no table, the table row is hidden and the name falls back to "N/A".
        if (tableId.length == 0){
            tableName = "N/A"
            tableId = ""
            tablelayout.visibility = View.GONE
        }else{
            // The table extra is either "<id>/<name>" or a single value used for both
            val arr = tableId.split("/").toTypedArray()

            // For example, "12/Table%201" gives tableId "12" and tableName "Table 1". Only %20 is
            // decoded, and a value with more than one slash falls through to the single-value
            // branch.
            if (arr.size == 2){
                tableName = arr.get(1)
                tableName = tableName.replace("%20", " ")

                tableId = arr.get(0)
            }else{
                tableName = tableId
                tableName = tableName.replace("%20", " ")

                tableId = tableId
            }
            tablelayout.visibility = View.VISIBLE
        }

        // The phone number identifies the user, and the email is used only when the phone number
        // is empty.
        userId = if (sharedPref.phoneNumber.length == 0) sharedPref.email
        else sharedPref.phoneNumber

        indicatorview = findViewById(R.id.indicatorview)

        // This replaces the SharedPref created at the start of onCreate. userId has already been
        // read from the earlier instance.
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

        // GST values and delivery options come from the first cart item's store alone. A null
        // userBo leaves the three GST strings as "null". With an empty cart neither branch runs,
        // and the address views keep their layout defaults.
        if (cartItemsArr.size > 0){
            var prodObj = cartItemsArr[0] as Products

            var user_obj: UserBo? = prodObj.userBo
            store_gst = user_obj?.store_gst.toString()
            store_cgst = user_obj?.store_cgst.toString()
            store_sgst = user_obj?.store_sgst.toString()

            // The home-delivery choice is offered only when delivery_type contains "Home".
            // Otherwise the screen is fixed to store pickup.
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

        indicatorview = findViewById(R.id.indicatorview)
        // deliveryTypeString follows the checked button. Choosing pickup always resets the address
        // flag to "No".
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (R.id.delivery_at_home == checkedId) {
                    deliveryTypeString = "DeliveryToHome"
                    if (enteredAddressString.length > 0){
                        add_change_address_btn.setText("Change")
                        setAddressString("Yes")
                    }else{
                        setAddressString("No")
                        enteredAddressString = "Add address"
                    }
                    address_text.text = enteredAddressString
                    add_change_address_btn.visibility = View.VISIBLE

                } else {
                    deliveryTypeString = "PickAtStore"
                    setAddressString("No")
                    address_text.text = "Pickup at Store"
                    add_change_address_btn.visibility = View.GONE
                }
            }
        })

        // Restaurants get both pay buttons. Other stores get one full-width "PLACE ORDER" button.
        // setMargins takes pixels, so the 30 margin does not scale with screen density.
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

                // The pay-later flag is set before the order call, so the call runs with the
                // chosen mode.
                setPayLaterClick("No")
                onPlaceOrderBtnClick()
            }
        })
        pay_later_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setPayLaterClick("Yes")
                onPlaceOrderBtnClick()
            }
        })

        add_change_address_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val addressIntent = Intent(this@CartActivity, AddressListActivity::class.java)
                // 123 is the request code the chosen address comes back with.
                startActivityForResult(addressIntent , 123)
            }
        })

        newuserDisLayout = findViewById(R.id.heyq_dis_layout)
        referralDisLayout = findViewById(R.id.heyq_referral_dis_layout)
        heyq_referral_discount_text = findViewById(R.id.heyq_referral_dis_text)

        CGST_layout = findViewById(R.id.CGST_layout)
        SGST_layout = findViewById(R.id.SGST_layout)

        // SGST_text and CGST_text are only assigned for restaurants, so reading them for any other
        // store type throws UninitializedPropertyAccessException.
        if (type_store.equals("Restaurant")) {
            SGST_text = findViewById(R.id.SGST_text)
            CGST_text = findViewById(R.id.CGST_text)
        }else{
            CGST_layout.visibility = View.GONE
            SGST_layout.visibility = View.GONE }

        // Referral points start unapplied on every load.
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
}
