/*
 * Top-level functions that turn profile, push-token, version, user-lookup and image-upload
 * requests into Retrofit calls and hand the result back to the calling screen. Each one builds a
 * Gson JsonObject (or multipart parts), logs it, creates an ApiInterface from a RetrofitInstance
 * factory and enqueues the call. It returns at once, and the outcome arrives later in a Callback.
 * Outcomes go back as status strings such as "success", "fail", "Success" and "Fail", passed to
 * return... methods on ProfileActivity, SignUpActivity or SideMenuActivity, and many paths check
 * isDestroyed first so a closed screen is not called. createVersionInServer reports to no screen
 * and only logs.
 */
package com.melriro.heyq.Profile

import android.util.Log
import android.widget.Toast

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.SaveProfile
import com.melriro.heyq.API.StoreVersionParams
import com.melriro.heyq.API.UploadImage
import com.melriro.heyq.API.UserExistParams
import com.melriro.heyq.API.VersionParams
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Login.SignUpActivity
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView
import com.google.gson.JsonObject

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.UserProfile

var str = "";
/**
 * Builds the profile body and posts it to urlString. Every field is sent as a JSON string,
 * including lat and lng. The saved id comes back through
 * obj.returnFromSavingProfileAndGetUserIdInResponse, a failure through obj.returnFromSaveprofile.
 */
fun saveProfileDetailsToServer(firstname: String, lastname: String, emailStr: String, phoneNumber: String, address1: String,
                               address2: String, state: String, zipcode: String, city: String, country: String, store_logo: String, lat: String, lng: String, obj: ProfileActivity, urlString:String,idStr:String) {

    val myProfile = JsonObject()
    myProfile.addProperty("firstName", firstname)
    myProfile.addProperty("lastName", lastname)
    myProfile.addProperty("phoneNumber", phoneNumber)
    myProfile.addProperty("emailAddress", emailStr)
    myProfile.addProperty("store_logo", store_logo)
    myProfile.addProperty("address1", address1)
    myProfile.addProperty("address2", address2)
    myProfile.addProperty("state", state)
    myProfile.addProperty("country", country)
    myProfile.addProperty("zipcode", zipcode)
    myProfile.addProperty("city", city)
    myProfile.addProperty("lat", lat)
    myProfile.addProperty("lng", lng)
    // userType is fixed to "user" for every profile saved here, whatever the caller passes.
    myProfile.addProperty("userType", "user")
    myProfile.addProperty("id", idStr)



    System.out.println("my req " + myProfile + " " + urlString)

    // A new ApiInterface is created from the profile-insert Retrofit instance on each call.
    // enqueue runs the request off the main thread, and on Android Retrofit delivers both
    // callbacks on the main thread, which lets them show toasts and call the activity directly.
    val apiInterface = RetrofitInstance.getRetrofitInstanceProfileInsert().create(ApiInterface::class.java)
    apiInterface.setUserProfile(urlString, myProfile).enqueue(object : Callback<SaveProfile> {
        override fun onFailure(call: Call<SaveProfile>, t: Throwable) {
            System.out.println("my res " + t)
            Log.i("my response", String.toString())


            // Transport or conversion failures report "fail".
            obj.returnFromSaveprofile("fail")

        }

        override fun onResponse(call: Call<SaveProfile>, response: Response<SaveProfile>) {
            // body() is null for an HTTP error status and can be null for an empty successful
            // body, so it is read once and null-checked before each use.
            val o = response.body()
            if (o != null) {
                System.out.println("my userprofile userid " + o.idStr)
            }

            // An HTTP error status is reported as "fail", and no toast appears.
            if (!response.isSuccessful) {
                if(!obj.isDestroyed)
                    obj.returnFromSaveprofile("fail")
                return
            }
            // The toast appears for any successful status, even when the body or its idStr is
            // null.
            Toast.makeText(obj, "Saved profile.", Toast.LENGTH_SHORT).show()

            // The id callback fires only when the body and its idStr are both non-null. A
            // successful response without an id leaves the activity with no callback at all,
            // neither success nor fail.
            if(!obj.isDestroyed && o != null) {
                o.idStr?.let { obj.returnFromSavingProfileAndGetUserIdInResponse("success", it) }
            }

        }
    })

}


/**
 * Fetches a profile by email address. numberOfRecords and dbId go out as the strings "10" and "0".
 * On failure the result is printed, and obj is told "Fail".
 */
fun getProfileDetailsToServer(email: String, obj: ProfileActivity, urlString:String) {

    val myProfile = JsonObject()
    myProfile.addProperty("numberOfRecords", "10")
    myProfile.addProperty("dbId", "0")
    myProfile.addProperty("emailAddress", email)

    System.out.println("my req " + myProfile + " " + urlString)

    // Uses the fetch-profile Retrofit instance, which is separate from the insert instance used by
    // saveProfileDetailsToServer.
    val apiInterface = RetrofitInstance.getRetrofitInstanceFetchProfile().create(ApiInterface::class.java)
    apiInterface.getUserProfile(urlString, myProfile).enqueue(object : Callback<UserProfile> {
        override fun onFailure(call: Call<UserProfile>, t: Throwable) {
            System.out.println("my res " + t)
            if (!obj.isDestroyed) obj.returnFromGetprofile(null, "Fail")
        }

        override fun onResponse(call: Call<UserProfile>, response: Response<UserProfile>) {
            // Retrofit leaves body() null for an HTTP error status, so an error response falls
            // into the "Fail" branch below.
            val myResponse = response.body()

            if (response.isSuccessful && myResponse != null)
                Toast.makeText(obj, "Fetched Profile.", Toast.LENGTH_SHORT).show()

            // The bos list reaches the activity only when a body was parsed and the activity is
            // not destroyed; otherwise a live activity is told "Fail".
            if (myResponse != null &&!obj.isDestroyed) {
                obj.returnFromGetprofile(myResponse.bos, "Success")
            } else if (!obj.isDestroyed) {
                obj.returnFromGetprofile(null, "Fail")
            }
        }
    })

}

/**
 * Sends the deals preference for emailAddress, passing the deals string through unchanged as
 * notificationEnable. While the activity is alive its IndicatorView is dismissed on every outcome.
 * Failures reuse returnFromSaveprofile("fail"), the same callback saveProfileDetailsToServer uses.
 * Success only dismisses the indicator and shows a toast, and no callback is made.
 */
fun saveProfileDealsToServer(emailAddress: String, deals: String, obj: ProfileActivity, urlString:String) {

    val myProfile = JsonObject()
    myProfile.addProperty("emailAddress", emailAddress)
    myProfile.addProperty("notificationEnable", deals)


    System.out.println("my re " + myProfile)

    val apiInterface = RetrofitInstance.getRetrofitInstanceDealsInsert().create(ApiInterface::class.java)
    apiInterface.setProfileDeals(urlString, myProfile).enqueue(object : Callback<SaveProfile> {
            override fun onFailure(call: Call<SaveProfile>, t: Throwable) {
                Toast.makeText(obj,obj.resources.getString(R.string.unable_save_profile_title), Toast.LENGTH_SHORT).show()
                if(!obj.isDestroyed) {
                    // findViewById runs only after the isDestroyed check, so the indicator lookup
                    // is never made on a destroyed activity.
                    obj.findViewById<IndicatorView>(R.id.indicator_view).dismiss()
                    obj.returnFromSaveprofile("fail")
                }
            }

            override fun onResponse(call: Call<SaveProfile>, response: Response<SaveProfile>) {
                if (!response.isSuccessful) {
                    Toast.makeText(obj,obj.resources.getString(R.string.unable_save_profile_title), Toast.LENGTH_SHORT).show()
                    if(!obj.isDestroyed) {
                        obj.findViewById<IndicatorView>(R.id.indicator_view).dismiss()
                        obj.returnFromSaveprofile("fail")
                    }
                    return
                }
                if(!obj.isDestroyed)
                    obj.findViewById<IndicatorView>(R.id.indicator_view).dismiss()

                Toast.makeText(obj, "Saved deals.", Toast.LENGTH_SHORT).show()

            }
        })

}

/**
 * Registers this device for push notifications under emailAddress. The email goes out as
 * createdBy, along with a fixed status "1", userType "user", notificationType "Android" and the
 * caller's deviceModel. The result goes to returnFromSavePushprofile.
 */
fun saveUserDetailsToServer(emailAddress: String, deviseId: String, obj: ProfileActivity, urlString:String, deviceModel:String) {
    val myProfile = JsonObject()
   val sharedPref = SharedPref(obj)

    myProfile.addProperty("createdBy", emailAddress)
    myProfile.addProperty("status", "1")
    myProfile.addProperty("userType", "user")
    myProfile.addProperty("modelType", deviceModel)
    // The deviseId field is read from SharedPref.push_deviceid, so the server receives whatever
    // push id SharedPref holds at call time.
    myProfile.addProperty("deviseId", sharedPref.push_deviceid)
    myProfile.addProperty("notificationType", "Android")

    System.out.println("my push req " + myProfile+" ** my url devise save "+urlString)

    val apiInterface = RetrofitInstance.getRetroFitInstanceToSaveUserPushToken().create(ApiInterface::class.java)
    apiInterface.setUserPushDetails(urlString, myProfile).enqueue(object : Callback<SaveProfile> {
        override fun onFailure(call: Call<SaveProfile>, t: Throwable) {
            Toast.makeText(obj,obj.resources.getString(R.string.unable_save_profile_title), Toast.LENGTH_SHORT).show()
            if(!obj.isDestroyed)
                 obj.returnFromSavePushprofile("fail")

        }

        override fun onResponse(call: Call<SaveProfile>, response: Response<SaveProfile>) {

            // The body is used only for logging; the status passed back depends on
            // response.isSuccessful alone.
            val ss = response.body()
            if(ss!=null){
                System.out.println("got response in device save "+ss.responseMessage)
            }

            // "success" is reported for any successful HTTP status, including one with no body;
            // an HTTP error status is reported as "fail".
            if(!obj.isDestroyed)
                obj.returnFromSavePushprofile(if (response.isSuccessful) "success" else "fail")


        }
    })

}

/**
 * Posts a new app version record (action "insertVersion", apptype "customer", service_type "Heyq")
 * with the given number, description and mandatory flag. No screen is told the result; failures
 * and responses are only logged.
 */
fun createVersionInServer(token:String,urlString:String, version_num:String, version_desc:String,mandatory:String) {
    val myProfile = JsonObject()
          myProfile.addProperty("token", token)
    myProfile.addProperty("action", "insertVersion")
    myProfile.addProperty("version_number",version_num)
    myProfile.addProperty("version_description", version_desc)
    myProfile.addProperty("mandatory", mandatory)
    myProfile.addProperty("apptype", "customer")
    myProfile.addProperty("service_type", "Heyq")




    // The auth token is left out of the log.
    val loggedParams = myProfile.deepCopy()
    // Removing the token from the deep copy, not from myProfile, keeps it in the request that is
    // actually sent.
    loggedParams.remove("token")
    System.out.println("params oj " + loggedParams)

    val apiInterface = RetrofitInstance.getRetrofitInstance()
    val call = apiInterface.create(ApiInterface::class.java).createAppVersion(urlString,myProfile)

    call.enqueue(object : Callback<StoreVersionParams> {

        override fun onFailure(call: Call<StoreVersionParams>, t: Throwable) {
            Log.i("fail", "" + t.toString())
        }

        override fun onResponse(call: Call<StoreVersionParams>, response: Response<StoreVersionParams>) {
            val passenger_updateResponse = response.body()

            if (passenger_updateResponse != null) {
                System.out.println("version message "+passenger_updateResponse.status + " ** " + passenger_updateResponse.message)

                // The comparison is exact and case-sensitive, so only "Success" leads to the
                // message being printed.
                if (passenger_updateResponse.status == "Success") {
                    if (passenger_updateResponse.message != null && passenger_updateResponse.message!!.length > 0) {
                        System.out.println("my return msg " + passenger_updateResponse.message)
                    }
                }
            }
        }
    })


}

/**
 * Asks the server for the customer app's version list (action "getVersion") and hands it to
 * SideMenuActivity.returnFromGetVersions. The outcome is "Success" with the data list or "Fail"
 * with null. SideMenuActivity calls this from a doAsync block in onResume, but enqueue itself is
 * asynchronous either way.
 */
fun getCurrentVersionFromServer(token:String,urlString:String,obj:SideMenuActivity) {
    val myProfile = JsonObject()
    myProfile.addProperty("token", token)
    myProfile.addProperty("action", "getVersion")
    myProfile.addProperty("appname", "customer")
    myProfile.addProperty("service_type", "Heyq")




    // The auth token is left out of the log.
    val loggedParams = myProfile.deepCopy()
    loggedParams.remove("token")
    System.out.println("params of versions " + loggedParams)

    val apiInterface = RetrofitInstance.getRetrofitInstance()
    val call = apiInterface.create(ApiInterface::class.java).getAppVersions(urlString,myProfile)

    call.enqueue(object : Callback<VersionParams> {

        override fun onFailure(call: Call<VersionParams>, t: Throwable) {
            Log.i("fail", "" + t.toString())
            obj.returnFromGetVersions(null, "Fail")
        }

        override fun onResponse(call: Call<VersionParams>, response: Response<VersionParams>) {
            val passenger_updateResponse = response.body()

            // Trace: a null body, or a body whose data is null, gives "Fail" with null. Only a
            // non-null data list, even an empty one, gives "Success", and returnFromGetVersions
            // then checks the list size itself.
            if (passenger_updateResponse != null) {

                if (passenger_updateResponse.data != null) {
                     System.out.println("muy data/"+passenger_updateResponse.data)
                    obj.returnFromGetVersions(passenger_updateResponse.data, "Success")
                } else
                    obj.returnFromGetVersions(null, "Fail")


            } else
                obj.returnFromGetVersions(null, "Fail")

        }
    })


}

/**
 * Looks up whether a user exists for user_value, which is always sent as emailAddress whatever
 * type is. Because obj is typed Any, results reach only a ProfileActivity or a SignUpActivity
 * through its returnFromCheckUser, and any other object gets no callback. type is passed back
 * untouched so the caller can tell which check is answering.
 */
fun checkUserExistFromServer(user_value:String,type:String,urlString:String,obj:Any) {


   val myProfile = JsonObject()
    myProfile.addProperty("userType", "user")
    myProfile.addProperty("numberOfRecords", "10")
    myProfile.addProperty("dbId", "0")
    myProfile.addProperty("emailAddress", user_value)
   

    System.out.println("params of check user exist " + myProfile + " " + urlString)

    val apiInterface = RetrofitInstance.getRetrofitInstance()
    val call = apiInterface.create(ApiInterface::class.java).checkUserExist(urlString,myProfile)

    call.enqueue(object : Callback<UserExistParams> {

        override fun onFailure(call: Call<UserExistParams>, t: Throwable) {
            Log.i("fail", "" + t.toString())
            // The is-check smart-casts obj so isDestroyed and returnFromCheckUser can be called on
            // it. The same pair of checks repeats on every path below.
            if(obj is ProfileActivity) {
                if(!obj.isDestroyed)
                    obj.returnFromCheckUser(type,"Fail",null)
            }
            if(obj is SignUpActivity) {
                if(!obj.isDestroyed)
                    obj.returnFromCheckUser(type,"Fail",null)
            }
        }

        override fun onResponse(call: Call<UserExistParams>, response: Response<UserExistParams>) {
            val passenger_updateResponse = response.body()

            if (passenger_updateResponse != null) {
                System.out.println("muy return data/"+passenger_updateResponse.responseMessage)
                // Success needs all three: a body, responseMessage exactly "Success", and a
                // non-empty bos list. Only bos[0] is returned, even when more records come back,
                // and every other path gives "Fail" with null.
                if (passenger_updateResponse.responseMessage == "Success") {
                    val bos = passenger_updateResponse.bos
                    if(bos != null && bos.size>0) {
                        if(obj is ProfileActivity) {
                            if(!obj.isDestroyed)
                                obj.returnFromCheckUser(type,"Success",bos[0])
                        }
                        if(obj is SignUpActivity) {
                            if(!obj.isDestroyed)
                                obj.returnFromCheckUser(type,"Success",bos[0])
                        }
                    }else{
                        if(obj is ProfileActivity) {
                            if(!obj.isDestroyed)
                                obj.returnFromCheckUser(type,"Fail",null)
                        }
                        if(obj is SignUpActivity) {
                            if(!obj.isDestroyed)
                                obj.returnFromCheckUser(type,"Fail",null)
                        }
                    }
                } else {
                    if(obj is ProfileActivity) {
                        if(!obj.isDestroyed)
                            obj.returnFromCheckUser(type,"Fail",null)
                    }
                    if(obj is SignUpActivity) {
                        if(!obj.isDestroyed)
                            obj.returnFromCheckUser(type,"Fail",null)
                    }
                }
            }else {
                if(obj is ProfileActivity) {
                    if(!obj.isDestroyed)
                        obj.returnFromCheckUser(type,"Fail",null)
                }
                if(obj is SignUpActivity) {
                    if(!obj.isDestroyed)
                        obj.returnFromCheckUser(type,"Fail",null)
                }
            }
        }
    })

}

/**
 * Uploads file as multipart form data, with createdBy and relationshipId sent as text/plain parts.
 * The returned url goes to returnFromUploadImage, or null on any failure. The activity's
 * IndicatorView is dismissed on both paths before the result is delivered.
 */
fun uploadImageToServer(createdBy:String,relationshipId: String, file: File, obj: ProfileActivity,urlString:String) {

    // asRequestBody() is called without a media type, so the file part carries no Content-Type of
    // its own.
    val requestFile = file.asRequestBody()
    val userIdRequest: RequestBody = createdBy.toRequestBody("text/plain".toMediaType())
    val relationRequest: RequestBody = relationshipId.toRequestBody("text/plain".toMediaType())

    // MultipartBody.Part is used to send also the actual file name
    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

    val apiInterface = RetrofitInstance.getRetrofitInstanceAddCampaignDetailsToServer().create(ApiInterface::class.java)
    apiInterface.uploadImage(urlString, userIdRequest, relationRequest,body).enqueue(object : Callback<UploadImage> {
        override fun onFailure(call: Call<UploadImage>, t: Throwable) {
            Log.i("fail", "" + t.toString())
            obj.findViewById<IndicatorView>(R.id.indicator_view).dismiss()

            Toast.makeText(obj, "Unable to upload image", Toast.LENGTH_SHORT).show()
            obj.returnFromUploadImage(null)

        }

        override fun onResponse(call: Call<UploadImage>, response: Response<UploadImage>) {
            obj.findViewById<IndicatorView>(R.id.indicator_view).dismiss()

            val responseImage = response.body()
            // A null body or null url passes null, as a failure does.
            obj.returnFromUploadImage(responseImage?.url)
        }
    })
}
