package com.melriro.heyq.Cart

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.API.Products
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.cartItemsArr
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.StoreList.update_order_number
import com.melriro.heyq.customViews.IndicatorView

class CartActivity : AppCompatActivity() {
    private var cgstAmount = 0f
    lateinit var databaseHelper: DatabaseHelper
    private lateinit var deliveryTypeString: String
    private var indicatorview: IndicatorView? = null
    private lateinit var referralCheck: String
    private var sgstAmount = 0f
    private lateinit var sharedPref: SharedPref
    private lateinit var storeId: String
    private lateinit var tableId: String
    private lateinit var totalOrderAmounnt: String
    private lateinit var type_store: String
    private var usedHeyQReferralCredits = 0f
    private var usedReferralCredits = 0f
    private var payLaterClick = ""

    private lateinit var userId: String
    internal var addressId = ""
    internal var from_orders = ""

    internal var order_number_String = ""

    internal var store_gst = ""
    internal var store_cgst = ""
    internal var store_sgst = ""

    /** Updates the amount of an existing order when coming from Orders, otherwise creates a new order**/
    fun saveOrderToServer() {
        // The update path runs only when an order id exists and the screen was opened from Orders.
        // Otherwise a new order is always created, even if order_id is set.
        if (!(order_id.isNotEmpty() && from_orders == "Orders")) {

            // The new_order flag is set only on the create path. The update path leaves it
            // unchanged.
            new_order = "Yes"

            Reachability().updateActionEvent("Orders", "Place_Order")
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.order_ind_title))
            indicatorview!!.show()

            val createorder = databaseHelper.serverUrls.createorder
            if (createorder != null) {
                val new_addressId: String
                // An address id is sent only for home delivery. Other delivery types send an empty
                // string.
                if (deliveryTypeString == "DeliveryToHome") {
                    new_addressId = addressId
                } else {
                    new_addressId = ""
                }


                if (cartItemsArr.size > 0) {
                    val data: Products = cartItemsArr.get(0)
                    var userBo = data.userBo
                    store_gst = userBo?.store_gst.toString()
                    store_cgst = userBo?.store_cgst.toString()
                    store_sgst = userBo?.store_sgst.toString()
                }else{
                    store_cgst = "0"
                    store_sgst = "0"
                }

                createOrderRecord(
                    storeId, tableId, totalOrderAmounnt, userId, sharedPref.user_name, createorder, usedHeyQReferralCredits.toString(),
                    usedReferralCredits.toString(),
                    this, new_addressId,"payment pending","pending","0",cgstAmount.toString(),sgstAmount.toString(),store_cgst,store_sgst
                )
            }
        } else {
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.order_update_title))
            indicatorview!!.show()

            val updateorderamount = databaseHelper.serverUrls.updateorderamount
            if (updateorderamount != null) {

                var finalSgstString = 0.0f
                var finalCgstString = 0.0f
                if(previousOrdersItemArr.size != 0){
                    // Tax on earlier items is recomputed only for restaurants with store GST "1".
                    // Example: store_sgst "2.5" on a 200.00 subtotal gives "5.00", which is then
                    // added to sgstAmount.
                    if(type_store == "Restaurant" && store_gst == "1") {
                        var listSubTOTal = 0.0f
                        for (product in previousOrdersItemArr) {
                            val p = product.discount_price?.toFloat()!!
                            listSubTOTal += p

                        }
                        val str: String = java.lang.String.format(
                            "%.2f", (((store_sgst.toFloat()) / (100)
                                .toFloat()) * (listSubTOTal)).toFloat()
                        )
                        finalSgstString =
                            Utils.amountInFormat(str).toString()
                                .toFloat() + (sgstAmount)


                        val str2: String = java.lang.String.format(
                            "%.2f", (((store_cgst.toFloat()) / (100)
                                .toFloat()) * (listSubTOTal)).toFloat()
                        )
                        finalCgstString =
                            Utils.amountInFormat(str2).toString()
                                .toFloat() + (cgstAmount)
                    }else {
                        // Here only the current cart's cgstAmount and sgstAmount are sent.
                        finalCgstString = cgstAmount
                        finalSgstString = sgstAmount
                    }
                }else {
                    finalCgstString = cgstAmount
                    finalSgstString = sgstAmount
                }

                val new_addressId: String
                if (deliveryTypeString == "DeliveryToHome") {
                    new_addressId = addressId
                } else {
                    new_addressId = ""
                }

                updateOrderAmountToOrderRecord(
                    order_id, totalOrderAmounnt, updateorderamount,usedReferralCredits.toString(),this,finalCgstString.toString(),finalSgstString.toString(),
                    new_addressId)
            }
        }
    }

    fun returnFromUpdateAmountToOrder(status: String) {
        if (status == "Success") {

            // The "Order #" message below is built from this value.
            update_order_number = order_number_String

            val updateordernotification = databaseHelper.serverUrls.updateordernotification
            if (updateordernotification != null) {
                val message = "Order #" + update_order_number + " updated by " + sharedPref.user_name
                updateOrderPushNotification(
                    order_id, userId, updateordernotification, message, storeId, this,
                    "Order Updated"
                )
            }


            val insertorderproducts = databaseHelper.serverUrls.insertorderproducts
            if (insertorderproducts != null) {
                // With new items in the cart, they are uploaded first, and returnFromUploadItem
                // continues the flow. With only earlier items, the upload is skipped and the flow
                // goes straight to payment.
                if (cartItemsArr.size > 0) {
                    // Items are sent as ";"-separated records of comma-separated fields
                    var serverStr = ""
                    for (j in 0 until cartItemsArr.size) {
                        val products = cartItemsArr.get(j)
                        val discountPrice = products.discountPrice?.toFloat()
                        val totalPrice =
                            products.quantity?.let { discountPrice!!.times(it) }
                        val qty = products.quantity
                        // The field order is productId, order id, line total, quantity, userId,
                        // price, discountPrice, gst, cgst, sgst. A null field is written as
                        // "null".
                        var subStr =
                            (products.productId + "," + order_id + "," + totalPrice.toString() + "," + qty.toString() + "," + userId + "," + products.price.toString() + "," +
                                    products.discountPrice.toString() + "," + products.gst.toString() + "," + products.cgst.toString() + "," + products.sgst.toString())
                        if (j != cartItemsArr.size) {
                            subStr += ";"
                        }
                        serverStr += subStr
                    }
                    uploadItemsToOrderRecord(serverStr, insertorderproducts, this)
                } else if (cartItemsArr.size == 0 && previousOrdersItemArr.size > 0) {
                    indicatorview!!.dismiss()
                    indicatorview!!.invalidate()


                    // Credits are applied for a referral or a first order. new_user is then set to
                    // "No", so a later order on this device does not apply them again.
                    if (referralCheck == "Yes" || sharedPref.new_user == "Yes") {
                        updateCreditsToServer(order_id)
                        sharedPref.new_user = "No"
                    }

                    moveToPaymentPage(order_id)

                }
            }

        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.unable_update_order_title),
                Toast.LENGTH_SHORT
            ).show()
            indicatorview!!.dismiss()
        }
    }

    /**
     * Each cart item is uploaded only after the server returns a success status. On failure, only
     * the indicator is dismissed.
     */
    fun returnFromCreateOrder(orderId: String, status: String, orderString: String) {
        println("my return order id $orderId")
        if (status == "Success") {
            // The order number is kept so the update notification can show it.
            order_number_String = orderString
            val insertorderproducts = databaseHelper.serverUrls.insertorderproducts
            if (insertorderproducts != null) {
                var serverStr = ""
                for (j in cartItemsArr.indices) {
                    val products = cartItemsArr.get(j)
                    val discountPrice = products.discountPrice?.toFloat()
                    val totalPrice =
                        products.quantity?.let { discountPrice!!.times(it) }
                    var subStr =
                        (products.productId + "," + orderId + "," + totalPrice.toString() + "," + products.quantity.toString() + "," + userId + "," + products.price.toString() + "," +
                                products.discountPrice.toString() + "," + products.gst.toString() + "," + products.cgst.toString() + "," + products.sgst.toString())
                    if (j != cartItemsArr.size) {
                        subStr += ";"
                    }
                    serverStr += subStr
                }
                uploadItemsToOrderRecord(serverStr, insertorderproducts, this)
            }
        } else {
            indicatorview!!.dismiss()
        }
    }

    fun returnFromUploadItem(orderId: String, status: String, offset: Int) {
        println("my return order id $orderId")
        if (status == "Success") {
            // The indicator is not dismissed here when credits are updated. It is dismissed only
            // on the other branch.
            if (referralCheck == "Yes" || sharedPref.new_user == "Yes") {
                updateCreditsToServer(orderId)
                sharedPref.new_user = "No"
            } else {
                indicatorview!!.dismiss()
            }

            // On pay later, a positive total shows the success popup and leaves payment open. A
            // zero total is marked paid online right away, and the SMS is sent.
            if (payLaterClick == "Yes") {
                if(totalOrderAmounnt.toFloat() > 0){
                    sendMsgs()
                    showSuccessPopup("Success",orderId)
                }else{
                    updatePaymentToServer(orderId,"Paid","Online","Ordered")
                    sendMsgs()
                    sendPaymentSMStouser()
                }
            } else {
                moveToPaymentPage(orderId)
            }


            // Both item lists and the previous amount are cleared after routing, so a later save
            // starts from an empty cart. On failure they are kept, so the order can be retried.
            cartItemsArr.clear()
            previousOrdersItemArr.clear()
            previous_Order_Amount = "0"
        } else {
            indicatorview!!.dismiss()
            Toast.makeText(
                this@CartActivity,
                resources.getString(R.string.unable_order_title),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    var new_order: String? = null

}
