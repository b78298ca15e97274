/*
 * Shows the coupon code, scan count and QR image of one shared product. onCreate reads the product
 * id, shows a loading indicator and calls getSharedProductDetails. That method requests the
 * details using a URL from the local database and the stored phone number, or the email when no
 * phone number is stored. returnFromGetQRDetails hides the indicator and, on "Success", fills both
 * labels and loads the QR image.
 */
package com.melriro.heyq.SharedItems

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.API.QRCodeDetails
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView
import com.squareup.picasso.Picasso

class SharedDetailsActivity : AppCompatActivity() {
    var product_id:String = ""
    /**
     * Texts for productTitle and noScannedText. They are empty until a successful result fills
     * them, so onCreate shows both labels blank.
     */
    var digit_code:String = ""
    var no_scanned:String = ""
    lateinit var databaseHelper: DatabaseHelper
    private var indicatorview: IndicatorView? = null
    private lateinit var sharedPref: SharedPref
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shared_details)
        sharedPref = SharedPref(this@SharedDetailsActivity)
        val reachabi = Reachability()
        reachabi.updateNavigateEvent("SharedItemDetailsLoad", "SharedDetailsActivity")
        // The extra must be present and be a String. A missing or differently typed extra makes
        // this cast throw, and the activity fails to start.
        product_id = intent.getSerializableExtra("productId") as String
        databaseHelper = DatabaseHelper(this)
        var txtView: TextView = findViewById(R.id.productTitle)
        txtView.text = digit_code
        var txtNoScan: TextView = findViewById(R.id.noScannedText)
        txtNoScan.text = no_scanned
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Shared Item details"
        indicatorview = findViewById<View>(R.id.indicator_view) as IndicatorView;
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_shared_item_title));
        indicatorview!!.show()
        getSharedProductDetails(product_id)
    }
    private fun getSharedProductDetails(productId: String) {
        // Below Android M, or when the stored URL is null, no request is made and the indicator is
        // not dismissed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val urls = databaseHelper.serverUrls
            val shared_product_data_url  = urls.heyq_product_details_qrcode_image
            if (sharedPref.phoneNumber.isNullOrEmpty()) {
                if (shared_product_data_url != null) {
                    getQRDetailsFromServer(sharedPref.email,productId,this@SharedDetailsActivity,shared_product_data_url)
                }
            }else{
                if (shared_product_data_url != null) {
                    getQRDetailsFromServer(sharedPref.phoneNumber,productId,this@SharedDetailsActivity,shared_product_data_url)
                }
            }
        }
    }
    fun returnFromGetQRDetails(returnArr : QRCodeDetails?,status:String){
        var qrCodeDetails = returnArr
        var str = "my return str $qrCodeDetails"
        println(str)
        // The indicator is dismissed before the status is checked, so a failed result also hides
        // it. indicatorview is non-null only between onCreate and onDestroy.
        indicatorview!!.dismiss()
        if(status == "Success"){
            if(qrCodeDetails != null){
                digit_code = qrCodeDetails.usercouponcode.toString()
                // Only an empty string gives the N/A text. A null field becomes "null" through
                // toString and is shown as is.
                if(qrCodeDetails.usercouponcode.toString().length == 0){
                    digit_code = "Digit Code: N/A"
                }
                no_scanned = qrCodeDetails.no_times_qrshared.toString()
                if(qrCodeDetails.no_times_qrshared.toString().length == 0){
                    no_scanned = "Num of Scans: N/A"
                }
                var qr_code_png_id = qrCodeDetails.response.toString()
                var txtNoScan: TextView = findViewById(R.id.noScannedText)
                txtNoScan.text = no_scanned
                var txtView: TextView = findViewById(R.id.productTitle)
                txtView.text = digit_code
                var img_qrcode_url = resources.getString(R.string.qrcode_image_show_url)
                if(img_qrcode_url.length > 0){
                    // The address is the qrcode_image_show_url resource followed by the id from
                    // the response field. An empty resource skips loading and leaves the image
                    // view as laid out.
                    var qrImageUrl = RetrofitInstance.onServer(img_qrcode_url + qr_code_png_id)
                    var str_img = "image str $qrImageUrl"
                    println(str_img)
                    Picasso.get().load(qrImageUrl).placeholder(R.drawable.launch_icon).into(findViewById<ImageView>(R.id.qrImage))
                }
            }


        }

    }
    override fun onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
    override fun onSupportNavigateUp(): Boolean {
        // The up arrow takes the same path as back, so both finish with RESULT_OK whether or not
        // details loaded.
        onBackPressed()
        return true
    }
    override fun onDestroy() {
        println("i am calling shared details destroy")
        super.onDestroy()
        indicatorview = null
        databaseHelper.close()
    }
}
