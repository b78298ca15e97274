/*
 * Builds one row per shared product for an adapter view. getView fills a freshly inflated row with
 * the name, category, rating, currency-prefixed prices, discount percentage and image. It then
 * hides the add and quantity controls and shows a go-to-store button. Each click on the row or on
 * its save, share or store button is forwarded to the SharedItemsFragment passed in, with the
 * product or its store email. The backing list is read by position in getItem and in every click
 * handler.
 */
package com.melriro.heyq.SharedItems

import android.app.Activity
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.melriro.heyq.API.SharedProducts
import com.melriro.heyq.AppPreferences.RoundTransform
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.squareup.picasso.Picasso

class SharedProductsAdapter(
    private val context: Activity, private val title: ArrayList<SharedProducts>,
    private val itemClickListener: SharedItemsFragment
) : ArrayAdapter<SharedProducts>(context, R.layout.shared_custom_list, title) {
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // Inflates store_custom_list on every call and ignores the recycled view argument, so each
        // row starts from the layout's defaults.
        val rowView = context.layoutInflater.inflate(R.layout.store_custom_list, null, true)
        val txtTitle = rowView.findViewById<TextView>(R.id.title)
        val txtCategory = rowView.findViewById<TextView>(R.id.category)
        val txtActualPrice = rowView.findViewById<TextView>(R.id.actualprice)
        val txtDiscountPrice = rowView.findViewById<TextView>(R.id.discoutPrice)
        var imageView = rowView.findViewById<ImageView>(R.id.productImage)
        var shareButton = rowView.findViewById<ImageButton>(R.id.shareButton)
        var rating_text = rowView.findViewById<TextView>(R.id.rating_text)
        rating_text.text = title[position].productBo?.productRating
        txtTitle.text = title[position].productBo?.product_Name
        txtCategory.text = title[position].productBo?.categoryName
        val reachabi = Reachability()
        var country_code = "shared item counntry code.. ${title[position].userBo?.storeNameBO} ${title[position].userBo?.countryCode}"
        println(country_code)
        var fin_currency = ""
        // Without a country code the symbol is empty, but the trailing space is still added, so
        // both prices then start with a space.
        if(title[position].userBo?.countryCode != null){
            fin_currency= reachabi.getCurrencySymbol(title[position].userBo?.countryCode!!)
        }
        fin_currency = "$fin_currency "
        txtActualPrice.text = fin_currency + title[position].productBo?.price
        txtDiscountPrice.text = fin_currency  + title[position].productBo?.discountPrice
        txtActualPrice.paintFlags = txtActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Compares the raw strings. Equal text, including both being null, hides the
        // struck-through price with INVISIBLE, so the row keeps its spacing.
        if (title[position].productBo?.price == title[position].productBo?.discountPrice) {
            txtActualPrice.visibility = View.INVISIBLE
        }
        // A missing price counts as 0.0 and a missing discounted price as the price; a non-numeric
        // string throws NumberFormatException.
        val totalPrice = (title[position].productBo?.price?.toDouble() ?: 0.0)
        val totalDiscPrice = (title[position].productBo?.discountPrice?.toDouble() ?: totalPrice)
        // For price 200 and discounted price 150, the delta is (50 / 200) * 100 = 25.0, shown as
        // "25.0% off". String.format uses the default locale, so the decimal separator may be a
        // comma.
        if(totalPrice>totalDiscPrice){
            val percentageDelta =
                (((totalPrice -  totalDiscPrice) / totalPrice) * 100.0)
            var formattedPercentage = String.format("%.1f", percentageDelta)
            var myper = "my per $percentageDelta ** $formattedPercentage"
            print(myper)
            var per_price = rowView.findViewById<TextView>(R.id.per_price)
            per_price.text =  "  $formattedPercentage% off  "
        }else{
            // Cleared when the discounted price equals or exceeds the price.
            var per_price = rowView.findViewById<TextView>(R.id.per_price)
            per_price.text =  ""
        }
        var url = ""
        // Only a non-empty image icon is loaded. Otherwise the image view keeps its layout
        // content.
        if((title[position].productBo?.imageIcon?.length ?: 0) > 0){
            url = (title[position].productBo!!.imageIcon!!)
        }
        var myurl = "my url $url"
        println(myurl)
        if(url!=null && url.length>0) {
            Picasso.get().load(url).fit().centerInside()
                .transform(RoundTransform())
                .placeholder(R.drawable.launch_icon).into(
                    imageView
                )
            var myno = "my tag all time $position"
            println(myno)
        }
        val saveButton = rowView.findViewById<ImageButton>(R.id.saveButton)
        // Only the exact string "0" shows the unsaved icon. Any other value, or null, shows the
        // saved one.
        saveButton.setBackgroundResource(if (title[position].productBo?.isSaved == "0") R.drawable.save_card else R.drawable.saved_card)
        saveButton.tag = position
        saveButton.setOnClickListener {
            Log.i("Hello here i am", "in save click")
            // The listener captures position and reads title at click time, so it gets whatever
            // item holds that index then.
            itemClickListener.onSaveButtonClick(title[position])
        }
        shareButton.tag = position
        shareButton.setOnClickListener {
            Log.i("Hello here i am", "in share click")
            itemClickListener.onShareButtonClick(title[position])
        }
        var add_layout = rowView.findViewById<LinearLayout>(R.id.Add_layout)
        var qunatity_layout = rowView.findViewById<LinearLayout>(R.id.quantity_layout)
        add_layout.visibility = View.INVISIBLE
        qunatity_layout.visibility = View.INVISIBLE
        var txtGoToButton = rowView.findViewById<TextView>(R.id.goto_store_button)
        txtGoToButton.visibility = View.VISIBLE
        txtGoToButton.setOnClickListener {
            Log.i("Hello here i am", "in goto click")
            // A product without an email address ignores the click.
            var storeVal = title[position].productBo?.emailAddress
            if (storeVal != null) {
                itemClickListener.onStoreClick(storeVal)
            }
        }
        rowView.setOnClickListener {
            itemClickListener.onItemClick(title[position])
        }
        return rowView
    }
    override fun getItem(position: Int):SharedProducts {
        print(title[position])
        // Returns the backing list's element directly. An out-of-range position throws.
        return title[position]
    }
}
