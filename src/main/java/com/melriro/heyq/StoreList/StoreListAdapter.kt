/*
 * Draws each product of the given list as a row with name, rating, category, struck-through price,
 * discount percent, image, save and share buttons, and either cart controls or a go-to-store
 * button. Row, save, share and store taps go to the ItemClickListener. Cart controls write the
 * row's Products quantity and pass it to checkItemToAddCart, which keeps the package-level
 * cartItemsArr in step and asks the listener to redraw the badge. The list is the owner's own, so
 * rows follow its changes once notifyDataSetChanged runs.
 */
package com.melriro.heyq.StoreList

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

import com.melriro.heyq.API.Products
import com.melriro.heyq.AppPreferences.RoundTransform
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Profile.ui.gallery.SavedProductsFragment
import com.melriro.heyq.R
import com.squareup.picasso.Picasso

/**
 * title is the owner's list itself; getView and getItem read it by position.
 */
class StoreListAdapter(private val context: Activity, private val title: ArrayList<Products>, private val itemClickListener: ItemClickListener) : ArrayAdapter<Products>(context, R.layout.profile_custom_list, title) {

    /**
     * "Yes" puts every row into go-to-store mode, the same as when the listener is a
     * SavedProductsFragment.
     */
    var fromScan: String = ""
    lateinit var databaseHelper: DatabaseHelper

    /**
     * A fresh row is inflated on each call, so every listener set below is bound to this
     * position's product alone.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        val rowView = inflater.inflate(R.layout.store_custom_list, null, true)

        val name = rowView.findViewById(R.id.title) as TextView
        val category = rowView.findViewById(R.id.category) as TextView
        val price = rowView.findViewById(R.id.actualprice) as TextView
        val discountPrice = rowView.findViewById(R.id.discoutPrice) as TextView
        val imageView = rowView.findViewById(R.id.productImage) as ImageView
        val shareButton = rowView.findViewById(R.id.shareButton) as ImageButton
        val ratingText = rowView.findViewById(R.id.rating_text) as TextView

        name.text = title[position].product_Name
        // A rating of "0" shows "No ratings"; any other value is shown as it comes.
        if (title[position].productRating == "0") {
            ratingText.text = "No ratings"
        } else {
            ratingText.text = title[position].productRating
        }
        category.text = title[position].categoryName

        // calculate per offer
        val ob = Reachability()
        // Currency symbol from the store's country code, or nothing when there is none.
        val currencySymbol = if (title[position].userBo?.countryCode != null) {
            ob.getCurrencySymbol(title[position].userBo!!.countryCode!!)
        } else {
            ""
        }
        // Null prices count as 0.0 for the comparison only; the text lines below still need both
        // prices non-null.
        val val_price = title[position].price?.toDouble() ?: 0.0
        val val_discountPrice = title[position].discountPrice?.toDouble() ?: 0.0

        price.text = "$currencySymbol ${Utils.amountInFormat(title[position].price!!)}"
        price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        discountPrice.text = "$currencySymbol ${Utils.amountInFormat(title[position].discountPrice!!)}"
        // Discount percent: price 80 and discount price 60 give 100 * (80 - 60) / 80 = 25.0, shown
        // as "25.0% off"; with no discount the label is left empty.
        if (val_price > val_discountPrice) {
            val i: Double = java.lang.Double.valueOf(val_discountPrice);
            val j: Double = java.lang.Double.valueOf(val_price);
            var offer = j-i;
            offer = 100*(offer/ val_price)
            val strOffer = String.format("%.1f",offer);
            val str="my per $offer ** $strOffer";
            print(str);
            val  per_price = rowView.findViewById(R.id.per_price) as TextView
            per_price.text = "  $strOffer% off  "
        }

        else{
            val  per_price = rowView.findViewById(R.id.per_price) as TextView
            per_price.text = ""
        }
        var getImage = ""
        if( title[position].image.size>0){
            getImage = title[position].image[0]!!.imageUrl!!;
        }
        // Equal price strings hide the struck price but keep its space (INVISIBLE).
        if (title[position].price == title[position].discountPrice) {
            price.setVisibility(View.INVISIBLE)
        }
        println(
            "my url $getImage"
        )
        // The image is loaded only for a non-empty URL, fitted, centred and rounded, with the
        // launch icon as placeholder.
        if (getImage != null && getImage.isNotEmpty()) {
            Picasso.get().load(getImage).fit().centerInside().transform(RoundTransform()).placeholder(R.drawable.launch_icon).into(imageView)
            println("my tag all time $position")
        }
        // save product code
        val btnSave = rowView.findViewById(R.id.saveButton) as ImageButton
        println("product saverecirdid ${title[position].isSaved}")
        println("saved product name in list ${title[position].product_Name}")
        // isSaved "0" shows the outline; any other value shows the saved icon.
        if (title[position].isSaved == "0") {
            btnSave.setBackgroundResource(R.drawable.save_card)

        } else {
            btnSave.setBackgroundResource(R.drawable.saved_card)

        }

        btnSave.tag = position
        // The icon flips at once and the listener is told "yes" to save or "no" to unsave; in
        // StoreListActivity, onSaveButtonClick then updates isSaved.
        btnSave.setOnClickListener {
            Log.i("Hello here i am", "in save click")
            // not saved yet if value is 0 so we show the filled image
            if (title[position].isSaved == "0") {
                btnSave.setBackgroundResource(R.drawable.saved_card)
                itemClickListener.onSaveButtonClick(title[position],"yes")
            } else {
                // if it is saved we remove saved background image
                btnSave.setBackgroundResource(R.drawable.save_card)

                itemClickListener.onSaveButtonClick(title[position],"no")
            }
        }

        // share product code
        shareButton.tag = position
        shareButton.setOnClickListener {
            Log.i("Hello here i am", "in share click")
            itemClickListener.onShareButtonClick(title[position])
        }

        //SHOW ADD TO CART ON ROW FOR ALL TYPES OF SECTIONS AND HIDE FOR SAVED PRODUCT AND SHO THE GOTOSTORE BUTTON WITHOUT CART BUTTON
        val addButton = rowView.findViewById(R.id.add_button) as TextView
        val plusButton = rowView.findViewById(R.id.plusButton) as TextView
        val minusButton = rowView.findViewById(R.id.minusButton) as TextView
        val quanBtn = rowView.findViewById(R.id.quanButton) as TextView
        val addLayout = rowView.findViewById(R.id.Add_layout) as LinearLayout
        val quantity_layout = rowView.findViewById(R.id.quantity_layout) as LinearLayout

        // Saved-products screen or fromScan "Yes": cart controls are hidden and the store button
        // calls onStoreClick with the store's user_uniqueid, or showToast when it is missing.
        if (itemClickListener is SavedProductsFragment || fromScan == "Yes") {
            addLayout.visibility = View.INVISIBLE
            quantity_layout.visibility = View.INVISIBLE

            val gotToStore = rowView.findViewById(R.id.goto_store_button) as TextView
            gotToStore.visibility = View.VISIBLE
            gotToStore.setOnClickListener {
                Log.i("Hello here i am", "in goto click")
                if (title[position].userBo?.user_uniqueid != null)
                {
                    itemClickListener.onStoreClick(title[position].userBo?.user_uniqueid!!)
                }else
                {
                    itemClickListener.showToast()
                }
            }
        } else {
                // Quantity 0 shows the Add button; anything else shows the stepper with that
                // count.
                val product = title[position]
                if (product.quantity == 0) {
                    addLayout.visibility = View.VISIBLE
                    quantity_layout.visibility = View.INVISIBLE
                    quanBtn.text = "0"
                } else {
                    addLayout.visibility = View.INVISIBLE
                    quantity_layout.visibility = View.VISIBLE
                    quanBtn.text = product.quantity.toString()
                }

                // Add starts the product at 1 and puts it into the cart.
                addButton.setOnClickListener {
                    Reachability().updateCartEvent("UpdateCart","Add_ItemsToCart")
                    addLayout.visibility = View.INVISIBLE
                    quantity_layout.visibility = View.VISIBLE
                    product.quantity = 1
                    quanBtn.setText(product.quantity.toString());
                    checkItemToAddCart(product)
                }
                plusButton.setOnClickListener {
                    Reachability().updateCartEvent("UpdateCart","IncreaseCount_Cart")
                    // The count is read back from the shown number and capped at 20: from 20 a
                    // plus tap does nothing.
                    var count: Int = quanBtn.text.toString().toInt();
                    count = count + 1;
                    if (count < 21) {

                        quanBtn.setText(count.toString());
                        product.quantity = quanBtn.text.toString().toInt();
                        checkItemToAddCart(product);


                    }
                }
                minusButton.setOnClickListener {
                    var count: Int = quanBtn.text.toString().toInt();
                    count = count - 1;
                    // From 1 a minus tap drops to 0, brings back Add and takes the product out of
                    // the cart.
                    if (count >= 1) {
                        Reachability().updateCartEvent("UpdateCart","DecreaseCount_Cart")
                        quanBtn.setText(count.toString());
                        product.quantity = quanBtn.text.toString().toInt();
                        checkItemToAddCart(product);
                    } else {
                        addLayout.visibility = View.VISIBLE
                        product.quantity = 0;
                        quantity_layout.visibility = View.INVISIBLE
                        checkItemToAddCart(product)
                    }
                }
        }

        // A tap on the row body opens the product through onItemClick.
        rowView.setOnClickListener {
            itemClickListener.onItemClick(title[position])
        }

        return rowView;
    }

    /**
     * Brings cartItemsArr in line with myproduct's quantity: a positive quantity adds the product
     * or updates the entry with the same productId, and 0 removes that entry; the badge is redrawn
     * either way. The cart holds the row's own Products object.
     */
    fun checkItemToAddCart(myproduct: Products){

        // Empty cart with a positive quantity: add and stop. With quantity 0 the loop below runs
        // over nothing and nothing is added.
        if(cartItemsArr?.size==0)
        {
            if(myproduct.quantity!! > 0){
                cartItemsArr.add(myproduct);
                itemClickListener.setTabcartCount()
                return;
            }

        }
        var foundTemp :String = "no";
        for(j in 0..cartItemsArr.size-1)
        {
            val item :Products =cartItemsArr[j];
            if(item.productId==myproduct.productId){
                foundTemp="yes";
                if(myproduct.quantity!! > 0){
                    item.quantity = myproduct.quantity;
                }
                else{
                    // break right after the removal, since the loop's index range was fixed before
                    // the list shrank.
                    cartItemsArr.remove(item)
                    break;
                }
            }

        }

        // No entry with this productId and a positive quantity: the product is appended.
        if(foundTemp == "no"){
            if(myproduct.quantity!! > 0){
                cartItemsArr.add(myproduct)
            }
        }
        itemClickListener.setTabcartCount()
    }

    /**
     * Returns the product at position from the owner's list.
     */
    override fun getItem(position: Int): Products {
        val item = title[position]
        print(item)
        return title[position]
    }
}
