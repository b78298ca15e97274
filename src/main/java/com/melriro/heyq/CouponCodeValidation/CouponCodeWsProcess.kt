/*
 * Sends two referral-code requests as asynchronous Retrofit calls and reports each outcome back to
 * the screen that started it. validateCouponCodeEnterByUser passes the server's message, or a
 * fallback text, to CouponCodeActivity.returnFromGetValidate. insertUserIdWithReferString reports
 * "success" to ProfileActivity.returnFromSaveprofile in every case. Both post a JSON body through
 * getReferCodeValidation on the same Retrofit instance, with the target URL supplied by the
 * caller.
 */
package com.melriro.heyq.CouponCodeValidation

import android.widget.Toast

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.ReferAndEarnValidationParams
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.Profile.ProfileActivity
import com.melriro.heyq.R
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun validateCouponCodeEnterByUser(
    couponCode: String,
    obj: CouponCodeActivity,
    urlString: String
) {
    // Every value is sent as a JSON string, including the credit count read from a resource and
    // the 30-day expiry.
    var saveResponse= JsonObject()
    saveResponse.addProperty("referString",couponCode)
    saveResponse.addProperty("totalNoRefers",obj.resources.getString(R.string.referral_credit_count))
    saveResponse.addProperty("noDaysToExpire","30")

    println("my req to set validate user"+saveResponse +" " +urlString)
    val apiInterface =
        RetrofitInstance.getRetrofitInstanceValidateCouponCode().create(ApiInterface::class.java)
    // enqueue returns at once and the result arrives later through one of the two callbacks, so
    // the activity must wait for returnFromGetValidate.
    apiInterface.getReferCodeValidation(
        urlString,
        saveResponse
    ).enqueue(object : Callback<ReferAndEarnValidationParams> {
        // A transport failure is printed and reported to the activity with the "something went
        // wrong" message.
        override fun onFailure(call: Call<ReferAndEarnValidationParams>, t: Throwable) {
            println("my res " + t)
            obj.returnFromGetValidate(obj.resources.getString(R.string.something_went_wrong_title))
        }

        override fun onResponse(
            call: Call<ReferAndEarnValidationParams>,
            response: Response<ReferAndEarnValidationParams>
        ) {
            val profilegetresponse = response.body()
            val responseMessage = profilegetresponse?.responseMessage

            // An HTTP error or an empty body leaves the message null, and then the "something went
            // wrong" message is reported.
            if (responseMessage != null) {
                obj.returnFromGetValidate(responseMessage)
            } else {
                obj.returnFromGetValidate(obj.resources.getString(R.string.something_went_wrong_title))
            }

        }
    })

}



/**
 * Links a user id to a referral string with userType "referuser"; what the server answers does not
 * change what the caller is told.
 */
fun insertUserIdWithReferString(
    referString: String,
    obj: ProfileActivity,
    urlString: String,
    userId: String
) {
    var saveResponse= JsonObject()
    saveResponse.addProperty("userId",userId)
    saveResponse.addProperty("referString", referString)
    saveResponse.addProperty("userType","referuser")

    println("my req "+saveResponse+" " +urlString)
    val apiInterface =
        RetrofitInstance.getRetrofitInstanceValidateCouponCode().create(ApiInterface::class.java)
    apiInterface.getReferCodeValidation(
        urlString,
        saveResponse
    ).enqueue(object : Callback<ReferAndEarnValidationParams> {
        override fun onFailure(call: Call<ReferAndEarnValidationParams>, t: Throwable) {
            println("my res " + t)
            // A transport failure is still reported as "success", so the profile flow goes on
            // either way.
            obj.returnFromSaveprofile("success")
        }

        override fun onResponse(
            call: Call<ReferAndEarnValidationParams>,
            response: Response<ReferAndEarnValidationParams>
        ) {
            val profilegetresponse = response.body()


            // This toast appears for any HTTP response, error statuses included, and the body is
            // not checked before returnFromSaveprofile gets "success".
            Toast.makeText(obj, "Fetched Profile.", Toast.LENGTH_SHORT).show()


            val responseMessage = profilegetresponse?.responseMessage


            obj.returnFromSaveprofile("success")

        }
    })

}
