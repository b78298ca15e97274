/*
 * Runs the login screen, where the user types a phone number or email, a four-digit password and a
 * country, and the credentials are checked against a server. After a successful login it stores
 * the user id, token and contact in SharedPref and fetches server URLs into the local database.
 * Then it either goes straight on, when the server marks the account as validated, or sends a
 * five-digit one-time code by SMS or email and shows a bottom sheet to confirm it. The
 * forgot-password link sends a code the same way but opens ConfirmationActivity instead; the
 * otpForValidation field, set just before each send, decides which branch the send result takes.
 * Closing, postponing or completing verification ends in forwardToProfile, and the IndicatorView
 * shown before each network step is dismissed in the matching result handler.
 */
package com.melriro.heyq.Login

import android.content.Intent
import android.content.IntentSender
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.ServerUrlsParams
import com.melriro.heyq.API.storeqrData
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.CouponCodeValidation.CouponCodeActivity
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.PrivacyPolicy.PrivacyPolicyActivity
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.Profile.ProfileActivity
import com.melriro.heyq.R
import com.melriro.heyq.confirmation.ConfirmationActivity
import com.melriro.heyq.customViews.IndicatorView
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.hbb20.CountryCodePicker

import java.security.SecureRandom

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the picker's change listener, so onCountrySelected keeps the country fields in step
 * with the picker.
 */
class NewLoginActivity : AppCompatActivity(), CountryCodePicker.OnCountryChangeListener {
    private var ccp : CountryCodePicker?= null
    /**
     * Dialing code digits as read from the picker, or "91" in the fallback; phone ids and SMS
     * numbers are built by prefixing it to the typed number.
     */
    private var countryCode : String?= null
    private var countryName : String? = null
    /**
     * Two-letter region code such as "in", passed on as the "countrycode_eng" extra.
     */
    private var countryCodeAlphabates : String?= null
    private lateinit var phoneLayout : LinearLayout
    lateinit var constraintLayout: ConstraintLayout
    private lateinit var phoneNumbertextView: EditText
    private lateinit var sendPhoneOtpBtn: Button
    private lateinit var passwordTextView : EditText
    private lateinit var signup_textview: TextView
    lateinit var databaseHelper: DatabaseHelper
    private lateinit var countryCodeTextView: TextView
    private lateinit var countryNametextView: TextView
    private var indicatorview :IndicatorView?= null
    private lateinit var sharedPref: SharedPref
    private lateinit var privacyPolicyTextView : TextView
    private lateinit var forgotpasswordTextView : TextView
    private lateinit var eyeBtn : Button
    /**
     * Holds "Yes" or "No" to track which of the eye button's two states is active; onCreate starts
     * it at "No".
     */
    private lateinit var striked : String
    /**
     * Last generated one-time code; forwarded as the "password" extra to ConfirmationActivity and
     * CouponCodeActivity.
     */
    var otpString = ""
    /**
     * Read from the "new_user" intent extra; only the value "Yes" can send the user to
     * CouponCodeActivity, and the default "" always leads to ProfileActivity.
     */
    var new_user = ""
    var phoneNumberStr = ""
    /**
     * The id the user typed; for a phone login it is rewritten to countryCode plus the number
     * before the server check, and it is saved as phone or email after login.
     */
    var phoneOrEmail = ""
    /**
     * Validation status returned by the login check; only "1" skips the one-time code step in
     * fetchServerURLS.
     */
    var validatedFlag = ""
    /**
     * Set to "Yes" before a send made for account verification and to "No" before a
     * forgot-password send; the SMS and email result handlers branch on it.
     */
    var otpForValidation = ""
    /**
     * Request code that lets onActivityResult recognise the phone number hint picker's result.
     */
    private val REQUEST_PHONE_NUMBER = 2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_login)
        val reachability = Reachability()
        reachability.updateNavigateEvent("LoginScreenLoad", "NewLoginActivity")
        databaseHelper = DatabaseHelper(this@NewLoginActivity)
        // The first helper is closed before the database file is deleted, so the file is not open
        // while it is removed; a fresh helper is then created, which means data stored by an
        // earlier session, such as server URLs, is discarded on each creation of this screen.
        databaseHelper.close()
        this.deleteDatabase("HEYQ_DB")
        databaseHelper = DatabaseHelper(this)
        sharedPref = SharedPref(this)
        striked = "No"
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ccp = findViewById(R.id.country_code_picker_login)
        ccp!!.setOnCountryChangeListener(this)
        // The extra is cast to String, so a non-String value stored under this key would throw
        // here.
        if (intent.hasExtra("new_user")){
            new_user = intent.getSerializableExtra("new_user") as String
        }

        // The region code from Reachability sets the picker, and the dialing code and country name
        // are then read back from the picker so the three fields agree.
        val userPresentCountry = reachability.getUserCountry(this)
        println("my country $userPresentCountry")
        if (userPresentCountry != null){
            ccp!!.setCountryForNameCode(userPresentCountry)
            countryCode = ccp!!.selectedCountryCode
            countryCodeAlphabates = userPresentCountry
            countryName = ccp!!.selectedCountryName
            sharedPref.country_name_string = countryName.toString()
            println("my details..$countryCode $countryCodeAlphabates")
        }
        else{
            // Fallback when no country is found; unlike the branch above, country_name_string in
            // SharedPref is not written here.
            ccp!!.setCountryForNameCode("in")
            countryCode = "91"
            countryCodeAlphabates = "in"
            countryName = "India"
        }

        constraintLayout = findViewById(R.id.constraint_layout)
        phoneLayout = findViewById(R.id.phone_layout)
        passwordTextView = findViewById(R.id.password_text)
        phoneNumbertextView = findViewById(R.id.phone_number_text)
        sendPhoneOtpBtn = findViewById(R.id.phone_send_otp_button)
        countryNametextView = findViewById(R.id.password_text)
        privacyPolicyTextView = findViewById(R.id.privacypolicy_text)
        forgotpasswordTextView = findViewById(R.id.forgot_password_text)
        signup_textview = findViewById(R.id.signup_text)
        indicatorview = findViewById(R.id.indicator_view)

        // Opens the system phone number hint picker as soon as the screen is created; the chosen
        // number arrives in onActivityResult.
        requestPhoneNumberHint()

        privacyPolicyTextView.paintFlags = privacyPolicyTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        signup_textview.paintFlags = signup_textview.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        sendPhoneOtpBtn.setOnClickListener {
            onPhoneLoginBtnClick()
        }

        privacyPolicyTextView.setOnClickListener {
            Reachability().updateActionEvent("Screen_Navigation", "PrivacyPolicy")
            startActivity(Intent(this@NewLoginActivity, PrivacyPolicyActivity::class.java))
        }

        signup_textview.setOnClickListener {
            Reachability().updateActionEvent("Screen_Navigation", "SignUp")
            startActivity(Intent(this@NewLoginActivity, SignUpActivity::class.java))
        }

        forgotpasswordTextView.paintFlags = forgotpasswordTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        forgotpasswordTextView.setOnClickListener {
            onForgotPasswordBtnClick()
        }

        eyeBtn = findViewById(R.id.eye_button)

        eyeBtn.setOnClickListener {
            Reachability().updateActionEvent("Password_view", "Login")
            // Each tap flips striked and swaps the password field's input type, the icon and the
            // button size.
            if (striked == "Yes") {
                passwordTextView.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                striked = "No"
                eyeBtn.setBackgroundResource(R.drawable.eye_icon)
                val layoutParams: ViewGroup.LayoutParams = eyeBtn.layoutParams
                // LayoutParams sizes are in pixels, so these values are not scaled for screen
                // density.
                layoutParams.height = 45
                layoutParams.width = 66
                eyeBtn.layoutParams = layoutParams
            } else {
                passwordTextView.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                striked = "Yes"
                eyeBtn.setBackgroundResource(R.drawable.cross_eye_icon)
                val layoutParams: ViewGroup.LayoutParams = eyeBtn.layoutParams
                layoutParams.height = 72
                layoutParams.width = 72
                eyeBtn.layoutParams = layoutParams
            }
        }


    }

    private fun requestPhoneNumberHint() {

        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val intent = Credentials.getClient(this).getHintPickerIntent(hintRequest)
        try {
            // If the picker cannot be started, the exception is only logged and the user types the
            // number by hand.
            startIntentSenderForResult(
                intent.intentSender,
                REQUEST_PHONE_NUMBER, null, 0, 0, 0
            )
        } catch (e: IntentSender.SendIntentException) {
            Log.e("Error", e.toString())
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Obtain the phone number from the result
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this screen's request code is handled; a cancelled picker
        // leaves the field untouched.
        if (requestCode == REQUEST_PHONE_NUMBER && resultCode == RESULT_OK) {
            val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
            val phoneNumber = credential?.id
            phoneNumber!!.let { setNumberIntoEditField(it) }
        }
    }

    // Strips the country prefix from a "+"-prefixed number before showing it
    private fun setNumberIntoEditField(credentialId: String) {

        // Each length case drops the leading "+" and the dialing code so that exactly ten
        // characters remain, e.g. "+" plus two code digits plus ten digits is 13 characters and
        // substring(3) keeps the last ten; other lengths only show a toast.
        if (credentialId.startsWith("+")) {
            when (credentialId.length) {
                12 -> {
                    phoneNumbertextView.setText(credentialId.substring(2))
                }
                13 -> {
                    phoneNumbertextView.setText(credentialId.substring(3))
                }
                14 -> {
                    phoneNumbertextView.setText(credentialId.substring(4))
                }
                else -> {
                    Toast.makeText(
                        this,
                        "Please enter your mobile number manually!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            // A number without "+" is shown as given.
            phoneNumbertextView.setText(credentialId)
        }

    }


    private fun onForgotPasswordBtnClick() {
        hideKeyboard(this, forgotpasswordTextView)
        Reachability().updateActionEvent("Screen_Navigation", "ForgotPassword")
        phoneOrEmail = phoneNumbertextView.text.toString()
        // An empty field shows a toast; text that is neither a valid email nor a valid phone
        // number falls through both checks below and nothing happens.
        if (phoneNumbertextView.text.isEmpty())
            Toast.makeText(
                this,
                resources.getString(R.string.enter_any_id_Alert),
                Toast.LENGTH_SHORT
            ).show()
        else {
            // Email is checked first, so input that passes both checks is treated as an email.
            if (Utils.isEmailValid(phoneOrEmail)) {
                otpForValidation = "No"
                onEmailSendOtpBtnClick()
            } else if (Utils.isPhoneNumberValid(phoneOrEmail)) {
                otpForValidation = "No"
                onPhoneSendOtpBtnClick()
            }
        }
    }

    private fun onPhoneSendOtpBtnClick() {
        val reachability = Reachability()
        if (reachability.isNetworkAvailable(this)) {
            Log.v("checking internet", "" + Reachability.isInternetConnected(this))
            println("phonenuber str ${phoneNumbertextView.text}")
            indicatorview = findViewById(R.id.indicator_view)
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.sending_otp_title))
            indicatorview!!.show()
            // The picker gives the code without "+", but removing it keeps the SMS number free of
            // a plus sign if a "+" was ever stored.
            countryCode = countryCode?.removePrefix("+")
            phoneNumberStr = countryCode + phoneNumbertextView.text.toString()
            val r = SecureRandom()
            // Typing exactly this number makes the code the fixed string "12345" instead of a
            // random one; both branches send the same message format.
            if (phoneNumbertextView.text.toString() != "5550100100") {
                // nextInt(2) is 0 or 1, so the first term is 10000 or 20000, plus 0 to 9999,
                // giving five digits from 10000 to 29999; e.g. draws 1 and 42 give 20042.
                val randomStr = ((1 + r.nextInt(2)) * 10000 + r.nextInt(10000)).toString()

                println("my new ran str")
                otpString = randomStr
                val pwd = "Login code:$otpString - sent from Hey Q app"

                sendSmsForToken(phoneNumberStr, otpString, pwd, this)
            } else {
                val randomStr = "12345"

                println("my new ran str")
                otpString = randomStr
                val pwd = "Login code:$otpString - sent from Hey Q app"
                sendSmsForToken(phoneNumberStr, otpString, pwd, this)
            }
        } else
            Toast.makeText(
                this@NewLoginActivity,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            )
                .show()

    }

    fun returnFromSMS(returnStr: String, pwd: String, mobileNumber: String) {
        println("my return str $returnStr")
        Reachability().updateActionEvent("SentSMS", "SentSMS")
        indicatorview?.dismiss()
        // Any result other than the exact "Success" only dismisses the indicator and leaves the
        // user on this screen.
        if (returnStr == "Success") {
            // "Yes" means the send came from the post-login verification step, so the code is
            // checked in the bottom sheet; otherwise it is the forgot-password flow and
            // ConfirmationActivity checks it.
            if(otpForValidation == "Yes") {
                showValidateAlertDialog(pwd)
            }
            else{
                val intent = Intent(this, ConfirmationActivity::class.java)
                intent.putExtra("password", otpString)
                intent.putExtra("login_id", phoneOrEmail)
                intent.putExtra("countryname", countryName)
                intent.putExtra("countrycode_eng", countryCodeAlphabates)
                intent.putExtra("countrycode", countryCode)
                // loginType 0 marks a phone login; the email handler below sets 1.
                sharedPref.loginType = 0
                println("my res sms $countryCode $countryName")
                startActivity(intent)
            }
        }
    }

    private fun onEmailSendOtpBtnClick() {
        val reachability = Reachability()
        if (reachability.isNetworkAvailable(this)) {
            // The email is checked again here with Reachability's own validator, so input accepted
            // by Utils.isEmailValid can still be rejected with a toast.
            if (phoneNumbertextView.text.isNotEmpty() && reachability.isValidEmail(phoneNumbertextView.text.toString())) {
                indicatorview = findViewById(R.id.indicator_view) as IndicatorView
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.sending_otp_title))
                indicatorview!!.show()
                println("my return str  ${phoneNumbertextView.text}")
                val r = SecureRandom()
                // Same five-digit range as the phone code, 10000 to 29999; the code is passed in
                // both the token and message arguments.
                val randomStr = ((1 + r.nextInt(2)) * 10000 + r.nextInt(10000)).toString()
                otpString = randomStr
                sendSmsToEmailForToken(
                    phoneNumbertextView.text.toString(),
                    randomStr,
                    randomStr,
                    this
                )
            } else
                Toast.makeText(
                    this@NewLoginActivity,
                    resources.getString(R.string.valid_email_title),
                    Toast.LENGTH_SHORT
                ).show()
        } else
            Toast.makeText(
                this@NewLoginActivity,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            )
                .show()

    }

    fun returnFromSMSEmail(returnStr: String, pwd: String, email: String) {
        println("my return str sms email$returnStr")
        indicatorview?.dismiss()
        // Analytics is logged only on success here, while returnFromSMS logs before checking the
        // result.
        if (returnStr == "Success") {
            Reachability().updateActionEvent("SentSMS_Email", "SentSMS_Email")
            if(otpForValidation == "Yes") {
                showValidateAlertDialog(pwd)
            }
            else{
                val intent = Intent(this, ConfirmationActivity::class.java)
                intent.putExtra("password", otpString)
                intent.putExtra("login_id", phoneOrEmail)
                intent.putExtra("countryname", countryName)
                intent.putExtra("countrycode_eng", countryCodeAlphabates)
                intent.putExtra("countrycode", countryCode)
                sharedPref.loginType = 1
                println("my res $countryName")
                startActivity(intent)
            }

        }
    }

    override fun onCountrySelected() {

        // Refreshes all three country fields and the saved country name whenever the user picks a
        // new country.
        countryCode = ccp!!.selectedCountryCode
        print("my country code here $countryCode")
        countryName = ccp!!.selectedCountryName
        countryCodeAlphabates = ccp!!.selectedCountryNameCode
        sharedPref.country_name_string = countryName.toString()

    }

    private fun onPhoneLoginBtnClick() {
        hideKeyboard(this, sendPhoneOtpBtn)
        val reachability = Reachability()
        if (reachability.isNetworkAvailable(this)) {
            phoneOrEmail = phoneNumbertextView.text.toString()
            val pwd = passwordTextView.text.toString()


            // Checks run in order: empty id, then password length, then id format, each stopping
            // at its own toast.
            if (phoneOrEmail.isEmpty()) {
                Toast.makeText(
                    this@NewLoginActivity,
                    resources.getString(R.string.enter_login_id_otp),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // The password must be exactly four characters; anything else is rejected before the
            // id is examined.
            if(pwd.length != 4){
                Toast.makeText(
                    this@NewLoginActivity,
                    resources.getString(R.string.enter_generate_otp),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // if valid email
            if (Utils.isEmailValid(phoneOrEmail) && pwd.length == 4) {
                sharedPref.loginType = 1
                onValidationSuccess("Email")
            }
            // if valid number
            else if (Utils.isPhoneNumberValid(phoneOrEmail) && phoneOrEmail.length == 10 && pwd.length == 4) {
                phoneOrEmail = countryCode + phoneNumbertextView.text.toString()
                sharedPref.loginType = 0
                onValidationSuccess("Phone")
            } else {
                Toast.makeText(
                    this@NewLoginActivity,
                    resources.getString(R.string.enter_credentials),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else
            Toast.makeText(
                this@NewLoginActivity,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            )
                .show()
    }

    private fun onValidationSuccess(loginType: String) {

        val reachability = Reachability()
        if (reachability.isNetworkAvailable(this)) {
            println("phonenuber str ${phoneNumbertextView.text}")
            indicatorview = findViewById(R.id.indicator_view)
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.login_ind_title))
            indicatorview!!.show()
            // Builds the id sent to the server the same way as phoneOrEmail: dialing code plus
            // number for phones, the raw text for email.
            val email_id = if (loginType == "Phone") {
                countryCode.plus(phoneNumbertextView.text.toString())
            } else {
                phoneNumbertextView.text.toString()
            }
            val pwd = passwordTextView.text.toString()
            val appToken = resources.getString(R.string.app_token)
            val checkUrl = resources.getString(R.string.loginCheckURL)

            // The app token and check URL come from string resources; the outcome is handled in
            // returnFromSuccessLogin.
            checkLoginUserWithCredetials(email_id, pwd, appToken, this, checkUrl)
        } else
            Toast.makeText(
                this@NewLoginActivity,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            )
                .show()
    }

    fun returnFromSuccessLogin(
        returnStr: String,
        uniqueID: String,
        rest_token: String,
        validation_status: String
    ) {
        println("my return str $returnStr $uniqueID $validation_status")
        // Login success is matched against lowercase "success", while the SMS and validation
        // handlers compare against "Success".
        if (returnStr == "success") {
            val reachability = Reachability()
            reachability.updateLoginEvent(phoneOrEmail)
            reachability.updateActionEvent("Login_Success", "Login_Success")
            validatedFlag = validation_status
            sharedPref.profile_user_id = uniqueID
            sharedPref.login_token = rest_token

            // loginType was set in onPhoneLoginBtnClick, so exactly one of phone or email is
            // stored and the other is cleared.
            if (sharedPref.loginType == 0) {
                sharedPref.phoneNumber = phoneOrEmail
                sharedPref.email = ""
            } else {
                sharedPref.email = phoneOrEmail
                sharedPref.phoneNumber = ""
            }

            indicatorview = findViewById(R.id.indicator_view)
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.prepare_app_ind_title))
            // The indicator is left showing with a new label; fetchServerURLS dismisses it when
            // its request finishes.
            fetchServerURLS("Prod")
        }
        else{
            Reachability().updateActionEvent("Login_Fail", "Login_Fail")
            indicatorview!!.dismiss()
        }
    }

    fun fetchServerURLS(type: String) {
        val gsonObject = JsonObject()
        // The request body has a single property whose key depends on type; every call in this
        // file passes "Prod".
        if (type == "Dev")
            gsonObject.addProperty("devUrl", "devAPi")
        else
            gsonObject.addProperty("prodUrlV2", "prodAPiV2")
        println("params of urls fetch $gsonObject")
        val apiInterface = RetrofitInstance.getRetrofitInstance().create(
            ApiInterface::class.java
        )
        val call = apiInterface.getServerUrlsFromServer(
            resources.getString(R.string.url_fetch_serviceurl),
            gsonObject
        )
        call.enqueue(object : Callback<ServerUrlsParams?> {
            override fun onResponse(
                call: Call<ServerUrlsParams?>,
                response: Response<ServerUrlsParams?>
            ) {
                // The indicator is dismissed before the body is examined, so it closes even when
                // the body is empty.
                indicatorview!!.dismiss()
                val serverUrlsObject: ServerUrlsParams? = response.body()
                val dataObject: storeqrData? = serverUrlsObject?.storeqrData
                Reachability().updateActionEvent("Fetch_Server_URLS", "Fetch_Server_URLS")
                // The URL data is passed to insertServerUrls even when the response has no body
                // and dataObject is null.
                databaseHelper.insertServerUrls(dataObject)
                // Only "1" counts as validated; any other status stores "No" and starts the
                // one-time code step, which later shows the bottom sheet.
                if(validatedFlag == "1"){
                    sharedPref.validation_flag = "Yes"
                    forwardToProfile(new_user)
                }
                else{
                    sharedPref.validation_flag = "No"
                    sendOTPtoUserEnteredId()
                }
                print("my validation flag ${sharedPref.validation_flag}")
            }

            override fun onFailure(call: Call<ServerUrlsParams?>, t: Throwable) {
                Log.i("fail", t.toString())
                // A failed fetch only dismisses the indicator, so the user stays logged in on this
                // screen without moving on.
                indicatorview!!.dismiss()
            }
        })
    }

    private fun sendOTPtoUserEnteredId() {
        val reachability = Reachability()
        // Re-reads the typed id, so resending uses whatever is in the field now, not the id built
        // for the login check.
        phoneOrEmail = phoneNumbertextView.text.toString()
        if (phoneNumbertextView.text.isEmpty())
            Toast.makeText(
                this,
                resources.getString(R.string.enter_any_id_Alert),
                Toast.LENGTH_SHORT
            ).show()
        else {
            // Same email-then-phone choice as the forgot-password flow, but it marks the send for
            // bottom-sheet verification.
            if (Utils.isEmailValid(phoneOrEmail)) {
                otpForValidation = "Yes"
                onEmailSendOtpBtnClick()
            } else if (Utils.isPhoneNumberValid(phoneOrEmail)) {
                otpForValidation = "Yes"
                onPhoneSendOtpBtnClick()
            }
        }

    }

    fun forwardToProfile(newuser: String) {

        print("user new or not $newuser")
        // The coupon route needs both new_user "Yes" and a country name equal to the country_india
        // string; every other case opens ProfileActivity.
        if (newuser == "Yes" && countryName.toString() == resources.getString(R.string.country_india)) {
            // The referral lookup reads the database on a background thread, so CouponCodeActivity
            // starts without waiting for it; nothing is requested when the stored URL is null.
            val thread = object : Thread() {
            override fun run() {
            val refreaStrFromServerURL =
                databaseHelper.serverUrls.insertreferearnshare
            if (refreaStrFromServerURL != null) {
                getReferStrFromServer(
                    sharedPref.profile_user_id,
                    this@NewLoginActivity,
                    refreaStrFromServerURL
                )
            }
        }
        }
            thread.start()
            val intent = Intent(this, CouponCodeActivity::class.java)
            intent.putExtra("countryname", countryName)
            intent.putExtra("password", otpString)
            intent.putExtra("mobilenumber", phoneOrEmail)
            intent.putExtra("userId_Login",sharedPref.profile_user_id)
            startActivity(intent)
        } else {
            // The profile route passes only "fromHome" and the country name.
            val intent = Intent(this, ProfileActivity::class.java).putExtra("fromHome", "Yes")
            intent.putExtra("countryname", countryName)
            println("my res $countryName")
            startActivity(intent)
        }
    }

    fun showValidateAlertDialog(sentOTP: String) {

        // The bottom sheet is shown before its buttons are wired, and each button dismisses it
        // itself.
        val alertDialogbox = BottomSheetDialog(this)
        val inflater: LayoutInflater = this.layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.otp_validation_alert_dialog, null)

        alertDialogbox.setContentView(dialogLayout)
        alertDialogbox.show()

        val closeButton = dialogLayout.findViewById<ImageButton>(R.id.close_button)
        // Closing the sheet postpones verification: the flag is set to "No" and, on API level M
        // and above, today's date and time go into date_counter before moving on.
        closeButton.setOnClickListener {
            alertDialogbox.dismiss()
            Reachability().updateActionEvent("Cancel_Verification", "Cancel_Verification")
            Toast.makeText(this@NewLoginActivity,"Verification Postponed",Toast.LENGTH_SHORT).show()
            sharedPref.validation_flag = "No"
            val utils = DateUtils()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sharedPref.date_counter = utils.getTodayDateAndTimeForLowerVersions()
            }
            forwardToProfile(new_user)
        }


        val otptextLp = dialogLayout.findViewById<EditText>(R.id.otp_text)
        otptextLp.requestFocus()

        val validateButton = dialogLayout.findViewById<Button>(R.id.validateButton)
        validateButton.setOnClickListener {

            // Compares the typed text with the sentOTP string exactly as the send handler passed
            // it; a mismatch keeps the sheet open with a toast.
            if (otptextLp.text.toString() == sentOTP) {
                indicatorview = findViewById(R.id.indicator_view)
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.validate_title))
                val validateUrl = resources.getString(R.string.customer_Rest_URL)
                if (validateUrl != null) {
                    // Validation uses the token and user id saved in returnFromSuccessLogin; the
                    // outcome is handled in returnFromValidation.
                    validateUserAccount(this, validateUrl,sharedPref.login_token,sharedPref.profile_user_id)
                }
                alertDialogbox.dismiss()

            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.wrong_pwd_title),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        val spamButton = dialogLayout.findViewById<TextView>(R.id.resend_otp_btn)
        // Resending closes this sheet and goes through sendOTPtoUserEnteredId again, which
        // generates a new code and opens a new sheet once the send succeeds.
        spamButton.setOnClickListener {
            alertDialogbox.dismiss()
            sendOTPtoUserEnteredId()
        }
        val ValidateLaterButton = dialogLayout.findViewById<Button>(R.id.ValidateLaterButton)

        // Does the same as the close button: flag "No", date_counter on API level M and above,
        // then forwardToProfile.
        ValidateLaterButton.setOnClickListener {
            Toast.makeText(this@NewLoginActivity,"Verification Postponed",Toast.LENGTH_SHORT).show()
            alertDialogbox.dismiss()
            Reachability().updateActionEvent("Cancel_Verification", "Cancel_Verification")
            sharedPref.validation_flag = "No"
            val utils = DateUtils()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sharedPref.date_counter = utils.getTodayDateAndTimeForLowerVersions()
            }
            forwardToProfile(new_user)
        }

    }

    fun returnFromValidation(status: String) {

        // Both outcomes move on to forwardToProfile; only success sets validation_flag to "Yes",
        // so a failure leaves it as it was.
        indicatorview!!.dismiss()
        if (status == "Success") {
            Reachability().updateActionEvent("Verification_Success", "Verification_Success")
            Toast.makeText(this, "Verified Successfully", Toast.LENGTH_SHORT).show()
            sharedPref.validation_flag = "Yes"
            forwardToProfile(new_user)
        } else {
            Reachability().updateActionEvent("Verification_Fail", "Verification_Fail")
            forwardToProfile(new_user)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the indicator view when the activity is destroyed.
        indicatorview = null
    }
}
