package com.melriro.heyq.Cart

import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.API.Products
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.cartItemsArr

class CartActivity : AppCompatActivity() {

    private lateinit var CGST_text : TextView
    private lateinit var SGST_text : TextView
    private lateinit var price_details_text : TextView
    private lateinit var total_amount_text : TextView
    private lateinit var total_discount_text : TextView
    private lateinit var total_mrp_text : TextView
    private lateinit var orders_list_view : LinearLayout
    private lateinit var previous_orders_list_view : LinearLayout
    private lateinit var sharedPref: SharedPref
    private lateinit var heyq_referral_discount_text : TextView
    private lateinit var referralCheck : String
    private lateinit var totalOrderAmounnt : String
    private lateinit var type_store : String
    private var from_orders : String = ""
    var heyq_discount : String = "0"
    private var accountId : String = ""
    private var symbolString : String = ""
    private var accountName : String = ""
    private var store_gst : String = ""
    private var store_cgst : String = ""
    private var store_sgst : String = ""
    var referralDiscounStr : String = "0"

    var usedHeyQReferralCredits : Float =  0F
    var referralRemainingCredits : Float =  0F
    var usedReferralCredits : Float =  0F

    private var sgstAmount : Float = 0F
    private var cgstAmount : Float = 0F


    // Computes the cart totals (MRP, discount, GST, referral credits) and shows them,
    // then shows the ordered-products and previous-orders lists.
    fun ShowCartWithProductDetails(new_user: String) {

        val previousOrdersSize = com.melriro.heyq.StoreList.previousOrdersItemArr.size
        val cartItemsSize = cartItemsArr.size
        // Totals are computed when either the cart or the previous orders list has entries;
        // otherwise all amounts and GST values reset to zero.
        if(cartItemsSize > 0 ||  previousOrdersSize > 0 ){
            price_details_text.text = "Price Details($cartItemsSize Items)"

            var currency = ""

            // Despite its name, this accumulates the discounted subtotal (discount price times
            // quantity), and later GST and credits are applied to it, so it ends as the payable
            // total.
            var total_gst_amount : Float = 0F
            var total_MRP_Amount = 0F


            val reach = Reachability()
            var i=0


            while (i < cartItemsArr.size) {

                val list = cartItemsArr.get(i) as Products
                var countryCode = list.userBo?.countryCode
                if(countryCode != null ){

                    // The item's country code picks the currency; otherwise the code comes from
                    // the stored country name, and if that also fails the symbol becomes the text
                    // "null".
                    currency = reach.getCurrencySymbol(countryCode)
                } else {
                    countryCode = reach.getCountryCode(sharedPref.country_name_string)
                    currency = countryCode?.let { reach.getCurrencySymbol(it) }.toString()

                }

                // Symbol and account details end up taken from the last item that sets them.
                symbolString = currency

                if( list.userBo?.accountId != null ) {

                    accountId = list.userBo?.accountId.toString()
                    accountName = list.userBo?.accountName.toString()
                }

                val price = list.price?.toFloat()
                val Quantity = list.quantity?.toFloat()
                val Discount_Price = list.discountPrice?.toFloat()

                //////////////MRP/////////////////

                var variantOrGroup_Price:  Float? = null

                // An item missing price or quantity adds nothing to the MRP total.
                if (Quantity != null) {
                    if (price != null) {
                        variantOrGroup_Price = price * Quantity
                    }
                }

                if (variantOrGroup_Price != null) {
                    total_MRP_Amount = total_MRP_Amount + variantOrGroup_Price
                }

                //////////////Discounts/////////////////

                var discount_value : Float? = null

                // An item missing discount price or quantity adds nothing to the payable subtotal.
                if (Quantity != null) {
                    if (Discount_Price != null) {
                        discount_value = Discount_Price * Quantity
                    }
                }

                if (discount_value != null) {
                    total_gst_amount = discount_value + total_gst_amount
                }

                i += 1
            }

            // Discount shown to the user: MRP total minus discounted total, before GST and credits
            val final_Total_Product_Discound_Price = "%.2f".format(total_MRP_Amount - total_gst_amount).toDouble()

            // GST applies only to cart items of a restaurant with GST enabled, and is taken on the
            // discounted subtotal before any credits; e.g. 160.00 at 2.5 gives 4.00.
            if(cartItemsArr.size > 0  &&  type_store == "Restaurant" &&  store_gst == "1" ){
                val gst_amount_sgst = store_sgst.toFloat() / 100 * total_gst_amount
                sgstAmount = Utils.amountInFormat("%.2f".format(gst_amount_sgst)).toString().toFloat()

                val gst_amount_cgst = store_cgst.toFloat() / 100 * total_gst_amount
                cgstAmount = Utils.amountInFormat("%.2f".format(gst_amount_cgst)).toString().toFloat()
                CGST_text.text = "+$currency " + cgstAmount.let { Utils.amountInFormat(String.format("%.2f",it)) }
                SGST_text.text = "+$currency " + sgstAmount.let {  Utils.amountInFormat(String.format("%.2f",it))}
                // GST joins the payable total only after the discount line is fixed, so the shown
                // discount never includes GST.
                total_gst_amount = total_gst_amount + sgstAmount + cgstAmount
            } else {

                sgstAmount = 0F
                cgstAmount = 0F
            }


            // The HeyQ discount is taken before referral credits, so referral credits apply only
            // to what remains after it.
            if(heyq_discount != "0"){

                var heyq_fee_text : TextView = findViewById<View>(R.id.heyq_fee_text) as TextView

                // If the discount is smaller than the total, it is used in full; e.g. total 164.00
                // and discount 50 leaves 114.00.
                if(total_gst_amount > heyq_discount.toFloat()){
                    heyq_discount = "%.2f".format(heyq_discount.toFloat())
                    var finalAmount = "%.2f".format(total_gst_amount)
                    finalAmount = ((finalAmount.toFloat()) - heyq_discount.toFloat()).toString()
                    total_gst_amount = finalAmount.toFloat()
                    referralRemainingCredits = 0F
                    usedHeyQReferralCredits =  heyq_discount.toFloat()
                    heyq_fee_text.text = "-"+ currency + " " + usedHeyQReferralCredits

                }else if(total_gst_amount <= heyq_discount.toFloat()){

                    heyq_discount = "%.2f".format(heyq_discount.toFloat())
                    var finalAmount = "%.2f".format(total_gst_amount).toFloat()
                    referralRemainingCredits = referralDiscounStr.toFloat() - finalAmount
                    total_gst_amount = 0F
                    usedHeyQReferralCredits =  finalAmount
                    heyq_fee_text.text = "-"+ currency + " " + usedHeyQReferralCredits
                }   }

            //Referal Check
            if (referralCheck.equals("Yes")) {
                // Same capping rule as the HeyQ discount; e.g. total 114.00 and 200 credits uses
                // 114.00, leaves 86.00 remaining, and sets the total to 0.
                if (total_gst_amount > referralDiscounStr.toFloat()) {
                    referralDiscounStr = "%.2f".format(referralDiscounStr.toFloat()).toString()
                    var finalAmount = "%.2f".format(total_gst_amount)
                    finalAmount = (finalAmount.toFloat() - referralDiscounStr.toFloat()).toString()
                    total_gst_amount = finalAmount.toFloat()
                    referralRemainingCredits = 0F
                    usedReferralCredits =  referralDiscounStr.toFloat()
                    heyq_referral_discount_text.text = "-"+ currency + " " + usedReferralCredits

                } else  if(total_gst_amount <= referralDiscounStr.toFloat()){
                    referralDiscounStr = "%.2f".format(referralDiscounStr.toFloat()).toString();
                    var finalAmount = "%.2f".format(total_gst_amount).toFloat()
                    referralRemainingCredits = referralDiscounStr.toFloat() - finalAmount
                    total_gst_amount = 0F
                    usedReferralCredits =  finalAmount
                    heyq_referral_discount_text.text = "-"+ currency + " " + usedReferralCredits
                }
            }


            if(Build.VERSION.SDK_INT >= 23){

                total_mrp_text.text =  currency + " " + Utils.amountInFormat(String.format("%.2f",total_MRP_Amount))

                total_discount_text.text =  "- " + currency + " " + Utils.amountInFormat(final_Total_Product_Discound_Price.toString())

                totalOrderAmounnt = "%.2f".format(total_gst_amount).toString()

                // Totals below 1 are shown as zero.
                if(totalOrderAmounnt.toFloat() < 1){
                    totalOrderAmounnt = "0.0"
                }

                totalOrderAmounnt = "%.2f".format(totalOrderAmounnt.toFloat() ).toString()
                total_amount_text.text =  currency + " " + Utils.amountInFormat(totalOrderAmounnt).toString()

            }else {

                total_mrp_text.text =  currency + " " + Utils.amountInFormat(String.format("%.2f",total_MRP_Amount))

                total_discount_text.text =  "- " + currency + " " + Utils.amountInFormat(final_Total_Product_Discound_Price.toString())

                totalOrderAmounnt = "%.2f".format((total_gst_amount)).toString()


                totalOrderAmounnt = (totalOrderAmounnt.toFloat() + sgstAmount + cgstAmount).toString()

                if(totalOrderAmounnt.toFloat() < 1){
                    totalOrderAmounnt = "0.0"
                }

                totalOrderAmounnt = "%.2f".format(totalOrderAmounnt.toFloat() ).toString()
                total_amount_text.text =  currency + " " + Utils.amountInFormat(totalOrderAmounnt).toString()


                // Whitespace that the formatting may add is stripped so the stored amount stays a
                // plain number.
                totalOrderAmounnt = totalOrderAmounnt.replace("\\s+".toRegex(), "")
            }


            if(from_orders == "Orders") {
                if (previousOrdersItemArr.size != 0) {
                    val previous_Order_Amount = com.melriro.heyq.Cart.previous_Order_Amount
                    // When opened from orders, the previous order amount is added to the current
                    // payable total; a null previous amount counts as 0.
                    val total_of_previous_Order_Amaount = (previous_Order_Amount?.toFloat() ?: 0F) + total_gst_amount
                    // With an empty cart but previous orders, the MRP line shows the previous
                    // order amount instead of the zero cart MRP.
                    if(cartItemsSize == 0 && previousOrdersSize !=0 ) {
                        total_mrp_text.text = currency.toString() + " " + Utils.amountInFormat(previous_Order_Amount)
                    }
                    totalOrderAmounnt = "%.2f".format((total_of_previous_Order_Amaount)).toString()

                    if(totalOrderAmounnt.toFloat() < 1){
                        totalOrderAmounnt = "0.0"
                    }

                    totalOrderAmounnt = "%.2f".format(totalOrderAmounnt.toFloat() ).toString()
                    total_amount_text.text =  currency + " " + Utils.amountInFormat(totalOrderAmounnt).toString()
                    totalOrderAmounnt = totalOrderAmounnt.replace("\\s+".toRegex(), "")
                }
            }
        } else {
            price_details_text.text = "Price Details"
            total_mrp_text.text = "0.00"
            total_discount_text.text = "0.00"
            total_amount_text.text = "0.00"
            totalOrderAmounnt =  "0.00"

            sgstAmount =  0F
            cgstAmount =  0F
            CGST_text.text = "0.00"
            SGST_text.text = "0.00"

        }

        // The list is hidden first and shown again below; its rows are only loaded on API 23 and
        // above.
        orders_list_view.visibility = View.GONE
        if(cartItemsArr != null) {

            if(Build.VERSION.SDK_INT >= 23){
                loadOrderedProductsIntoView()
            }
            orders_list_view.visibility = View.VISIBLE

        }

         if(from_orders == "Orders") {
            if (previousOrdersItemArr.size >  0) {
                if(Build.VERSION.SDK_INT >= 23){
                    loadPreviousOrdersListView()
                }
                previous_orders_list_view.visibility = View.VISIBLE

            }
        }

    }

}
