/*
 * Sends one-time codes, account validation, user-detail capture, referral, login and sign-up
 * requests through Retrofit. Each is a top-level function that builds its request, enqueues it and
 * returns without waiting. Results go back by calling a method on the screen object passed in. The
 * code and validation calls report to a NewLoginActivity or HomeFragment; the others report to
 * CouponCodeActivity, NewLoginActivity or EnterPinActivity. A reply that is not successful or has
 * no body is passed to the same onFailure handler with the HTTP status code as the message, so
 * callers see one failure path for network and server errors alike.
 */
package com.melriro.heyq.Login

import android.util.Log
import android.widget.Toast

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.LoginParams
import com.melriro.heyq.API.LoginUserId
import com.melriro.heyq.API.ReferString
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.SignUpParams
import com.melriro.heyq.API.ValidationParams
import com.melriro.heyq.CouponCodeValidation.CouponCodeActivity
import com.melriro.heyq.Models.LoginSms
import com.melriro.heyq.Profile.ui.home.HomeFragment
import com.melriro.heyq.R
import com.google.gson.JsonObject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the email-code service to send message to emailStr. It then reports "Success" or "Fail",
 * together with codeStr and emailStr, through returnFromSMSEmail on obj. obj must be a
 * NewLoginActivity or a HomeFragment; any other type makes the cast in the callbacks throw
 * ClassCastException. enqueue does not wait for the reply, so the outcome reaches the caller
 * through returnFromSMSEmail rather than through the returned string.
 */
fun sendSmsToEmailForToken(emailStr: String,codeStr:String,message:String,obj: Any): String {
    var resMsg: String = ""
    // Uses the separate email-code Retrofit instance, not the default instance that the phone SMS
    // path uses.
    val apiInterface = RetrofitInstance.getRetrofitInstanceEmailCode().create(ApiInterface::class.java)
    val loginSms = LoginSms("standardsms",emailStr,message)
    val call = apiInterface.sendCodeToEmail(emailStr,"standardsms",message)
    call.enqueue(object : Callback<ResponseBody> {
        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            Log.i("Success",response.code().toString())
            Log.i("Success1",response.body().toString())
            // Non-2xx replies take the failure path. A 500, for example, becomes Throwable("500")
            // and ends in the unable-to-send toast and a "Fail" callback.
            if (!response.isSuccessful) {
                onFailure(call, Throwable(response.code().toString()))
                return
            }
            if(obj is NewLoginActivity) {
                // The toast and callback are skipped once the activity is destroyed, so a reply
                // that arrives after the user leaves the screen is dropped without any notice.
                if (!obj.isDestroyed) {
                    Toast.makeText(
                        obj, obj.resources.getString(R.string.sent_email_otp_title),
                        Toast.LENGTH_SHORT
                    ).show()
                    resMsg = "Success"
                    println("my values $resMsg $codeStr $emailStr")
                    (obj).returnFromSMSEmail(resMsg,codeStr,emailStr)
                }
            }else if ((obj as HomeFragment).isAdded) {
                // requireContext throws when the fragment is detached, so the isAdded check on the
                // branch above has to come before it.
                Toast.makeText(
                    (obj as HomeFragment).requireContext(),
                    (obj as HomeFragment).resources.getString(R.string.sent_email_otp_title),
                    Toast.LENGTH_SHORT
                ).show()
                resMsg = "Success"
                println("my values $resMsg $codeStr $emailStr")
                (obj).returnFromSMSEmail(resMsg,codeStr,emailStr)
            }
        }

        // Reached both for network errors and for non-2xx replies forwarded from onResponse; t
        // itself is never read.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            if(obj is NewLoginActivity) {
                if(!obj.isDestroyed) {
                    Toast.makeText(
                        obj, obj.resources.getString(R.string.unable_send_sms_title),
                        Toast.LENGTH_SHORT
                    ).show()
                    resMsg = "Fail"
                    (obj).returnFromSMSEmail(resMsg,codeStr,emailStr)
                }
            }else if ((obj as HomeFragment).isAdded) {
                Toast.makeText(
                    (obj as HomeFragment).requireContext(),
                    (obj as HomeFragment).resources.getString(R.string.unable_send_sms_title),
                    Toast.LENGTH_SHORT
                ).show()
                resMsg = "Fail"
                (obj).returnFromSMSEmail(resMsg,codeStr,emailStr)
            }
        }

    })
    println("my messge: $resMsg")
    return resMsg
}
/**
 * Follows the same flow as sendSmsToEmailForToken but for a phone number. It uses the default
 * Retrofit instance and sendSms, and reports through returnFromSMS with mobile in place of the
 * email address.
 */
fun sendSmsForToken(mobile: String,codeStr:String,message:String,obj: Any): String {
    var resMsg: String = ""
    val apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    val call = apiInterface.sendSms("standardsms",mobile,message)
    call.enqueue(object : Callback<ResponseBody> {
        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            Log.i("Success",response.code().toString())
            Log.i("Success1",response.body().toString())
            if (!response.isSuccessful) {
                // A non-2xx status is forwarded as a Throwable carrying the code. Only the fixed
                // unable-to-send message is shown, and the code is not displayed.
                onFailure(call, Throwable(response.code().toString()))
                return
            }
            if (obj is NewLoginActivity){
                if(!obj.isDestroyed) {
                    Toast.makeText(obj, (obj).resources.getString(R.string.sent_mobile_otp_title),
                        Toast.LENGTH_SHORT).show()
                    resMsg = "Success"
                    (obj).returnFromSMS(resMsg,codeStr,mobile)
                }
            }else if ((obj as HomeFragment).isAdded) {
                Toast.makeText((obj as HomeFragment).requireContext(),
                    (obj).resources.getString(R.string.sent_mobile_otp_title),Toast.LENGTH_SHORT).show()
                resMsg = "Success"
                (obj).returnFromSMS(resMsg,codeStr,mobile)
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            if(obj is NewLoginActivity) {
                if(!obj.isDestroyed) {
                    Toast.makeText(obj, (obj as NewLoginActivity).resources.getString(R.string.unable_send_sms_title),
                        Toast.LENGTH_SHORT).show()
                    resMsg = "Fail"
                    (obj).returnFromSMS(resMsg,codeStr,mobile)
                }
            }else if ((obj as HomeFragment).isAdded) {
                Toast.makeText((obj as HomeFragment).requireContext(),
                    (obj).resources.getString(R.string.unable_send_sms_title),Toast.LENGTH_SHORT).show()
                resMsg = "Fail"
                (obj).returnFromSMS(resMsg,codeStr,mobile)
            }
        }

    })
    println("my messge: $resMsg")
    return resMsg
}

/**
 * Posts token, user_id and a fixed action to urlString, then tells obj "Success" or "Fail" through
 * returnFromValidation. Success is judged only by a non-null body. Retrofit leaves the body null
 * for non-2xx replies, so error statuses land in onFailure with the status code as the message.
 */
fun validateUserAccount(obj:Any,urlString:String,token:String,user_id:String) {
    val jsonObject: JsonObject = JsonObject()
    jsonObject.addProperty("token", token);
    jsonObject.addProperty("user_id", user_id);
    jsonObject.addProperty("action", "updateUserValidaton");
    println("params of validate user $jsonObject $urlString")
    val apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    val call =  apiInterface.setValidateUserAccounnt(urlString, jsonObject);
    call.enqueue(object :Callback<ValidationParams>{
        override fun onResponse(
            call: Call<ValidationParams>,
            response: Response<ValidationParams>
        ) {
            if(response.body()!=null){
                Log.i("Success",response.code().toString())
                Log.i("Success1",response.body().toString())
                if(obj is NewLoginActivity) {
                    if(!obj.isDestroyed) {
                        (obj).returnFromValidation("Success")
                    }
                }else if ((obj as HomeFragment).isAdded) {
                    (obj as HomeFragment).returnFromValidation("Success")
                }
            } else {
                onFailure(call, Throwable(response.code().toString()))
            }
        }

        override fun onFailure(call: Call<ValidationParams>, t: Throwable) {
            if(obj is NewLoginActivity) {
                if(!obj.isDestroyed) {
                    // The failure text here is a fixed English string, unlike the string resources
                    // used by the code-sending functions.
                    Toast.makeText(obj, "Validation Failed", Toast.LENGTH_SHORT)
                        .show();
                    (obj).returnFromValidation("Fail")
                }
            }else if ((obj as HomeFragment).isAdded) {
                Toast.makeText((obj as HomeFragment).requireContext(), "Validation Failed", Toast.LENGTH_SHORT)
                    .show();
                (obj).returnFromValidation("Fail")
            }
        }

    })

}
/**
 * Sends the user's email, phone, otp, status and id to urlString. It hands responseMessage,
 * "Success" and user_Login_id to a CouponCodeActivity. If obj is any other type, it gets no
 * callback at all, on success or on failure.
 */
fun setCaptureUserDetailstoBackend(login_email:String,login_phone:String,customerStatus:String,
                                   otp:String,userid:String,obj:Any,urlString: String){
    val jsonObject: JsonObject = JsonObject()
    jsonObject.addProperty("emailAddress", login_email);
    jsonObject.addProperty("phoneNumber", login_phone);
    jsonObject.addProperty("otp", otp);
    jsonObject.addProperty("customerStatus", customerStatus);
    jsonObject.addProperty("id", userid);
    println("params of orders fetch $jsonObject $urlString")
    val apiInterface = RetrofitInstance.getRetrofitInstanceToCaptureUserDetailsString().create(ApiInterface::class.java)
    val call =  apiInterface.setUserCaptureDetailsFromServer(urlString,jsonObject)
    call.enqueue(object : Callback<LoginUserId> {
        override fun onResponse(call: Call<LoginUserId>, response: Response<LoginUserId>) {

            val responseBody1 = response.body()
            if(responseBody1!=null){
                println("my userprofile userid ${responseBody1.responseMessage}")
                // Unlike the failure path, this branch calls back without checking whether the
                // activity is destroyed.
                if(obj is CouponCodeActivity) {
                    (obj).returnFromCaptureuserDetails(responseBody1.responseMessage.toString(),"Success",
                        responseBody1.user_Login_id.toString())
                }
            } else {
                onFailure(call, Throwable(response.code().toString()))
            }
        }
        override fun onFailure(call: Call<LoginUserId>, t: Throwable) {
            Log.i("fail",t.toString())
            if(obj is CouponCodeActivity) {
                if (!obj.isDestroyed) {
                    Toast.makeText(
                        obj, obj.resources.getString(R.string.something_went_wrong_title),
                        Toast.LENGTH_SHORT
                    ).show();
                }
                // Only the toast depends on the activity being alive; the "Fail" callback with
                // three empty strings is made either way.
                obj.returnFromCaptureuserDetails("", "Fail", "")
            }
        }

    })

}
/**
 * Requests a referral string for userid, sent as a "user" with "0" credits added. On success the
 * string is only printed and nothing is passed back to obj, so only a failure is visible to the
 * user.
 */
fun getReferStrFromServer(userid:String,obj:NewLoginActivity,urlStr:String){
    val jsonObject: JsonObject = JsonObject()
    jsonObject.addProperty("userId", userid);
    jsonObject.addProperty("userType", "user");
    jsonObject.addProperty("totalCreditsadded", "0");
    println("params of orders fetch $jsonObject $urlStr")
    val apiInterface = RetrofitInstance.getRetrofitInstanceToGetReferString().create(ApiInterface::class.java)
    val call =  apiInterface.getUserReferStringFromServer(urlStr,jsonObject)
    call.enqueue(object : Callback<ReferString> {
        override fun onResponse(call: Call<ReferString>, response: Response<ReferString>) {

            val responseBody1 = response.body()
            if(responseBody1!=null){
                println("my userprofile userid ${responseBody1.referString}")
            }
        }
        override fun onFailure(call: Call<ReferString>, t: Throwable) {
            Log.i("fail",t.toString())
            Toast.makeText((obj),(obj).resources.getString(R.string.unable_refer_title),Toast.LENGTH_SHORT).show()
        }

    })

}
/**
 * Logs in with the given credentials; note that the value passed as emailAddress is sent under the
 * phone_number key. A reply whose message is exactly "token generated" gives
 * returnFromSuccessLogin the user_id, token and validation_status. Any other message, an empty
 * body or a network error gives "fail" with three empty strings.
 */
fun checkLoginUserWithCredetials(emailAddress:String,passwordStr:String,
                                 token:String,obj: NewLoginActivity,urlString:String) {
    val jsonObject: JsonObject = JsonObject()
    jsonObject.addProperty("token", token);
    jsonObject.addProperty("phone_number", emailAddress);
    jsonObject.addProperty("password", passwordStr);
    jsonObject.addProperty("service_type", "Heyq")
    // The password is left out of the printed request
    println("my login request ${jsonObject.deepCopy().apply { remove("password") }}")

    val apiInterface = RetrofitInstance.getRetrofitInstanceCheckUserCredetials().create(ApiInterface::class.java)
    val call =  apiInterface.getLoginWithUserCredentials(urlString, jsonObject);
    call.enqueue(object :Callback<LoginParams>{
        override fun onResponse(
            call: Call<LoginParams>,
            response: Response<LoginParams>
        ) {
            var signUpParams = LoginParams()
            // The elvis branch calls onFailure and returns its Unit result, so a missing body ends
            // onResponse here. The LoginParams created on the line above is replaced or discarded
            // in every case.
            signUpParams = response.body() ?: return onFailure(call, Throwable(response.code().toString()))
            println("my response ${signUpParams.message}")
            println("my response ${signUpParams.data?.user_id}")
            if(signUpParams.message == "token generated"){
                println("going into")
                // Calling toString on a null data field or token yields the text "null". The
                // caller may therefore receive "null" rather than an empty string for these
                // values.
                obj.returnFromSuccessLogin("success",signUpParams.data?.user_id.toString(),
                    signUpParams.token.toString(),signUpParams.data?.validation_status.toString())
                // The success toast comes after the callback. Neither the success path nor the
                // failure path checks whether the activity is destroyed.
                Toast.makeText((obj),"Login Success!!",Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText((obj),"Login Failed!!. Please check your credentials",Toast.LENGTH_SHORT).show()
                obj.returnFromSuccessLogin("fail","","","")
            }
        }
        override fun onFailure(call: Call<LoginParams>, t: Throwable) {
            Toast.makeText((obj),"Login Failed!!. Please check your credentials",Toast.LENGTH_SHORT).show()
            obj.returnFromSuccessLogin("fail","","","")
        }

    })

}

/**
 * Registers a new user or updates an existing user's password on behalf of EnterPinActivity, and
 * the server's message decides the outcome. "Registration done successfully." gives
 * ("Success","Yes") for a new user, and "Password updated successfully." gives ("Success","No")
 * for an existing one. Any other message, an empty body or a network error gives ("fail","No").
 */
fun registerUserWithCredetials(emailAddress:String,phone_number:String,passwordStr:String,
                               token:String,country:String,country_code:String,obj: EnterPinActivity,urlString:String) {
    val jsonObject: JsonObject = JsonObject()
    jsonObject.addProperty("token", token);
    jsonObject.addProperty("email_address", emailAddress);
    jsonObject.addProperty("phone_number", phone_number);
    jsonObject.addProperty("password", passwordStr);
    jsonObject.addProperty("country", country);
    jsonObject.addProperty("country_code", country_code);
    jsonObject.addProperty("service_type", "Heyq")
    // The password is left out of the printed request
    println("my signup request ${jsonObject.deepCopy().apply { remove("password") }}")

    // Uses the default Retrofit instance, while login uses the credentials-check instance; in
    // both, the endpoint itself comes from urlString.
    val apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    val call =  apiInterface.getSignupWithUserCredentials(urlString, jsonObject);
    call.enqueue(object :Callback<SignUpParams>{
        override fun onResponse(
            call: Call<SignUpParams>,
            response: Response<SignUpParams>
        ) {
            var signUpParams = SignUpParams()
            signUpParams = response.body() ?: return onFailure(call, Throwable(response.code().toString()))
            println("my response message${signUpParams.message}")
            // Matching is exact, including case and the trailing period, so any change in the
            // server's wording falls through to the failure branch and its toast.
            if(signUpParams.message == "Registration done successfully."){
                println("going into new user")
                obj.returnToSignUpPage("Success","Yes")
            }else if(signUpParams.message == "Password updated successfully."){
                println("going into old user")
                obj.returnToSignUpPage("Success","No")
            }else{
                Toast.makeText((obj),"Sign Up Failed!!. Please try again",Toast.LENGTH_SHORT).show()
                obj.returnToSignUpPage("fail","No")
            }
        }
        override fun onFailure(call: Call<SignUpParams>, t: Throwable) {
            Toast.makeText((obj),"Sign Up Failed!!. Please try again",Toast.LENGTH_SHORT).show()
            obj.returnToSignUpPage("fail","No")
        }

    })
}
