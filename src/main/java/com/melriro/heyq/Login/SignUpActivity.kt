/*
 * Runs the sign-up screen, where a phone number or email is entered, checked locally, then checked
 * against the server before the user is sent to PIN entry or login. onCreate fills the country
 * fields from the launching intent, the device country or a fixed India default, and then opens
 * the phone-number hint picker. The hint picker's result comes back through onActivityResult,
 * which strips the dialling prefix before filling the field. Sign-up runs onSignUpClick,
 * onValidationSuccess and then checkUserExist, which shows the busy indicator before calling
 * checkUserExistFromServer. returnFromCheckUser and returnToSignUpPage dismiss the indicator and
 * pick the next screen or dialog.
 */
package com.melriro.heyq.Login

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.API.ExistingUsers
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.PrivacyPolicy.PrivacyPolicyActivity
import com.melriro.heyq.Profile.checkUserExistFromServer
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.hbb20.CountryCodePicker

/**
 * Also serves as the picker's country-change listener, so the three country fields follow the
 * user's manual choice.
 */
class SignUpActivity : AppCompatActivity(), CountryCodePicker.OnCountryChangeListener {

    private lateinit var ccp: CountryCodePicker
    /**
     * countryCode holds digits only, such as "91" with no plus. It is prefixed to phone login ids
     * and forwarded to EnterPinActivity with the other two country fields.
     */
    private var countryCode: String? = null
    private var countryName: String? = null
    private var countryCodeAlphabates: String? = null
    lateinit var signUPbtn: Button
    private lateinit var phoneNumberTextView: EditText
    private lateinit var privacyPolicyTextView: TextView
    private lateinit var loginBtnText: TextView
    lateinit var sharedPref: SharedPref
    /**
     * Holds the id last sent to the existence check: country code plus number for phones, raw text
     * for emails.
     */
    private var login_id: String? = null
    lateinit var indicatorview: IndicatorView
    var requestCall = 100
    /** Request code for the Google phone number hint picker */
    private val REQUEST_PHONE_NUMBER = 2

    /**
     * The views must be bound before the country branch and the hint request, because both write
     * into the picker and the phone field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        val reachability = Reachability()
        reachability.updateNavigateEvent("SignUpScreenLoad", "SignUpActivity")
        val context: Context = this
        sharedPref = SharedPref(context)
        ccp = findViewById<View>(R.id.country_code_picker) as CountryCodePicker
        ccp.setOnCountryChangeListener(this)
        signUPbtn = findViewById(R.id.signup_button)
        phoneNumberTextView = findViewById(R.id.phone_number_text)
        privacyPolicyTextView = findViewById(R.id.privacypolicy_text)
        indicatorview = findViewById(R.id.indicator_view)
        loginBtnText = findViewById<View>(R.id.login_btn) as TextView
        var userCountry: String? = null
        userCountry = reachability.getUserCountry(context)
        println("my country $userCountry")
        // Values passed by the launching screen take priority over the device country, and the
        // number is restored into the field. Each extra is read with a safe cast, so a missing or
        // non-String extra leaves that field null.
        if (intent.hasExtra("countryname")) {
            countryName = intent.getSerializableExtra("countryname") as? String
            countryCode = intent.getSerializableExtra("countrycode") as? String
            countryCodeAlphabates = intent.getSerializableExtra("countrycode_eng") as? String
            login_id = intent.getSerializableExtra("mobilenumber") as? String
            phoneNumberTextView.setText(login_id)
        } else if (userCountry != null) {
            ccp.setCountryForNameCode(userCountry)
            countryCode = ccp.selectedCountryCode
            countryName = ccp.selectedCountryName
            countryCodeAlphabates = userCountry
            println("my details.." + countryCode + " " + countryCodeAlphabates)
        } else {
            // Used when the device country can't be found; the three fields are set by hand to
            // match the picker.
            ccp.setCountryForNameCode("in")
            countryCode = "91"
            countryCodeAlphabates = "in"
            countryName = "India"
        }
        loginBtnText.paintFlags = loginBtnText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        privacyPolicyTextView.paintFlags = privacyPolicyTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        indicatorview = findViewById(R.id.indicator_view)
        signUPbtn.setOnClickListener { view -> onSignUpClick() }
        privacyPolicyTextView.setOnClickListener {
            Reachability().updateActionEvent("Screen_Navigation", "PrivacyPolicy")
            val intent = Intent(this, PrivacyPolicyActivity::class.java)
            startActivity(intent)
        }
        loginBtnText.setOnClickListener { view -> onlogindBtnClick() }
        // Called last so the picker's result always lands in an already-bound phone field.
        requestPhoneNumberHint()
    }

    /** Shows the Google picker that offers the device's phone numbers */
    private fun requestPhoneNumberHint() {
        // Asks only for phone-number identifiers, so the credential id that comes back is a phone
        // number.
        val hintRequest: HintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true)
            .build()
        val intent: PendingIntent = Credentials.getClient(this).getHintPickerIntent(hintRequest)
        try {
            // The result is delivered to onActivityResult under REQUEST_PHONE_NUMBER. A send
            // failure is only logged, and the field stays empty for manual entry.
            startIntentSenderForResult(
                intent.intentSender, REQUEST_PHONE_NUMBER, null, 0, 0, 0)
        } catch (e: IntentSender.SendIntentException) {
            Log.e("Error", e.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code leaves the phone field as it was.
        if (requestCode == REQUEST_PHONE_NUMBER && resultCode == Activity.RESULT_OK) {
            val credential: Credential? =
                data?.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
            val number: String = credential?.id!!
            setNumberIntoEditField(number)
        }
    }

    /** Drops the international prefix, guessed from the number's length */
    private fun setNumberIntoEditField(number: String) {
        // Assumes a 10-digit local number and removes the plus and code, working from the total
        // length. For example, "+919876543210" has 13 characters, so substring(3) leaves
        // "9876543210". Length 12 drops a one-digit code and length 14 drops a three-digit code.
        if (number.startsWith("+")) {
            when (number.length) {
                12 -> {
                    val editNumber: String = number.substring(2)
                    phoneNumberTextView.setText(editNumber)
                }
                13 -> {
                    val editNumber: String = number.substring(3)
                    phoneNumberTextView.setText(editNumber)
                }
                14 -> {
                    val editNumber: String = number.substring(4)
                    phoneNumberTextView.setText(editNumber)
                }
                else -> {
                    Toast.makeText(
                        this,
                        "Please enter your mobile number manually!", Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            // A number without a plus is taken as already local and is used as is.
            phoneNumberTextView.setText(number)
        }
    }

    /**
     * Keeps the numeric code, display name and two-letter code in step with the picker after every
     * manual change.
     */
    override fun onCountrySelected() {
        countryCode = ccp.selectedCountryCode
        countryName = ccp.selectedCountryName
        countryCodeAlphabates = ccp.selectedCountryNameCode
    }

    fun onlogindBtnClick() {
        Reachability().updateActionEvent("Screen_Navigation", "Login")
        val intent: Intent?
        intent = Intent(this, NewLoginActivity::class.java)
        startActivity(intent)
    }

    /**
     * Order of work: hide the keyboard, check the network, validate the text, then hand off to
     * onValidationSuccess. Empty input fails both validators and gets the toast.
     */
    private fun onSignUpClick() {
        val context: Context = this@SignUpActivity
        hideKeyboard(context, signUPbtn)
        if (Reachability().isNetworkAvailable(context)) {
            val inputEmailOrMobile = phoneNumberTextView.text.toString()
            if (!Utils.isEmailValid(inputEmailOrMobile) && !Utils.isPhoneNumberValid(
                    inputEmailOrMobile
                )
            ) {
                Toast.makeText(
                    context,
                    "Please enter valid email address or mobile number",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Email is tested first, so text that passes both validators is treated as an email.
            if (Utils.isEmailValid(inputEmailOrMobile)) {
                onValidationSuccess("Email")
            } else if (Utils.isPhoneNumberValid(inputEmailOrMobile)) {
                onValidationSuccess("Phone")
            }
        } else {
            Toast.makeText(
                context,
                this.resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * loginType comes from the stored sharedPref.loginType (0 gives Phone, any other value gives
     * Email), not from which validator matched in onSignUpClick.
     */
    fun checkUserExist(loginEnterString: String) {
        if (Reachability().isNetworkAvailable(this)) {
            val exist_user_status = this.resources.getString(R.string.existUser)
            var loginType = "Phone"
            if (sharedPref.loginType == 0) {
                loginType = "Phone"
            } else {
                loginType = "Email"
            }

            if (exist_user_status != null) {
                indicatorview = findViewById(R.id.indicator_view)
                // The indicator stays up until returnFromCheckUser or returnToSignUpPage dismisses
                // it.
                indicatorview.setIndicatorLabel("We are checking details.")
                indicatorview.show()
                checkUserExistFromServer(loginEnterString, loginType, exist_user_status, this)
            }
        } else {
            Toast.makeText(
                this,
                this.resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun returnFromCheckUser(type: String, status: String, userarr: ExistingUsers?) {
        indicatorview.dismiss()
        // A "Success" status means the id is already registered. Any other status sends the user
        // on to PIN generation.
        if (status == "Success") {
            /** User already exists */
            showExistUserAlert("")
        } else {
            Reachability().updateActionEvent("Screen_Navigation", "Generate_PIN")
            val intent = Intent(
                this,
                EnterPinActivity::class.java
            )
            intent.putExtra("countryname", countryName)
            // The field text is sent without the country code; EnterPinActivity gets the code
            // separately in "countrycode".
            intent.putExtra("mobilenumber", phoneNumberTextView.text.toString())
            intent.putExtra("countrycode", countryCode)
            intent.putExtra("countrycode_eng", countryCodeAlphabates)
            startActivity(intent)
        }
    }

    private fun onValidationSuccess(type: String) {
        // Phone ids join the code and the number with no separator, for example "91" +
        // "9876543210" gives "919876543210".
        login_id = if (type == "Phone") {
            countryCode + phoneNumberTextView.text.toString()
        } else {
            phoneNumberTextView.text.toString()
        }
        // check whether the user already exists
        checkUserExist(login_id!!)
    }

    /**
     * Only the indicator is dismissed on a non-"Success" status; no message is shown.
     */
    fun returnToSignUpPage(status: String, newuser: String) {
        indicatorview.dismiss();
        if (status == "Success") {
            showAlert(newuser)
        }
    }

    /**
     * The dialog can't be cancelled, so OK is the only way out, and it passes newuser on to
     * NewLoginActivity as "new_user".
     */
    fun showAlert(newuser: String) {
        val builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
        builder.setTitle("Success!!")
        builder.setMessage(this.resources.getString(R.string.pin_generate_success))
        builder.setPositiveButton("Ok") { dialog, which ->
            val intent = Intent(
                this,
                NewLoginActivity::class.java
            )
            intent.putExtra("new_user", newuser)
            startActivity(intent)
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Gives an existing user two choices: generate a new PIN with the same extras as
     * returnFromCheckUser, or go to login. The dialog can't be cancelled, so one of them must be
     * picked.
     */
    fun showExistUserAlert(desc: String) {
        val builder =
            AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
        builder.setTitle("Alert!!")
        builder.setMessage(this.resources.getString(R.string.exist_user_alert_success))
        builder.setPositiveButton(
            "Generate New Pin"
        ) { dialog, which ->
            Reachability().updateActionEvent("Screen_Navigation", "Generate_PIN")
            val intent = Intent(
                this,
                EnterPinActivity::class.java
            )
            intent.putExtra("countryname", countryName)
            intent.putExtra("mobilenumber", phoneNumberTextView.text.toString())
            intent.putExtra("countrycode", countryCode)
            intent.putExtra("countrycode_eng", countryCodeAlphabates)
            startActivity(intent)
        }
        builder.setNegativeButton(
            "Login With Your Pin"
        ) { dialog, which ->
            val intent = Intent(
                this,
                NewLoginActivity::class.java
            )
            // Marks the login screen as opened for an existing account rather than a newly created
            // one.
            intent.putExtra("new_user", "No")
            startActivity(intent)
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
    }
}
