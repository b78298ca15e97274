/*
 * Renders each SavedLinks entry into an R.layout.url_preview row showing its date, link, site name
 * and an optional preview image loaded with Glide. Rows are recycled through a ViewHolder stored
 * in the row view's tag, so each view is looked up only once per inflated row. Tapping a row
 * passes its entry to the SavedLinksFragment's onItemClick.
 */
package com.melriro.heyq.UserLinks

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.melriro.heyq.API.SavedLinks
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.Profile.ui.gallery.SavedLinksFragment
import com.melriro.heyq.R
import com.bumptech.glide.Glide

import java.util.ArrayList

class SavedLinksAdapter(
    private val frag: Fragment,
    private val title: ArrayList<SavedLinks>,
    private val itemClickListener: SavedLinksFragment
) : ArrayAdapter<SavedLinks?>(frag.requireContext(), R.layout.url_preview, title) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {


        val holder: ViewHolder
        var rowView = convertView
        // reuse views
        if (rowView == null) {
            rowView = frag.layoutInflater.inflate(R.layout.url_preview, null, true)
            holder = ViewHolder(rowView)
            rowView.tag = holder
        } else {
            // A recycled row already carries the holder set when it was first inflated.
            holder = rowView.tag as ViewHolder
        }

        val dateUtils=DateUtils()
        var strDate=title[position].createdDate.toString()

        // On API 24 and above the date is reformatted by DateUtils.getPushNotificationsDate; older
        // versions show the raw createdDate text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                strDate=dateUtils.getPushNotificationsDate(strDate).toString()


        } else {

                strDate=title[position].createdDate.toString()


        }

        println("my time "+strDate)

        holder.linkDate.text = "Date: "+strDate

        var strLink= title.get(position).siteLink

        if(strLink!=null&&strLink.startsWith("www")){
            strLink="http://"+strLink
        }
        holder.linkUrl.text=  strLink
        holder.linkTitle.text=  title.get(position).siteName
        // The image is hidden first because a recycled row may still hold the previous entry's
        // image; it is shown again only when imageUrl is non-empty, with launch_icon as a
        // placeholder while loading.
        holder.linkPreview.setVisibility(View.GONE)
        if (title.get(position).imageUrl?.length!! > 0) {
            holder.linkPreview.setVisibility(View.VISIBLE)
            Glide.with(rowView)
                .load(title.get(position).imageUrl)
                .placeholder(R.drawable.launch_icon)
                .fitCenter()
                .into(holder.linkPreview)
        }
        // The listener is set again on every bind so that a recycled row reports the entry at its
        // current position.
        rowView.setOnClickListener(View.OnClickListener { view -> itemClickListener.onItemClick(title[position]) })

        return rowView!!
    }


    private class ViewHolder(view: View) {
        val linkPreview: ImageView
        var linkTitle: TextView
        var linkUrl: TextView
        var linkDate: TextView

        init {
            linkPreview = view.findViewById<View>(R.id.link_preview) as ImageView
            linkTitle = view.findViewById<View>(R.id.link_title) as TextView
            linkUrl = view.findViewById<View>(R.id.link_url) as TextView
            linkDate = view.findViewById<View>(R.id.link_date) as TextView
        }
    }




}
