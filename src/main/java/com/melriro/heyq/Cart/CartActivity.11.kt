package com.melriro.heyq.Cart

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.API.addressList
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView

class CartActivity : AppCompatActivity() {
    lateinit var databaseHelper: DatabaseHelper
    private var indicatorview: IndicatorView? = null
    private lateinit var storeId: String
    private lateinit var sharedPref: SharedPref
    private var referralString: String = ""
    private var referralRemainingCredits: Float = 0F
    private lateinit var store_name: String

    private lateinit var add_change_address_btn: Button
    private lateinit var delivery_at_home: RadioButton
    private lateinit var deliveryTypeString: String
    private var addressString: String = ""
    private lateinit var address_text: TextView
    private var addressId: String = ""
    private lateinit var totalOrderAmounnt: String
    private var order_number_String = ""
    private var enteredAddressString :String=""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        println("reached from back click also " + requestCode)

        super.onActivityResult(requestCode, resultCode, data)

        // 123: result of the address selection screen
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 123)) {
            // "Yes" in addedAddress means SelectedAddress holds an addressList. An empty name
            // marks no address but leaves the text unchanged. A null name also resets the label.
            if ((data != null) && (data.hasExtra("addedAddress"))) {
                addressString = data.getStringExtra("addedAddress").toString()

                if (addressString == "Yes") {
                    val list: addressList= data.getSerializableExtra("SelectedAddress") as addressList

                    val currentList: addressList = list

                    if (currentList.name != null) {
                        if (currentList.name!!.isNotEmpty()) {
                            delivery_at_home.isChecked = true
                            add_change_address_btn.text = "Change"
                            addressId = currentList.addressId.toString()
                            // Fields are joined with commas. A null field appears as "null",
                            // following Kotlin string concatenation.
                            enteredAddressString = currentList.name + "," + currentList.address1 + "," +
                                    currentList.address2 + "," + currentList.city + "," + currentList.state + "," +
                                    currentList.country + "," + currentList.zipcode
                            address_text.text =
                                enteredAddressString
                        } else {
                            addressString = "No"
                        }
                    } else {
                        address_text.text = "Add address"
                        addressString = "No"
                    }
                }
            }
        }
    }

    fun updateCreditsToServer(newOrderId: String) {
        if (Reachability().isNetworkAvailable(this)) {
            val dbHelper =
                DatabaseHelper(this)
            val updaterefercreditscore = dbHelper.serverUrls.updaterefercreditscore
            // Only the URL is needed, so the helper is closed before the network call.
            dbHelper.close()
            // Credits are sent only on API 23 and above and only when the URL is configured.
            // Otherwise nothing is sent and no message is shown.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                if (updaterefercreditscore != null) {
                    // Credits are sent to the server scaled by 1000
                    if (referralRemainingCredits > 0) {
                        // The field itself is scaled, so after this call it holds the scaled
                        // value. For example, 2.5 credits are sent as "2500.0". Zero or negative
                        // values are sent unscaled.
                        referralRemainingCredits *= 1000
                    }
                    addCreditsToServer(
                        sharedPref.profile_user_id,
                        referralRemainingCredits.toString(),
                        referralString,
                        this,
                        newOrderId, updaterefercreditscore
                    )
                }
            }

        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun updatePaymentToServer(neworderId: String, paymentStatus: String, mode: String, orderStatus: String) {
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.update_payment_order_alert))
        indicatorview!!.show()

        // The phone number is used when present. The email is used only when the phone is null or
        // empty.
        var emailOrPhone = sharedPref.phoneNumber
        if (emailOrPhone.isNullOrEmpty()) {
            emailOrPhone = sharedPref.email
        }
        val dbHelper: DatabaseHelper =
            DatabaseHelper(
                this
            )
        val insertpaymentorders = dbHelper.serverUrls.insertpaymentorders
        // With an amount of 250, order 1001 and store S, this reads "Your payment Rs.250 was
        // successful for #1001 at the store - S".
        val smsMessageText = "Your payment Rs.$totalOrderAmounnt was successful for #$order_number_String at the store - $store_name"
        val notificationMessageString = "You got payment of Rs.$totalOrderAmounnt for an order #$order_number_String from ${sharedPref.user_name}"
        if (insertpaymentorders != null) {
            com.melriro.heyq.Cart.updatePaymentToServer(totalOrderAmounnt, neworderId, "", paymentStatus,   mode,"",  orderStatus,
                this, storeId, sharedPref.profile_user_id, emailOrPhone, insertpaymentorders,  smsMessageText, notificationMessageString)
        }

    }

    fun returnUpdatepaymentSuccess(status: String, neworderId: String) {
        if (status == "Success") {

            // The indicator shown by updatePaymentToServer is dismissed here only on "Success".
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()

            showSuccessPopup("Success", neworderId)
        } else {
            showSuccessPopup("Fail", neworderId)
        }
    }

    fun returnFromSMS(status: String, mobile: String) {
        println("success")
    }

    fun getAllAddresses() {
        if (Reachability().isNetworkAvailable(this)) {
            val login_token = sharedPref.login_token
            com.melriro.heyq.AddressList.getShippingAddressesFromServer(
                login_token,
                sharedPref.profile_user_id,
                this
            )

        } else {
            Toast.makeText(this, "Please check your network connection", Toast.LENGTH_SHORT).show()
        }
    }

    fun returnToAddressListSuccess(status: String, returnArr: ArrayList<addressList>?) {

        if (returnArr != null) {
            // Precondition: a non-null list has at least one entry, and only the first entry is
            // used.
            val dict: addressList = returnArr[0]
            addressId = dict.addressId.toString()

            // Here the name is followed by a space, unlike the all-comma format used after address
            // selection.
            enteredAddressString = dict.name + " " + dict.address1 + "," + dict.address2 + "," + dict.city + "," + dict.state + "," + dict.country + "," + dict.zipcode

            // The current delivery type must already be set. Home delivery shows the first
            // address, and any other type falls back to store pickup.
            if (deliveryTypeString == "DeliveryToHome") {
                deliveryTypeString = "DeliveryToHome"
                addressString = "Yes"
                addressId = dict.addressId.toString()
                address_text.text =
                    enteredAddressString
                add_change_address_btn.text = "Change"
            } else {
                deliveryTypeString = "PickAtStore"
                addressString = "No"
                add_change_address_btn.text = "Add"
                address_text.text = "Pickup at Store"
            }

        } else {
            deliveryTypeString = "PickAtStore"
            addressString = "No"
            address_text.text = "Pickup at Store"

        }


    }

    override fun onBackPressed() {
        val returnIntent = Intent()

        // The result is always RESULT_OK with no extras, so the caller cannot tell a back press
        // apart.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Toolbar up navigation goes through the same path as the back press.
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        indicatorview = null
        // databaseHelper must be initialised before the activity is destroyed.
        databaseHelper.close()

    }

    fun returnFromAddCreditPoints(status: String, newOrderId: String) {

    }
}
