/*
 * Sends two asynchronous Retrofit requests for the ReferandEarn screen: one fetches the user's
 * refer-and-earn list, the other the user's refer string. Each function builds a JSON body from
 * the user id and posts it to the given URL through its own Retrofit instance. The results go back
 * through the screen's return methods with a "Success" or "Fail" status, and only while that
 * screen is visible.
 */
package com.melriro.heyq.Referandearn

import android.util.Log
import android.widget.Toast
import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.ReferAndEarnListParams
import com.melriro.heyq.API.ReferString
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.R
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReferAndEarnWSProcess() {

}

/**
 * urlString is passed straight to the API method, so the caller chooses the endpoint.
 */
fun fetchUserReferCodeOnLoad(userid : String, obj: ReferandEarn, urlString : String) {
    val params = JsonObject()
    params.addProperty("userId", userid)

    println("params of orders fetch $params $urlString")
    val retrofit = RetrofitInstance.getRetrofitInstanceToGetReferAndEarn()
    val service = retrofit.create(ApiInterface::class.java)
    val call = service.getUserReferAndEarnListFromServer(urlString, params)
    call.enqueue(object: Callback<ReferAndEarnListParams> {
        override fun onFailure(call: Call<ReferAndEarnListParams>, t: Throwable) {
            Log.i("fail", t.toString())
            // Visibility is checked before using context or resources because the callback can
            // arrive after the screen has gone, and requireContext throws when it is detached.
            if(obj.isVisible) {
                Toast.makeText(obj.requireContext(),obj.resources.getString(R.string.unable_refer_title), Toast
                    .LENGTH_SHORT).show()
            }
            if(obj.isVisible)
                obj.returnFromGetReferandEarn(null,  "Fail")
        }
        override fun onResponse(
            call: Call<ReferAndEarnListParams>,
            response: Response<ReferAndEarnListParams>
        ) {
            // A null body covers both an empty response and a non-success HTTP status, since
            // Retrofit gives no body for error codes; both cases report "Fail" with a null list.
            val data = response.body()
            if (data != null) {
                if(obj.isVisible)
                    obj.returnFromGetReferandEarn(data.bos,  "Success")
            }
            else{
                if(obj.isVisible) {
                    Toast.makeText(obj.requireContext(),obj.resources.getString(R.string.no_orders_title), Toast
                        .LENGTH_SHORT).show()
                }
                if(obj.isVisible)
                    obj.returnFromGetReferandEarn(null,  "Fail")
            }
        }
    })




}

/**
 * Follows the same flow as the list fetch, but the body also sends userType "user" and
 * totalCreditsadded "0", both as strings.
 */
fun getReferStringFromServer(userid:String, obj: ReferandEarn, urlString:String ) {
    var params = JsonObject()
    params.addProperty("userId", userid)
    params.addProperty("userType", "user")
    params.addProperty("totalCreditsadded", "0")

    println("params of orders fetch $params $urlString")
    val retrofit = RetrofitInstance.getRetrofitInstanceToGetReferString()
    val service = retrofit.create(ApiInterface::class.java)
    val call = service.getUserReferStringFromServer(urlString,params)
    call.enqueue(object: Callback<ReferString> {
        override fun onFailure(call: Call<ReferString>, t: Throwable) {
            Log.i("fail", t.toString())
            if(obj.isVisible) {
                Toast.makeText(obj.requireContext(),obj.resources.getString(R.string.unable_refer_title), Toast.LENGTH_SHORT)
                    .show()
            }
            if(obj.isVisible)
                // Failures report an empty string rather than null, so the receiver always gets a
                // non-null refer string.
                obj.returnFromGetReferString("",  "Fail")
        }
        override fun onResponse(
                call: Call<ReferString>,
                response: Response<ReferString>
        ) {
            val data = response.body()
            if (data != null) {
                println("my userprofile userid " + data.referString)
                if(obj.isVisible)
                    obj.returnFromGetReferString(data.referString.toString(),  "Success")
            }
            else if(obj.isVisible)
                obj.returnFromGetReferString("",  "Fail")
        }
    })
}
