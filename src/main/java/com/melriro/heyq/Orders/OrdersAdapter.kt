/*
 * Builds one row per order for a list view. Each getView call inflates a fresh row and fills in
 * the store, order id, table, amount, date and status text. It colours the status by outcome, then
 * shows either a manual-order title and description block or the first ordered product's image,
 * loaded through Picasso with a rounding transform. Row taps and store-link taps go to the owning
 * OrdersFragment with the order id or store id. The orders list is the same list handed to
 * ArrayAdapter and is read directly by position, so both must stay in step.
 */
package com.melriro.heyq.Orders

import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.melriro.heyq.API.OrderedProducts
import com.melriro.heyq.API.Orders
import com.melriro.heyq.AppPreferences.RoundTransform
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.R
import com.squareup.picasso.Picasso

/**
 * title is the backing list of orders shared with ArrayAdapter; itemClickListener receives the
 * store and row tap callbacks built in getView.
 */
class OrdersAdapter(
    private val frag: Fragment,
    private val title: ArrayList<Orders>,
    private val itemClickListener: OrdersFragment
) :
    ArrayAdapter<Orders?>(frag.requireContext(), R.layout.orders_custom_list, title) {
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = frag.layoutInflater
        // A new row is inflated on every call and the passed-in view is not reused, so every field
        // below is set from scratch each time.
        val rowView = inflater.inflate(R.layout.orders_custom_list, null, true)
        val storeTitle = rowView.findViewById<View>(R.id.store_title) as TextView
        val orderIdText = rowView.findViewById<View>(R.id.order_id) as TextView
        val orderDate = rowView.findViewById<View>(R.id.order_date) as TextView
        val orderLiveStatus = rowView.findViewById<View>(R.id.order_live_status) as TextView
        val orderAmount = rowView.findViewById<View>(R.id.order_amount) as TextView
        val orderTable = rowView.findViewById<View>(R.id.order_table) as TextView
        val orderStatusIcon = rowView.findViewById<View>(R.id.order_status_icon) as ImageView
        val productImage = rowView.findViewById<View>(R.id.productImage) as ImageView
        val gotoStoreButton = rowView.findViewById<View>(R.id.goto_store_button) as TextView
        val manualOrderLayout = rowView.findViewById<View>(R.id.manual_order_layout) as LinearLayout
        val itemsOrderLayout = rowView.findViewById<View>(R.id.items_order_layout) as LinearLayout

        // Adds the underline flag while keeping any paint flags already set.
        gotoStoreButton.paintFlags = gotoStoreButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // storeName must be non-null; an empty name falls back to the no-name string resource.
        if (title[position].storeName!!.length > 0) {
            storeTitle.text = "Store: " + title[position].storeName
        } else {
            storeTitle.text = frag.resources.getString(R.string.no_name_title)
        }
        orderIdText.text = "Order Id: " + title[position].orderString
        orderLiveStatus.text = title[position].status

        // An empty status is displayed as "Ordered", but the colour check below still sees "" and
        // so picks orange.
        if (title[position].status == "") {
            orderLiveStatus.text = "Ordered"
        }
        // tableName must be non-null; an empty name shows "N/A".
        if (title[position].tableName!!.length > 0) {
            orderTable.text = "Serving Table: " + title[position].tableName
        } else {
            orderTable.text = "Serving Table: N/A"
        }
        val reachability = Reachability()
        // With no country code the symbol is empty, so the amount text begins with the separating
        // space.
        val currencySymbol: String =
            if (title[position].country_code != null) reachability.getCurrencySymbol(title[position].country_code!!) else ""
        // A non-empty paymentAmount takes priority; otherwise amount is used and must be non-null.
        if (title[position].paymentAmount != null && title[position].paymentAmount != "") {
            orderAmount.text =
                currencySymbol + " " + Utils.amountInFormat(title[position].paymentAmount!!)
        } else {
            orderAmount.text =
                currencySymbol + " " + Utils.amountInFormat(title[position].amount!!)
        }

        val utils = DateUtils()
        val dateVer = title[position].createdDate.toString()
        val dateGet: String
        // On API 24 and later the date is reformatted by DateUtils.getPushNotificationsDate; older
        // devices show createdDate's plain string form.
        dateGet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            utils.getPushNotificationsDate(dateVer).toString()
        } else {
            title[position].createdDate.toString()
        }
        println("my time $dateGet")
        orderDate.text = "Placed on: $dateGet"

        // Failed and Cancelled are red; Delivered, Served, Paid and Completed are green; any other
        // status, including empty or null, is orange.
        if ((title[position].status != "Failed") && (title[position].status != "Cancelled")) {
            if (title[position].status == "Delivered" || title[position].status == "Served" || title[position].status == "Paid" || title[position].status == "Completed") {
                orderStatusIcon.setBackgroundResource(R.drawable.green_status)
                orderLiveStatus.setTextColor(
                    Color.parseColor("#12C252")
                )
            } else {
                orderStatusIcon.setBackgroundResource(R.drawable.orange_status)
                orderLiveStatus.setTextColor(
                    Color.parseColor("#FF7C0A")
                )
            }
        } else {
            orderStatusIcon.setBackgroundResource(R.drawable.red_status)
            orderLiveStatus.setTextColor(
                Color.parseColor("#FF0A0A")
            )
        }
        // Elvis binds tighter than ==, so a null type is compared as "" and takes the itemised
        // branch; only exactly "Manual" shows the title and description block.
        if (title[position].type ?: "" == "Manual") {
            manualOrderLayout.visibility = View.VISIBLE
            itemsOrderLayout.visibility = View.GONE
            val orderTitle = rowView.findViewById<View>(R.id.order_title) as TextView
            val orderDesc = rowView.findViewById<View>(R.id.order_desc) as TextView
            orderTitle.text = "Title: " + title[position].orderTitle
            orderDesc.text = "Description: " + title[position].orderDescription
            val rect = Reachability()
            // In the manual branch, image must be non-null; an empty value loads no picture.
            if (title[position].image!!.length > 0) {
                val _url = title[position].image!!.toString()
                if (_url.isNotEmpty()) {
                    // The launch icon is shown while loading and again if the load fails.
                    Picasso.get().load(_url).placeholder(R.drawable.launch_icon)
                        .transform(RoundTransform()).fit().centerInside()
                        .error(R.drawable.launch_icon).into(productImage)
                    println("my tag all time $position")
                }
            }
        } else {
            manualOrderLayout.visibility = View.GONE
            itemsOrderLayout.visibility = View.VISIBLE
            // Only the first ordered product's image stands for the order; with no items nothing
            // is loaded, and this path sets no error image.
            if (title[position].Items.size > 0){
                val firstItem : OrderedProducts = title[position].Items[0]
                val _url = firstItem.url.toString()
                println("my url $_url")
                if (_url.isNotEmpty()) {
                    Picasso.get()
                        .load(_url).placeholder(R.drawable.launch_icon).fit().centerInside().transform(RoundTransform())
                        .into(productImage)
                }
            }

        }
        // The lambda captures position and reads the order at that index when tapped; a null
        // storeId makes the tap do nothing.
        gotoStoreButton.setOnClickListener {
            Log.i("Hello here i am", "in goto click")
            if (title[position].storeId != null) {
                itemClickListener.onStoreClick(title[position].storeId!!)
            }

        }
        // Row taps pass the order's orderId rather than the order object, and are ignored when it
        // is null.
        rowView.setOnClickListener {
            val targetOrder = title[position].orderId
            if (null != targetOrder) {
                itemClickListener.onItemClick(targetOrder)
            }
        }
        return rowView
    }
}
