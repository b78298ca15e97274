package com.melriro.heyq.Cart

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.API.Orders
import com.melriro.heyq.AddressList.AddressListActivity
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.cartItemsArr
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.customViews.IndicatorView

class CartActivity : AppCompatActivity() {

    private lateinit var sharedPref: SharedPref
    lateinit var databaseHelper: DatabaseHelper
    private var indicatorview: IndicatorView?=null
    private lateinit var deliveryTypeString: String
    lateinit var newuserDisLayout: RelativeLayout
    private var heyq_discount : String  ="0"
    var addressString : String  =""
    private lateinit var totalOrderAmounnt : String
    var from_orders : String  =""

    private fun getOrdersList(offset:String) {

        val helperObj = Reachability()
        if (helperObj.isNetworkAvailable(this)) {

            val url = databaseHelper.getServerUrls().getuserorderlist
            // The order list is requested only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // An empty phone number falls back to the email as the user key. A null url sends
                // no request.
                if (sharedPref.getPhoneNumber().length==0){
                    url?.let { getUserOrdersListFromServer(sharedPref.getEmail(),offset, this, it)
                    }
                }else{
                    url?.let { getUserOrdersListFromServer(sharedPref.getPhoneNumber(),offset, this, it)
                    }
                }
            }
        } else {
            // Throws if indicatorview was never set.
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()
            Toast.makeText(this, resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
        }
    }

    fun returnFromGetOrders(returnArr: ArrayList<Orders>?, status: String) {
        println("my return str $returnArr")
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()

        if(status=="Success"){
            // On "Success", a null list throws here. An empty list means the user has no previous
            // orders.
            if (returnArr!!.size>0){
                newuserDisLayout.visibility = View.GONE
                heyq_discount = "0"
                sharedPref.setNew_user("No")
                ShowCartWithProductDetails("")
            }else{
                // The new-user discount choice is offered only when the country matches the India
                // string. Otherwise the user is treated as an existing customer.
                if (sharedPref.getCountry_name_string().equals(resources.getString(R.string.country_india))){
                    showOptionsAlertDialog()
                    newuserDisLayout.visibility = View.VISIBLE
                    sharedPref.setNew_user("Yes")
                    getReferAndEarnList()
                }else{
                    newuserDisLayout.visibility = View.GONE
                    heyq_discount = "0"
                    sharedPref.setNew_user("No")
                    ShowCartWithProductDetails("")
                }
            }
        }else{
            // Any status other than "Success" gets the same handling as an existing customer: no
            // discount and the new-user flag set to "No".
            newuserDisLayout.visibility = View.GONE
            heyq_discount = "0"
            sharedPref.setNew_user("No")
            ShowCartWithProductDetails("")
        }
    }

    fun showOptionsAlertDialog() {
        // custom dialog
        val dialog = Dialog(this)
        // The dialog cannot be cancelled, so it closes only through one of the option buttons.
        dialog.setCancelable(false)

        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.heyq_dicount_types_alert, null)
        dialog.setContentView(dialogView)

        dialog.show()

        val amount_rb=dialogView.findViewById(R.id.amount_rb) as RadioButton
        amount_rb.isChecked = true
        amount_rb.setOnClickListener {
            // heyq_discount holds either an amount ("30") or an item name. Only the amount option
            // redraws the cart.
            heyq_discount = "30"
            dialog.dismiss()
            newuserDisLayout.visibility = View.VISIBLE
            ShowCartWithProductDetails("")
        }

        val water_rb=dialogView.findViewById(R.id.water_rb) as RadioButton
        water_rb.isChecked = true
        water_rb.setOnClickListener {
            heyq_discount = "Water Bottle"
            dialog.dismiss()
        }

        val coke_rb=dialogView.findViewById(R.id.coke_rb) as RadioButton
        coke_rb.isChecked = true
        coke_rb.setOnClickListener {
            heyq_discount = "Coke Bottlle"
            dialog.dismiss()
        }
    }

    fun checkValidationFlag():String{
        // Only the exact value "Yes" counts as verified. Any other stored value gives "No".
        if (sharedPref.getValidation_flag().equals("Yes")){
             return "Yes"
        }else{
             return "No"
        }
    }

    fun onPlaceOrderBtnClick(){

        val cur_verify_flag = checkValidationFlag()
        print("my verification flag $cur_verify_flag")
        if (cur_verify_flag == "No"){
            showVerifyAlert("Alert!!", "You have to verify your account to place an order.")
        }else {
            val helperObj = Reachability()
            if (helperObj.isNetworkAvailable(this)) {
                showAlertIfAddressNotAdded()
            } else {
                indicatorview!!.dismiss()
                Toast.makeText(this, resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showVerifyAlert(alertTit:String,alertDes:String) {
        val builder1 = AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
        builder1.setTitle(alertTit)
        builder1.setMessage(alertDes)
        builder1.setPositiveButton("Verify Now") { dialogInterface: DialogInterface, i: Int ->
            val i = Intent(this, SideMenuActivity::class.java)
            // Clears the shared order_id before leaving for verification. CLEAR_TASK with NEW_TASK
            // empties the back stack, so Back does not return to this cart.
            order_id = ""
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("verify_user","Yes")
            startActivity(i)


        }
        builder1.setNegativeButton("Cancel") { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.dismiss()

        }
        val dialog: AlertDialog = builder1.create()
        dialog.setCancelable(true)
        dialog.show()


    }

    fun showAlertIfAddressNotAdded(){
        // Home delivery with no saved address cannot be submitted. The user must add an address,
        // switch to pickup or cancel.
        if (addressString == "No"&&deliveryTypeString.equals("DeliveryToHome")) {
            //Show Alert Dialog
            val builder1 = AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
            builder1.setTitle("Alert!!")
            builder1.setMessage(resources.getString(R.string.no_address_available))
            builder1.setPositiveButton("Add Shipping Address") { dialogInterface: DialogInterface, i: Int ->
                val i = Intent(this, AddressListActivity::class.java)
                // Request code 123 marks the result coming back from the address list.
                startActivityForResult(i, 123)

            }
            builder1.setNegativeButton("Pickup at Store") { dialogInterface: DialogInterface, i: Int ->
                deliveryTypeString = "PickAtStore"
                addressString = "No"
                address_text.text = "Pickup at Store"
                // This same submit rule appears in each branch. A non-empty cart is always sent.
                // An empty cart is sent only when reordering: from_orders is "Orders", the
                // previous order has items and its amount is not "0". If neither branch matches,
                // nothing is sent and no message is shown.
                if (cartItemsArr.size == 0) {
                    if (from_orders == "Orders" && previousOrdersItemArr.size != 0) {
                        if (previous_Order_Amount != "0") {
                            saveOrderToServer()
                        }
                    }else if (cartItemsArr.size == 0 && previousOrdersItemArr.size == 0) {
                        Toast.makeText(this, "No Items in your cart.", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    saveOrderToServer()
                }

            }
            builder1.setNeutralButton("Cancel"){ dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }

            val dialog: AlertDialog = builder1.create()
            dialog.setCancelable(false)
            dialog.show()
        }else{
            if ((addressString == "Yes")&&(deliveryTypeString.equals("DeliveryToHome"))) {
                // Home delivery at 1000 or less asks the user to add items or switch to pickup.
                // For example, "1000" prompts but "1000.5" goes straight to submission. A
                // non-numeric amount throws NumberFormatException.
                if (totalOrderAmounnt.toFloat() <= 1000) {
                    val builder1 = AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
                    builder1.setTitle("Alert!!")
                    builder1.setMessage(resources.getString(R.string.home_delivery_alert))
                    builder1.setPositiveButton("Add items") { dialogInterface: DialogInterface, i: Int ->
                        onBackPressed()

                    }
                    builder1.setNegativeButton("Pickup at Store") { dialogInterface: DialogInterface, i: Int ->
                        deliveryTypeString = "PickAtStore"
                        addressString = "No"
                        address_text.text = "Pickup at Store"
                        if (cartItemsArr.size == 0) {
                            if (from_orders == "Orders" && previousOrdersItemArr.size != 0) {
                                if (previous_Order_Amount != "0") {
                                    saveOrderToServer()
                                }
                            }else if (cartItemsArr.size == 0 && previousOrdersItemArr.size == 0) {
                                Toast.makeText(this, "No Items in your cart.", Toast.LENGTH_SHORT).show()
                            }
                        }else{
                            saveOrderToServer()
                        }

                    }
                    builder1.setNeutralButton("Cancel"){ dialogInterface: DialogInterface, i: Int ->
                        dialogInterface.dismiss()

                    }

                    val dialog: AlertDialog = builder1.create()
                    dialog.setCancelable(false)
                    dialog.show()
                }
                else{
                if (cartItemsArr.size == 0) {
                    if (from_orders == "Orders" && previousOrdersItemArr.size != 0) {
                        if (previous_Order_Amount != "0") {
                            saveOrderToServer()
                        }
                    }else if (cartItemsArr.size == 0 && previousOrdersItemArr.size == 0) {
                        Toast.makeText(this, "No Items in your cart.", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    saveOrderToServer()
                }
            }
            }else{
                if (cartItemsArr.size == 0) {
                    if (from_orders == "Orders" && previousOrdersItemArr.size != 0) {
                        if (previous_Order_Amount != "0") {
                            saveOrderToServer()
                        }
                    }else if (cartItemsArr.size == 0 && previousOrdersItemArr.size == 0) {
                        Toast.makeText(this, "No Items in your cart.", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    saveOrderToServer()
                }
            }
        }
    }
}
