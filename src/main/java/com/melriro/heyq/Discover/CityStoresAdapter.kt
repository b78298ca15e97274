/*
 * Binds a list of Stores to rows of the discover_custom_list layout for the discover screen.
 * getView inflates a new row for each call and fills in the name, address, remote photo,
 * best-store label and store-type icon from the Stores at that position. Each row forwards a tap
 * to the DiscoverActivity's onItemClick with that row's Stores. getItem and the superclass both
 * read the same list passed to the constructor.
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
import java.util.ArrayList

class CityStoresAdapter(private val context: Activity,
                        private val title: ArrayList<Stores>, private val itemClickListener: DiscoverActivity) : ArrayAdapter<Stores>(context, R.layout.discover_custom_list, title) {

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        // The recycled view argument is not used, so every row starts from the inflated layout and
        // a hidden best-store label cannot leak into another row.
        val rowView = inflater.inflate(R.layout.discover_custom_list, null, true)
        val txtTitle = rowView.findViewById<TextView>(R.id.title) as TextView
        val extratxt = rowView.findViewById<TextView>(R.id.description) as TextView
        val storetypeimage = rowView.findViewById<ImageView>(R.id.store_type_image) as ImageView
        val productImage = rowView.findViewById<ImageView>(R.id.productImage) as ImageView
        val bestStoreText = rowView.findViewById<TextView>(R.id.beststore) as TextView

        txtTitle.text = title.get(position).getStoreName()
        println("check here store name")
        val nameVAl = title.get(position).getStoreName()
        println(nameVAl)

        extratxt.text = title.get(position).getAddress()
        val addVal = "my addres val " + extratxt.text
        println(addVal)
        var bestshop=title.get(position).getBestshop()
        // Only a bestshop of exactly 0 hides the label and sets the title margins to 10 on each
        // side; null or any other value keeps the layout as inflated.
        if(bestshop != null){
            if(bestshop == 0){
                bestStoreText.setVisibility(View.GONE);
                val layoutParams = txtTitle.getLayoutParams()
                // The cast requires the title's parent in the layout to be a RelativeLayout.
                val params = layoutParams as RelativeLayout.LayoutParams
                params.setMargins(10, 0, 10, 0)
                params.setMarginEnd(10)
                txtTitle.setLayoutParams(layoutParams)
                txtTitle.requestLayout()
                txtTitle.setLayoutParams(params)
            }
        }
        // The placeholder texts replace values already set above; the !! means a null name or
        // address throws instead of showing the placeholder.
        if(title.get(position).getStoreName()!!.length <1)
        {
            txtTitle.text = "Name not available"
        }
        if(title.get(position).getAddress()!!.length <1)
        {
            extratxt.text = "Address not available"
        }
        var urlVal : String = ""
        // A non-empty photo reference is loaded as the image URL; when it is empty the image view
        // keeps whatever the layout gives it.
        if(title.get(position).getPhotoReference()!!.length >0 ){
            urlVal = title.get(position).getPhotoReference()!!
        }
        val emailAddressStr = "my emailAddressStr " +title.get(position).getStoreEmailAddress()
        println(emailAddressStr)
        val urlStr = "my url " +urlVal
        println(urlStr)
        if(urlVal.length>0) {
            Picasso.get().load(urlVal).fit().centerInside().placeholder(R.drawable.launch_icon).into(productImage)
            val myTagTime = "my tag all time "+position
            println(myTagTime)
        }
        val storeType = title.get(position).getStoreType()
        // Unknown types fall back to the same icon as "Others", so a type such as "Pharmacy" shows
        // the others icon.
        if (storeType == "Restaurant") {
            storetypeimage.setBackgroundResource(R.drawable.restaurant_store_icon)
        } else if (storeType == "Books") {
            storetypeimage.setBackgroundResource(R.drawable.books_store_icon)
        } else if (storeType == "Clothes") {
            storetypeimage.setBackgroundResource(R.drawable.cloths_store_icon)
        } else if (storeType == "Grocery") {
            storetypeimage.setBackgroundResource(R.drawable.grocery_store_icon)
        } else if (storeType.equals("Others")) {
            storetypeimage.setBackgroundResource(R.drawable.others_store_icon)
        } else {
            storetypeimage.setBackgroundResource(R.drawable.others_store_icon)
        }

        // The lambda captures this call's position, so a tap reports the Stores that was bound
        // when the row was built.
        rowView.setOnClickListener { itemClickListener.onItemClick(title.get(position)) }
        return rowView
    }


    override fun getItem(position: Int): Stores {
        print(title.get(position))
        return title.get(position)
    }
}
