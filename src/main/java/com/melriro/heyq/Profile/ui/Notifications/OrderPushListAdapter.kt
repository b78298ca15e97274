/*
 * Turns a list of order push notifications into list rows for NotificationsFragment. getView
 * builds a title from the order string and a message from the store name or push description,
 * using the first entry of the item's orderbos; an empty orderbos gives generic placed-order text.
 * Dates go through DateUtils on API 24 and up and are shown raw below that. Tapping a row hands
 * the item to the fragment's onOrderItemClick, or shows a toast when orderbos is empty.
 */
package com.melriro.heyq.Profile.ui.Notifications

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.melriro.heyq.API.OrderPushes
import com.melriro.heyq.API.Orders
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.R

class OrderPushListAdapter(private val frag: Fragment, private val title: ArrayList<OrderPushes>, private val itemClickListener: NotificationsFragment) : ArrayAdapter<OrderPushes>(frag.requireContext(), R.layout.notifications_custom_list, title){

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {

        val layoutInflater = frag.layoutInflater
        val rowView: View = layoutInflater.inflate(R.layout.notifications_custom_list, null, true)

        val mTitleTV: TextView = rowView.findViewById(R.id.notifi_title)
        val mDescTV: TextView = rowView.findViewById(R.id.noti_description)
        val mdateTV: TextView = rowView.findViewById(R.id.noti_date)
        println("hey index is///$position")
        var messageBody = ""
        // The local title hides the list property of the same name, which is why the list is
        // reached as this.title from here on.
        var title = ""
        if(this.title[position].orderbos.size > 0){
            // Expects the first entry to be an Orders; the cast throws otherwise.
            var storeName = (this.title[position].orderbos[0] as Orders).storeName
            val orderString = (this.title[position].orderbos[0] as Orders).orderString
            if (this.title[position].title == "Order Placed" || this.title[position].title == "Order Confirmed") {
                title = "#$orderString - Order has been placed."
                messageBody = "Your order placed at the store - $storeName"
            } else {
                // For example orderString A12 with push title Order Ready gives #A12 - Order
                // Ready.
                title = "#$orderString - ${this.title[position].title}"
                messageBody = "${this.title[position].description}"
            }
        }else{
            title = "Your order has been placed"
            messageBody = "Your order placed at the store"
        }

        mTitleTV.text = title
        mDescTV.text = messageBody

        val dateUtil = DateUtils()
        val date = "${this.title[position].createdDate}"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mdateTV.text = "${dateUtil.getPushNotificationsDate(date)}"
        } else {
            mdateTV.text = date
        }
        rowView.setOnClickListener {
            // The check runs at tap time against the item at the captured position.
            if(this.title[position].orderbos.size > 0){
                itemClickListener.onOrderItemClick(this.title[position])
            }else{
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        }
        return rowView
    }

}
