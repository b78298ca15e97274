package com.melriro.heyq.Cart

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.API.OrderedProducts
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.customViews.IndicatorView
import java.util.ArrayList

/**
 * Each lateinit field below must be assigned before its first read, or Kotlin throws
 * UninitializedPropertyAccessException; only fields with an initializer can be read safely at any
 * time.
 */
class CartActivity : AppCompatActivity() {

    lateinit var inflater: LayoutInflater
    lateinit var databaseHelper: DatabaseHelper

    private lateinit var indicatorview: IndicatorView

    private lateinit var tableId: String
    private lateinit var tableName: String

    /**
     * These start as empty strings, so reading them early gives "" instead of throwing as the
     * lateinit fields would.
     */
    var from_orders: String = ""
    var order_number_String: String = ""

    var sgstAmount: Float = 0.0f
    var cgstAmount: Float = 0.0f
    private var usedReferralCredits: Float = 0.0f
    private var referralRemainingCredits: Float = 0.0f
    private var usedHeyQReferralCredits: Float = 0.0f
    /**
     * This total is an Int while the other amounts are Float; converting with toInt() truncates
     * the fraction, e.g. 149.75f becomes 149.
     */
    private var totalAmountInteger: Int = 0
    var store_gst: String = ""
    var store_cgst: String = ""
    var store_sgst: String = ""

    /**
     * This amount is kept as text and starts at "0" rather than "", so parsing it before any
     * assignment gives zero; "".toFloat() throws NumberFormatException.
     */
    private var heyq_discount: String = "0"

    private lateinit var storeId: String
    var accountId: String = ""
    var accountName: String = ""


    /**
     * Initialised empty rather than lateinit, so it can be iterated before any assignment and
     * simply yields nothing.
     */
    private var previousOrderedItemsArray=ArrayList<OrderedProducts>()


    private lateinit var deliveryTypeString: String

    private lateinit var totalOrderAmounnt: String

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
    /**
     * Starts at "0" for the same reason as heyq_discount: an early numeric parse yields zero
     * instead of throwing.
     */
    private var referralDiscounStr: String = "0"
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
    private var enteredAddressString: String = ""
    var symbolString: String = ""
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
    var payLaterClick: String = ""

    //no items
    private lateinit var empty_cart_text: TextView

    private lateinit var new_order: String
    private lateinit var store_phone: String
    lateinit var tablelayout: LinearLayout
    private lateinit var type_store: String

    private lateinit var radioGroup : RadioGroup


    private lateinit var sharedPref: SharedPref

    private lateinit var placeOrderBtn: Button

    private lateinit var userId :String

    private lateinit var store_cc :String

    private lateinit var cancellation_refund_textview: TextView
}
