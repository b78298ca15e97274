/*
 * Turns a list of CampaignDetails into rows of notifications_custom_list that show the name,
 * description and creation date. A tap on a row whose campaignId is set is passed to
 * NotificationsFragment.onCampaignItemClick; otherwise a toast is shown.
 */
package com.melriro.heyq.Profile.ui.Notifications

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.melriro.heyq.API.CampaignDetails
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.R

class CampaigsListAdapter(
    private val frag: Fragment, private val title: ArrayList<CampaignDetails>,
    private val itemClickListener: NotificationsFragment

):
    ArrayAdapter<CampaignDetails>(frag.requireContext(), R.layout.notifications_custom_list, title) {

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = frag.layoutInflater
        // Every call inflates a fresh row and ignores the passed view, so no recycled row can
        // carry old text or listeners.
        val rowView = inflater.inflate(R.layout.notifications_custom_list, null, true)
        val notiTitle = rowView.findViewById<TextView>(R.id.notifi_title)
        val notiDesc = rowView.findViewById<TextView>(R.id.noti_description)
        val notiDate = rowView.findViewById<TextView>(R.id.noti_date)
        notiTitle.text = title[position].campaignName ?: "N/A"
        // Both a null and an empty description fall back to no_desc_title.
        notiDesc.text = title[position].campaignDescription?.takeIf { it.isNotEmpty() } ?: frag.resources.getString(R.string.no_desc_title)
        var dateDate = DateUtils()
        // On API 24+ the date goes through DateUtils.getPushNotificationsDate; older versions show
        // the raw value, and null shows "N/A".
        notiDate.text = title[position].createdDate?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dateDate.getPushNotificationsDate(it)
        } else {
            it
        }} ?: "N/A"
        // This block sets the date text again by the same rules, so its result is the one
        // displayed.
        val createdDate = title[position].createdDate
        if (createdDate != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notiDate.text = dateDate.getPushNotificationsDate(createdDate)
            } else {
                notiDate.text = createdDate.toString()
            }
        } else {
            notiDate.text = "N/A"
        }
        rowView.setOnClickListener {
            if (title.get(position).campaignId!=null){
            itemClickListener.onCampaignItemClick(title.get(position))
                }else
            {
                 Toast.makeText(frag.context, "Campaign not available", Toast.LENGTH_SHORT).show()
            }
        }
        return rowView
    }



}
