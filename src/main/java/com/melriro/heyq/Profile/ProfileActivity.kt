/*
 * Shows and edits the user's profile. onCreate binds the views and requests the stored profile,
 * keyed by the saved phone number or else the email. returnFromGetprofile fills the form, locks
 * whichever of phone or email identifies the user, and decides whether the new-user panel shows.
 * Done runs validateUser, which may ask the server whether an edited phone or email belongs to
 * another user. Then saveProfileDetailsToServer uploads any picked image and
 * saveProfileValuesToServer posts the fields. Server helpers answer through the returnFrom
 * methods. returnFromSaveprofile registers the push device id, whose success reopens
 * SideMenuActivity as a fresh task.
 */
package com.melriro.heyq.Profile

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.melriro.heyq.API.ExistingUsers
import com.melriro.heyq.API.Orders
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.Cart.getUserOrdersListFromServerCheckNewUser
import com.melriro.heyq.CountryCode.CountryCodesActivity
import com.melriro.heyq.CountryCode.getJsonDataFromAsset
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.CouponCodeValidation.insertUserIdWithReferString
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.mFirebaseAnalytics
import com.melriro.heyq.R
import com.melriro.heyq.country.Country
import com.melriro.heyq.customViews.AlertView
import com.melriro.heyq.customViews.IndicatorView
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Executors

import unnamed.Bos

/**
 * openGallery, openCamera and onActivityResult use the literals 100 and 200 rather than these
 * names, so the values here must stay equal to those literals.
 */
const val GALLERY_REQUEST_CODE=100
const val CAMERA_REQUEST_CODE=200

class ProfileActivity : AppCompatActivity() {
    val language = arrayOf("First Name", "Last Name", "Email Address","Phone Number","")
    private var alertView: AlertView? = null

    private lateinit var firstNameEditText: EditText
    private lateinit var lastNameEditText: EditText
    private lateinit var emailAddressEditText: EditText
    private lateinit var phoneNumEditText: EditText
    private lateinit var address1EditText: EditText
    private lateinit var address2EditText: EditText
    private lateinit var cityEditText: EditText
    private lateinit var stateEditText: EditText
    private lateinit var countryEditText: TextView
    private lateinit var zipcodeEditText: EditText
    private lateinit var email_lbl: TextView
    private lateinit var phone_lbl: TextView
    lateinit var databaseHelper: DatabaseHelper
    /**
     * Request codes for runtime permission prompts. They must differ from each other, because
     * checkCameraPermission and onRequestPermissionsResult use them to choose between camera and
     * gallery.
     */
    private var CAMERA_PERMISSION_CODE = 120
    private var STORAGE_PERMISSION_CODE = 130
    /**
     * Image URL sent with every profile save. It is filled from the fetched profile or from a
     * successful upload, and stays "" when neither happened.
     */
    private var camp_img_url = ""
    private lateinit var storeImageView : ImageView
    private lateinit var addImageBtn : TextView
    private var btnRewards : Button? = null
    private var btnMenu : Button? = null
    private lateinit var sharedPref: SharedPref
    private var imageFile: File? = null
    /**
     * Set when the camera or gallery returns data. It makes saveProfileDetailsToServer upload
     * imageFile before posting the fields.
     */
    private var imageCheck = false
    private var indicatorview : IndicatorView? = null
    private var fromSaveProfile : String? = null
    private lateinit var dealsSwitch : Switch
    private lateinit var btnDone: Button
    /**
     * Country name taken from the "countryname" extra.
     */
    var countrycode = ""
    private lateinit var fromHome : String
    /**
     * lateinit; saveProfileValuesToServer checks isInitialized and falls back to the stored
     * profile id rather than reading it unset.
     */
    private lateinit var idStr : String
    /**
     * Assigned only when the "referCouponCodeString" extra exists, so reading it without that
     * extra throws.
     */
    private lateinit var referCouponCodeString : String
    private var uploadedImageUrl : String? = null
    private var emailId : String? = null
    private var phoneNumber : String? = null

    /**
     * Stay "0" unless getLocationFromAddress finds a match; both are sent with every save.
     */
    private var longtitudeStr = "0"
    private var latitudeStr = "0"


    override fun onCreate(savedInstanceState: Bundle?) {
        sharedPref = SharedPref(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // Every launch must supply a String "fromHome" extra; without it the unchecked cast
        // throws.
        fromHome = intent.getSerializableExtra("fromHome") as String
        if(intent.hasExtra("countryname"))
        {
            // returnFromGetprofile reads this same extra again and lets it override the country
            // stored on the server.
            countrycode = intent.getSerializableExtra("countryname") as String
            System.out.println("my res "+countrycode)

        }
        if(intent.hasExtra("referCouponCodeString"))
        {
            referCouponCodeString = intent.getSerializableExtra("referCouponCodeString") as String
        }
        // idStr is filled here only for the home flow with a login id; otherwise
        // returnFromGetprofile assigns it, and a save before that uses the stored profile id.
        if(fromHome.equals("Yes") && intent.hasExtra("userId_Login"))
        {
            idStr = intent.getSerializableExtra("userId_Login") as String
        }
        // Pans the window so the focused field stays visible instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        databaseHelper = DatabaseHelper(this)

        // Must run before the listeners below, which use the lateinit addImageBtn and
        // countryEditText bound here; otherwise UninitializedPropertyAccessException is thrown.
        getAllProfileTextViews()
        System.out.println("test.."+sharedPref.phoneNumber)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setTitle("Profile")

        // Offline, only a toast appears: no fetch runs, indicatorview stays null and the form
        // remains empty.
        if (Reachability().isNetworkAvailable(this)) {
            indicatorview = findViewById(R.id.indicator_view)
            indicatorview!!.setIndicatorLabel("We are fetching profile")
            indicatorview!!.show()
            // serverUrls must be non-null or the !! throws. If user_getIOS is null, no request is
            // sent.
            var gettext = databaseHelper.serverUrls
            var getCartOrderList = gettext!!.user_getIOS
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics!!.setAnalyticsCollectionEnabled(true)
             // An empty stored phone number means the user is identified by email; the same rule
             // picks the Analytics user id.
             if (sharedPref.phoneNumber.length == 0) {
                 if (getCartOrderList != null) {
                     getProfileDetailsToServer(sharedPref.email, this, getCartOrderList)
                     mFirebaseAnalytics!!.setUserId(sharedPref.email)

                 }
            } else {
                 if (getCartOrderList != null) {
                     getProfileDetailsToServer(sharedPref.phoneNumber, this, getCartOrderList)
                     mFirebaseAnalytics!!.setUserId(sharedPref.phoneNumber)

                 }
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
        }

        btnDone = findViewById(R.id.done_button)

        btnDone.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                validateUser()
            }
        })


        addImageBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hideKeyboard(this@ProfileActivity,addImageBtn)
                selectImage()
            }
        })

        val jsonFileString = getJsonDataFromAsset(applicationContext, "ContriesList.json")
        if (jsonFileString != null) {
            Log.i("data", jsonFileString)
        }

        val gson = Gson()
        // The anonymous subclass keeps the generic type at runtime, so Gson builds Country objects
        // rather than maps.
        val listPersonType = object : TypeToken<List<Country>>() {}.type

        val countries: List<Country> = gson.fromJson(jsonFileString, listPersonType)

        countryEditText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The list is passed, but navigateToCountryCode does not use it.
                navigateToCountryCode(countries)

            }
        })

    }

    /**
     * Runs the new-user order check on a single background thread, because it opens the database
     * and starts a network request. In this class it is called only when new_user is still
     * "Unknown". The lookup uses the phone number, or else the email, with "0" as the second
     * argument.
     */
    fun runNewUsermethod()
    {
        var executor = Executors.newSingleThreadExecutor();

        executor.execute(object : Runnable{
            override fun run() {

                if (Reachability().isNetworkAvailable(this@ProfileActivity)) {
                    var db = DatabaseHelper(this@ProfileActivity)
                    var gettext = db.serverUrls
                    var getCartOrderList = gettext!!.getuserorderlist
                    // A separate helper is opened here because this runs off the UI thread; it is
                    // closed as soon as the URL has been read.
                    db.close()
                    // Below API 23 nothing is sent, so new_user keeps its current value.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (sharedPref.phoneNumber.length == 0) {
                            if (getCartOrderList != null) {

                                getUserOrdersListFromServerCheckNewUser(sharedPref.email, "0", this@ProfileActivity, getCartOrderList)
                            }
                        } else {
                            if (getCartOrderList != null) {

                                getUserOrdersListFromServerCheckNewUser(sharedPref.phoneNumber, "0", this@ProfileActivity, getCartOrderList)
                            }
                        }
                    }
                }
                this@ProfileActivity.runOnUiThread {
                    // nothing to update on the UI thread
                }
            }
        })
        // shutdown lets the one queued task finish and then ends the thread, and no further tasks
        // are accepted.
        executor.shutdown()
    }

    /**
     * Decides the new-user flag from an order list. Any order means "No" with the panel hidden. An
     * empty list means "Yes" and shows the panel only when the stored country equals the
     * country_india string; otherwise it is "No". returnArr must be non-null, and indicatorview
     * must already be set.
     */
    fun returnFromGetOrders(returnArr: ArrayList<Orders>?,status: String)
    {
        System.out.println("my return str "+returnArr)
        indicatorview!!.dismiss()
        if(returnArr!!.size > 0) {
            findViewById<LinearLayout>(R.id.newuser_layout).visibility = View.GONE
            sharedPref.new_user = "No"

        }
        else
        {
            var layout = findViewById<LinearLayout>(R.id.newuser_layout)
            if(sharedPref.country_name_string.equals(resources.getString(R.string.country_india))) {
                layout.visibility = View.VISIBLE
                sharedPref.new_user = "Yes"
            }
            else
            {
                layout.visibility = View.GONE
                sharedPref.new_user = "No"
            }

        }
    }

    /**
     * Reached from both the back key and the up button, and always returns RESULT_OK with no data.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK);
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun getAllProfileTextViews() {
        phone_lbl = findViewById(R.id.lbl_phone_number)
        email_lbl = findViewById(R.id.lbl_email_address)
        firstNameEditText = findViewById(R.id.et_first_name)
        lastNameEditText = findViewById(R.id.et_last_name)
        emailAddressEditText = findViewById(R.id.et_email_address)
        phoneNumEditText = findViewById(R.id.et_phone_number)
        storeImageView = findViewById(R.id.store_imageView)
        addImageBtn = findViewById(R.id.buttonLoadPicture)
        address1EditText = findViewById(R.id.et_address1)
        address2EditText = findViewById(R.id.et_address2)
        cityEditText = findViewById(R.id.et_city)
        stateEditText = findViewById(R.id.et_state)
        countryEditText = findViewById(R.id.et_country)
        zipcodeEditText = findViewById(R.id.et_zipcode)
        dealsSwitch = findViewById(R.id.deals_switch)

    }

    /**
     * Request code 1 is handled in onActivityResult, which reads the chosen name from
     * "country_code".
     */
    fun navigateToCountryCode(countries: List<Country>) {
        val intent = Intent(this, CountryCodesActivity::class.java)
        startActivityForResult(intent,1)
    }

    /**
     * Last step of a save. On "success" it stores the name as first plus space plus last, so "Ann"
     * with an empty last name gives "Ann ". It then opens SideMenuActivity.
     */
    fun returnFromSavePushprofile(returnStr: String)
    {
        indicatorview!!.dismiss()
        if(returnStr == "success")
        {
            sharedPref.user_name = "${firstNameEditText.text} ${lastNameEditText.text}"

            val sampleIntent = Intent(this,
                SideMenuActivity::class.java)

            // CLEAR_TASK together with NEW_TASK clears the existing task, so back cannot return to
            // this profile screen.
            sampleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sampleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            this.startActivity(sampleIntent)
            }
            else
        {
            Toast.makeText(this@ProfileActivity,resources.getString(R.string.unable_save_profile_title), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * returnStr is not read; every call continues as a success. With a referral string and
     * fromHome "Yes", it stores the new id and sends it with the referral code, leaving the
     * indicator showing. Otherwise it dismisses the indicator and continues to
     * returnFromSaveprofile.
     */
    fun returnFromSavingProfileAndGetUserIdInResponse(returnStr: String, idStr: String)
    {
        if(intent.hasExtra("referCouponCodeString"))
        {
            if(fromHome .equals("Yes")) {
                referCouponCodeString =
                    intent.getSerializableExtra("referCouponCodeString") as String

                var helper = DatabaseHelper(this)
                var gettext = helper!!.serverUrls
                var refervalidateapi = gettext!!.insertvalidationnewuserrefer
                helper.close()
                // The id is stored before the referral call, so later saves and requests use it
                // even if the referral step fails.
                sharedPref.profile_user_id = idStr

                // With no referral URL configured, this path ends here without reaching
                // returnFromSaveprofile.
                if (refervalidateapi != null) {
                    insertUserIdWithReferString(referCouponCodeString,this, refervalidateapi,idStr)

                }
            }
            else
            {
                indicatorview!!.dismiss()
                sharedPref.profile_user_id = idStr

                returnFromSaveprofile("success")
            }
        }
        else {
            indicatorview!!.dismiss()
            sharedPref.profile_user_id = idStr

            returnFromSaveprofile("success")
        }
    }

    /**
     * On "success" it logs the save and registers sharedPref.push_deviceid and the device model
     * under the phone number, or else the email. If no userinsertdeviceid URL exists, nothing
     * further happens after the indicator is dismissed. Any other result shows a toast.
     */
    fun returnFromSaveprofile(returnStr: String)
    {
        System.out.println("my return str "+returnStr)
        indicatorview!!.dismiss()
        if(returnStr == "success")
        {
            Reachability().updateActionEvent("Profile_Save","Profile_Save")
            var profileNumOrEmail: String
            if (sharedPref.phoneNumber.length == 0) {
                profileNumOrEmail = sharedPref.email
            }
            else
            {
                profileNumOrEmail = sharedPref.phoneNumber
            }
            var gettext = databaseHelper.serverUrls
            var getCartOrderList = gettext!!.userinsertdeviceid
            if(getCartOrderList != null) {
                indicatorview = findViewById(R.id.indicator_view)
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.save_settings_title))
                indicatorview!!.show()
                // Build.MODEL is the device's model name as the manufacturer reports it.
                var deviceName = Build.MODEL
                System.out.println("my device name.."+deviceName)
                saveUserDetailsToServer(profileNumOrEmail,sharedPref.push_deviceid,this,getCartOrderList,deviceName)
            }
        }
        else
        {
            Toast.makeText(this@ProfileActivity,resources.getString(R.string.unable_save_profile_title), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fills the form from the first Bos record when status is "Success" and the list has an entry.
     * A "Success" with an empty list, a "Success" with a null list, and any other status each set
     * up an empty form. In every branch, the field for the stored identity is made read-only, and
     * the labels star the required field. The deals switch listener is attached only on "Success".
     */
    fun returnFromGetprofile(returnArr: ArrayList<Bos>?,status: String)
    {
        System.out.println("my return str "+returnArr)
        indicatorview!!.dismiss()
        if(status.equals("Success")) {
            if (returnArr != null) {
                if (returnArr.size > 0) {
                    // Becomes the id that saveProfileValuesToServer sends, so a later save updates
                    // this record.
                    idStr = returnArr.get(0)!!.idStr.toString()!!
                    sharedPref.user_name = returnArr.get(0)!!.firstName + " " +
                            returnArr.get(
                                0
                            )!!.lastName
                    sharedPref.profile_user_id = idStr
                    // The stored phone is replaced by the server's value, null becoming "". The
                    // phone-or-email test below therefore follows the server: an empty server
                    // phone gives the email layout.
                    sharedPref.phoneNumber = returnArr.get(0)!!.phoneNumber ?: ""
                    firstNameEditText.setText(returnArr.get(0)!!.firstName)
                    lastNameEditText.setText(returnArr.get(0)!!.lastName)
                    if (sharedPref.phoneNumber.length == 0) {
                        if ((returnArr.get(0)!!.phoneNumber ?: "").length > 10) {
                            phoneNumEditText.isFocusable = false
                            phoneNumEditText.isFocusableInTouchMode = false
                        }
                        emailAddressEditText.setText(sharedPref.email)
                        emailAddressEditText.isFocusable = false
                        emailAddressEditText.isFocusableInTouchMode = false
                        phone_lbl.setText("Phone Number(Optional)")
                        email_lbl.setText("* Email Address")
                    } else {
                        if (sharedPref.phoneNumber.length > 10) {
                            // The email is locked only when the record holds a non-empty address
                            // that matches the email pattern; otherwise the user can still edit
                            // it.
                            if(!(returnArr.get(0)!!.emailAddress ?: "").equals("") && (returnArr.get(0)!!.emailAddress ?: "").length > 0) {
                                if (isValidEmail(returnArr.get(0)!!.emailAddress ?: "")) {
                                    emailAddressEditText.isFocusable = false
                                    emailAddressEditText.isFocusableInTouchMode = false
                                }
                            }

                            val phoneNum = sharedPref.phoneNumber
                            // The last 10 characters are shown as the number and the rest as the
                            // code, so "123456789012" shows as "(12) 3456789012". Numbers of 10
                            // characters or fewer are not written here.
                            phoneNumEditText.setText("(" + phoneNum.dropLast(10) + ") " + phoneNum.takeLast(10))
                        }
                        phoneNumEditText.isFocusable = false
                        phoneNumEditText.isFocusableInTouchMode = false
                        email_lbl.setText("Email Address(Optional)")
                        phone_lbl.setText("* Phone Number")
                    }

                    // INVISIBLE hides the address block but keeps its space in the layout.
                    if((fromHome .equals("Yes")))
                    {
                        (findViewById<View>(R.id.user_address_layout) as LinearLayout).visibility = View.INVISIBLE
                    }
                    // Overwrites the email set from sharedPref.email above; a null emailAddress
                    // leaves the field empty.
                    emailAddressEditText.setText(returnArr.get(0)!!.emailAddress)
                    if ((returnArr.get(0)!!.phoneNumber?.length ?: 0) > 10) {

                        val phoneNum = returnArr.get(0)!!.phoneNumber
                        if (phoneNum != null) {
                            phoneNumEditText.setText("(" + phoneNum.dropLast(10) + ") " + phoneNum.takeLast(10))
                        }
                    }
                    address1EditText.setText(returnArr.get(0)!!.address1)
                    address2EditText.setText(returnArr.get(0)!!.address2)
                    cityEditText.setText(returnArr.get(0)!!.city)
                    stateEditText.setText(returnArr.get(0)!!.state)
                    // A "countryname" extra takes precedence over the country stored on the
                    // server.
                    if(intent.hasExtra("countryname"))
                    {
                        countrycode = intent.getSerializableExtra("countryname") as String
                        countryEditText.setText(countrycode)
                        System.out.println("my res "+countrycode)

                    }
                    else {
                        countryEditText.setText(returnArr.get(0)!!.country)
                    }
                    zipcodeEditText.setText(returnArr.get(0)!!.zipcode)
                    // A null userNotification becomes "null", which is not "yes", so the switch is
                    // left off.
                    val returnStr = returnArr.get(0)!!.userNotification.toString()
                    System.out.println("my return str "+returnStr)
                    // The listener is attached only further down, so setting isChecked here does
                    // not trigger a deals save.
                    if(returnStr == "yes")
                        dealsSwitch.isChecked = true
                    else
                        dealsSwitch.isChecked = false
                    var homeurl = returnArr.get(0)!!.storeLogo
                    System.out.println("my url "+homeurl)
                    // Keeping camp_img_url means a save without a new image sends the existing URL
                    // again.
                    if (homeurl != null && homeurl.length > 0) {
                        camp_img_url = homeurl!!
                        sharedPref.user_image = camp_img_url
                        val picasso = Picasso.get()
                        picasso.load(homeurl).fit().centerInside()
                            .placeholder(R.drawable.launch_icon)
                            .into(storeImageView)
                    }

                    // new_user takes the values "Unknown", "Yes" and "No". Only "Unknown" triggers
                    // the server order check. "Yes" keeps the panel only for the India country
                    // string; otherwise it is downgraded to "No".
                    if(sharedPref.new_user.equals("Unknown")) {
                        runNewUsermethod()
                    }
                    else
                    {
                        indicatorview!!.dismiss()
                        if(sharedPref.new_user.equals("Yes")) {
                            if(sharedPref.country_name_string.equals(resources.getString(R.string.country_india))) {
                                var layout = findViewById<LinearLayout>(R.id.newuser_layout)
                                layout.visibility = View.VISIBLE
                            }
                            else {
                                var layout = findViewById<LinearLayout>(R.id.newuser_layout)
                                sharedPref.new_user = "No"
                                layout.visibility = View.GONE
                            }
                            }
                        else
                        {
                            var layout = findViewById<LinearLayout>(R.id.newuser_layout)
                            sharedPref.new_user = "No"
                            layout.visibility = View.GONE
                        }
                    }
                } else {
                    // No profile yet: the save goes under the user id the login stored.
                    idStr = sharedPref.profile_user_id
                    if(sharedPref.country_name_string.equals(resources.getString(R.string.country_india))) {
                        var layout = findViewById<LinearLayout>(R.id.newuser_layout)
                        layout.visibility = View.VISIBLE
                        sharedPref.new_user = "Yes"
                    }
                    else
                    {
                        // For other countries the flag becomes "No", and the panel keeps its
                        // layout-defined visibility.
                        sharedPref.new_user = "No"

                    }

                    indicatorview!!.dismiss()
                    if (sharedPref.phoneNumber.length == 0) {
                        emailAddressEditText.setText(sharedPref.email)
                        phone_lbl.setText("Phone Number(Optional)")
                        email_lbl.setText("* Email Address")
                        emailAddressEditText.isFocusable = false
                        emailAddressEditText.isFocusableInTouchMode = false
                    } else {
                        if (sharedPref.phoneNumber.length > 10) {
                            val phoneNum = sharedPref.phoneNumber
                            phoneNumEditText.setText("(" + phoneNum.dropLast(10) + ") " + phoneNum.takeLast(10))
                        }
                        email_lbl.setText("Email Address(Optional)")
                        phone_lbl.setText("* Phone Number")
                        phoneNumEditText.isFocusable = false
                        phoneNumEditText.isFocusableInTouchMode = false
                    }

                    if(fromHome .equals("Yes"))
                    {
                        (findViewById<View>(R.id.user_address_layout) as LinearLayout).visibility = View.INVISIBLE
                    }
                }
                // Logged only when the status was "Success", whether or not a record came back.
                Reachability().updateNavigateEvent("ProfileScreenLoad", "ProfileActivity")
            } else {
                indicatorview!!.dismiss()
                // For India the panel is shown, but new_user is not changed in this branch.
                if(sharedPref.country_name_string.equals(resources.getString(R.string.country_india))) {
                    var layout = findViewById<LinearLayout>(R.id.newuser_layout)
                    layout.visibility = View.VISIBLE
                }
                else {
                    sharedPref.new_user = "No"
                }

                if (sharedPref.phoneNumber.length == 0) {
                    emailAddressEditText.setText(sharedPref.email)
                    phone_lbl.setText("Phone Number(Optional)")
                    email_lbl.setText("* Email Address")
                    emailAddressEditText.isFocusable = false
                    emailAddressEditText.isFocusableInTouchMode = false
                } else {
                    if (sharedPref.phoneNumber.length > 10) {
                        val phoneNum = sharedPref.phoneNumber
                        phoneNumEditText.setText("(" + phoneNum.dropLast(10) + ") " + phoneNum.takeLast(10))
                    }
                    email_lbl.setText("Email Address(Optional)")
                    phone_lbl.setText("* Phone Number")
                    phoneNumEditText.isFocusable = false
                    phoneNumEditText.isFocusableInTouchMode = false
                }
                if((fromHome .equals("Yes")))
                {
                    (findViewById<View>(R.id.user_address_layout) as LinearLayout).visibility = View.GONE
                }
            }

            // Each toggle saves the deals flag at once as "yes" or "no". The key is chosen in
            // order: the stored phone, if both it and the displayed phone are longer than 10
            // characters; otherwise the stored email, if longer than 10 characters; otherwise the
            // typed email, if it is valid.
            dealsSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (Reachability().isNetworkAvailable(this@ProfileActivity)) {
                        var dealStatus = "no"
                        if(isChecked == true) {
                            Reachability().updateActionEvent("Deals_On","Deals")
                            dealStatus = "yes"
                        }
                        else {
                            Reachability().updateActionEvent("Deals_Off","Deals")
                                dealStatus = "no"
                            }
                        var gettext = databaseHelper.serverUrls
                        var getCartOrderList = gettext!!.heyq_enablenotification
                                // The displayed form counts the "(cc) " prefix, so a stored
                                // "123456789012" shown as "(12) 3456789012" passes both length
                                // tests.
                                if(sharedPref.phoneNumber.length > 10 && phoneNumEditText.text.length > 10) {
                                    if(getCartOrderList != null) {
                                        indicatorview = findViewById(R.id.indicator_view)
                                        indicatorview!!.setIndicatorLabel(
                                            resources.getString(
                                                R.string.save_deals_title
                                            )
                                        )
                                        indicatorview!!.show()

                                        saveProfileDealsToServer(
                                            sharedPref.phoneNumber,
                                            dealStatus,
                                            this@ProfileActivity,
                                            getCartOrderList
                                        )
                                    }
                                }
                                else if(sharedPref.email.length > 10) {
                                    if(getCartOrderList != null) {
                                        indicatorview = findViewById(R.id.indicator_view)
                                        indicatorview!!.setIndicatorLabel(
                                            resources.getString(
                                                R.string.save_deals_title
                                            )
                                        )
                                        indicatorview!!.show()

                                        saveProfileDealsToServer(
                                            sharedPref.email,
                                            dealStatus,
                                            this@ProfileActivity,
                                            getCartOrderList
                                        )
                                    }
                                }
                                else {
                                    // When no key qualifies, only a toast is shown; the switch
                                    // stays toggled and nothing is sent.
                                    if (emailAddressEditText.text.length > 0) {
                                        if (isValidEmail(emailAddressEditText.text.toString())) {
                                            if (getCartOrderList != null) {
                                                indicatorview = findViewById(R.id.indicator_view)
                                                indicatorview!!.setIndicatorLabel(
                                                    resources.getString(
                                                        R.string.save_deals_title
                                                    )
                                                )
                                                indicatorview!!.show()

                                                saveProfileDealsToServer(
                                                    emailAddressEditText.text.toString(),
                                                    dealStatus,
                                                    this@ProfileActivity,
                                                    getCartOrderList
                                                )
                                            }
                                        } else {
                                            Toast.makeText(
                                                this@ProfileActivity,
                                                resources.getString(R.string.valid_number_email_title),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    } else {
                                        Toast.makeText(
                                            this@ProfileActivity,
                                            resources.getString(R.string.valid_number_email_title),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                    } else
                        Toast.makeText(
                            this@ProfileActivity,
                            resources.getString(R.string.check_network_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                }
            })
        }
        else
        {
            // A non-"Success" status sets up a fresh profile. idStr becomes "", so it counts as
            // initialized and a later save sends "" rather than the stored profile_user_id.
            indicatorview!!.dismiss()
            if(sharedPref.country_name_string.equals(resources.getString(R.string.country_india))) {
                sharedPref.new_user = "Yes"
                var layout = findViewById<LinearLayout>(R.id.newuser_layout)
                layout.visibility = View.VISIBLE
            }
            else
                sharedPref.new_user = "No"

            idStr = ""
            if (sharedPref.phoneNumber.length == 0) {
                emailAddressEditText.setText(sharedPref.email)
                phone_lbl.setText("Phone Number(Optional)")
                email_lbl.setText("* Email Address")
                emailAddressEditText.isFocusable = false
                emailAddressEditText.isFocusableInTouchMode = false
            } else {
                // The raw stored phone is shown without the "(cc)" formatting;
                // saveProfileValuesToServer strips brackets and spaces anyway.
                phoneNumEditText.setText(sharedPref.phoneNumber)
                email_lbl.setText("Email Address(Optional)")
                phone_lbl.setText("* Phone Number")
                phoneNumEditText.isFocusable = false
                phoneNumEditText.isFocusableInTouchMode = false
            }
            if(fromHome .equals("Yes"))
            {
                (findViewById<View>(R.id.user_address_layout) as LinearLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Requires the whole string to match the platform email pattern, not just a part of it.
     */
    private fun isValidEmail(email: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Offers camera, gallery or cancel, matching the choice by its label text. Both pickers go
     * through checkCameraPermission; the gallery option asks for WRITE_EXTERNAL_STORAGE.
     */
    private fun selectImage() {
        val options = arrayOf<CharSequence>("From Camera", "From Gallery", "Cancel")
        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(
            ContextThemeWrapper(
                this,
                R.style.AlertDialogCustom
            )
        )
        builder.setTitle("Choose")
        builder.setItems(options, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, item: Int) {
                if (options[item] == "From Camera") {
                    checkCameraPermission(android.Manifest.permission.CAMERA, CAMERA_PERMISSION_CODE)
                } else if (options[item] == "From Gallery") {
                    checkCameraPermission(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        STORAGE_PERMISSION_CODE
                    )
                } else if (options[item] == "Cancel") {
                    dialog!!.dismiss()
                }
            }
        })
        builder.show()
    }


    private fun checkCameraPermission(permission: String, requestCode: Int) {
        // Requests the permission when checkSelfPermission reports -1. Any other result opens the
        // picker at once, chosen by requestCode.
        if (ContextCompat.checkSelfPermission(this, permission) === -1) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        } else {
            if (requestCode == CAMERA_PERMISSION_CODE)
                openCamera()
            else if (requestCode == STORAGE_PERMISSION_CODE)
                openGallery()

        }
    }

    /**
     * An empty grantResults, as happens when the prompt is interrupted, is treated like a denial
     * and shows the settings dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (grantResults.size > 0 && grantResults[0] === PackageManager.PERMISSION_GRANTED) {
                openCamera()

            } else {
                val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(
                    ContextThemeWrapper(
                        this@ProfileActivity,
                        R.style.AlertDialogCustom
                    )
                )
                builder.setMessage("To re-enable, please go to Settings > Apps > Hey Q > Permissions and allow camera for this app.")
                    .setTitle("Camera Permission Denied")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }

                val dialog: android.app.AlertDialog? = builder.create()
                dialog!!.show()
            }
        } else if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.size > 0 && grantResults[0] === PackageManager.PERMISSION_GRANTED) {
                openGallery()
            } else {
                val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(
                    ContextThemeWrapper(
                        this@ProfileActivity,
                        R.style.AlertDialogCustom
                    )
                )
                builder.setMessage("To re-enable, please go to Settings > Apps > Hey Q > Permissions and allow storage for this app.")
                    .setTitle("Storage Permission Denied")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }

                val dialog: android.app.AlertDialog? = builder.create()
                dialog!!.show()
            }
        }
    }


    /**
     * Network-gated entry point for saving. With a picked image it uploads first and leaves the
     * field save to returnFromUploadImage. If imageCheck is true but imageFile is null, nothing is
     * saved and no message is shown.
     */
    fun saveProfileDetailsToServer()
    {
        println("my first row "+firstNameEditText+","+"last "+lastNameEditText+", emaill "+emailAddressEditText+", phone "+phoneNumEditText)
        if(Reachability().isNetworkAvailable(this@ProfileActivity)) {
            if(imageCheck == true)
            {
                System.out.println("hey image check is true")
                if(imageFile != null)
                    uploadImage(imageFile!!)
            }
            else
            {
                saveProfileValuesToServer()
            }
        }
        else
        {
            Toast.makeText(this@ProfileActivity,"Please check your network connection", Toast.LENGTH_SHORT).show()
        }
    }



    private fun openCamera() {
        val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(intentCamera, 200)
    }

    private fun openGallery() {
        val intentGallery = Intent(Intent.ACTION_PICK)
        intentGallery.type = "image/*"
        startActivityForResult(intentGallery, 100)
    }


    /**
     * For the camera (200) and gallery (100) codes, only non-null data is used and resultCode is
     * not checked. Either result sets imageCheck and imageFile for the next save.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            if (data != null) {
                imageCheck = true
                // The camera result carries a bitmap in the "data" extra; the Utils helpers turn
                // it into a Uri and then a path for imageFile.
                var bitmap: Bitmap? = data.extras!!.get("data") as Bitmap?
                storeImageView.setImageBitmap(bitmap)
                var tempUri: Uri? = Utils.getImageUri(this, bitmap!!)
                // CALL THIS METHOD TO GET THE ACTUAL PATH
                val finalFile: String = Utils.getRealPathFromURI(tempUri,this)
                imageFile = File(finalFile)

            }
        }
        else if (requestCode == 100) {
            if (data != null) {
                val filePath: Uri? = data.data
                imageCheck = true
                storeImageView.setImageURI(filePath)
                // CALL THIS METHOD TO GET THE ACTUAL PATH
                val finalFile: String = Utils.getPath(this,filePath!!)
                imageFile = File(finalFile)
            }
        }
        // Country picker result. The name in "country_code" is shown with its first character
        // uppercased, so "india" becomes "India". A name of one character or fewer is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Log.i("Hello here i am", "calling back to form")
                var message=data?.getStringExtra("country_code")
                var dial_code = data?.getStringExtra("country_code_int")
                if (message != null && message.length>1){
                    val capitalizedString: String = message.capitalize()
                    countryEditText.setText(capitalizedString);
                }
            }
            if (resultCode == 0) {
                Log.i("Hello here i am", "calling back to form cancelled")
            }
        }
    }


    /**
     * Shows the indicator, resets uploadedImageUrl, and posts the file to camp_imageupload_url
     * under the phone number, or else the email.
     */
    private fun uploadImage(fileToUpload: File) {
        indicatorview = findViewById(R.id.indicator_view)
        indicatorview!!.setIndicatorLabel("We are saving your profile image.")
        indicatorview!!.show()
        uploadedImageUrl = ""
        var profileNumOrEmail: String
        if (sharedPref.phoneNumber.length == 0) {
            profileNumOrEmail = sharedPref.email
        }
        else
        {
            profileNumOrEmail = sharedPref.phoneNumber
        }
        var uploadImgUrl = resources.getString(R.string.camp_imageupload_url)
        uploadImageToServer(profileNumOrEmail,"",fileToUpload,this,uploadImgUrl!!)

    }

    /**
     * A null URL keeps the previous camp_img_url. Success or failure, the fields are saved
     * afterward, so a failed upload does not block the text save.
     */
    fun returnFromUploadImage(imageUrl: String?)
    {
        camp_img_url = imageUrl ?: camp_img_url
        sharedPref.user_image = camp_img_url

        indicatorview!!.dismiss()
        if(imageUrl == null)
        {
            Toast.makeText(this@ProfileActivity, "Unable to save your profile image.",Toast.LENGTH_SHORT).show()
        }
        else
        {
            Reachability().updateActionEvent("Profile_Image_Save","Image_Save")
            Toast.makeText(this@ProfileActivity, "Your profile image saved",Toast.LENGTH_SHORT).show()
        }
        saveProfileValuesToServer()
    }

    /**
     * Chooses between saving directly and checking with the server first. If both fields are
     * locked, it saves. An editable, non-empty phone is checked as "Phone", and the email is not
     * checked in that case. Otherwise an editable, non-empty email is checked as "Email". Anything
     * else saves. Offline, or with no user_getweb URL, the check branches do nothing.
     */
    fun validateUser()
    {
        if(phoneNumEditText.isFocusable == false && emailAddressEditText.isFocusable == false)
        {
            saveProfileDetailsToServer()
        }
        else if(phoneNumEditText.isFocusable == true && phoneNumEditText.text.toString().length > 0) {
            // The length counts every character, including "(", ")" and spaces.
            if (phoneNumEditText.text.length >= 10) {
                hideKeyboard(this@ProfileActivity,phoneNumEditText)
                if (Reachability().isNetworkAvailable(this@ProfileActivity)) {
                    var helper = DatabaseHelper(this@ProfileActivity)
                    var gettext = helper.serverUrls
                    var getCartOrderList = gettext!!.user_getweb
                    helper.close()
                    if(getCartOrderList != null) {
                        indicatorview = findViewById(R.id.indicator_view)
                        indicatorview!!.setIndicatorLabel("We are validating user.")
                        indicatorview!!.show()
                        checkUserExistFromServer(
                            phoneNumEditText.text.toString(),
                            "Phone",
                            getCartOrderList,
                            this@ProfileActivity
                        )
                    }
                }
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.enter_valid_phonne_title),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        else if(emailAddressEditText.isFocusable == true && emailAddressEditText.text.toString().length > 0) {
            var text = emailAddressEditText.text.toString()
            var replaced = text.replace("\\s".toRegex(), "")
            // Validity is tested on the text with whitespace removed, but the server check below
            // sends the text as typed.
            if (replaced.length > 0 && isValidEmail(replaced)) {
                hideKeyboard(this@ProfileActivity,emailAddressEditText)
                System.out.println("email edited")
                if (Reachability().isNetworkAvailable(this@ProfileActivity)) {
                    var helper = DatabaseHelper(this@ProfileActivity)
                    var gettext = helper.serverUrls
                    var getCartOrderList = gettext!!.user_getweb
                    helper.close()
                    if(getCartOrderList != null) {
                        indicatorview = findViewById(R.id.indicator_view)
                        indicatorview!!.setIndicatorLabel("We are validating user.")
                        indicatorview!!.show()
                        checkUserExistFromServer(
                            emailAddressEditText.text.toString(),
                            "Email",
                            getCartOrderList,
                            this@ProfileActivity
                        )
                    }
                }
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.valid_email_title),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        else
        {
            saveProfileDetailsToServer()
        }
    }

    /**
     * Posts the form. A first name is required, and at least one of email (whitespace removed) or
     * phone must be non-empty; failing either shows a toast and nothing is sent. Before posting it
     * may geocode the address, so the latitude and longitude fields are updated synchronously
     * first.
     */
    fun saveProfileValuesToServer()
    {
        println("my first row "+firstNameEditText+","+"last "+lastNameEditText+", emaill "+emailAddressEditText+", phone "+phoneNumEditText)
        if(Reachability().isNetworkAvailable(this@ProfileActivity)) {
            if(firstNameEditText.text.length > 0)
            {
                var text = emailAddressEditText.text.toString()
                var replaced = text.replace("\\s".toRegex(), "")
                System.out.println("After replacement: $replaced")
                if(replaced.length == 0 && phoneNumEditText.text.length == 0)
                {
                    Toast.makeText(this@ProfileActivity, resources.getString(R.string.enter_valid_text_titles_both), Toast.LENGTH_SHORT).show()
                }
                else
                {
                    indicatorview = findViewById(R.id.indicator_view)
                    indicatorview!!.setIndicatorLabel("We are saving profile")
                    indicatorview!!.show()
                    if (camp_img_url == null || camp_img_url == "") {
                        camp_img_url = ""
                    }
                    if(address1EditText.text.length > 0 || address2EditText.text.length > 0)
                    {
                        // Geocoding needs address1 or address2 plus at least one of city, country,
                        // state or zip. The query leaves out address2, for example "a,c,s,n,z".
                        if(cityEditText.text.length > 0 || countryEditText.text.length > 0 || stateEditText.text.length > 0 || zipcodeEditText.text.length > 0)
                        {
                            var address = "${address1EditText.text.toString()}," +
                            "${cityEditText.text.toString()}," +
                            "${stateEditText.text.toString()}," +
                            "${countryEditText.text.toString()}," +
                            "${zipcodeEditText.text.toString()}"
                            print(address)
                            getLocationFromAddress(this@ProfileActivity,address)
                        }
                    }
                    var gettext = databaseHelper.serverUrls
                    var getCartOrderList = gettext!!.user_insert_IOS
                    var coutrycode: String? = null
                    if(fromHome .equals("Yes"))
                    {
                        // In the home flow the country comes from the "countryname" extra, not the
                        // field; without that extra the cast throws.
                        coutrycode =  intent.getSerializableExtra("countryname") as String
                    }
                    else
                    {
                        coutrycode =  countryEditText.text.toString()
                    }
                     // Removes brackets and spaces, so "(12) 3456789012" is sent as
                     // "123456789012".
                     var phonenum = phoneNumEditText.text.toString().replace("(","",true).replace(")","",true).replace(" ","",true)
                    if(getCartOrderList != null) {
                        // The last argument is idStr once it is initialized, which includes "";
                        // otherwise it is the stored profile_user_id.
                        saveProfileDetailsToServer(
                            firstNameEditText.text.toString(),
                            lastNameEditText.text.toString(),
                            emailAddressEditText.text.toString(),
                            phonenum,
                            address1EditText.text.toString(),
                            address2EditText.text.toString(),
                            stateEditText.text.toString(),
                            zipcodeEditText.text.toString(),
                            cityEditText.text.toString(),
                            coutrycode,
                            camp_img_url!!,
                            latitudeStr,
                            longtitudeStr,
                            this@ProfileActivity,
                            getCartOrderList,
                            if (::idStr.isInitialized) idStr else sharedPref.profile_user_id
                        )

                    }
                }
            }
            else
            {
                Toast.makeText(this@ProfileActivity, "Please enter first name", Toast.LENGTH_SHORT).show()
            }

        }
        else
        {
            Toast.makeText(this@ProfileActivity,"Please check your network connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Looks up at most 5 matches and uses the first one. As a side effect it sets latitudeStr and
     * longtitudeStr. It returns null on no match; an IOException leaves both fields unchanged and
     * returns null. It blocks the caller's thread during the lookup.
     */
    fun getLocationFromAddress(
        context: Context, strAddress : String): LatLng? {
        val coder = Geocoder(context)
        var p1 : LatLng? = null

        try {
            // May throw an IOException
            val address : List<android.location.Address>? = coder.getFromLocationName(strAddress, 5)
            if (address == null || address.isEmpty()) {
                return null
            }

            val location : android.location.Address = address.get(0)
            p1 =  LatLng(location.latitude, location.longitude)
            longtitudeStr = p1!!.longitude.toString()
            latitudeStr = p1.latitude.toString()

        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return p1
    }

    /**
     * Handles the ownership check. On "Success" for an email, the found user's phone must equal
     * the typed phone with brackets and spaces removed. For a phone, the found user's email must
     * equal the typed email exactly. A match saves; a mismatch clears and unlocks the field and
     * shows an alert. Any other status saves.
     */
    fun returnFromCheckUser(type: String,status: String,userarr: ExistingUsers? )
    {
        indicatorview!!.dismiss()
        if(status.equals("Success")) {
            if(type.equals("Email")) {
                var phonenum = phoneNumEditText.text.toString().replace("(","",true).replace(")","",true).replace(" ","",true)

                // A null userarr gives a null phoneNumber, which never equals the non-null
                // phonenum, so the alert path runs.
                if (userarr?.phoneNumber.equals(phonenum)) {
                    saveProfileDetailsToServer()
                } else {
                    emailAddressEditText.setText("")
                    emailAddressEditText.isFocusable = true
                    emailAddressEditText.isFocusableInTouchMode = true
                    showExistUserAlert("Alert",resources.getString(R.string.user_exist_email))
                }
            }
            else
            {
                if (userarr?.emailAddress.equals(emailAddressEditText.text.toString())) {
                    saveProfileDetailsToServer()
                } else {
                    phoneNumEditText.setText("")
                    phoneNumEditText.isFocusable = true
                    phoneNumEditText.isFocusableInTouchMode = true

                    showExistUserAlert("Alert",resources.getString(R.string.user_exist_phone))
                }
            }
        }
        else
        {
            saveProfileDetailsToServer()
        }
    }

    fun showExistUserAlert(alertTit: String,alertDes: String)
    {
        // Made non-cancelable below, so only the Ok button closes it.
        val alertDialog = AlertDialog.Builder(this@ProfileActivity,R.style.MyAlertDialogStyle)

        // Setting Dialog Title
        alertDialog.setTitle(alertTit)

        // Setting Dialog Message
        alertDialog.setMessage(alertDes)

        alertDialog.setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
        val alert = alertDialog.create()
        alert.setCancelable(false)
        alert.show()

    }

    /**
     * Closes the DatabaseHelper opened in onCreate; the short-lived helpers made in other methods
     * are closed where they are opened.
     */
    override fun onDestroy() {
        System.out.println("i am calling profile destroy")
        super.onDestroy()
        indicatorview = null
        databaseHelper!!.close()
    }

}
