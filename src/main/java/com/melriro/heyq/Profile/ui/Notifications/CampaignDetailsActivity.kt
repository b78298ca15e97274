/*
 * Shows one campaign's name, description, image and the store address and phone of the first
 * returned entry, and lets the user call that phone. onCreate reads six String extras, shows a
 * loading indicator and starts a fetch with offset "0". returnFromGetCampaigns takes the resulting
 * list and status: on "Success" it reports the view to the server under the stored email or phone,
 * loads the image and fills the address and phone fields. A tap on the phone goes through
 * makePhoneCall, which may first ask for CALL_PHONE and is retried from
 * onRequestPermissionsResult. Back and the up arrow both finish with RESULT_OK.
 */
package com.melriro.heyq.Profile.ui.Notifications

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.melriro.heyq.API.Address
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView
import com.squareup.picasso.Picasso

class CampaignDetailsActivity : AppCompatActivity() {

    /**
     * Receives the fetched entries; only index 0 is ever shown or dialled.
     */
    val campaignsAr = ArrayList<Address>()
    lateinit var databaseHelper: DatabaseHelper
    var camp_user = ""
    var camp_name = ""
    var camp_desc = ""
    var camp_id = ""
    var userId = ""
    var campaign_image = ""
    private lateinit var sharedPref: SharedPref
    /**
     * Request code that onRequestPermissionsResult matches to know the CALL_PHONE prompt came from
     * makePhoneCall.
     */
    var requestCall = 100
    private var indicatorview: IndicatorView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_details)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.camp_details)
        sharedPref = SharedPref(this)

        // Each extra must be present and a String: a missing extra is null, and casting null to
        // String throws, so the screen cannot open without all six.
        camp_user = intent.getSerializableExtra("campaignAdmin") as String
        camp_name = intent.getSerializableExtra("campaignName") as String
        camp_desc = intent.getSerializableExtra("campaignDesc") as String
        camp_id = intent.getSerializableExtra("campaignId") as String
        userId = intent.getSerializableExtra("userId") as String
        campaign_image = intent.getSerializableExtra("campaign_image") as String
        databaseHelper = DatabaseHelper(this)
        findViewById<TextView>(R.id.product_title).setText(camp_name)
        findViewById<TextView>(R.id.camp_description).setText(camp_desc)

        // Non-null from here until onDestroy clears it, which is why the callback uses a safe
        // call.
        indicatorview = findViewById<IndicatorView>(R.id.indicatorView)
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_campaigns_details))
        indicatorview!!.show()

        // Runs after databaseHelper is set because getCampaignDetails reads its server URLs.
        getCampaignDetails("0")

        // Reachability
        Reachability().updateNavigateEvent("CampaignDetailsScreenLoad", "CampaignDetailsActivity")

    }

    private fun getCampaignDetails(offset: String) {
        // Below API 23 no request is made, so the indicator is not dismissed from this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var myurl = databaseHelper.serverUrls.user_getIOS
            var str = "my url " + myurl
            println(str)

            // Both branches pass the same arguments, and a null URL skips the request entirely.
            if (sharedPref.phoneNumber.isEmpty()) {
                if (myurl != null) {
                    getCampaignDetailsFromServer(userId, offset, this,myurl)
                }
            } else {
                if (myurl != null) {
                    getCampaignDetailsFromServer(userId, offset, this,myurl)
                }
            }
        }
    }

    fun returnToCampaignDetails(status: String) {
        if (status == "Success") {

        }
    }

    /**
     * Callback for the campaign request. The loading indicator is dismissed for any status; only a
     * "Success" status fills the screen.
     */
    fun returnFromGetCampaigns(returnArr: ArrayList<Address>?, status: String) {
        var str = "my return str " + returnArr
        println(str)

        indicatorview?.dismiss()

        if (status == "Success") {


            // The view flag is keyed by email when no phone number is stored, otherwise by the
            // phone number.
            var myurl1 = databaseHelper.serverUrls.updateusercampaignmemberpush
            if (sharedPref.phoneNumber.isEmpty()) {
                if (myurl1 != null) {
                    setCampaignViewFlagToServer(
                            sharedPref.email,
                            camp_id,
                            this,myurl1
                    )
                }
            } else {
                if (myurl1 != null) {
                    setCampaignViewFlagToServer(
                            sharedPref.phoneNumber,
                            camp_id,
                            this,myurl1
                    )
                }
            }


            // The image is requested only for a non-empty URL, with launch_icon shown until
            // Picasso delivers it.
            if (campaign_image.length > 0) {
                var imgstr = campaign_image.toString()
                var str = "image str " + imgstr
                println(str)
                Picasso.get()
                        .load(imgstr)
                        .placeholder(R.drawable.launch_icon)
                        .into(findViewById(R.id.camp_image) as ImageView)
            }


            // addAll appends, so index 0 stays the first entry ever received; an empty or null
            // list leaves the default field text.
            if (returnArr != null && returnArr.size > 0) {
                campaignsAr.addAll(returnArr)
                // For storeName "Cafe" and address1 "Main St" this shows "Cafe, Main St".
                findViewById<TextView>(R.id.address_val).setText(campaignsAr[0].storeName + ", " + campaignsAr[0].address1)
                findViewById<TextView>(R.id.phone_num_val).setText(campaignsAr[0].phoneNumber)

                var str1 = "my values " + campaignsAr[0].address1 + " " + campaignsAr[0].phoneNumber
                println(str1)

                var storeLogo = campaignsAr[0].storeLogo

                if (findViewById<TextView>(R.id.address_val).text.isEmpty()) {
                    findViewById<TextView>(R.id.address_val).text = resources.getString(R.string.no_address_title)
                }
                // Only a non-empty number is coloured green and made tappable; otherwise the
                // no_mblnumber_title text is shown.
                if (findViewById<TextView>(R.id.phone_num_val).text.isEmpty()) {
                    findViewById<TextView>(R.id.phone_num_val).text = resources.getString(R.string.no_mblnumber_title)
                }else{
                    findViewById<TextView>(R.id.phone_num_val).setTextColor(Color.parseColor("#12C252"))
                    findViewById<TextView>(R.id.phone_num_val).setOnClickListener(View.OnClickListener {
                        campaignsAr.get(0).phoneNumber?.let { it1 -> makePhoneCall(it1) }
                    })

                }

            }

        }

    }

    override fun onBackPressed() {
        // The caller gets RESULT_OK however the screen is left.
        setResult(Activity.RESULT_OK);
        finish();
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routing the up arrow through onBackPressed gives it the same result code.
        onBackPressed()
        return true
    }

    fun makePhoneCall(phone_number: String) {
        // The predicate trims every character up to and including space, so "  " becomes empty and
        // nothing happens.
        if (phone_number.trim { it <= ' ' }.length > 0) {
            var myNumber: String = phone_number

            if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                // No call is placed here; onRequestPermissionsResult re-enters makePhoneCall with
                // the first entry's number once the user answers.
                ActivityCompat.requestPermissions(this as Activity, arrayOf(Manifest.permission.CALL_PHONE),
                        requestCall)


            } else {
                Reachability().updateActionEvent("Contact_Store","Call_Store")
                var dial = "tel:" + myNumber
                // ACTION_CALL dials at once without a dialer screen, so it runs only after
                // CALL_PHONE is granted.
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse(dial)))

            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == requestCall) {
            // An empty grantResults, as when the prompt is interrupted, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                campaignsAr.get(0).phoneNumber?.let { makePhoneCall(it) }

            } else {
                Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        println("i am calling campaign items destroy")
        super.onDestroy()
        indicatorview = null
        // databaseHelper is always set in onCreate, so closing it here cannot hit an uninitialised
        // lateinit.
        databaseHelper.close()
    }
}
