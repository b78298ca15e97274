/*
 * Builds one list row per notification, inflating a new row on every call and ignoring
 * convertView. Each row gets a title worked out from price and discount price, a description with
 * a fallback string, and an expiry date that is formatted only on API level N and above. Taps go
 * to the NotificationsFragment passed in, which opens either the notification's details or its
 * owner's store.
 */
package com.melriro.heyq.Profile.ui.Notifications

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.melriro.heyq.API.Notifications
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.R

class NotificationsListAdapter(private val frag: Fragment,
                               private val title: ArrayList<Notifications>,
                               private val itemClickListener: NotificationsFragment) :
    ArrayAdapter<Notifications>(frag.requireContext(), R.layout.notifications_custom_list, title) {

    // override default view
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = frag.layoutInflater
        val rowView = layoutInflater.inflate(R.layout.notifications_custom_list, null,true)

        val title_pn = rowView.findViewById(R.id.notifi_title) as TextView
        val description = rowView.findViewById(R.id.noti_description) as TextView
        val end_date = rowView.findViewById(R.id.noti_date) as TextView

        val priceString: String?

        var priceDiff: Double = 0.0
        priceString = title[position].price
        val priceValue = if (priceString == null) 0.00 else priceString.toDouble()

        val priceString2: String?

        priceString2 = title[position].discountPrice
        // A missing discount price falls back to the full price, so the difference is zero and the
        // row reads as a new deal.
        val discountPrice = if (priceString2 == null) priceValue else priceString2.toDouble()

        // code to check percentage discount and set in title_pn

        priceDiff = priceValue!!.minus(discountPrice!!)
        // Example: price 200 and discount 150 give 100 * 50 / 200 = 25.0, shown as "25.00% off on"
        // plus the product name.
        val percetage = (100.0 * priceDiff!!)/priceValue
        // A discount above the price makes this negative, and a zero price with no discount gives
        // 0/0 = NaN, so both show the plain title.
        if (percetage == 0.0||percetage<0||percetage.isNaN()) {
            title_pn.text = "New deal on " + title[position].product_Name
        } else {
            // Uses the default locale, so the decimal separator can be a comma.
            var offerValue = String.format("%.2f", percetage)
            title_pn.text = offerValue + "% off on " + title[position].product_Name

        }

        // code to set description

        if(title[position].productDescription!!.length > 0){
            description.setText(title[position].productDescription.toString())
        }else{
            description.setText(frag.resources.getString(R.string.no_desc_title))
        }

        val mDateUtils = DateUtils()
        var dateString = title[position].endDate.toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             end_date.setText("Expires on: "+ mDateUtils.getPushNotificationsDate(dateString))
        }else{
            end_date.setText("Expires on: "+ dateString)
        }

        var mydate = "my time "+dateString
        println(mydate)

        val gotoStoreButton = rowView.findViewById(R.id.goto_store_button) as TextView
        gotoStoreButton.visibility = View.VISIBLE
        gotoStoreButton.setOnClickListener{
            Log.i("Hello here i am","in goto click")
            // With a null unique id the store cannot be opened, so a toast is shown instead.
            if (title[position].userBo?.user_uniqueid != null)
                itemClickListener.onStoreClick(title[position].userBo?.user_uniqueid!!)
            else
                itemClickListener.showToast()
        }
        rowView.setOnClickListener {

            itemClickListener.onNotificationDetailClick(title[position])
        }


        return rowView
    }
}
