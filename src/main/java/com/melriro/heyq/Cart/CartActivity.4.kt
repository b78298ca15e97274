package com.melriro.heyq.Cart

import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.StoreList.cartItemsArr

class CartActivity : AppCompatActivity() {

    private lateinit var orders_list_view: LinearLayout
    private lateinit var previous_orders_list_view: LinearLayout

    private lateinit var empty_cart_text: TextView
    private lateinit var previous_items_title: TextView
    private lateinit var current_items_title: TextView

    private lateinit var total_mrp_text: TextView
    private lateinit var total_discount_text: TextView
    private lateinit var total_amount_text: TextView
    private lateinit var price_details_text: TextView

    /**
     * Kept as text, in the same "0.00" form written to the total views.
     */
    private var totalOrderAmounnt:String = "0.00"

    // Shows or hides the empty-cart text, the item titles and lists,
    // and resets the price totals when there is nothing in the cart.
    override fun onResume() {
        super.onResume()

       // Runs on every resume, so views filled earlier are cleared once both arrays are empty.
       if (previousOrdersItemArr.size == 0 && cartItemsArr.size == 0){
            previous_orders_list_view.removeAllViews()
            previous_items_title.visibility = View.GONE
            empty_cart_text.visibility = View.VISIBLE
            current_items_title.visibility = View.GONE
            orders_list_view.removeAllViews()
            price_details_text.text = "Price Details"
            total_mrp_text.text = "0.00"
            total_discount_text.text = "0.00"
            total_amount_text.text = "0.00"
            totalOrderAmounnt = "0.00"
        }
        else if (cartItemsArr.size > 0 || previousOrdersItemArr.size > 0) {
            // INVISIBLE, unlike GONE, keeps the space of the empty-cart text in the layout.
            empty_cart_text.visibility = View.INVISIBLE

            if (previousOrdersItemArr.size == 0){
                previous_orders_list_view.removeAllViews()
                previous_items_title.visibility = View.GONE
            }

            // Only the title is hidden here. Rows already in orders_list_view stay in place in
            // this branch.
            if (cartItemsArr.size == 0) {
                current_items_title.visibility = View.GONE
            }

            // Below API level 23 the price views are not refreshed here and keep whatever text
            // they last held.
            if (Build.VERSION.SDK_INT >= 23) {
                showNewUserLayoutInPrice()
            }
        }
    }
}
