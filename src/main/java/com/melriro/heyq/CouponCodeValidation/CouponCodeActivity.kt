/*
 * Collects a 10-character referral code, checks it against a server, records the user on a backend
 * on success, then opens the profile screen; the skip button opens that screen directly. The
 * validate button leads to couponCodeValidationCheck and then validateCouponCodeEnterByUser, whose
 * callback calls returnFromGetValidate. On "Validation Success", fwdToProfile posts user details
 * through setCaptureUserDetailstoBackend, which answers through returnFromCaptureuserDetails. The
 * indicator is shown before the request and stays up until validation fails or the user-details
 * call returns. Both forwarding paths cast extras from the launching intent to String, so that
 * intent must carry them.
 */
package com.melriro.heyq.CouponCodeValidation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Login.setCaptureUserDetailstoBackend
import com.melriro.heyq.Profile.ProfileActivity
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView

class CouponCodeActivity : AppCompatActivity() {
    private lateinit var validateReferralCodeButton: Button
    private lateinit var codeTextView: EditText
    private lateinit var skipBtn: TextView
    private lateinit var sharedPref: SharedPref
    lateinit var databaseHelper : DatabaseHelper
    private var email_id = ""


    /**
     * Nullable so onDestroy can drop it; the response handlers reach it only through safe calls.
     */
    private var indicatorview: IndicatorView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.couponcode_validation)

        //Setting analytics event
        val curObject: Reachability = Reachability()
        curObject.updateNavigateEvent("CouponCodeScreenLoad", "CouponCodeActivity")

        indicatorview = findViewById(R.id.indicatorView)

        sharedPref= SharedPref(this)
        // Panning instead of resizing keeps the layout fixed when the keyboard opens over the code
        // field.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        validateReferralCodeButton = findViewById(R.id.Validate_Button)

        codeTextView = findViewById(R.id.code_txtfld)

        validateReferralCodeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                hideKeyboard(this@CouponCodeActivity, validateReferralCodeButton)

                // A referral code must be exactly 10 characters long
                var isCodeEntered= true
                // Any length other than 10, including 0, clears the flag: 9 characters show the
                // toast, while 10 start validation.
                if(codeTextView.text.length!=10 || codeTextView.text.length==0){
                    isCodeEntered=false
                }


                if (isCodeEntered == true) {
                    couponCodeValidationCheck()

                } else {
                    Toast.makeText(
                        this@CouponCodeActivity,
                        this@CouponCodeActivity.resources.getString(R.string.enter_valid_referral_code),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }
        })


        skipBtn = findViewById(R.id.Skip_Button)
        skipBtn.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Skipping forwards the country and user id but no referral code, so the profile
                // screen gets no referCouponCodeString extra.
                val fwdToProfile= Intent(this@CouponCodeActivity, ProfileActivity::class.java).putExtra("fromHome", "Yes")
                val myIntent = intent
                val coutry= (myIntent.getSerializableExtra("countryname") as String)

                fwdToProfile.putExtra("countryname",coutry)
                val userId= (myIntent.getSerializableExtra("userId_Login") as String)

                fwdToProfile.putExtra("userId_Login",userId)
                println("my res in coupon code "+coutry)
                startActivity(fwdToProfile)
            }
        })
    }

    /**
     * If the network is unavailable or the validation URL is null, nothing more happens and the
     * user sees no message. Otherwise the indicator is shown and the current field text goes to
     * the asynchronous request.
     */
    fun couponCodeValidationCheck() {
        //Add analytics
        val analyticsObject : Reachability= Reachability()
        analyticsObject.updateActionEvent("Coupon_Code_Validation", "Coupon_Code_Validation")

        if(analyticsObject.isNetworkAvailable(this)) {

            val databaseHelper= DatabaseHelper(this)
            val urlString= databaseHelper.serverUrls.validationreferuser
            databaseHelper.close()
            if (urlString != null) {
                indicatorview = findViewById(R.id.indicatorView)

                indicatorview!!.setIndicatorLabel("We are validating referral code.")
                indicatorview!!.show()
                validateCouponCodeEnterByUser(codeTextView.text.toString(),this,urlString)
            }

        }

    }

    /**
     * Only the exact string "Validation Success" counts as success. In that case the indicator
     * stays visible, because the user-details callback dismisses it. Any other text, server or
     * fallback, is shown as a toast.
     */
    fun returnFromGetValidate(status: String){
        if(status=="Validation Success"){
            Toast.makeText(this,"Validation Success",Toast.LENGTH_SHORT).show()
            fwdToProfile()


        }
        else{
            indicatorview?.dismiss()

            Toast.makeText(this,status,Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * Posts the password, mobile number and user id from the launching intent with the tag
     * Referral_Code_Validated. When loginType is 0, the mobile number goes in the second argument
     * and the first is empty; otherwise the order is reversed. Both branches use the insertwithOtp
     * URL.
     */
    fun fwdToProfile(){
        var passWord = (intent.getSerializableExtra("password") as String)
        var mobilenumber = (intent.getSerializableExtra("mobilenumber") as String)
        var userId= (intent.getSerializableExtra("userId_Login") as String)

        if(sharedPref.loginType==0) {
            val urlString= resources.getString(R.string.insertwithOtp)
            if (urlString != null) {
                setCaptureUserDetailstoBackend(
                    "",
                    mobilenumber,
                    "Referral_Code_Validated",
                    passWord,
                    userId,
                    this,
                    urlString
                )
            }
        }
        else{
            val urlString= resources.getString(R.string.insertwithOtp)

            setCaptureUserDetailstoBackend(
                mobilenumber,
                "",
                "Referral_Code_Validated",
                passWord,
                userId,
                this,
                urlString
            )
        }

    }

    /**
     * The indicator is dismissed whatever the status. Only "Success" opens the profile screen, now
     * carrying the entered code; any other status logs a failure event and leaves the user here.
     */
    fun returnFromCaptureuserDetails(returnStr: String, status: String, userId_Login: String){
        indicatorview?.dismiss()
        if(status=="Success"){
            val curObject: Reachability= Reachability()
            curObject.updateActionEvent("Capture_User_Action" , "Validated_Referral_Code")
            val fwdToProfile= Intent(this@CouponCodeActivity, ProfileActivity::class.java).putExtra("fromHome", "Yes")
            fwdToProfile.putExtra("referCouponCodeString",codeTextView.text.toString())
            fwdToProfile.putExtra("countryname",(intent.getSerializableExtra("countryname") as String))
            fwdToProfile.putExtra("userId_Login",(intent.getSerializableExtra("userId_Login") as String))

            startActivity(fwdToProfile)
        }
        else{
            val curObject: Reachability= Reachability()
            curObject.updateActionEvent("Capture_User_Action" , "Validate_Referral_Code_Failed")

        }
    }

    override fun onDestroy() {
        println("i am calling profile destroy")
        super.onDestroy()
        // With the reference cleared, the safe-call dismissals in late callbacks do nothing.
        indicatorview = null
    }
}
