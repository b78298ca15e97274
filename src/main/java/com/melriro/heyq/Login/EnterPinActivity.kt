/*
 * Collects a four-character PIN and its repeat for an id passed from the previous screen, then
 * starts registration. onCreate reads the country and id extras and wires the sign-up button.
 * onSignUpClick checks the network, the id format, and the PIN's length and match, then passes the
 * id type to onValidationSuccess. That method shows the progress indicator and calls
 * registerUserWithCredetials with either an email or a phone number. returnToSignUpPage later
 * hides the indicator and, on "Success", shows a dialog that opens NewLoginActivity.
 */
package com.melriro.heyq.Login

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView
import com.hbb20.CountryCodePicker

class EnterPinActivity : AppCompatActivity() {
    lateinit var signUPbtn: Button
    private lateinit var phoneNumberTextView: TextView
    private lateinit var pinTextView: EditText
    private lateinit var reenterPinTextView: EditText
    private var countryName: String? = null
    private var countryCode: String? = null
    private var countryCodeAlphabates: String? = null
    private var login_id: String? = null
    lateinit var indicatorview: IndicatorView
    private lateinit var privacyPolicyTextView: TextView
    var requestCall = 100
    lateinit var sharedPref: SharedPref
    private var ccp: CountryCodePicker? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_pin)
        Reachability().updateNavigateEvent("EnterPinScreenLoad","EnterPinActivity")
        signUPbtn = findViewById(R.id.signup_button)
        phoneNumberTextView = findViewById(R.id.generate_pin_account)
        indicatorview = findViewById(R.id.indicatorView)
        pinTextView = findViewById(R.id.Pin_Et)
        reenterPinTextView = findViewById(R.id.reenter_Pin_Et)
        privacyPolicyTextView = findViewById(R.id.privacypolicy_text)
        // The other extras are read only when countryname is present. Otherwise countryName,
        // countryCode, countryCodeAlphabates and login_id stay null, and the !! uses in
        // onSignUpClick and onValidationSuccess throw a NullPointerException.
        if (intent.hasExtra("countryname")) {
            // as? String gives null instead of throwing when the extra is absent or is not a
            // String.
            countryName = intent.getSerializableExtra("countryname") as? String
            countryCode = intent.getSerializableExtra("countrycode") as? String
            countryCodeAlphabates = intent.getSerializableExtra("countrycode_eng") as? String
            login_id = intent.getSerializableExtra("mobilenumber") as? String
            // With countryCode "+1" and login_id "5550100", the label reads "Your entered id is
            // (+1)5550100".
            phoneNumberTextView.text = "Your entered id is (" + countryCode + ")" + login_id
        }

        indicatorview = findViewById(R.id.indicatorView)
        signUPbtn.setOnClickListener { onSignUpClick() }
    }
    private fun onSignUpClick() {
        hideKeyboard(this@EnterPinActivity,signUPbtn);
        if (Reachability().isNetworkAvailable(this@EnterPinActivity)) {
            // The id must pass the email check or the phone check; an id that passes neither gets
            // the "valid email address or mobile number" toast.
            if (Utils.isEmailValid(login_id!!) || Utils.isPhoneNumberValid(login_id!!)) {
                // Together the two bounds accept exactly four characters: "1234" passes, while
                // "123" or "12345" shows "Pin should be 4 digits.". Only the length is compared,
                // not which characters were typed.
                if(pinTextView.text.toString().length >= 4 && pinTextView.text.toString().length<=4) {
                    val pin = pinTextView.text.toString()
                    if (pin == reenterPinTextView.text.toString()) {

                        // An id that passes both checks is sent as "Email", because email is
                        // tested first.
                        if (Utils.isEmailValid(login_id!!))
                            onValidationSuccess("Email") else if (Utils.isPhoneNumberValid(
                                login_id!!
                            )
                        ) onValidationSuccess("Phone")
                    }
                    else {
                        Toast.makeText(
                            this@EnterPinActivity,
                            "Pin and Reenter pin data should match.",
                            Toast.LENGTH_SHORT
                        ).show()


                    }
                }
                else
                    Toast.makeText(this@EnterPinActivity, "Pin should be 4 digits.", Toast.LENGTH_SHORT).show()

            } else
                Toast.makeText(
                    this@EnterPinActivity,
                    "Please enter valid email address or mobile number",
                    Toast.LENGTH_SHORT
                ).show()
        }
    }



    private fun onValidationSuccess(type: String) {
        // The network is checked again here, so a call that skips onSignUpClick still gets the
        // connection toast.
        if (Reachability().isNetworkAvailable(this@EnterPinActivity)) {
            println("phonenuber str " + phoneNumberTextView.text)
            indicatorview = findViewById(R.id.indicatorView)
            indicatorview.setIndicatorLabel("We are generating pin")
            indicatorview.show()

            // Any type other than "Phone" falls through to the email branch.
            if (type == "Phone") {
                // The code and id are joined without a separator, so "+1" and "5550100" become
                // "+15550100".
                val number = countryCode + login_id
                val pin = pinTextView.text.toString()
                val url = resources.getString(R.string.registerUserURL)
                val appKey = resources.getString(R.string.app_token)
                // Phone registration sends an empty email plus the joined number. The email branch
                // below mirrors this, sending login_id as the email and an empty number.
                registerUserWithCredetials(
                    "",
                    number,
                    pin,
                    appKey,
                    countryName!!,
                    countryCodeAlphabates!!,
                    this@EnterPinActivity,
                    url
                )
            } else {
                val email = login_id!!
                val pin = pinTextView.text.toString()
                val url = resources.getString(R.string.registerUserURL)
                val appKey = resources.getString(R.string.app_token)
                registerUserWithCredetials(
                    email,
                    "",
                    pin,
                    appKey,
                    countryName!!,
                    countryCodeAlphabates!!,
                    this@EnterPinActivity,
                    url
                )
            }


        } else {
            Toast.makeText(
                this@EnterPinActivity,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun returnToSignUpPage(status: String, newuser: String){

        indicatorview.dismiss()
        // The indicator is dismissed for every status. Only the exact string "Success" logs the
        // sign-up event and shows the dialog; any other status leaves the user on this screen with
        // no message.
        if(status.equals("Success")){
            Reachability().updateActionEvent("SignUp_Success","SignUp_Success")
            showAlert(newuser)
        }
    }

    fun showAlert(newuser: String) {
        val builder = AlertDialog.Builder(this@EnterPinActivity, R.style.MyAlertDialogStyle)

        builder.setTitle("Success!!")
        builder.setMessage(resources.getString(R.string.pin_generate_success))
        // The dialog cannot be cancelled, so Ok is the only way out. Ok starts NewLoginActivity
        // with newuser passed as the new_user extra. This activity is not finished, so it stays on
        // the back stack.
        builder.setPositiveButton("Ok") { dialogInterface, i ->
            val intent =
                Intent(this@EnterPinActivity, NewLoginActivity::class.java)
                intent.putExtra("new_user",newuser)
            startActivity(intent)
        }

        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }


}
