/*
 * Verifies a login code: the expected code arrives as the "password" extra, along with the login
 * id and country details, and the user either types it or has it filled in from an SMS through the
 * SMS User Consent flow. While the screen is visible, an SMS_RETRIEVED receiver launches the
 * consent screen for result, and onActivityResult pulls five digits from the message into the
 * field and confirms. A match stores the id as phone or email, deletes the HEYQ_DB database and
 * opens EnterPinActivity. The resend button sends the same code again by email or SMS through
 * Retrofit, and a callback dismisses indicatorview.
 */
package com.melriro.heyq.confirmation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.CouponCodeValidation.CouponCodeActivity
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Login.EnterPinActivity
import com.melriro.heyq.Models.LoginSms
import com.melriro.heyq.R
import com.melriro.heyq.SmsBroadcastReceiver
import com.melriro.heyq.customViews.IndicatorView
import com.google.android.gms.auth.api.phone.SmsRetriever

import java.util.regex.Pattern

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfirmationActivity : AppCompatActivity() {
    private lateinit var codeTextView : EditText
    /**
     * Holds the expected code, not a user password: it is compared verbatim with the field and is
     * also the message body of an email resend.
     */
    lateinit var password : String
    lateinit var country_name : String
    lateinit var country_code : String
    /**
     * Filled from the "login_id" extra, so it is a phone number or an email address depending on
     * sharedPref.loginType.
     */
    lateinit var mobileNumber : String
    private lateinit var confirmationButton : Button
    private var email_id: String  = ""
    private lateinit var resendBtn : TextView
    lateinit var user_Login_id : String
    lateinit var databaseHelper : DatabaseHelper
    /**
     * Nullable so onDestroy can drop it; the Retrofit callbacks use safe calls, so a response
     * arriving after destroy skips the dismiss.
     */
    private var indicatorview: IndicatorView? = null
    private lateinit var sharedPref: SharedPref
    lateinit var country_code_eng : String

    /**
     * Request code that links the consent activity's result back to onActivityResult.
     */
    private val REQ_USER_CONSENT = 200
    /**
     * Created anew in every onStart and unregistered in onStop, so it is registered only while the
     * activity is visible.
     */
    private var smsBroadCastReceiver: SmsBroadcastReceiver? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmation)
        // Passing null as the sender lets a message from any sender qualify for the consent
        // prompt.
        startSmartUserConsent();
        println("my values here")
        // The caller must supply all five extras as strings; a missing one is null, and casting
        // null to String throws during onCreate.
        password = intent.getSerializableExtra("password") as String
        country_name = intent.getSerializableExtra("countryname") as String
        country_code = intent.getSerializableExtra("countrycode") as String
        mobileNumber = intent.getSerializableExtra("login_id") as String
        country_code_eng = intent.getSerializableExtra("countrycode_eng") as String

        println("received password *** ${mobileNumber}")
        Reachability().updateNavigateEvent("ConfirmationScreenLoad","ConfirmationActivity")

        indicatorview = this.findViewById(com.melriro.heyq.R.id.indicatorView)
        sharedPref  = SharedPref(this)

        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        //--------------Initialising controls
        confirmationButton = findViewById<Button>(R.id.LogInButton)
        codeTextView = findViewById<EditText>(R.id.code_txtfld)
        confirmationButton.setOnClickListener  {
            hideKeyboard(this,confirmationButton)
            confirmationOTPClick()
        }
        resendBtn = findViewById<TextView>(R.id.Resend_Button)
        resendBtn.setOnClickListener{
            hideKeyboard(this,resendBtn)
            println("checking resend btn click")
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.resend_sms_title))
            indicatorview!!.show()
            // Here only loginType 1 takes the email path. Any other value sends an SMS to
            // country_code and mobileNumber joined with no separator, for example "44" and
            // "7700900123" give "447700900123".
            if(sharedPref.loginType == 1){
                Reachability().updateActionEvent("Capture_User_Action","Resent_OTP_Email")
                sendSmsToEmailForToken(mobileNumber,password,password)
            }else{
                Reachability().updateActionEvent("Capture_User_Action","Resent_OTP_Phone")
                var messagestr = "Login code: "+password+ " - sent from Hey Q app"
                sendSmsForToken(country_code+mobileNumber,password, messagestr)
            }
        }
    }

    //-----------------On Click confirm btn
    fun confirmationOTPClick(){

        // An exact string comparison, so a stray space or a lost leading zero ("01234" versus
        // "1234") counts as wrong.
        if(codeTextView.text.toString() == password){
            sharedPref.user_image = ""
            // Only 0 counts as phone here, and any other value as email. The unused field is
            // cleared so just one identifier stays stored.
            if(sharedPref.loginType == 0){
                sharedPref.phoneNumber = mobileNumber
                sharedPref.email = ""
            }else{
                sharedPref.email = mobileNumber
                sharedPref.phoneNumber = ""
            }
            // The helper is closed before deleteDatabase, so no handle of this activity is open
            // during the delete. A fresh helper is then kept in the field for onDestroy to close.
            databaseHelper = DatabaseHelper(this)
            databaseHelper.close()
            this.deleteDatabase("HEYQ_DB")
            databaseHelper = DatabaseHelper(this)
            // The code itself is not forwarded; the next screen gets only the id and the country
            // values.
            var intent = Intent(this, EnterPinActivity::class.java)
            intent.putExtra("mobilenumber", mobileNumber)
            intent.putExtra("countryname", country_name)
            intent.putExtra("countrycode", country_code)
            intent.putExtra("countrycode_eng", country_code_eng)
            startActivity(intent)
        }else{
            Toast.makeText(this,resources.getString(R.string.wrong_pwd_title),Toast.LENGTH_SHORT).show()
        }
    }

    fun sendSmsToEmailForToken(emailStr: String, codeStr: String, message: String): String {
        var resMsg = ""
        val retrofit  = RetrofitInstance.getRetrofitInstanceEmailCode()

        var inputData  = LoginSms("standardsms", emailStr, message)
        val api = retrofit.create(ApiInterface::class.java)



        // The request carries the address, the fixed type "standardsms" and the message. Retrofit
        // runs it in the background and delivers the callbacks on the main thread.
        val call = api.sendCodeToEmail(emailStr, "standardsms",message)
        call.enqueue(object : Callback<ResponseBody> {


            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Log.i("Success", response.code().toString())
                Log.i("Success1", response.body().toString())

                // A non-2xx reply is sent into onFailure with the status code as the message, so
                // it shows the same toast and dismisses the indicator as a network error.
                if (!response.isSuccessful) return onFailure(call, Throwable(response.code().toString()))
                indicatorview?.dismiss()
                Toast.makeText(this@ConfirmationActivity,resources.getString(com.melriro.heyq.R.string.sent_email_otp_title),Toast.LENGTH_SHORT).show()
                resMsg ="Success"
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toast.makeText(this@ConfirmationActivity,resources.getString(com.melriro.heyq.R.string.unable_send_sms_title),Toast.LENGTH_SHORT).show()
                resMsg = "Fail"
                indicatorview?.dismiss()
            }

        })

        return resMsg
    }

    private fun sendSmsForToken(mobile: String, codeStr: String,message: String)  {
        var resMsg = ""
        val retrofit  = RetrofitInstance.getRetrofitInstance()
        var inputData  = LoginSms("standardsms", mobile, message)
        print("my re ${inputData}")
        val api = retrofit.create(ApiInterface::class.java)
        val call = api.sendSms("standardsms", mobile,message)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>)
            {
                Log.i("Success", response.code().toString())
                Log.i("Success1", response.body().toString())
                // Same routing as the email path: a non-2xx status ends in onFailure and its
                // toast.
                if (!response.isSuccessful) return onFailure(call, Throwable(response.code().toString()))
                indicatorview?.dismiss()
                Toast.makeText(this@ConfirmationActivity,resources.getString(com.melriro.heyq.R.string.sent_sms_title),Toast.LENGTH_SHORT).show()
                resMsg ="Success"
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toast.makeText(this@ConfirmationActivity,resources.getString(com.melriro.heyq.R.string.unable_send_sms_title),Toast.LENGTH_SHORT).show()
                resMsg = "Fail"
                indicatorview?.dismiss()
            }

        })
        println("my messge: ${resMsg}")
    }

    fun returnFromGetReferString(status: String)
    {
        // Read from the activity's intent before the local `intent` below shadows it, which is why
        // the later extra is read through this.intent.
        var countryname = intent.getSerializableExtra("countryname") as String
        var intent = Intent(this, CouponCodeActivity::class.java)
        intent.putExtra("countryname", countryname)
        intent.putExtra("password", password)
        intent.putExtra("mobilenumber", mobileNumber)
        intent.putExtra("userId_Login", user_Login_id)
        // Forwards "phoneOrEmailLoginStr" from the launching intent with the same string cast, so
        // it must be present there.
        intent.putExtra("phoneOrEmailLoginStr", this.intent.getSerializableExtra("phoneOrEmailLoginStr") as String)
        startActivity(intent)
    }
    override fun onDestroy() {
        println("i am calling saved items destroy")
        super.onDestroy()
        indicatorview = null
        // databaseHelper is set only after a successful confirmation, so it is closed only when
        // that has happened.
        if(::databaseHelper.isInitialized){
            databaseHelper.close()
        }
    }

    private fun startSmartUserConsent() {
        val client = SmsRetriever.getClient(this)
        client.startSmsUserConsent(null)
    }

    private fun registerSmsBroadcastReceiver() {
        // On success the receiver hands over the consent intent, which is started for result. The
        // user's approval then arrives in onActivityResult under REQ_USER_CONSENT.
        smsBroadCastReceiver = SmsBroadcastReceiver().also {
            it.smsBroadcastReceiverListener =
                object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                    override fun onSuccess(intent: Intent?) {
                        startActivityForResult(intent!!, REQ_USER_CONSENT)
                    }

                    override fun onFailure() {
                        Toast.makeText(this@ConfirmationActivity, "OTP retrieval failed", Toast.LENGTH_SHORT).show()
                    }
                }
        }

        // Matches the action that Play services broadcasts when a message becomes available for
        // consent.
        val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        registerReceiver(smsBroadCastReceiver, intentFilter)
    }

    private fun setOtpFromMessageToEditText(message: String?) {
        if (message == null) return

        // The empty alternative lets a match start anywhere, so this finds the first run of five
        // digits: "Your code 48213 expires" gives "48213", and "1234567" gives "12345".
        val pattern = Pattern.compile("(|^)\\d{5}")
        val matcher = pattern.matcher(message)
        if (matcher.find()) {
            codeTextView.setText(matcher.group(0))
            // Confirmation runs at once, so a wrong code pulled from the SMS shows the wrong-code
            // toast without any tap.
            confirmationOTPClick()
        }
    }

    override fun onStart() {
        super.onStart()
        registerSmsBroadcastReceiver()
    }

    override fun onStop() {
        super.onStop()
        // onStart always sets the receiver before this, so the reference is non-null for a
        // matching start and stop pair.
        unregisterReceiver(smsBroadCastReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_USER_CONSENT -> {
                // A denied or cancelled consent returns no message, and the field is left
                // unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    setOtpFromMessageToEditText(message)
                }
            }
        }
    }
}
