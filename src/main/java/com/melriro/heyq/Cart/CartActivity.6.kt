package com.melriro.heyq.Cart

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.AppPreferences.RoundTransform
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.cartItemsArr
import com.squareup.picasso.Picasso

// Fills the current and previous order lists with product rows, showing prices,
// discounts, GST and quantity controls.
class CartActivity : AppCompatActivity() {
    private lateinit var orders_list_view: LinearLayout
    private lateinit var previous_orders_list_view: LinearLayout
    private lateinit var current_items_title: TextView
    private lateinit var previous_items_title: TextView
    lateinit var inflater: LayoutInflater
    private lateinit var type_store:String
    private var symbolString = ""
    private fun loadPreviousOrdersListView() {

        previous_orders_list_view.removeAllViews()

        // The title is shown only when the list has at least one row. An empty list leaves the
        // title's visibility unchanged.
        for (item in previousOrdersItemArr) {

            previous_items_title.visibility = View.VISIBLE

            val listItem = inflater.inflate(R.layout.cart_custom_list, null)
            val product_category = listItem.findViewById<TextView>(R.id.ordered_product_category)
            val product_name = listItem.findViewById<TextView>(R.id.ordered_product_title)
            val product_image = listItem.findViewById<ImageView>(R.id.ordered_product_image)
            val quantity_text = listItem.findViewById<TextView>(R.id.quantity_count_text)

            quantity_text.text = "Quantity: ${item.productQuantity}"

            product_category.text = item.categoryId
            product_name.text = item.productName
            val including_GST_text = listItem.findViewById<TextView>(R.id.including_gst_text)
            if(type_store=="Restaurant") {
                including_GST_text.visibility = View.GONE
            }
            else {
                // For stores other than "Restaurant", cgst and sgst must be numeric strings. A
                // null or unparsable value throws here.
                val cgst: Float = item.cgst?.toFloatOrNull()!!
                val sgst: Float = item.sgst?.toFloatOrNull()!!
                including_GST_text.text = "including ${(cgst + sgst)}% gst"
            }
            val actual_price_text =  listItem.findViewById<TextView>(R.id.actualprice)
            val discount_price_text =  listItem.findViewById<TextView>(R.id.discoutPrice)
            val quantity_text_plain =  listItem.findViewById<Button>(R.id.quantity_count)

            val actual_price = item.actual_price?.toFloat()
            actual_price_text.text = "$symbolString "+ actual_price?.let {Utils.getValueInCurrencyFormat(it)}

            val discount_price = item.discount_price?.toFloat()
            discount_price_text.text = "$symbolString "+  discount_price?.let {Utils.getValueInCurrencyFormat(it)}
            actual_price_text.setPaintFlags(actual_price_text.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

            // When both prices are equal, the struck-through original is hidden with INVISIBLE
            // rather than GONE, so its space stays reserved.
            if (actual_price ==discount_price){
                actual_price_text.visibility = View.INVISIBLE
            }

            // A missing price counts as 0.0. If the actual price is missing, a > b fails and no "%
            // off" label is shown.
            var a = item.actual_price?.toDouble() ?: 0.0
            var b = item.discount_price?.toDouble() ?: 0.0

            if (a > b) {
                // For example, a = 200 and b = 150 gives 25.0, shown as "25.0% off". With a
                // non-negative discount, a > b keeps a above zero, so the division is defined.
                var c = ((a - b) / a) * 100
                var d="%.1f".format(c)


                print("my per ${c} ** ${d}")
                var an_per_price = listItem.findViewById<TextView>(R.id.per_price)
                an_per_price.text = "  ${d}% off  "

            } else {
                var an_per_price = listItem.findViewById<TextView>(R.id.per_price)
                an_per_price.text = ""
            }

            var image_url: String = ""
            image_url = item.url.toString()

            if (image_url.length > 0) {
                val image_url = "${image_url}"
                Picasso.get().load(image_url).fit().centerInside()
                    .placeholder(R.drawable.launch_icon).transform(RoundTransform())
                    .into(product_image);
            }

            // Previous orders are read-only, so all quantity controls are hidden and only the
            // "Quantity:" text is shown.
            val plusbtn_plain =  listItem.findViewById<Button>(R.id.plusButton)
            val minusbtn_plain =  listItem.findViewById<Button>(R.id.minusButton)
            val quanbtn_plain =  listItem.findViewById<Button>(R.id.quantity_count)
            plusbtn_plain.visibility = View.GONE
            minusbtn_plain.visibility = View.GONE
            quanbtn_plain.visibility = View.GONE
            val linear_quantity = listItem.findViewById<LinearLayout>(R.id.quantity_layout)
            linear_quantity.visibility = View.GONE
            previous_orders_list_view.addView(listItem)
        }

    }

    private fun loadOrderedProductsIntoView() {
        // Every call rebuilds the whole list, so the re-renders triggered from the listeners never
        // duplicate rows.
        orders_list_view.removeAllViews()

        for (item in cartItemsArr) {
            current_items_title.visibility = View.VISIBLE

            val listItem = inflater.inflate(R.layout.cart_custom_list, null)
            val product_category = listItem.findViewById<TextView>(R.id.ordered_product_category)
            val product_name = listItem.findViewById<TextView>(R.id.ordered_product_title)
            val product_image = listItem.findViewById<ImageView>(R.id.ordered_product_image)
            val quantity_text = listItem.findViewById<TextView>(R.id.quantity_count_text)
            // In the current cart, the quantity appears on the button set below, not in this text.
            quantity_text.visibility = View.GONE


            product_category.text = item.categoryName
            product_name.text = item.product_Name

            val actual_price_text =  listItem.findViewById<TextView>(R.id.actualprice)
            val discount_price_text =  listItem.findViewById<TextView>(R.id.discoutPrice)
            val quantity_text_plain =  listItem.findViewById<Button>(R.id.quantity_count)

            val including_GST_text = listItem.findViewById<TextView>(R.id.including_gst_text)
            if(type_store=="Restaurant") {
                including_GST_text.visibility = View.GONE
            }
            else {
                // This has the same numeric cgst and sgst precondition as the previous-orders
                // list.
                val cgst: Float = item.cgst?.toFloatOrNull()!!
                val sgst: Float = item.sgst?.toFloatOrNull()!!
                including_GST_text.text = "including ${(cgst + sgst)}% gst"
            }

                val actual_price = item.price?.toFloat()
                actual_price_text.text = "$symbolString "+ actual_price?.let {Utils.getValueInCurrencyFormat(it)}

                val discount_price = item.discountPrice?.toFloat()
                discount_price_text.text = "$symbolString "+  discount_price?.let {Utils.getValueInCurrencyFormat(it)}
                actual_price_text.setPaintFlags(actual_price_text.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

                if (actual_price ==discount_price){
                    actual_price_text.visibility = View.INVISIBLE
                }
                // The button text becomes the working copy of the quantity that the listeners read
                // back and parse.
                quantity_text_plain.text = item.quantity.toString()

                var a = item.price?.toDouble() ?: 0.0
                var b = item.discountPrice?.toDouble() ?: 0.0

                if (a > b) {
                    var c = ((a - b) / a) * 100
                    var d="%.1f".format(c)


                    print("my per ${c} ** ${d}")
                    var an_per_price = listItem.findViewById<TextView>(R.id.per_price)
                    an_per_price.text = "  ${d}% off  "

                } else {
                    var an_per_price = listItem.findViewById<TextView>(R.id.per_price)
                    an_per_price.text = ""
                }

            var image_url: String = ""
            // Only the first image is used, and its imageUrl must be non-null. With no images, the
            // URL stays empty and nothing is loaded.
            if (item.image.size > 0) {
                image_url = item.image.get(0).imageUrl!!

            }
            // Loading is skipped for an empty URL, and the view keeps whatever its layout
            // provides.
            if (image_url.length > 0) {
                val image_url = "${image_url}"
                Picasso.get().load(image_url).fit().centerInside()
                    .placeholder(R.drawable.launch_icon).transform(RoundTransform())
                    .into(product_image);
            }

            val plusbtn_plain =  listItem.findViewById<Button>(R.id.plusButton)
            val minusbtn_plain =  listItem.findViewById<Button>(R.id.minusButton)
            val quanbtn_plain =  listItem.findViewById<Button>(R.id.quantity_count)
            val linear_quantity = listItem.findViewById<LinearLayout>(R.id.quantity_layout)

            // Quantity per cart item is capped at 10
            plusbtn_plain.setOnClickListener {

                // This parse relies on the button text always being a whole number, as set from
                // item.quantity.
                val quantityCount: Int = quanbtn_plain.text.toString().toInt()
                val new_value = quantityCount + 1
                // For example, 10 + 1 = 11 is rejected, so the quantity stays at 10 and no event
                // is sent.
                if (new_value < 11) {
                    quanbtn_plain.text = new_value.toString()
                    Reachability().updateCartEvent("UpdateCart","IncreaseCount_Cart")
                    item.quantity = quanbtn_plain.text.toString().toInt()
                }

                // The list is re-rendered even when the cap blocked the change.
                ShowCartWithProductDetails("")
            }
            // Going below 1 removes the item from the cart
            minusbtn_plain.setOnClickListener {

                val quantityCount: Int = quanbtn_plain.text.toString().toInt()
                val new_value = quantityCount - 1

                // For example, a quantity of 1 minus 1 reaches 0, so the item is removed instead.
                if (new_value >= 1) {
                    Reachability().updateCartEvent("UpdateCart","DecreaseCount_Cart")
                    quanbtn_plain.text = new_value.toString()
                    item.quantity = quanbtn_plain.text.toString().toInt()
                } else {
                    Reachability().updateCartEvent("UpdateCart","RemoveItem_Cart")
                    item.quantity = 0
                    // This removal runs in the click handler after the loop has finished, and the
                    // re-render below rebuilds the rows without this item.
                    cartItemsArr.remove(item)
                }

                ShowCartWithProductDetails("")
            }

            orders_list_view.addView(listItem)
        }

    }

}
