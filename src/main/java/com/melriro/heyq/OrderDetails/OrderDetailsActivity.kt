/*
 * Shows one order loaded from the server by the "OrderId" intent extra, and lets the customer
 * cancel it, pay, add items, rate items, download the invoice and contact the store. onResume
 * starts a cancel-window timer and requests the order; returnFromGetOrdersDetails keeps the first
 * result in orderObj, renders it through showOrderDetailsFromServer, showOrderDetails and
 * showStoreDetails, and then may request payment details or ask the server to cancel a stale
 * order. Every server action follows the same shape: a top-level helper receives this activity and
 * reports back through a matching return or update method, which dismisses the progress indicator.
 * orderObj, symbolString, discountOnmrp and orderedItemsArr are filled while rendering and read
 * later by the button handlers, so those handlers depend on at least one completed render.
 */
package com.melriro.heyq.OrderDetails

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView

import com.melriro.heyq.API.OrderedProducts
import com.melriro.heyq.API.Orders
import com.melriro.heyq.AppPreferences.RoundTransform
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.Cart.sendSmsToStore_PlaceOrder
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Orders.downloadInvoice
import com.melriro.heyq.Orders.getOrderDetailsFromServer
import com.melriro.heyq.Orders.getPaymentDetailsofOrderFromServer
import com.melriro.heyq.Orders.refundOrderPaymenttoServer
import com.melriro.heyq.Orders.saveStatusToServer
import com.melriro.heyq.Orders.setItemRatingToServer
import com.melriro.heyq.Orders.updateOrderStatusToServer
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.R
import com.melriro.heyq.ResturantTypePayment.ResturantTypePaymentActivity
import com.melriro.heyq.StoreDetails.ImageFullViewActivity
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.StoreList.previousOrdersItemArr
import com.melriro.heyq.StoreList.previous_Order_Amount
import com.melriro.heyq.customViews.IndicatorView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

/**
 * Lifecycle order matters here: onCreate binds views and reads the "From" extra, onResume starts
 * the timer and fetches the order, onPause stops all posted callbacks, and onDestroy clears the
 * indicator and closes the database helper.
 */
class OrderDetailsActivity : AppCompatActivity() {

  private lateinit var sharedPref:SharedPref
  private lateinit var scrollLayout:NestedScrollView
  private lateinit var addItemsBtn: Button
  private lateinit var payBtn: Button
  private lateinit var buttonLayout: LinearLayout
  private lateinit var orders_list_view: LinearLayout
  /**
   * Running amount rebuilt by showOrderDetails: the sum of discount_price × quantity over in-stock
   * items, minus the discount and referral credits, plus CGST and SGST on the non-cancelled path.
   * It ends as the payable total shown on screen and is passed on as previous_Order_Amount by
   * onAddItemsBtnClick.
   */
  var discountOnmrp:Float = 0f

  lateinit var inflater: LayoutInflater
  private lateinit var call_btn:ImageButton
  private lateinit var cancelStatusBtn:TextView
  private lateinit var email_btn:ImageButton
  private lateinit var msg_btn:ImageButton
  /**
   * Holds a copy of orderObj.items that is cleared and refilled on every render. It drives the
   * item rows and is handed to previousOrdersItemArr when the customer adds items.
   */
  private val orderedItemsArr = ArrayList<OrderedProducts>()
  private lateinit var table_layout:TextView
  private lateinit var order_image:ImageView
  private lateinit var payment_type:TextView
  private lateinit var delievry_address_text:TextView
  private lateinit var total_mrp_text:TextView
  private lateinit var total_discount_text:TextView
  private lateinit var platform_handling_fee_text:TextView
  private lateinit var total_amount_text:TextView
  /**
   * Assigned in showOrderDetails, only when the order has at least one item, before it is read
   * there. It holds "0" when no discount applies.
   */
  private lateinit var heyq_discount:String
  private lateinit var price_details_text:TextView
  private lateinit var receiver_name_text:TextView
  private lateinit var receiver_address_text:TextView
  private lateinit var receiver_phone_text:TextView
  private lateinit var receiver_email_text:TextView
  private lateinit var orderIdtextView:TextView
  private lateinit var refund_amount_layout: RelativeLayout
  private lateinit var refund_amount_Line_View: View
  private lateinit var refund_amount_Text:TextView
  private lateinit var orderStatusTextView:TextView
  private lateinit var ordereddateTextView:TextView
  private lateinit var orderedTableTextView:TextView
  /**
   * Starts as an empty Orders and is replaced by the first element of each successful fetch.
   * Handlers that run before the first fetch see the empty object.
   */
  private var orderObj = Orders()
  /**
   * Request code for the CALL_PHONE permission, matched in onRequestPermissionsResult so the call
   * is retried once permission is granted.
   */
  var requestCall: Int = 100
  /**
   * Request code for the storage permission asked for before an invoice download, matched in
   * onRequestPermissionsResult.
   */
  private var STORAGE_PERMISSION_CODE = 130

  lateinit var databaseHelper: DatabaseHelper
  private var indicatorview: IndicatorView? = null
  private lateinit var price_layout: LinearLayout
  private lateinit var image_layout:LinearLayout
  private lateinit var status_icon: ImageView
  /**
   * Currency symbol from the last showOrderDetails run that had items. It stays empty until then,
   * and onPayButtonClick refuses payment unless it equals one specific symbol.
   */
  var symbolString = ""
  lateinit var newuserDisLayout:RelativeLayout
  /**
   * Holds the most recently built polling Runnable; the Runnable reads this field to repost itself
   * and to remove itself from recursiveHandler.
   */
  lateinit var runnable: Runnable
  /**
   * Polling interval in milliseconds: 60000 ms is one tick per minute.
   */
  var delay = 60000
  /**
   * Runs on the main looper, so the posted Runnable may touch views directly. onPause clears
   * everything posted to it.
   */
  lateinit var recursiveHandler: Handler
  private lateinit var heyq_referral_discount:String
  private lateinit var heyq_referral_dis_layout:RelativeLayout
  lateinit var CGST_layout: RelativeLayout
  lateinit var SGST_layout: RelativeLayout
  private lateinit var CGST_textView: TextView
  private lateinit var SGST_textView: TextView
  private lateinit var CGST_text: TextView
  private lateinit var SGST_text: TextView
  /**
   * Read from the "From" extra in onCreate. The non-null cast means the launching intent must
   * carry a String under that key, otherwise onCreate throws.
   */
  var navigated_from = ""
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_order_details)
    // Created first because onResume and onPause both post to or clear this handler.
    recursiveHandler = Handler(Looper.getMainLooper())
    val activity="OrderDetailsScreenLoad"
    val viewName="OrderDetailsScreen"
    val reachability = Reachability()
    reachability.updateNavigateEvent(activity,viewName)
    sharedPref = SharedPref(this)
    if (supportActionBar != null) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
      supportActionBar!!.title =resources.getString(R.string.details_order_title)
    }
    // Used by loadRelatedProductsIntoView to inflate one row per ordered item.
    inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    databaseHelper = DatabaseHelper(this)

    scrollLayout = findViewById(R.id.store_details_scroll_view)
    addItemsBtn = findViewById(R.id.add_items_btn)
    payBtn = findViewById(R.id.pay_button)
    buttonLayout =findViewById(R.id.buttons_layout)
    orders_list_view = findViewById(R.id.ordered_items_layout)
    orderIdtextView = findViewById(R.id.order_id)
    cancelStatusBtn = findViewById(R.id.cancel_order_btn)
    orderStatusTextView = findViewById(R.id.order_live_status)
    ordereddateTextView = findViewById(R.id.order_date)
    orderedTableTextView = findViewById(R.id.order_table)
    receiver_name_text = findViewById(R.id.store_name)
    receiver_address_text = findViewById(R.id.store_address)
    receiver_phone_text = findViewById(R.id.store_phone)
    receiver_email_text = findViewById(R.id.store_email)
    total_mrp_text = findViewById(R.id.total_mrp_text)
    total_discount_text = findViewById(R.id.total_discount_text)
    platform_handling_fee_text=findViewById(R.id.platform_handling_fee_text)
    total_amount_text = findViewById(R.id.total_amount_text)
    price_details_text = findViewById(R.id.price_details_text)
    table_layout = findViewById(R.id.order_table)
    price_layout = findViewById(R.id.price_details_view_layout)
    image_layout = findViewById(R.id.order_image_layout)
    heyq_referral_dis_layout= findViewById(R.id.heyq_referral_dis_layout)
    delievry_address_text = findViewById(R.id.delievry_address_text)
    payment_type = findViewById(R.id.payment_type)
    // Looked up inside image_layout rather than the whole window, so the id must exist under that
    // layout.
    order_image = image_layout.findViewById(R.id.order_imageView)
    call_btn = findViewById(R.id.call_button)
    email_btn = findViewById(R.id.email_button)
    msg_btn = findViewById(R.id.message_button)
    status_icon = findViewById(R.id.order_status_icon)
    refund_amount_layout = findViewById(R.id.refund_amount_layout)
    refund_amount_Text = findViewById(R.id.refund_amount_text)
    refund_amount_Line_View = findViewById(R.id.refund_horizontal_line)
    navigated_from = intent.getSerializableExtra("From") as String
    // Every later use unwraps this with !!, so those uses assume the activity has not reached
    // onDestroy, which sets it to null.
    indicatorview= findViewById(R.id.indicatorView)
  }

  /**
   * Wired to the cancel button only while showOrderDetailsFromServer considers the order
   * cancellable: not Cancelled and created no more than 3 minutes ago.
   */
  fun onCancelOrderBtnClick(){
    val alertTitle ="Alert!!"
    val alertDescription = resources.getString(R.string.cancel_str)
    showAlert(alertTitle,alertDescription)
  }

  /**
   * "Yes" calls saveStatus and "No" only dismisses. Because the dialog cannot be cancelled, the
   * user has to choose one of the two.
   */
  fun showAlert(alertTit:String,alertDes:String){
    val builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
    builder.setTitle(alertTit)
    builder.setMessage(alertDes)
    builder.setPositiveButton("Yes")
    { _, _ ->
      saveStatus()
    }
    builder.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
    val dialog: AlertDialog = builder.create()
    dialog.setCancelable(false)
    dialog.show()
  }
  /**
   * Sends a "Cancelled" status for the current order. The user is identified by phone number, or
   * by email when the stored phone number is empty. The request is made only when both orderId and
   * orderString are non-null; when either is null, nothing is sent.
   */
  fun saveStatus(){
    indicatorview!!.setIndicatorLabel("We are cancelling order")
    indicatorview!!.show()
    // phoneNumber must be non-null in SharedPref here; an empty string is what selects the email
    // path.
    val emailOrPhone = if (sharedPref.phoneNumber!!.isEmpty()){
      sharedPref.email
    } else {
      sharedPref.phoneNumber
    }
    val cancelStr = "Cancelled"
    orderObj.orderId?.let { id ->
                    orderObj.orderString?.let { orderString ->
                      saveStatusToServer(this, sharedPref.login_token!!,resources.getString(R.string.customer_Rest_URL), id, cancelStr, orderString,"",emailOrPhone.toString(),sharedPref.profile_user_id!!,orderObj.storeId.toString())}
    }
  }
  /**
   * Handles the result of a cancel request. On "Success" it texts the store and customer, starts a
   * refund only when the order has a non-empty paymentId, and then updates the screen locally
   * without refetching. Any other status keeps the screen as it is and shows an error toast.
   */
  fun updateStatus(status:String){
    val cancelStr = "Cancelled"
    if (status=="Success"){
      indicatorview!!.dismiss()
      sendCancelMessagestoOwnerAndCustomer()
      if (orderObj.paymentBo!=null){
        val payment_amount_id = orderObj.paymentBo!!.paymentId
        if (payment_amount_id!="" && payment_amount_id!=null)
        {
          refundBtnClick()
        }
      }
      cancelStatusBtn.visibility = View.GONE
      orderStatusTextView.text = cancelStr
      status_icon.setBackgroundResource(R.drawable.red_status)
      orderStatusTextView.setTextColor(Color.parseColor("#FF0A0A"))
      buttonLayout.visibility = View.GONE
      // The button bar is hidden, so the scroll view's bottom margin drops from the 220 used when
      // buttons show to 15.
      val params: ViewGroup.MarginLayoutParams = scrollLayout.layoutParams as ViewGroup.MarginLayoutParams
      params.setMargins(15,1,15,15)
      scrollLayout.layoutParams = params
      scrollLayout.requestLayout()
      Toast.makeText(this,"You have cancelled order.",Toast.LENGTH_SHORT).show()
    }else{
      indicatorview!!.dismiss()
      Toast.makeText(this,"Error. Unable to change status. Please try again.",Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * The store is texted only when its number is longer than 10 characters, which matches the
   * country-code-plus-10-digits form split in showStoreDetails. The customer is always texted at
   * the stored phone number.
   */
  fun sendCancelMessagestoOwnerAndCustomer(){
    val store_number = orderObj.phone_number?:""
    if (store_number.length >10) {
      val receiverPhone = findViewById<TextView>(R.id.store_phone)
      println("hey store phone is " + receiverPhone)
      val text = "Order  #${orderObj.orderString} from ${sharedPref.user_name} has been cancelled${resources.getString(R.string.sent_heyq_String)}"
      sendSmsToStore_PlaceOrder(orderObj.phone_number.toString(), text,this)
    }
    val text = "Your order #${orderObj.orderString} has been cancelled${resources.getString(R.string.sent_heyq_String)}"
    sendSmsToStore_PlaceOrder(sharedPref.phoneNumber.toString(),text,this)
  }

  /**
   * Requires orderObj.paymentBo to be non-null; updateStatus checks that before calling.
   * profile_user_id is passed in the email argument, and paymentAmount is sent as its string form.
   */
  fun refundBtnClick(){
    val paymentId = orderObj.paymentBo!!.paymentId.toString()
    val orderId=orderObj.orderId.toString()
    val email=sharedPref.profile_user_id
    val storeid = orderObj.storeId.toString()
    val amount = orderObj.paymentAmount.toString()
    refundOrderPaymenttoServer(paymentId,orderId,email,storeid,amount,this,sharedPref.login_token!!)
  }
  /**
   * On success it shows a fixed toast; otherwise it shows the server-provided description.
   */
  fun returnFromRefundDetails(description: String, status: String){
    if (status== "Success"){
      Toast.makeText(this,"Order amount refunded.", Toast.LENGTH_SHORT).show()
    }else{
      Toast.makeText(this,description,Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * The parameter shadows the orderObj field, and the only caller passes the field itself.
   * Rendering runs in this order: header (id, status, table, date, status colour), cancel button,
   * then either the manual-order layout or the priced-item layout with buttons chosen from store
   * and payment state, then contact buttons.
   */
  fun showOrderDetailsFromServer(orderObj: Orders) {
    val manual_order_layout = findViewById<LinearLayout>(R.id.manual_order_layout)
    newuserDisLayout = findViewById(R.id.heyq_dis_layout)
    val tag = "order invoiceurl "+orderObj.orderString
    println(tag)
    val orderobject = "order orderObj "+orderObj
    println(orderobject)

    orderIdtextView.text = "Order Id: "+orderObj.orderString
    orderStatusTextView.text = orderObj.status
    // An empty status string from the server is shown as "Ordered".
    if (orderObj.status == ""){
      orderStatusTextView.text = "Ordered"
    }else{
      orderStatusTextView.text = orderObj.status
    }
    // tableName must be non-null; an empty name shows "Serving Table: N/A".
    if (orderObj.tableName!!.isNotEmpty()){
      if (orderObj.tableName=="")
      {
        orderedTableTextView.text ="Serving Table: N/A"
      }else {
        orderedTableTextView.text = "Serving Table: ${orderObj.tableName}"
      }
    }else{
      orderedTableTextView.text ="Serving Table: N/A"
    }

    val orderCreatedDate = DateUtils()
    val createdDateStr = orderObj.createdDate.toString()
    // DateUtils formatting is used only on API 24 and above; older devices show the raw server
    // timestamp.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      val formattedCreatedDate =orderCreatedDate.getPushNotificationsDate(createdDateStr)
      ordereddateTextView.text = "Placed on: $formattedCreatedDate"
    } else {
      ordereddateTextView.text = "Placed on: $createdDateStr"
    }
    // Failed and Cancelled get the red icon; Delivered, Served, Paid and Completed get green; any
    // other status, including an empty one, gets orange.
    if ((orderObj.status == "Failed") || (orderObj.status == "Cancelled") )
    {
      status_icon.setBackgroundResource(R.drawable.red_status)
      orderStatusTextView.setTextColor(Color.parseColor("#FF0A0A"))
    } else if ((orderObj.status == "Delivered") || (orderObj.status == "Served") || (orderObj.status == "Paid") || (orderObj.status == "Completed") ) {
      status_icon.setBackgroundResource(R.drawable.green_status)
      orderStatusTextView.setTextColor(Color.parseColor("#12C252"))
    }else{
      status_icon.setBackgroundResource(R.drawable.orange_status)
      orderStatusTextView.setTextColor(Color.parseColor("#FF7C0A"))
    }

    // Compares the UTC creation time with now. The button set here is later hidden by the
    // updateCancelRecursive timer once the 3-minute window passes, without a refetch.
    val isOlderThan3Mins = isOrderOlderThan3Mins(createdDateStr)
    val chek_tag = "Is order older than 3 mins $isOlderThan3Mins"
    println(chek_tag)
    if ((orderObj.status != "Cancelled") && !isOlderThan3Mins) {
      cancelStatusBtn.visibility = View.VISIBLE
      cancelStatusBtn.setOnClickListener { onCancelOrderBtnClick() }
    }else{
      cancelStatusBtn.visibility = View.GONE
    }
    // Manual orders show a title, description and optional image instead of priced items. Pay and
    // invoice buttons are never offered for them, and showOrderDetails is not called, so the item
    // list and totals are not rebuilt.
    if (orderObj.type == "Manual") {
      indicatorview!!.dismiss()
      manual_order_layout.visibility = View.VISIBLE
      table_layout.visibility = View.GONE
      price_layout.visibility = View.GONE
      image_layout.visibility = View.VISIBLE
      order_image.visibility = View.VISIBLE

      val orderTitle = manual_order_layout.findViewById<TextView>(R.id.order_title)
      val orderDes = manual_order_layout.findViewById<TextView>(R.id.order_desc)
      orderTitle.text = "Title: ${orderObj.orderTitle}"
      orderDes.text = "Description: ${orderObj.orderDescription}"
      val imageUrl = orderObj.image ?: ""
      // With no image URL, the ImageView keeps whatever it showed before and has no click handler
      // set here.
      if (imageUrl.isNotEmpty()){
        val request = Picasso.get().load(imageUrl).placeholder(R.drawable.launch_icon).fit().centerInside().transform(RoundTransform())
        request.into(order_image)
        order_image.setOnClickListener{
          val intent= Intent(this, ImageFullViewActivity::class.java)
          intent.putExtra("fromOrder","yes")
          intent.putExtra("imageUrl",imageUrl)
          startActivity(intent)
        }
      }
      buttonLayout.visibility = View.GONE
      val params:ViewGroup.MarginLayoutParams = scrollLayout.layoutParams as ViewGroup.MarginLayoutParams
      params.setMargins(15,1,15,15)
      scrollLayout.layoutParams = params
      scrollLayout.requestLayout()
      showStoreDetails(orderObj)
    } else {
      // The button bar starts hidden and is made visible only by one of the cases below; an order
      // matching none of them shows no buttons.
      buttonLayout.visibility = View.GONE
      var paymentStatus = ""
      var modeOfPayment = ""
      if (orderObj.paymentBo!=null){
          paymentStatus = orderObj.paymentBo!!.paymentStatus.toString()
          modeOfPayment = orderObj.paymentBo!!.modeOfPayment.toString()
      }
      // Restaurant orders show CGST and SGST lines. CGST_text and SGST_text are first assigned
      // here, and showOrderDetails reads them later in the same render for restaurant orders.
      if (orderObj.store_type=="Restaurant"){
        CGST_layout = findViewById<RelativeLayout>(R.id.CGST_layout)
        SGST_layout = findViewById<RelativeLayout>(R.id.SGST_layout)
        CGST_layout.visibility = View.VISIBLE
        SGST_layout.visibility = View.VISIBLE
        val reachability = Reachability()
        val store_country_code = orderObj.country_code
        // country_code must be non-null. An empty code gives an empty symbol, which later makes
        // onPayButtonClick refuse payment.
        val currencySymbol = if (store_country_code!!.isNotEmpty()) {
          reachability.getCurrencySymbol(store_country_code)
        } else {
          ""
        }
        SGST_text = findViewById(R.id.SGST_text)
        CGST_text = findViewById(R.id.CGST_text)
        CGST_text.text = "+ $currencySymbol ${orderObj.orderCgst?.let { Utils.getValueInCurrencyFormat(it.toFloat()) }}"
        SGST_text.text = "+ $currencySymbol ${orderObj.orderSgst?.let { Utils.getValueInCurrencyFormat(it.toFloat()) }}"
        // Worked cases: status "Completed" or "Paid" counts as paid. "payment pending" with "cash
        // on delivery", or "pending" with "Online", also counts as paid and leads to the invoice
        // button.
        val isPaid = (paymentStatus == "Completed" || paymentStatus == "Paid" || ((paymentStatus=="pending" || paymentStatus=="payment pending") && (modeOfPayment=="Online" || modeOfPayment=="cash on delivery")))
        // Checked only after isPaid. So "payment pending" with "cash on delivery" never reaches
        // this branch, while "payment pending" with any other mode on an order that is not
        // Cancelled, Delivered or Completed shows Pay and Add Items.
        val isPending = (paymentStatus=="" || paymentStatus=="payment pending") && ((orderObj.status !="Cancelled" && orderObj.status != "Delivered" && orderObj.status != "Completed") && (orderObj.status != "Cancelled"))
        if (isPaid) {
          buttonLayout.visibility = View.VISIBLE
          payBtn.visibility = View.VISIBLE
          addItemsBtn.visibility = View.GONE
          payBtn.text = "Download Invoice"
          val params: ViewGroup.MarginLayoutParams = scrollLayout.layoutParams as ViewGroup.MarginLayoutParams
          // A 220 bottom margin leaves room for the visible button bar so it does not cover the
          // end of the scroll content.
          params.setMargins(0, 1, 0, 220)
          scrollLayout.layoutParams = params
          scrollLayout.requestLayout()
          val paramsPayBtn: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
          // Weight 2 with MATCH_PARENT width makes the single invoice button fill the bar while
          // Add Items is gone.
          paramsPayBtn.weight = 2f
          paramsPayBtn.width = LinearLayout.LayoutParams.MATCH_PARENT
          paramsPayBtn.setMargins(30, 30, 30, 30)
          payBtn.layoutParams = paramsPayBtn
          // The download starts at once when storage permission is already granted; otherwise it
          // starts from onRequestPermissionsResult after the user grants it.
          payBtn.setOnClickListener {
            checkStoragePermission(
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              STORAGE_PERMISSION_CODE
            )
          }
        } else if (isPending) {
          buttonLayout.visibility = View.VISIBLE
          payBtn.visibility = View.VISIBLE
          addItemsBtn.visibility = View.VISIBLE
          payBtn.text = "Pay"
          val params: ViewGroup.MarginLayoutParams = scrollLayout.layoutParams as ViewGroup.MarginLayoutParams
          params.setMargins(0, 1, 0, 220)
          scrollLayout.layoutParams = params
          scrollLayout.requestLayout()
          val paramsAddItemBtn: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
          // Add Items and Pay both use weight 1, so they split the bar equally.
          paramsAddItemBtn.weight = 1f
          paramsAddItemBtn.setMargins(30, 30, 30, 30)
          addItemsBtn.layoutParams = paramsAddItemBtn
          val paramsPayBtn: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
          paramsPayBtn.weight = 1f
          paramsPayBtn.setMargins(30, 30, 30, 30)
          payBtn.layoutParams = paramsPayBtn
          addItemsBtn.setOnClickListener { onAddItemsBtnClick() }
          payBtn.setOnClickListener { onPayButtonClick() }
        }


      }else {
        // Non-restaurant orders with no payment record offer Pay only within 60 minutes of
        // creation and while not Cancelled. Past that window, returnFromGetOrdersDetails asks the
        // server to cancel the order.
        if (orderObj.paymentBo == null) {
          val isOlderThan60Mins = isOrderOlderThan60Mins(createdDateStr)
          val check_tag = "Is order older than 60 mins $isOlderThan60Mins"
          println(check_tag)
          if (!isOlderThan60Mins && orderObj.status!="Cancelled") {
            buttonLayout.visibility = View.VISIBLE
            payBtn.visibility = View.VISIBLE
            addItemsBtn.visibility = View.GONE
            val params: ViewGroup.MarginLayoutParams =
              scrollLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 1, 0, 220)
            scrollLayout.layoutParams = params
            scrollLayout.requestLayout()
            payBtn.setOnClickListener { onPayButtonClick() }
            val paramsPayBtn: LinearLayout.LayoutParams =
              LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
              )
            paramsPayBtn.setMargins(30, 30, 30, 30)
            payBtn.layoutParams = paramsPayBtn
          }
        } else if ((orderObj.status == "Completed") || (orderObj.status == "Paid") || (orderObj.status == "Delivered") || (paymentStatus=="payment pending" && modeOfPayment=="cash on delivery") || (modeOfPayment=="Online")) {
          buttonLayout.visibility = View.VISIBLE
          payBtn.visibility = View.VISIBLE
          addItemsBtn.visibility = View.GONE
          payBtn.text = "Download Invoice"
          val params: ViewGroup.MarginLayoutParams =
            scrollLayout.layoutParams as ViewGroup.MarginLayoutParams
          params.setMargins(0, 1, 0, 220)
          scrollLayout.layoutParams = params
          scrollLayout.requestLayout()
          val paramsPayBtn: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
          paramsPayBtn.weight = 2f
          paramsPayBtn.width = LinearLayout.LayoutParams.MATCH_PARENT
          paramsPayBtn.setMargins(30, 30, 30, 30)
          payBtn.layoutParams = paramsPayBtn
          payBtn.setOnClickListener {
            checkStoragePermission(
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              STORAGE_PERMISSION_CODE
            )
          }
        }
      }
      // Switches from the manual layout to the priced-item layout before the item rows and store
      // block are rendered.
      manual_order_layout.visibility = View.GONE
      table_layout.visibility = View.VISIBLE
      price_layout.visibility = View.VISIBLE
      image_layout.visibility = View.GONE
      order_image.visibility = View.GONE
      // Recomputes the totals and item rows; this must run before any Pay or Add Items click,
      // because it fills symbolString, discountOnmrp and orderedItemsArr.
      showOrderDetails()
      showStoreDetails(orderObj)
    }
    // The contact buttons are wired in both branches and read orderObj when clicked, not when
    // wired.
    call_btn.setOnClickListener { onCallBtnClick() }
    msg_btn.setOnClickListener { onMsgBtnClick() }
    email_btn.setOnClickListener { onEmailBtnClick() }
  }
  fun onPayButtonClick(){
    // Payment goes ahead only when symbolString is exactly the one-character string built from
    // code point 0x20b9. symbolString comes from getCurrencySymbol for the store's country code in
    // showOrderDetails; any other value, including an empty one, shows the refusal toast.
    if (symbolString == ""+(0x20b9).toChar()){
    val orderId = orderObj.orderId
    val totalOrderAmount =orderObj.amount
    val address = delievry_address_text.text
    val storeId = orderObj.storeId
    val store_type = orderObj.type
    // The extra keys, including their spelling, must match what ResturantTypePaymentActivity
    // reads. The address is passed as the CharSequence currently shown in the delivery address
    // view.
    val intent= Intent(this, ResturantTypePaymentActivity::class.java)
    intent.putExtra("totalOrderAmounnt",totalOrderAmount)
    intent.putExtra("StoreId",storeId)
    intent.putExtra("OrderId",orderId)
    intent.putExtra("storeType",store_type)
    intent.putExtra("addressString",address)
      intent.putExtra("NAVIGATE_FROM","Orders")
      intent.putExtra("store_cc","")
      intent.putExtra("store_name","")
      intent.putExtra("store_phoneNumber","")
      intent.putExtra("ORDER_NUMBER_STRING",orderObj.orderString)
      intent.putExtra("ACCOUNTID",orderObj.accountId)
      intent.putExtra("ACCOUNTNAME",orderObj.accountName)
    startActivity(intent)
    }else{
      Toast.makeText(this,"We can not process payment for this store.",Toast.LENGTH_SHORT).show()
    }
  }
  /**
   * Opens the store list in edit mode for this order. storeId is sent under the "email_id" key,
   * and the current items and payable amount go into the shared previousOrdersItemArr and
   * previous_Order_Amount values for that screen.
   */
  fun onAddItemsBtnClick() {
    val reachability = Reachability()
    val activity="EditOrder"
    val viewName="OrderDetailsFragment"
    reachability.updateNavigateEvent(activity,viewName)
    val intent= Intent(this, StoreListActivity::class.java)
    val productId = orderObj.storeId
    val tag = "saved product value in list $productId"
    println(tag)
    intent.putExtra("email_id",productId)
    intent.putExtra("order_id",orderObj.orderId)
    intent.putExtra("order_number",orderObj.orderString)
    intent.putExtra("fromDiscovery","yes")
    intent.putExtra("from_orders","Orders")
    previousOrdersItemArr = orderedItemsArr
    // discountOnmrp here is the final payable amount from the last showOrderDetails run, not a
    // discount.
    previous_Order_Amount = discountOnmrp.toString()
    this.startActivity(intent)

  }
  fun onCallBtnClick(){
    val store_number = orderObj.phone_number?:""
    // Numbers of two characters or fewer are treated as missing.
    if (store_number.length >2) {
      val reachability = Reachability()
      val activity = "Call_Store"
      val viewName = "Contact_Store"
      reachability.updateActionEvent(viewName, activity)
      // makePhoneCall may ask for CALL_PHONE first; in that case the call is placed from
      // onRequestPermissionsResult.
      makePhoneCall(orderObj.phone_number.toString())
    }else{
      Toast.makeText(this,"Phone number not available",Toast.LENGTH_SHORT).show()
    }
  }
  fun onMsgBtnClick(){
    val store_number = orderObj.phone_number?:""
    if (store_number.length >2) {
      val reachability = Reachability()
      val activity = "Message_Store"
      val viewName = "Contact_Store"
      reachability.updateActionEvent(viewName, activity)
      // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the trimmed store
      // number. The order string rides along as an extra under the key "Order ID:".
      val smsIntent = Intent(Intent.ACTION_SENDTO)
      smsIntent.data = Uri.parse("smsto:" + orderObj.phone_number.toString().trim())
      smsIntent.addCategory(Intent.CATEGORY_DEFAULT)
      smsIntent.putExtra("Order ID:", orderObj.orderString)
      this.startActivity(smsIntent)
    }else{
      Toast.makeText(this,"Phone number not available",Toast.LENGTH_SHORT).show()
    }
  }
  /**
   * Opens a mail app with a mailto: URI and a subject naming the order. When no app handles the
   * intent, startActivity throws ActivityNotFoundException, which is caught here and shown as a
   * toast.
   */
  fun onEmailBtnClick(){
    try {
      val store_email_id = orderObj.emailId?:""
      if (store_email_id.length >2) {
        val reachability = Reachability()
        val activity = "Email_Store"
        val viewName = "Contact_Store"
        reachability.updateActionEvent(viewName, activity)
        val emailUri = Uri.parse("mailto:" + orderObj.emailId)
        val emailIntent = Intent(Intent.ACTION_VIEW, emailUri)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Order - ${orderObj.orderString}")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
        this.startActivity(emailIntent)
      }else{
        Toast.makeText(this,"Email Id not available",Toast.LENGTH_SHORT).show()
      }
    }catch (anfe: ActivityNotFoundException) {
      Toast.makeText(this,"No email app available",Toast.LENGTH_SHORT).show()
    }

  }

  @SuppressLint("SetTextI18n")
  fun showStoreDetails(orderObj: Orders) {
   if (orderObj.type!="Manual") {
     if (orderObj.addressBo!=null) {
       val ab = orderObj.addressBo
       // Joins the address parts with single spaces in a fixed order: name, two address lines,
       // city, state, country and zip code.
       var finalString = ("${ab!!.name} ${ab.address1} ${ab.address2} ${ab.city} ${ab.state} ${ab.country} ${ab.zipcode}")
       delievry_address_text.text = finalString
     }else{
       // With no address record, restaurants read "Pickup at Restaurant" and every other store
       // type reads "Pickup at Store".
       if (orderObj.store_type=="Restaurant"){
         delievry_address_text.text ="Pickup at Restaurant"
       }else {
         delievry_address_text.text = "Pickup at Store"
       }
     }
   }else{
     val delieveryAddressTitle = findViewById<TextView>(R.id.delivery_address_title)
     delieveryAddressTitle.visibility = View.GONE
     delievry_address_text.visibility = View.GONE
   }
    if (orderObj.storeName == "")
    {
      receiver_name_text.text = resources.getString(R.string.no_name_title)
    }
    else
    {
      receiver_name_text.text = orderObj.storeName
    }
    if (orderObj.storeAddress == "")
    {
      receiver_address_text.text =resources.getString(R.string.no_address_title)
    }
    else
    {
      receiver_address_text.text = orderObj.storeAddress.toString()
    }
    if (orderObj.phone_number == "")
    {
      receiver_phone_text.text = resources.getString(R.string.no_mblnumber_title)
    }
    else
    {
      // Numbers longer than 10 characters are split into a prefix and the last 10 digits, e.g.
      // "121234567890" becomes "(12) 1234567890"; shorter numbers are shown unchanged.
      if ((orderObj.phone_number ?: "").length >10){
      var phoneNumberWithCountryCode = orderObj.phone_number!!
      receiver_phone_text.text ="("+phoneNumberWithCountryCode.dropLast(10)+") "+phoneNumberWithCountryCode.takeLast(10)
      }else{
        receiver_phone_text.text = orderObj.phone_number.toString()
      }
    }
    if (orderObj.emailId == "")
    {
      receiver_email_text.text = resources.getString(R.string.no_mail_title)
    }else{
      receiver_email_text.text = orderObj.emailId.toString()
    }

   }

  @SuppressLint("SetTextI18n")
  fun showOrderDetails() {
     var total_mrp = 0f
     // Reset on each call so repeated refreshes do not add on top of the previous total.
     discountOnmrp = 0f
    val totalItems = orderObj.items.size
    if (orderObj.items.size>0) {
      price_details_text.text = "Price Details("+totalItems+" Items)"
      val reachability = Reachability()
      val store_country_code = orderObj.country_code
      val currencySymbol = if (store_country_code!!.isNotEmpty()) {
        reachability.getCurrencySymbol(store_country_code)
      } else {
        ""
      }
      println("hey am discount ${orderObj.country_code}")
      println("symbol $currencySymbol")
      symbolString=currencySymbol
      println("hey am discount ${orderObj.heyqDiscount}")
      println("hey am discount ${orderObj.referralCredits}")
      // "0", "0.0", "" and " " all mean no discount and hide its row.
      if ((orderObj.heyqDiscount!="0") && (orderObj.heyqDiscount!="") && (orderObj.heyqDiscount!=" ") && (orderObj.heyqDiscount!="0.0")){
        newuserDisLayout.visibility = View.VISIBLE
        heyq_discount=orderObj.heyqDiscount.toString()
        // Any value containing "000" is integer-divided by 1000, e.g. "5000" becomes "5" and
        // "25000" becomes "25".
        if (heyq_discount.contains("000")){
          val heyqdiscountInINT = heyq_discount.toInt()/1000
          heyq_discount = heyqdiscountInINT.toString()
        }
      }else{
        newuserDisLayout.visibility = View.GONE
        heyq_discount ="0"
      }
      if ((orderObj.referralCredits!="0") && (orderObj.referralCredits!="") && (orderObj.referralCredits!=" ") && (orderObj.referralCredits!="0.0")){
        heyq_referral_dis_layout.visibility=View.VISIBLE
        heyq_referral_discount=orderObj.referralCredits.toString()
        // Referral credits are shown with two decimals, e.g. "5" becomes "5.00".
        heyq_referral_discount = String.format("%.2f", heyq_referral_discount.toFloat())
      }else{
        heyq_referral_dis_layout.visibility=View.GONE
        heyq_referral_discount ="0"
      }
      for(i in 0 until orderObj.items.size)
      {
        val orderedItemObj = orderObj.items[i]
        // Out-of-stock items are left out of every total but still get a row in
        // loadRelatedProductsIntoView.
        if (orderedItemObj.product_status == "out of stock")
        {
        }
        else
        {
          val orderedPrice = orderedItemObj.actual_price?.toFloat()
        val orderedQuantity = orderedItemObj.productQuantity?.toFloat()
        val actualprice = orderedItemObj.discount_price?.toFloat()

        val quantityCount = Integer.parseInt(orderedItemObj.productQuantity)
        val sub_total_price = orderedQuantity?.let { orderedPrice?.times(it) }
        if (sub_total_price != null) {
          total_mrp = total_mrp.plus(sub_total_price)
        }
        val total_discount = orderedQuantity?.let { actualprice?.times(it) }
          if (total_discount != null) {
          discountOnmrp = discountOnmrp.plus(total_discount)
        }

        }
      }
      // Taken before the discount and referral deductions, so the discount line shows only
      // per-item savings, e.g. 200 − 160 = 40.
      var specialDiscount = total_mrp-discountOnmrp
      if (heyq_discount!="0"){
        val heyqProgress=findViewById<TextView>(R.id.heyq_fee_text)
        heyqProgress.text = "- ${currencySymbol}${heyq_discount}"
        discountOnmrp= discountOnmrp-heyq_discount.toFloat()
      }
      if (heyq_referral_discount!="0"){
        val refferalCreditProgress=findViewById<TextView>(R.id.heyq_referral_text)
        refferalCreditProgress.text = "- $currencySymbol ${heyq_referral_discount}"
        discountOnmrp= discountOnmrp-heyq_referral_discount.toFloat()
      }
      // The price text views are written only on API 23 and above.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Cancelled orders show 0.0 for every amount instead of the computed totals.
        if (orderObj.status=="Cancelled") {
          total_mrp_text.text = "$currencySymbol"+"0.0"
          total_discount_text.text = "$currencySymbol"+"0.0"
          total_amount_text.text = currencySymbol + "0.0"
          if (orderObj.store_type=="Restaurant"){
            CGST_text.text = "$currencySymbol"+"0.0"
            SGST_text.text = "$currencySymbol"+"0.0"
          }
        }
        else{
          total_mrp_text.text = "$currencySymbol "+Utils.getValueInCurrencyFormat(total_mrp)
          total_discount_text.text = "-$currencySymbol "+Utils.getValueInCurrencyFormat(specialDiscount)
          // Both orderCgst and orderSgst must be non-null numeric strings here; the !! on
          // toFloatOrNull throws for anything unparseable.
          discountOnmrp = discountOnmrp + ((orderObj.orderCgst!!.toFloatOrNull()!!+ orderObj.orderSgst!!.toFloatOrNull()!!))
          total_amount_text.text = "$currencySymbol "+ Utils.getValueInCurrencyFormat(discountOnmrp)
        }
      }
      val amountRefunded = orderObj.orderAmountRefund
      if (amountRefunded != "" && amountRefunded!= null){
        refund_amount_layout.visibility = View.VISIBLE
        refund_amount_Line_View.visibility = View.VISIBLE
        // The stored refund is divided by 100 before display, e.g. "2550" shows as 25.5.
        val amount_refunded = (amountRefunded.toFloat()/100).toString()
        refund_amount_Text.text = "$currencySymbol $amount_refunded"
      }else{
        refund_amount_layout.visibility = View.GONE
        refund_amount_Line_View.visibility = View.GONE
      }
    }
    // The list is hidden while it is rebuilt from orderObj.items and then shown again.
    orders_list_view.visibility = View.GONE
    if (orderObj.items != null) {
      orderedItemsArr.clear()
      orderedItemsArr.addAll(orderObj.items)
      // Item rows are built only on API 23 and above.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        loadRelatedProductsIntoView()
      }
      orders_list_view.visibility = View.VISIBLE
    }
  }
  /**
   * Removes old rows first so that each refresh replaces the list instead of appending to it. It
   * then inflates one row per item, including out-of-stock ones, with a rate button, status text,
   * prices and an image.
   */
  private fun loadRelatedProductsIntoView()
  {
    orders_list_view.removeAllViews()
    for (index in orderedItemsArr.indices)
    {
      val itemObj = orderedItemsArr[index]
      val each_order_view: View = inflater.inflate(R.layout.orderslist_in_order_details, null)
      val categoryTextView: TextView = each_order_view.findViewById(R.id.ordered_product_category)
      val productTitleTextView: TextView = each_order_view.findViewById(R.id.ordered_product_title)
      val imageUrl:ImageView = each_order_view.findViewById(R.id.ordered_product_image)

      categoryTextView.text = itemObj.categoryId
      productTitleTextView.text = itemObj.productName

      val current_price: TextView = each_order_view.findViewById(R.id.actualprice)
      val offer_price: TextView = each_order_view.findViewById(R.id.discoutPrice)
      val quantity_count_text: TextView = each_order_view.findViewById(R.id.quantity_count_text)
      val status_textView:TextView = each_order_view.findViewById(R.id.status_text)
      val rate_btn:Button = each_order_view.findViewById(R.id.rate_btn)
      // The rating dialog opens only for items with a non-null productId; otherwise the tap does
      // nothing.
      rate_btn.setOnClickListener {
        val productId = itemObj.productId
        if(productId != null){
          showRateAlertDialog(productId)
        }
      }
      // Only "out of stock", "available" and "Pending" set the status text and colour; any other
      // value leaves the row's layout default.
      if (itemObj.product_status == "out of stock")
      {
       status_textView.text = itemObj.product_status.toString()
        status_textView.setTextColor(Color.parseColor("#FF0A0A"))
      }else if (itemObj.product_status == "available")
      {
        status_textView.text = itemObj.product_status.toString()
        status_textView.setTextColor(Color.parseColor("#12C252"))
      }else if (itemObj.product_status == "Pending")
      {
        status_textView.text = itemObj.product_status.toString()
        status_textView.setTextColor(Color.parseColor("#FF7C0A"))
      }
      val orderedPrice = itemObj.actual_price?.toFloat()
      current_price.text = "$symbolString "+orderedPrice?.let { Utils.getValueInCurrencyFormat(it) }

      // orderedQuantity holds the item's discount_price here, not a quantity.
      val orderedQuantity = itemObj.discount_price?.toFloat()
      offer_price.text = "$symbolString "+orderedQuantity?.let { Utils.getValueInCurrencyFormat(it) }

      // The original price is struck through and made INVISIBLE (still taking its space) when it
      // equals the discount price.
      current_price.paintFlags = current_price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      quantity_count_text.text = "Quantity: "+itemObj.productQuantity
  
      val imageArr =itemObj.url.toString()
        if (orderedPrice==orderedQuantity){
          current_price.visibility = View.INVISIBLE
        }
      println("my url $imageArr")
            // A row whose URL string is empty keeps the layout's default image.
            if (imageArr!=null)
            {
             if (imageArr!!.isNotEmpty()){
       Picasso.get()
              .load(imageArr)
         .fit().centerInside().placeholder(R.drawable.launch_icon).transform(RoundTransform())
              .into(imageUrl)
              }
            }

      orders_list_view.addView(each_order_view)
    }

  }

  @SuppressLint("ClickableViewAccessibility")
  fun showRateAlertDialog(itemId:String){
    val alertDialog = BottomSheetDialog(this)
    val layoutButtomSheetView = layoutInflater.inflate(R.layout.rating_review_alert_dialog, null)
    alertDialog.setContentView(layoutButtomSheetView)
    alertDialog.show()
    val close_button = layoutButtomSheetView.findViewById<ImageButton>(R.id.close_button)
    close_button.setOnClickListener{
      alertDialog.dismiss()
    }
    val reviewTextView = layoutButtomSheetView.findViewById<EditText>(R.id.review_text)
    val countTextView = layoutButtomSheetView.findViewById<TextView>(R.id.count_text)

    // Replaces any input filters the EditText already had with a single 500-character limit.
    reviewTextView.setMaxLength(500)
    reviewTextView.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) { }

      override fun beforeTextChanged(
        s: CharSequence?, start: Int,
        count: Int, after: Int
      ) { //empty function

      }

      @SuppressLint("SetTextI18n")
      override fun onTextChanged(
        s: CharSequence, start: Int,
        before: Int, count: Int
      ) {
        // Shows how many of the allowed characters are used
        countTextView.text = "${s.length}/500"
      }
    })

    val submitButton = layoutButtomSheetView.findViewById<Button>(R.id.submit_button)
    submitButton.setOnClickListener{
      val ratingBar = layoutButtomSheetView.findViewById<AppCompatRatingBar>(R.id.simpleRatingBar)
      val numStars = ratingBar.numStars
      // The rating is sent as its Float string form, e.g. 3.5 becomes "3.5".
      val rating = ratingBar.rating
      val reachability = Reachability()
      if (reachability.isNetworkAvailable(this)){
        // The sheet is dismissed before uploading; with no network it stays open so the user can
        // retry.
        alertDialog.dismiss()
        indicatorview!!.setIndicatorLabel("We are uploading your rating and reviews")
        indicatorview!!.show()
        val str = databaseHelper.serverUrls.insertratingreview
        if (sharedPref.phoneNumber!!.isEmpty()){
          if (str!=null)
            setItemRatingToServer(sharedPref.email!!,itemId,rating.toString(),reviewTextView.text.toString(),this,str)
        }else{
          if (str!=null)
            setItemRatingToServer(sharedPref.phoneNumber!!,itemId,rating.toString(),reviewTextView.text.toString(),this,str)
        }
      }else{
        Toast.makeText(this,"Please check your network connection",Toast.LENGTH_SHORT).show()
      }

    }
  }
  /**
   * Assigns a new filter array, dropping any filters that were set before.
   */
  fun EditText.setMaxLength(maxLength: Int) {
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
  }

  /**
   * Dismisses the indicator shown by the rating submit and reports the outcome with string
   * resources.
   */
  fun returnFromSetItemRating(status: String){
    val setrateStr="my return str $status"
    println(setrateStr)
    indicatorview!!.dismiss()
    if (status == "Success"){
      Toast.makeText(this,resources.getString(R.string.submit_rating_success), Toast.LENGTH_SHORT).show()
    }else{
      Toast.makeText(this,resources.getString(R.string.submit_rating_fail),
        Toast.LENGTH_SHORT
      ).show()
    }
  }

  /**
   * When permission is denied it asks for it, and the outcome arrives in
   * onRequestPermissionsResult under requestCode. Otherwise it starts the download directly.
   */
  private fun checkStoragePermission(
    permission: String,
    requestCode: Int
  ) {

    // Checking if permission is not granted
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
      ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    } else {
     onDownLoadInvoiceButtonClick()
    }
  }

  /**
   * A null or empty invoiceUrl stops here with a toast before the indicator is shown. Otherwise
   * downloadInvoice reports back through returnFromInvoiceDownload.
   */
  fun onDownLoadInvoiceButtonClick(){
    val tag = "order invoiceurl "+orderObj.invoiceUrl
    println(tag)

    val invoiceUrl = orderObj.invoiceUrl
    if (invoiceUrl == null || invoiceUrl.isEmpty()){
      Toast.makeText(this,"Unable to download invoice", Toast.LENGTH_SHORT).show()
      return
    }
    indicatorview!!.setIndicatorLabel("We are downloading invoice")
    indicatorview!!.show()
    downloadInvoice(invoiceUrl,this)
  }
  /**
   * On success with a file path, it opens the PDF through a chooser. On API 24 and above it uses a
   * FileProvider content URI with read permission granted; the authority string must match the
   * provider declared for the app. Older devices get a plain file URI.
   */
  fun returnFromInvoiceDownload(downloadFilePath: String?, status: String)
  {
    indicatorview!!.dismiss()
    if (status=="Success" && downloadFilePath != null)
    {

      val pdfOpenintent = Intent(Intent.ACTION_VIEW)
      pdfOpenintent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      {
        val uriVersion = FileProvider.getUriForFile(applicationContext,"com.melriro.heyq.provider",
          File(downloadFilePath)
        )
        pdfOpenintent.setDataAndType(uriVersion, "application/pdf")
        pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      }
      else
      {
        pdfOpenintent.setDataAndType(Uri.fromFile(File(downloadFilePath)), "application/pdf")
      }
      // If no app can show a PDF, the chooser error is caught and nothing further is shown.
      try
      {
        startActivity(Intent.createChooser(pdfOpenintent, "Open File"))
      }
      catch (e: ActivityNotFoundException)
      {

      }
    }
    else
    {
      Toast.makeText(this,"Unable to download invoice",Toast.LENGTH_SHORT).show()
    }
  }
  /**
   * Dismisses the indicator shown for the fetch and shows the payment type, or "N/A" for any
   * status other than "Success".
   */
  fun returnFromPaymentDetails(paymentType: String, status: String){
    indicatorview!!.dismiss()
    if (status == "Success")
    {
      payment_type.text="Payment Type: "+paymentType
    }
    else
    {
      payment_type.text="Payment Type: N/A"
    }
  }

 /**
  * Runs on every return to the screen, so coming back from payment or add-items re-fetches and
  * re-renders. The cancel-window timer is restarted because onPause cleared it.
  */
 override fun onResume() {
   updateCancelRecursive()
    super.onResume()
    println("hey ,,i called")
    indicatorview!!.setIndicatorLabel("We are fetching your order details")
    indicatorview!!.show()
    fetchOrderDetails()
  }
  /**
   * Removes every posted callback, stopping the cancel-window timer while the screen is not
   * visible.
   */
  override fun onPause() {
    super.onPause()
    recursiveHandler.removeCallbacksAndMessages(null)
  }
  /**
   * Needs a String "OrderId" extra in the launching intent. The request is made only on API 23 and
   * above and only when the server URL is configured. With no network it dismisses the indicator
   * and shows a toast.
   */
  private fun fetchOrderDetails(){
    val reachability = Reachability()
    if (reachability.isNetworkAvailable(this)) {
      val str = databaseHelper.serverUrls.orderdatasinglerecord
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (sharedPref.phoneNumber.isNullOrEmpty())
        {
          if (str!=null) {
            val orderId = intent.getStringExtra("OrderId") as String
            getOrderDetailsFromServer(this,str,orderId)
          }
        }
        else
        {
          if (str!=null) {
            val orderId = intent.getStringExtra("OrderId") as String
            getOrderDetailsFromServer(this,str,orderId)
          }
        }
      }
    }else{
      indicatorview!!.dismiss()
      indicatorview!!.invalidate()
      Toast.makeText(this,resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
    }
  }
  /**
   * On "Success" with at least one order, it keeps the first order and renders it. It then either
   * requests payment details, labels an offline payment, or, for a stale unpaid non-restaurant
   * order, asks the server to cancel it. A failure, null or empty result shows a toast and closes
   * the screen through onBackPressed.
   */
  fun returnFromGetOrdersDetails(returnArr: ArrayList<Orders>?, status: String)
  {
    val returnStr="my return str $status"
    println(returnStr)
    if (status=="Success")
    {
      if (returnArr!=null)
      {
       if (returnArr!!.size>0)
       {
         orderObj = returnArr!![0]
         showOrderDetailsFromServer(orderObj)
         if (orderObj.type != "Manual") {
           if (orderObj.paymentBo != null) {
             val payment_amount_id = orderObj.paymentBo!!.paymentId
             // An empty paymentId means no online payment, so the label depends on store type: pay
             // at restaurant or cash on delivery.
             if (payment_amount_id != "") {
               if (payment_amount_id != null)
                 // returnFromPaymentDetails dismisses the indicator and sets the payment type
                 // text.
                 getPaymentDetailsofOrderFromServer(
                    payment_amount_id,
                   sharedPref.login_token!!, this
                 )
             } else{
               indicatorview!!.dismiss()
               if (orderObj.store_type == "Restaurant")
               {
                 payment_type.text = "Payment Type: Pay at Restaurant"
               }else{
                 payment_type.text = "Payment Type: Cash on Delivery"
               }
             }
           }else{
             indicatorview!!.dismiss()
             payment_type.text = "Payment Type: N/A"
             // Only non-restaurant orders are auto-cancelled: older than 60 minutes, no payment
             // record and not already Cancelled. updateOrderStatusResponnse refetches on success
             // so the screen then shows the cancelled state.
             if (orderObj.store_type!="Restaurant") {
               val createdDateStr = orderObj.createdDate.toString()
               val isOlderThan60Mins = isOrderOlderThan60Mins(createdDateStr)
               if (isOlderThan60Mins && (orderObj.status != "Cancelled")) {
                   val notification = databaseHelper.serverUrls.ordernotificationupdate
                   orderObj.orderId?.let { orderId ->
                     if (notification != null)
                       updateOrderStatusToServer(
                       orderId,
                       "Cancelled",
                       this, notification
                     )
                   }
                 }
             }
           }
         }else {
           // Manual orders have no payment type line.
           payment_type.visibility = View.GONE
         }
       }else{
         indicatorview!!.dismiss()
         Toast.makeText(this,"No order available.", Toast.LENGTH_SHORT).show()
         onBackPressed()
       }
      }else{
        indicatorview!!.dismiss()
        Toast.makeText(this,"No order available.", Toast.LENGTH_SHORT).show()
        onBackPressed()
      }
    }
    else
    {
      indicatorview!!.dismiss()
      Toast.makeText(this,"No order available.", Toast.LENGTH_SHORT).show()
      onBackPressed()
    }
  }

  private fun updateDataRecursive() {

    runnable = Runnable {
      recursiveHandler.postDelayed(runnable, delay.toLong())
      fetchOrderDetails()
    }
    recursiveHandler.postDelayed(runnable, delay.toLong())
  }
  /**
   * Every 60 s the Runnable reposts itself first, then checks the loaded order. With no order
   * loaded yet it returns and keeps polling. Once the order is older than 3 minutes it hides the
   * cancel button and removes itself. Example: for an order created 30 s before onResume, ticks at
   * 1.5 and 2.5 minutes keep the button and the tick at 3.5 minutes hides it.
   */
  private fun updateCancelRecursive() {
    runnable = Runnable {
      recursiveHandler.postDelayed(runnable, delay.toLong())
      val orderCreatedDate = DateUtils()
      val createdDateStr = orderObj.createdDate?.toString() ?: return@Runnable
      val isOlderThan3Mins = isOrderOlderThan3Mins(createdDateStr)
      val chek_tag = "Is order older than 3 mins $isOlderThan3Mins"
      println(chek_tag)
      if (isOlderThan3Mins) {
        cancelStatusBtn =findViewById(R.id.cancel_order_btn)
        cancelStatusBtn.visibility = View.GONE
        // Removing the callback here cancels the repost queued at the start of this same run,
        // which ends the polling.
        recursiveHandler.removeCallbacks(runnable)
      }
    }
    recursiveHandler.postDelayed(runnable, delay.toLong())
  }


  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Inflate the menu; this adds items to the action bar if it is present.
    menuInflater.inflate(R.menu.order_detail_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    when (id)
    {
      // Manual refresh uses the same fetch path as onResume, so the whole screen is re-rendered
      // from the server result.
      R.id.action_refresh -> {
        indicatorview!!.setIndicatorLabel("We are fetching your order details")
        indicatorview!!.show()
       fetchOrderDetails()
        return true
      }
    }

    return super.onOptionsItemSelected(item)
  }
  override fun onBackPressed() {
    // Every exit through this method, including Up navigation and empty fetch results, returns
    // RESULT_OK to the launching activity.
    setResult(Activity.RESULT_OK)
    finish()
  }
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  /**
   * A blank number is ignored. Without CALL_PHONE permission it requests the permission instead of
   * calling, and onRequestPermissionsResult retries with orderObj's number. With permission,
   * ACTION_CALL places the call directly.
   */
  fun makePhoneCall(phone_number:String) {
    if (phone_number.trim().length > 0) {
      if (ContextCompat.checkSelfPermission(
          this,
          Manifest.permission.CALL_PHONE
        ) !=
        PackageManager.PERMISSION_GRANTED
      ) {
        val reachability = Reachability()
        val activity = "Call_Store"
        val viewName = "Contact_Store"
        reachability.updateActionEvent(viewName, activity)
        ActivityCompat.requestPermissions(
          this, arrayOf(Manifest.permission.CALL_PHONE),
          requestCall
        )
      } else {
        val dial = "tel:$phone_number"
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse(dial)))
      }

    }
  }

  /**
   * Dispatches on request code. A granted call permission retries the call and a granted storage
   * permission starts the invoice download. Denial shows a toast for calls and an explanatory
   * dialog for storage.
   */
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    if (requestCode == requestCall) {

      if (grantResults.isNotEmpty() && grantResults[0] ==
        PackageManager.PERMISSION_GRANTED
      ) {
        makePhoneCall(orderObj.phone_number.toString())
      } else {
        Toast.makeText(this,
          "Permission DENIED", Toast.LENGTH_SHORT
        ).show()
      }
    } else if (requestCode == STORAGE_PERMISSION_CODE){
      if ((grantResults.isNotEmpty() && grantResults[0] ==PackageManager.PERMISSION_GRANTED)){
          onDownLoadInvoiceButtonClick()
      }else{
          val builder = AlertDialog.Builder(this)
          builder.setMessage(resources.getString(R.string.storage_permission_str))
            .setTitle(resources.getString(R.string.denied_storage))
          // The OK button only closes the dialog; the download is not retried.
          builder.setPositiveButton("OK") { dialog, which ->

          }
        builder.show()
      }
    }
  }
  /**
   * Parses the creation time as "yyyy-MM-dd HH:mm:ss" in UTC and compares it with now; a string in
   * any other form makes parse throw ParseException. Example: created 61 minutes ago gives
   * 3,660,000 ms, more than 3,600,000, so the result is true. Exactly 60 minutes is not older.
   */
  private fun isOrderOlderThan60Mins(createdDateStr: String): Boolean {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val createdDate = dateFormat.parse(createdDateStr)
    val now = Date()
    val differenceInMillis = now.time - createdDate.time
    val millisIn60Mins = 60 * 60 * 1000

    return differenceInMillis > millisIn60Mins
  }
  private fun isOrderOlderThan3Mins(createdDateStr: String): Boolean {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val createdDate = dateFormat.parse(createdDateStr)
    val now = Date()
    val differenceInMillis = now.time - createdDate.time
    // 3 × 60 × 1000 = 180,000 ms. A difference of exactly that still counts as not older, so the
    // cancel button stays visible until the limit is passed.
    val millisIn3Mins = 3 * 60 * 1000
    return differenceInMillis > millisIn3Mins
  }

  /**
   * Called with the result of the automatic cancel request. On "Success" it refetches so the
   * screen shows the new status; any other status changes nothing.
   */
  fun updateOrderStatusResponnse(status: String)
  {
    if (status=="Success")
    {
      fetchOrderDetails()
    }
  }
  /**
   * Clears the indicator reference and closes the database helper opened in onCreate.
   */
  override fun onDestroy() {
    var myLog="i am calling saved items destroy"
    println(myLog)
    super.onDestroy()
    indicatorview = null
    databaseHelper.close()
  }
}
