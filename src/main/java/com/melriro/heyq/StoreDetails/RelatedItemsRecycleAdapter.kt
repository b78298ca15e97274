/*
 * Shows a list of Products as cards in a RecyclerView, with name, rating, category, original and
 * discounted prices, a computed percent-off label and the first image loaded through Picasso.
 * Save, share and card taps go to the ItemClickListener. The add, plus and minus controls change
 * the product's quantity and then call checkItemToAddCart. That method keeps the shared
 * cartItemsArr in step and asks the listener to refresh the cart tab count. The quantity controls
 * are hidden when the listener is a SavedProductsFragment or fromScan is "Yes", so fromScan should
 * be set before items are bound.
 */
package com.melriro.heyq.StoreDetails

import android.app.Activity
import android.graphics.Paint
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melriro.heyq.API.Products
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Profile.ui.gallery.SavedProductsFragment
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.ItemClickListener
import com.melriro.heyq.StoreList.cartItemsArr
import com.melriro.heyq.StoreList.databaseHelper
import com.squareup.picasso.Picasso

class RelatedItemsRecycleAdapter     internal constructor(

    private var itemsList: List<Products>,
    private val context: Activity,
    private val itemClickListener: ItemClickListener

) : RecyclerView.Adapter<RelatedItemsRecycleAdapter.MyViewHolder>() {
    /**
     * Only the exact value "Yes" hides the add and quantity controls; any other value leaves them
     * active.
     */
    var  fromScan:String =""
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById<TextView>(R.id.title)
        val categoryTxt: TextView = view.findViewById<TextView>(R.id.category)
        val actualPriceTxt: TextView = view.findViewById<TextView>(R.id.actualprice)
        val discountTxt: TextView = view.findViewById<TextView>(R.id.discoutPrice)
        val image: ImageView = view.findViewById<ImageView>(R.id.productImage)
        val rateText: TextView = view.findViewById<TextView>(R.id.rating_text)
        val per_pricetxt: TextView = view.findViewById<TextView>(R.id.per_price)
        var btnSave: ImageButton = view.findViewById(R.id.saveButton)
        var shareButton: ImageButton = view.findViewById(R.id.shareButton)
        val addBtn: TextView = view.findViewById<TextView>(R.id.addButton)
        val plusBtn: TextView = view.findViewById<TextView>(R.id.plusButton)
        val minusBtn: TextView = view.findViewById<TextView>(R.id.minusButton)
        val quanBtn: TextView = view.findViewById<TextView>(R.id.quanButton)
        lateinit var  databaseHelper: DatabaseHelper
        val addlayout: LinearLayout = view.findViewById<LinearLayout>(R.id.Add_layout)
        val quanlayout: LinearLayout = view.findViewById<LinearLayout>(R.id.quantity_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_details_recycle_layout, parent, false)
        // With exactly one item, the card is stretched to the parent's full width and given pixel
        // margins of 10, 10, 10 and 15.
        if (itemsList.size == 1) {
            val displayMetrics = DisplayMetrics()
            val height = displayMetrics.widthPixels
            val width = displayMetrics.heightPixels
            val cons = itemView.findViewById<ConstraintLayout>(R.id.rootLayout_storeDetailrow)
            val params = cons.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT //sets width as we want

            val params1 = params as ViewGroup.MarginLayoutParams

            // Sets the margins in pixels on the LayoutParams
            params1.setMargins(10,10,10,15)

            // Updates the layout with new params
            cons.layoutParams = params
            cons.requestLayout()
        }
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val myItem = itemsList[position]
        holder.titleText.text = myItem.product_Name
        // A rating of "0" is shown as "No ratings" instead of the number.
        if (myItem.productRating.equals("0")) {
            holder.rateText.text =  "No ratings"
        } else {

            holder.rateText.text = myItem.productRating
        }
        val currency_symbol: String
        holder.categoryTxt.text = myItem.categoryName

        val reach: Reachability = Reachability()
        // The currency symbol comes from the product owner's country code; with no code, the
        // prices show without a symbol.
        currency_symbol = if (myItem.userBo?.countryCode != null) {
            reach.getCurrencySymbol(myItem.userBo!!.countryCode!!)
        } else {
            ""
        }

        holder.actualPriceTxt.text = "" + currency_symbol + " " + myItem.price
        holder.discountTxt.text = "" + currency_symbol + " " + myItem.discountPrice
        holder.actualPriceTxt.paintFlags =
            holder.actualPriceTxt.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // A missing price or discount counts as 0.0, so a missing price never passes the
        // greater-than check below and leaves the label blank.
        var actualPrice: Double = 0.0
        if (myItem.price != null) {
            actualPrice = myItem.price!!.toDouble()
        }
        var discountPrice: Double = 0.0
        if (myItem.discountPrice != null) {
            discountPrice = myItem.discountPrice!!.toDouble()
        }
        if (actualPrice > discountPrice) {
            // Example: price 200 and discount 150 give (200 - 150) / 200 * 100 = 25.0, shown as "
            // 25.0% off  ".
            val per_price = (actualPrice - discountPrice) / actualPrice * 100
            val price = String.format("%.1f", per_price)
            val my_sd = "my per $per_price ** ${price}"
            print(my_sd)
            holder.per_pricetxt.text = "  " + price + "% off  "
        }else{
            holder.per_pricetxt.text = ""
        }
        var url = ""
        // Only the first image of the product is used.
        if (myItem.image.size > 0) {
            url = myItem.image[0].imageUrl!!
        }


        // This reassigns the databaseHelper imported from StoreList on every bind.
        databaseHelper = DatabaseHelper(context)

        // The struck-through price stays INVISIBLE rather than GONE, so the row keeps its layout
        // space when there is no discount.
        if (myItem.price ==  myItem.discountPrice) {
            holder.actualPriceTxt.visibility = View.INVISIBLE
        } else {
            holder.actualPriceTxt.visibility = View.VISIBLE
        }
        println("my url "+url)
        // An empty url skips loading and shows the placeholder image.
        if (url.count() > 0) {
            Picasso.get().load(url).placeholder(R.drawable.launch_icon).into(holder.image)
            println("my tag all time "+ position)
        } else {
            // Cancelling any pending load stops an earlier request for this recycled view from
            // overwriting the placeholder.
            Picasso.get().cancelRequest(holder.image)
            holder.image.setImageResource(R.drawable.launch_icon)
        }
        // Only "0" counts as unsaved; any other value shows the saved icon.
        if (myItem.isSaved == "0") {
            holder.btnSave.setBackgroundResource(R.drawable.save_card)
        } else {
            holder.btnSave.setBackgroundResource(R.drawable.saved_card)

        }

        holder.btnSave.tag = position
        holder.btnSave.setOnClickListener {
            Log.i("Hello here i am", "in save click")
                // The click reads isSaved from the item captured at bind time and asks to save
                // ("yes") when it is "0", or to unsave ("no") otherwise.
                if (myItem.isSaved == "0") {
                    itemClickListener.onSaveButtonClick(myItem, "yes")
                } else {
                    itemClickListener.onSaveButtonClick(myItem, "no")
                }

        }
        holder.shareButton.tag = position
        holder.shareButton.setOnClickListener {
            Log.i("Hello here i am", "in share click")
            itemClickListener.onShareButtonClick(myItem)
        }
        println("my scan.."+fromScan)
        if (itemClickListener is SavedProductsFragment || fromScan == "Yes"){
            holder.addlayout.visibility = View.INVISIBLE
            holder.quanlayout.visibility = View.INVISIBLE
        }
        else{
            // A quantity of 0 shows the Add button; any other quantity shows the counter with that
            // number.
            if (myItem.quantity == 0) {
                holder.addlayout.visibility = View.VISIBLE
                holder.quanlayout.visibility = View.INVISIBLE
                holder.quanBtn.text = "0"
            } else {
                holder.addlayout.visibility = View.INVISIBLE
                holder.quanlayout.visibility = View.VISIBLE

                holder.quanBtn.text = myItem.quantity.toString()
            }

            // Adding starts the quantity at 1 and sends the product to the cart sync.
            holder.addBtn.setOnClickListener {

                val reachability = Reachability()
                reachability.updateCartEvent("UpdateCart", "Add_ItemsToCart")



                holder.addlayout.visibility = View.INVISIBLE
                holder.quanlayout.visibility = View.VISIBLE
                myItem.quantity = 1

                holder.quanBtn.text = myItem.quantity.toString()
                checkItemToAddCart(myItem)
            }

            holder.plusBtn.setOnClickListener {

                val reachability = Reachability()
                reachability.updateCartEvent("UpdateCart", "IncreaseCount_Cart")

                // The count is read back from the displayed text and capped at 20: with "20"
                // shown, 21 is rejected and nothing changes.
                val inc = holder.quanBtn.text.toString().toInt() + 1
                if (inc < 21) {
                    holder.quanBtn.text = inc.toString()
                    myItem.quantity = holder.quanBtn.text.toString().toInt()
                    checkItemToAddCart(myItem)
                }


            }
            holder.minusBtn.setOnClickListener {

                // Going below 1 sets the quantity to 0 and swaps back to the Add button, and
                // checkItemToAddCart then drops the product from the cart.
                val dec = holder.quanBtn.text.toString().toInt() - 1
                if (dec >= 1) {
                    val reachability = Reachability()
                    reachability.updateCartEvent("UpdateCart", "DecreaseCount_Cart")

                    holder.quanBtn.text = dec.toString()
                    myItem.quantity = holder.quanBtn.text.toString().toInt()
                    checkItemToAddCart(myItem)
                } else {
                    holder.addlayout.visibility = View.VISIBLE
                    myItem.quantity = 0
                    holder.quanlayout.visibility = View.INVISIBLE
                    checkItemToAddCart(myItem)


                }


            }
        }

        holder.itemView.setOnClickListener {

            itemClickListener.onItemClick(myItem)
        }
    }

    /**
     * Syncs cartItemsArr with the product's quantity, matching entries by productId. A positive
     * quantity updates the matching entry or appends the product, and zero removes the entry.
     * setTabcartCount is called on every path.
     */
    fun checkItemToAddCart(myproduct: Products) {

        // If the cart is empty, the product is appended right away when its quantity is positive.
        // With quantity 0, the loop below has no range (0..-1), so nothing is added.
        if (cartItemsArr.size == 0 && myproduct.quantity!! > 0) {

            cartItemsArr?.add(myproduct)
            itemClickListener.setTabcartCount()

            return
        }

        var found = "no"
        for (i in 0..(cartItemsArr.size - 1)) {

            if (cartItemsArr.get(i).productId == myproduct.productId) {

                found = "yes"
                if (myproduct.quantity!! > 0) {
                    cartItemsArr.get(i).quantity = myproduct.quantity!!
                } else {
                    // The loop stops after a removal because the list has shrunk, and going on
                    // would index past its end.
                    cartItemsArr.remove(cartItemsArr.get(i))
                    break
                }

            }
        }
        // A product with no match is appended only when its quantity is positive, so zero-quantity
        // items never enter the cart.
        if (found == "no" && myproduct.quantity!! > 0) {
            cartItemsArr?.add(myproduct)

        }
        itemClickListener.setTabcartCount()
    }
}
