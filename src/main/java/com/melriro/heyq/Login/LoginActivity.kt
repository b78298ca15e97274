/*
 * Sets up the login screen. onCreate inflates activity_login, creates the SharedPref store with
 * this activity as its context, and logs a LoginScreenLoad navigation event through Reachability.
 * The other fields hold views and strings with empty or null starting values, and onCreate assigns
 * none of them.
 */
package com.melriro.heyq.Login

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView

class LoginActivity : AppCompatActivity() {
    var phoneOrEmailLoginStr = ""
    var countryCodestr = ""
    private val REQUEST_PHONE_NUMBER = 2
    var phoneNumberStr = ""
    private var phoneNumbertextView: EditText? = null
    lateinit var emailEnterTextView: EditText
    private var countryCodeTextView: TextView? = null
    private var countryNametextView: TextView? = null
    /**
     * Because this field is lateinit, reading user_Login_id before it is assigned throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var user_Login_id: String
    private var radioGroup: RadioGroup? = null
    private var phoneLayout: LinearLayout? = null
    private var emailLayout: LinearLayout? = null
    private var sendPhoneOtpBtn: Button? = null
    private var sendEmailOtpBtn: Button? = null
    var otpString = ""
    var emailStr = ""
    var new_user = ""
    var userIdStr = ""
    private var countryLinearLayout: RelativeLayout? = null
    private lateinit var sharedPref: SharedPref
    private var privacyPolicyTextView: TextView? = null
    private var indicatorview: IndicatorView? = null
    lateinit var constraintLayout: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // sharedPref is lateinit, so it is assigned here, at creation, before anything on this
        // screen can read it.
        sharedPref = SharedPref(this@LoginActivity)
        Reachability().updateNavigateEvent("LoginScreenLoad", "LoginActivity")
    }
}
