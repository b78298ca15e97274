/*
 * Binds a list of Products to rows of the store_custom_list layout for a fragment's list.
 * ArrayAdapter gets the same list, so the row count follows it. getView builds each row from that
 * list: text fields, prices prefixed with a currency symbol from the owning user's country code,
 * hidden add and quantity sections, and two click handlers. Save-button and row clicks go to the
 * SavedProductsFragment with the product at that position.
 */
package com.melriro.heyq.SavedProducts

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.melriro.heyq.API.Products
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Profile.ui.gallery.SavedProductsFragment
import com.melriro.heyq.R

/**
 * frag supplies the layout inflater and the context, through requireContext, which throws if the
 * fragment is not attached; title is the backing product list.
 */
class SavedProductListAdapter(private val frag: Fragment,private val title : ArrayList<Products>, private val itemClickListener: SavedProductsFragment)
    : ArrayAdapter<Products>(frag.requireContext(), R.layout.store_custom_list, title) {

     lateinit var databaseHelper : DatabaseHelper

    override fun getView(position: Int,
                         view: View?,
                         parent: ViewGroup): View {
        // get references to the views in the store_custom_list.xml row
        val layoutInflater = frag.getLayoutInflater()
        // A new row is inflated on each call instead of reusing the view argument, so nothing set
        // on an earlier row, such as the saved background, carries over.
        val rowView = layoutInflater.inflate(R.layout.store_custom_list, null, true)
        val titleText = rowView.findViewById(R.id.title) as TextView
        val description= rowView.findViewById(R.id.description) as TextView
        val category =  rowView.findViewById(R.id.category) as TextView

        val actual_price =  rowView.findViewById(R.id.actualprice) as TextView
        val discout_price =  rowView.findViewById(R.id.discoutPrice) as TextView
        val imageView = rowView.findViewById(R.id.productImage) as ImageView
        // fill the views with the product's values
        titleText.setText(title[position].product_Name)
        description.setText(title[position].productDescription)
        category.setText(title[position].categoryName)

        val reachability = Reachability()
        // A symbol needs both a userBo and a non-empty countryCode; otherwise the prefix is empty,
        // so a price of 250 shows as " 250" with a leading space.
        val currencyStr = if (title[position].userBo != null &&
                title[position].userBo!!.countryCode?.isNotEmpty() == true){
            reachability.getCurrencySymbol(title[position].userBo!!.countryCode!!)
        } else {
            ""
        }
        actual_price.setText(currencyStr + " " + title[position].price)
        discout_price.setText(currencyStr+" "+title[position].discountPrice)

        //Saved button
        val btn_Save = rowView.findViewById<View>(R.id.saveButton) as ImageButton
        btn_Save.setTag(position)
        // Marks this row as saved at once and hands the product, with an empty second argument, to
        // the fragment.
        btn_Save.setOnClickListener {
            Log.i("Hello here i am","in save click")
                  btn_Save.setBackgroundResource(R.drawable.saved_card)
                 itemClickListener.onSaveButtonClick(title[position],"")


        }
        val layout = rowView.findViewById<View>(R.id.Add_layout) as LinearLayout
        val layout_quantity = rowView.findViewById<View>(R.id.quantity_layout) as LinearLayout
        // INVISIBLE hides both sections but keeps the space they take in the row.
        layout.visibility = View.INVISIBLE
        layout_quantity.visibility = View.INVISIBLE

        rowView.setOnClickListener {
            itemClickListener.onItemClick(title[position])
        }


        return rowView
    }

    /**
     * Prints the item to standard output and returns the backing list element; a position outside
     * the list throws.
     */
    override fun getItem(position: Int): Products {
        System.out.print(title[position])
        return title[position]
    }


}
