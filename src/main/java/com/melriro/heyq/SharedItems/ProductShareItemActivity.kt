/*
 * Shows the details of one shared scan. onCreate reads the product and user ids from the intent,
 * shows a loading indicator and requests QR details from the server URL held by DatabaseHelper.
 * The result comes back through returnFromGetQRDetails, which dismisses the indicator and fills
 * the phone, user name, coupon, shared-on date and discount views, with N/A fallbacks. Back and
 * the action-bar up button both finish with RESULT_OK, and onDestroy drops the indicator and
 * closes the database helper.
 */
package com.melriro.heyq.SharedItems

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.API.QRCodeDetails
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView

class ProductShareItemActivity : AppCompatActivity() {
    private var indicatorview: IndicatorView? = null
    var product_id = ""
    var user_id = ""
    var store_id = ""
    lateinit var databaseHelper: DatabaseHelper
    // Instance methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_product_share_item)
        databaseHelper = DatabaseHelper(this)
        // Both extras must be present as Strings; a missing extra or one of another type makes the
        // cast throw, and the activity fails to start.
        product_id = intent.getSerializableExtra("product_id") as String
        user_id = intent.getSerializableExtra("user_id") as String
        val reachability = Reachability()

        reachability.updateNavigateEvent("SharedItemsDetailsScreenLoad","ProductShareItemActivity")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("Shared scan details")
        indicatorview = findViewById<View>(R.id.indicator_view) as IndicatorView

        // The indicator stays up until returnFromGetQRDetails gets a status.
        indicatorview!!.setIndicatorStr(resources.getString(R.string.fetch_shared_item_title))
        indicatorview!!.show()
        this.getSharedProductDetails(product_id)
    }

    private fun getSharedProductDetails(productId: String) {
       // A request goes out only on API 23 or higher and only when a URL is set; in any other case
       // nothing is sent and the indicator stays up.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           val url =  databaseHelper.serverUrls.heyq_product_details_qrcode_image
           if (url != null) {
               getQRDetailsForSharedFromServer(user_id, productId,this, url)
           }
    }
    }
    override fun onBackPressed() {
        // The caller always gets RESULT_OK, whether or not the details were loaded.
        setResult(RESULT_OK)
        finish()
    }
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun returnFromGetQRDetails(returnArr : QRCodeDetails?, status : String){
        println("my return str $returnArr")
        // Any status other than exactly "Success" only dismisses the indicator. A null result on success only
        // dismisses the indicator.
        if(status == "Success" )
        {
            indicatorview!!.dismiss()
            if (returnArr != null) {
                findViewById<TextView>(R.id.person_phone).setText(user_id)
                if (user_id.length == 0) {
                    findViewById<TextView>(R.id.person_phone).setText("Mobile: N/A")
                }
                findViewById<TextView>(R.id.qr_code_title).setText("${returnArr.userName}")
                // A string template turns a null field into the four-character text "null", so
                // these N/A fallbacks apply only to an empty value.
                if ("${returnArr.userName}".length == 0) {
                    findViewById<TextView>(R.id.qr_code_title).setText("User Name: N/A")
                }
                findViewById<TextView>(R.id.coupon_val).setText("${returnArr.usercouponcode}")
                if ("${returnArr.usercouponcode}".length == 0) {
                    findViewById<TextView>(R.id.coupon_val).setText("Coupon: N/A")
                }
                val dateUtils = com.melriro.heyq.Profile.DateUtils()
                // Only a date text longer than five characters is formatted; for example, a
                // five-character value or an empty one shows the no-date string.
                if ("${returnArr.createdDate}".length > 0 && "${returnArr.createdDate}".length > 5) {
                    val ss =  "${returnArr.createdDate}"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val result = dateUtils.getPushNotificationsDate(ss)
                        println("my time ${result}")
                        findViewById<TextView>(R.id.shared_on_val).setText("${result}")
                    } else {
                        TODO("VERSION.SDK_INT < N")
                    }
                } else {
                    findViewById<TextView>(R.id.shared_on_val).setText(resources.getString(R.string.no_date_title))
                }
                val reachability = Reachability()
                println("my currencues ${returnArr.countryCode} ")
                val currencySymbol =
                    returnArr.countryCode?.let { reachability.getCurrencySymbol(it) } ?: ""
                findViewById<TextView>(R.id.discount_val).setText(currencySymbol + " " + "${returnArr.discount}")
                if ("${returnArr.discount}".length == 0) {
                    findViewById<TextView>(R.id.discount_val).setText("Discount: N/A")
                }
            }
        } else {
            indicatorview?.dismiss()
        }
    }
    override fun onDestroy() {
        println("i am calling shared items destroy")
        super.onDestroy()
        // super.onDestroy runs first; then the indicator reference is cleared and the database
        // helper closed, so neither should be used after this point.
        indicatorview = null
        databaseHelper.close()
    }

}
