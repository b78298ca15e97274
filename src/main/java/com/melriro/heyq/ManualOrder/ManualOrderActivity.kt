/*
 * Shows a store's contact details passed in by intent, lets the user call, text or email the
 * store, and collects an order title, description and optional photo before sending the order to a
 * server. The next button leads to saveOrderDetailsToServer, which checks the network and the
 * title. With an image chosen it goes through uploadImage, and returnFromUploadImage later stores
 * the image URL and continues to addOrderToServer; without one it goes straight to
 * addOrderToServer. addOrderToServer reads the create-order URL from DatabaseHelper and calls
 * createManualOrderRecord, and returnFromCreateOrder then texts the store and shows a success
 * dialog. The photo comes from a dialog, then a permission check, then the camera or gallery, and
 * onActivityResult fills imageCheck and imageFile, which saveOrderDetailsToServer reads later.
 */
package com.melriro.heyq.ManualOrder

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.melriro.heyq.API.Stores
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.CountryCode.getJsonDataFromAsset
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.R
import com.melriro.heyq.country.Country
import com.melriro.heyq.customViews.IndicatorView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.util.Locale

class ManualOrderActivity: AppCompatActivity() {

    /**
     * Activity-result codes. GALLERY_REQUEST_CODE shares the value 100 with requestCall, but the
     * two never meet: one is matched in onActivityResult and the other in
     * onRequestPermissionsResult.
     */
    val CAMERA_REQUEST_CODE = 200
    val GALLERY_REQUEST_CODE = 100
    /**
     * Permission request codes. checkCameraPermission and onRequestPermissionsResult both use them
     * to decide between openCamera and openGallery.
     */
    private var CAMERA_PERMISSION_CODE = 120
    private var STORAGE_PERMISSION_CODE = 130

    /**
     * Becomes true only when onActivityResult receives a non-null data intent.
     * saveOrderDetailsToServer uses it to choose the upload-first path.
     */
    private var imageCheck = false
    private var imageFile :File?=null
    private var indicatorview: IndicatorView? = null


    private lateinit var receiver_name_text: TextView
    private lateinit var receiver_address_text: TextView
    private lateinit var receiver_phone_text: TextView
    private lateinit var receiver_email_text: TextView
    private lateinit var call_btn: ImageButton
    private lateinit var email_btn: ImageButton
    private lateinit var msg_btn: ImageButton
    private lateinit var sharedPref: SharedPref

    private lateinit var nextBtn: Button
    private lateinit var campaignNameText: EditText
    private lateinit var campaignDescText: EditText
    private lateinit var campaignImageView: ImageView
    private lateinit var addImageBtn: TextView


    /**
     * Stays empty unless returnFromUploadImage sets it. It is sent as the image URL in
     * createManualOrderRecord, so an order without a photo sends "".
     */
    private var camp_img_url = ""
    lateinit var databaseHelper: DatabaseHelper

    /**
     * Reset to an empty string each time uploadImage starts.
     */
    private var uploadedImageUrl:String?=null
    private var storeId = ""
    private var userId = ""
    lateinit var storeObj: Stores

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_order)
        Reachability().updateNavigateEvent("ManualOrderScreenLoad", "ManualOrderActivity")

        // This request uses code 1, which matches no branch of onRequestPermissionsResult, so its
        // result causes no follow-up action.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        }

        sharedPref = SharedPref(this)

        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle("Create Order")

        receiver_name_text = findViewById<TextView>(R.id.store_name)
        receiver_address_text = findViewById<TextView>(R.id.store_address)
        receiver_phone_text = findViewById<TextView>(R.id.store_phone)
        receiver_email_text = findViewById<TextView>(R.id.store_email)

        call_btn = findViewById<ImageButton>(R.id.call_button)
        email_btn = findViewById<ImageButton>(R.id.email_button)
        msg_btn = findViewById<ImageButton>(R.id.message_button)

        call_btn!!.setOnClickListener(View.OnClickListener { onCallBtnClick() })
        msg_btn!!.setOnClickListener(View.OnClickListener { onMsgBtnClick() })
        email_btn!!.setOnClickListener(View.OnClickListener { onEmailBtnClick() })

        indicatorview = findViewById<IndicatorView>(R.id.indicatorView)

        campaignNameText = findViewById<EditText>(R.id.order_name_text)
        campaignDescText = findViewById<EditText>(R.id.order_desc_text)
        nextBtn = findViewById<Button>(R.id.next_button)
        campaignImageView = findViewById<ImageView>(R.id.imageView)
        addImageBtn = findViewById<TextView>(R.id.buttonLoadPicture)

        // getStringExtra gives null when the extra is missing, and Kotlin's toString on null
        // yields the text "null", so storeId is never a Kotlin null.
        storeId = intent.getStringExtra("scannedStoreId").toString()

        // The "product" extra must be a Stores instance. Without it an empty Stores is used, and
        // the fallbacks below fill the labels.
        if (intent.getSerializableExtra("product")!=null) {
            storeObj = intent.getSerializableExtra("product") as Stores
        } else
        {
            storeObj = Stores()
        }

        // The elvis operator only covers null fields.
        receiver_name_text.setText(storeObj.storeName ?: "Store name: N/A")
        receiver_address_text.setText(storeObj.address ?: "Address: N/A")
        receiver_phone_text.setText(storeObj.contactNumber ?: "Mobile: N/A")
        receiver_email_text.setText(storeObj.storeEmailAddress ?: "Email Id: N/A")

        // These checks cover fields that are present but empty. For example, an address of ""
        // becomes "Address: N/A".
        if (receiver_name_text.text.length==0) {
            receiver_name_text.setText("Store name: N/A")
        }
        if (receiver_address_text.text.length==0) {
            receiver_address_text.setText("Address: N/A")
        }
        if (receiver_phone_text.text.length==0) {
            receiver_phone_text.setText("Mobile: N/A")
        }
        if (receiver_email_text.text.length==0) {
            receiver_email_text.setText("Email Id: N/A")
        }

        // The saved phone number is the user id. If it is empty, for example "", the email is used
        // instead, and returnFromCreateOrder repeats the same choice.
        if (sharedPref.phoneNumber.length==0) {
            userId = sharedPref.email
        } else
        {
            userId = sharedPref.phoneNumber
        }

        databaseHelper = DatabaseHelper(this)


        // The keyboard is hidden before the image-source dialog opens.
        addImageBtn.setOnClickListener(View.OnClickListener {
            hideKeyboard(this, addImageBtn)
            selectImage()
        })

        nextBtn!!.setOnClickListener {
            hideKeyboard(this, nextBtn)
            saveOrderDetailsToServer()
        }
    }

    /**
     * A number needs at least three characters. "12" shows the toast and "123" goes on to
     * makePhoneCall.
     */
    fun onCallBtnClick() {
        var phone = storeObj.contactNumber ?: ""
        if (phone.length>2) {
            makePhoneCall(storeObj.contactNumber.toString())
        } else
        {
            Toast.makeText(this,"Phone number not available",Toast.LENGTH_SHORT).show()
        }
    }

    var requestCall = 100
    fun makePhoneCall(phone_number: String) {
        // The trim predicate removes spaces and control characters, so a blank number does
        // nothing.
        if (phone_number.trim { it <= ' ' }.length > 0) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // ACTION_CALL needs CALL_PHONE. When it is missing, the request uses requestCall,
                // and on grant onRequestPermissionsResult calls this method again with
                // storeObj.contactNumber.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), requestCall)
            } else {
                Reachability().updateActionEvent("Contact_Store", "Call_Store")
                val dial = "tel:$phone_number"
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse(dial)))
            }
        }
    }
    /**
     * Uses the same three-character threshold as onCallBtnClick, but needs no permission because
     * ACTION_SENDTO only opens an SMS app.
     */
    fun onMsgBtnClick() {
        var phone = storeObj.contactNumber ?: ""
        if (phone.length>2) {
            Reachability().updateActionEvent("Contact_Store", "Message_Store")

            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("smsto:" + storeObj.contactNumber.toString().trim())
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            startActivity(intent)
        } else
        {
            Toast.makeText(this,"Phone number not available",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The same threshold applies to the email address. The subject line embeds the store name,
     * which may print as "null" when it is absent.
     */
    fun onEmailBtnClick() {
        var email = storeObj.storeEmailAddress ?: ""
        if (email.length>2) {
            try {
                Reachability().updateActionEvent("Contact_Store", "Email_Store")
                // If no app handles mailto, the exception is caught and a message is shown.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + storeObj.storeEmailAddress!!))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Store - ${storeObj.storeName}")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this,"No email app available",Toast.LENGTH_SHORT).show()
            }
        } else
        {
            Toast.makeText(this,"Email Id not available",Toast.LENGTH_SHORT).show()
        }
    }

    private fun selectImage() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Options")
        // Gallery is gated on the storage permission and Camera on the camera permission. The
        // request code passed here later tells checkCameraPermission or onRequestPermissionsResult
        // which picker to open.
        builder.setPositiveButton("Gallery", DialogInterface.OnClickListener({ dialog, which ->

            checkCameraPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                STORAGE_PERMISSION_CODE
            ) }))
        builder.setNegativeButton("Camera", DialogInterface.OnClickListener({ dialog, which ->
            checkCameraPermission(
            Manifest.permission.CAMERA,
            CAMERA_PERMISSION_CODE
            ) }))
        // The Cancel lambda only builds an empty lambda, so the click simply closes the dialog.
        builder.setNeutralButton("Cancel", DialogInterface.OnClickListener({ dialog, which ->
            {}
        }))

        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun checkCameraPermission(permission: String, requestCode: Int) {
        // Only an explicit denial triggers a request. When the permission is already granted, the
        // request code alone picks between openCamera and openGallery.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            // Requesting the permission
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        } else {
            if (requestCode == CAMERA_PERMISSION_CODE) openCamera() else if (requestCode == STORAGE_PERMISSION_CODE) openGallery()
        }
    }

    /**
     * Each request asks for one permission, so only grantResults[0] is read. An empty array, as
     * when the request is interrupted, is treated as a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(resources.getString(R.string.cam_permission_str))
                builder.setTitle(resources.getString(R.string.denied_cam))
                builder.setPositiveButton("OK") { dialog, which ->
                    dialog.dismiss()
                }
                builder.show()
            }
        } else if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery()
            } else {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(resources.getString(R.string.storage_permission_str))
                builder.setTitle(resources.getString(R.string.denied_storage))
                builder.setPositiveButton("OK") { dialog, which ->
                    dialog.dismiss()
                }
                builder.show()
            }
        } else if (requestCode == requestCall) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makePhoneCall(storeObj.contactNumber.toString())
            } else {
                Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Without EXTRA_OUTPUT, the camera app returns only a small thumbnail Bitmap in the "data"
     * extra, which onActivityResult reads.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // use startActivityForResult from activity
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, GALLERY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent leaves imageCheck, imageFile and the preview as they were.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (data != null) {
                imageCheck = true
                // The bitmap is shown first and then passed through Utils.getImageUri and
                // Utils.getRealPathFromURI, so that uploadImage receives a File rather than a
                // Bitmap.
                var bmp = data.extras!!.get("data") as Bitmap?
                campaignImageView.setImageBitmap(bmp)
                val uri = Utils.getImageUri(this,bmp!!)
                // Uri to path
                var realpath = Utils.getRealPathFromURI(uri, this)
                imageFile = File(realpath)
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            if (data != null) {

                var data_img = data.data
                imageCheck = true
                campaignImageView.setImageURI(data_img)
                // The gallery result is a content Uri, turned into a filesystem path by
                // Utils.getPath so imageFile can point at it.
                val path = Utils.getPath(this, data.data!!)
                imageFile = File(path)
            }
        }
    }


    /**
     * Passes userId, an empty second argument, the file, this activity and the upload URL resource
     * to uploadImageToServer.
     */
    private fun uploadImage(file: File) {
        uploadedImageUrl = ""

        uploadImageToServer(userId, "", file, this,resources.getString(R.string.camp_imageupload_url))
    }


    /**
     * The title is required and the description may be empty. The progress indicator shows before
     * either path and stays up until an error branch or returnFromCreateOrder dismisses it.
     */
    fun  saveOrderDetailsToServer() {

        if (Reachability().isNetworkAvailable(this)) {

            var title = campaignNameText.text
            var desc = campaignDescText.text
            if (title.length>0) {
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.order_ind_title))
                indicatorview!!.show()

                // With a photo chosen, order creation waits on the upload. Otherwise the order
                // goes straight to addOrderToServer with an empty camp_img_url.
                if (imageCheck) {
                    println("hey image check is true")
                    imageFile?.let { uploadImage(it) }
                } else {
                    addOrderToServer()
                }

            } else {
                Toast.makeText(this, resources.getString(R.string.enter_order_title), Toast.LENGTH_SHORT).show()
            }
        } else  {
            Toast.makeText(this,resources.getString(R.string.check_network_connection),Toast.LENGTH_SHORT).show()
        }
    }



    /**
     * Reached both directly and through returnFromUploadImage, so it rereads the form fields and
     * rechecks the network itself.
     */
    fun addOrderToServer() {


        val orderTitle = campaignNameText.text.toString()
        val orderDesc = campaignDescText.text.toString()

        if (camp_img_url=="") {
            camp_img_url = ""
        }

        println("my image about to upload."+camp_img_url)

        if (Reachability().isNetworkAvailable(this)) {
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.order_ind_title))
            indicatorview!!.show()



            // The create-order URL comes from the locally stored server URLs. When it is null, the
            // indicator is dismissed and no request is made.
            val url = databaseHelper.serverUrls.createorder
            if (url != null) {
                createManualOrderRecord(
                    storeId, orderTitle, orderDesc, camp_img_url, userId, sharedPref.user_name,
                    url, this
                )

            } else {
                indicatorview!!.dismiss()
                Toast.makeText(this, resources.getString(R.string.unable_order_title), Toast.LENGTH_SHORT).show()
            }

        } else {
            indicatorview!!.dismiss()
            Toast.makeText(
                this,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * A null URL becomes "", so the order is still created, just without an image link.
     */
    fun returnFromUploadImage(imageUrl:String?) {

        camp_img_url = imageUrl ?: ""
        Reachability().updateActionEvent("Orders","Save_Manual_Order_Image")
        addOrderToServer()
    }

    /**
     * The indicator is dismissed for any status, but only the exact string "Success" leads to the
     * SMS and the success dialog.
     */
    fun returnFromCreateOrder(orderId:String, status:String) {
        indicatorview!!.dismiss()
        if (status=="Success") {
            Reachability().updateActionEvent("Orders","Save_Manual_Order")

            var phoneNumber = if (sharedPref.phoneNumber.length==0) {
                sharedPref.email
            } else
            {
                sharedPref.phoneNumber
            }

            // Store numbers longer than ten characters are texted unchanged. Exactly ten get a
            // country prefix, and shorter or missing numbers get no SMS, though showAlert still
            // runs.
            if ((storeObj.contactNumber ?: "").length > 10) {

                println("hey store phone is ${storeObj.contactNumber}")

                var smsString = "New order received from "+sharedPref.user_name+", "+phoneNumber+". \nTitle: " + campaignNameText.text +" \nItems: \n"+ campaignDescText.text+  " \n- sent from Hey Q app"

                sendSmsToStore_ManualPlaceOrder(storeObj.contactNumber!!, smsString, this)

            } else if ((storeObj.contactNumber ?: "").length==10){
                Reachability()


                println("my symbol ${storeObj.countryCode ?: ""}")

                // The prefix is the phone code without its "+", for example "+44" becomes "44" in
                // front of the ten digits. A null countryCode or an unmatched code leaves the
                // prefix empty.
                var simbol = ""
                if (storeObj.countryCode!=null) {
                    val countrySimbol = storeObj.countryCode!!.lowercase(Locale.getDefault())
                    simbol = getCountryCodeForSymbol(countrySimbol).removePrefix("+")
                }

                var smsString = "New order received from "+sharedPref.user_name+", "+phoneNumber+".\nTitle: " + campaignNameText.text +" \nItems:\n"+ campaignDescText.text+  " \n- sent from Hey Q app"

                sendSmsToStore_ManualPlaceOrder(simbol+storeObj.contactNumber, smsString, this)

            }

            showAlert()
        }
    }


    /**
     * Parses the bundled country list on every call and returns the phoneCode of the first entry
     * whose code equals the given symbol, or "" when none matches. The caller lowercases the
     * symbol, so only lowercase codes in the list can match.
     */
    private fun getCountryCodeForSymbol (countrySymbol: String) : String {

        // Getting Json Data from the asset
        val jsonFileName="ContriesList.json"
        val applicationContext = this.applicationContext
        val jsonString : String? = getJsonDataFromAsset(applicationContext,jsonFileName)
        // Parsing the fetched json data
        val gson = Gson()
        val listCountryType = object : TypeToken<List<Country>>() {}.type
        val countryNames:List<Country> = gson.fromJson(jsonString, listCountryType)

        countryNames.forEachIndexed { idx, country ->
            Log.i("data", "> Item $idx:\n$country")
        }

        for (i in 0 until countryNames.size) {
            if (countryNames[i].code==countrySymbol) {
                return  countryNames[i].phoneCode
            }
        }

        return ""
    }

    /**
     * RESULT_OK is set on every exit, whether or not an order was saved.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The action-bar up arrow follows the same exit path as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The dialog cannot be cancelled, so the user must pick between the orders list and returning
     * through onBackPressed.
     */
    fun showAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Success!!")
        builder.setMessage(resources.getString(R.string.order_success_title))
        builder.setPositiveButton(resources.getString(R.string.goto_orders_title)) { dialog, which ->
            gotoOrdersList()
        }
        builder.setNegativeButton(resources.getString(R.string.goto_stores_title)) { dialog, which ->

            onBackPressed()
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    fun returnFromSMS(status:String, mobile:String) {
        println("success")
    }

    /**
     * CLEAR_TASK together with NEW_TASK clears the current task, making SideMenuActivity its root.
     * It receives the "save_order" extra.
     */
    fun gotoOrdersList() {
        val intent = Intent(this, SideMenuActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("save_order","Yes")
        startActivity(intent)
    }

    /**
     * databaseHelper is set in onCreate, so closing it here relies on onCreate having run.
     */
    override fun onDestroy() {
        println("i am calling manual destroy")
        super.onDestroy()

        indicatorview = null
        databaseHelper.close()
    }
}
