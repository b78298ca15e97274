/*
 * Binds a list of Stores to list rows. Each getView call inflates a new row and fills in the
 * store's name, address, distance converted to kilometres, a photo and an icon for its type. A
 * click on the row sends that Stores object to the DiscoverFragment passed in. Empty name, address
 * or distance text is replaced with fallback wording. When bestshop is 0, the best-store badge is
 * hidden and the title margins change. Photos load asynchronously through Picasso with a
 * placeholder.
 */
package com.melriro.heyq.Discover

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.melriro.heyq.API.Stores
import com.melriro.heyq.R
import com.squareup.picasso.Picasso

import java.util.Locale

/**
 * title is the one list read both by the ArrayAdapter superclass and by the direct indexing in
 * getView and getItem.
 */
class DiscoverAdapter(
    private val context: Activity,
    private val title: ArrayList<Stores>,

    private val itemClickListener: DiscoverFragment
) :
    ArrayAdapter<Stores>(context, R.layout.discover_custom_list, title) {
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        // Every field below is set from scratch because each call works on a freshly inflated row.
        val rowView = inflater.inflate(R.layout.discover_custom_list, null, true)
        val titleText = rowView.findViewById(R.id.title) as TextView
        val subtitleText = rowView.findViewById(R.id.description) as TextView
        val distance = rowView.findViewById(R.id.distance) as TextView
        val bestStore = rowView.findViewById(R.id.beststore) as TextView
        val store_type_image = rowView.findViewById(R.id.store_type_image) as ImageView
        titleText.text = title[position].storeName
        println("check here store name")
        println(title[position].storeName)
        subtitleText.text = title[position].address
        println("best shop " + title[position].bestshop)
        // A null bestshop keeps the badge visible. Only an explicit 0 hides it and moves the title
        // to a left margin of 10 and a right and end margin of 25.
        if (title[position].bestshop != null && title[position].bestshop == 0) {
            bestStore.visibility = View.GONE
            val params = titleText.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(10, 0, 25, 0) //substitute parameters for left, top, right, bottom
            params.marginEnd = 25
            titleText.layoutParams = titleText.layoutParams as ViewGroup.LayoutParams
            titleText.requestLayout()
            titleText.setLayoutParams(params)
        }
        // The !! throws if storeName is null. An empty name replaces the text set above, so the
        // fallback wins.
        if(title[position].storeName!!.length < 1)
        {
            titleText.text = "Name not available"
        }
        if(title[position].address!!.length < 1)
        {
            subtitleText.text = "Address not available"
        }

        // The !! throws if distance is null. Only empty text shows N/A.
        if(title[position].distance!!.length < 1)
            {
                distance.text = "Distance: N/A"
            }
            else{
            var doubleValue = title[position].distance?.toDouble()
                var distanceInKm = 0.0
                if(doubleValue != null){
                    // distance arrives in miles
                    distanceInKm = doubleValue * 1.609344
                    // fixed locale so the formatted text parses back as a double
                    var format = String.format(Locale.US, "%.2f", distanceInKm)
                    // The value is rounded through text and parsed back, so trailing zeros drop.
                    // For example, "3" miles gives 4.828032, then "4.83", then "Distance: 4.83 Km
                    // Away", and a result of 2.40 prints as 2.4.
                    var distance2Decimal = format.toDouble()
                distance.text = "Distance: "+distance2Decimal +" Km Away"
                }
                else{
                distance.text = "Distance: N/A"
                }
            }
        val productImage = rowView.findViewById(R.id.productImage) as ImageView
        var productUrl = ""

        // The non-empty photoReference is used directly as the image URL. The !! throws if it is
        // null.
        if (title[position].photoReference!!.length > 0) {
            productUrl = title[position].photoReference!!.toString()

        }
        println("my emailAddressStr " + title[position].storeEmailAddress)
        println("my url $productUrl")
        if (productUrl != null) {
            // With an empty URL, Picasso is skipped and the image view keeps whatever the layout
            // gives it.
            if (productUrl.isNotEmpty()) {
                Picasso.get()
                    .load(productUrl)
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.launch_icon)
                    .into(productImage)
                println("my tag all time $position")
            }
        }
        // Matching is exact and case-sensitive. A null or unrecognised type gets the same icon as
        // "Others".
        if (title[position].storeType == "Restaurant") {
            store_type_image.setBackgroundResource(R.drawable.restaurant_store_icon)
        } else if (title[position].storeType == "Books") {
            store_type_image.setBackgroundResource(R.drawable.books_store_icon)
        } else if (title[position].storeType == "Clothes") {
            store_type_image.setBackgroundResource(R.drawable.cloths_store_icon)
        } else if (title[position].storeType == "Grocery") {
            store_type_image.setBackgroundResource(R.drawable.grocery_store_icon)
        } else if (title[position].storeType == "Others") {
            store_type_image.setBackgroundResource(R.drawable.others_store_icon)
        } else {
            store_type_image.setBackgroundResource(R.drawable.others_store_icon)
        }


        // The lambda captures position, so each row reports the store it was built for.
        rowView.setOnClickListener {
            itemClickListener.onItemClick(this.title[position])
        }
        return rowView
    }
    /**
     * The item is read straight from title, so an index outside the list throws.
     */
    override fun getItem(position: Int): Stores? {
        print(title[position])
        return title[position]
    }
}
