/*
 * Fetches and deletes the user's saved shipping addresses on a REST endpoint whose URL is read
 * from string resources. Results are reported back to the calling screen. Each function builds a
 * JsonObject body with an "action" field and enqueues an asynchronous Retrofit call. On completion
 * it calls a returnTo… method on the activity with "Success" or "Fail". The fetch accepts either
 * CartActivity or AddressListActivity as an untyped obj and checks isDestroyed before each use, so
 * a closed screen gets no callback.
 */
package com.melriro.heyq.AddressList

import android.util.Log
import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.addressListParams
import com.melriro.heyq.API.saveAddressParams
import com.melriro.heyq.Cart.CartActivity
import com.melriro.heyq.R
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * If obj is neither of the two activities, or is already destroyed when this runs, URLString keeps
 * its empty default.
 */
fun getShippingAddressesFromServer(usertoken: String, phNum: String, obj: Any) {
    val jsonObject = JsonObject()
    var URLString = ""
    if (obj is CartActivity) {
        if (!(obj.isDestroyed)) {
            URLString = obj.resources.getString(R.string.address_RestURL)
        }
    }
    if (obj is AddressListActivity) {
        if (!(obj.isDestroyed)) {
            URLString = obj.resources.getString(R.string.address_RestURL)
        }
    }
    jsonObject.addProperty("action", "getUserAddress")
    jsonObject.addProperty("token", usertoken)
    jsonObject.addProperty("user_id",phNum)
    // Asks for the first page only: offset 0 and at most 100 records, both sent as strings rather
    // than numbers.
    jsonObject.addProperty("offset", "0")
    jsonObject.addProperty("max_records", "100")
    // The request body holds the user token, so only the action is printed
    println("params oj action=${jsonObject.get("action")} **"+ URLString)
    val retrofit = RetrofitInstance.getRetrofitInstanceToGetAddressList().create(ApiInterface::class.java)  // Create Retro fit instance
    val nearAddress = retrofit.getAddressListFromserver(URLString, jsonObject)
    // The callback runs later, after the network round trip, so the activity may have been
    // destroyed in the meantime; that is why every branch below rechecks isDestroyed.
    nearAddress.enqueue(object : Callback<addressListParams> {
        // Network or conversion errors end up here and are reported as "Fail" with a null list.
        override fun onFailure(call: Call<addressListParams>, t: Throwable) {
            Log.i("fail", t.toString())
            if (obj is CartActivity) {
                if (!(obj.isDestroyed)) {
                    obj.returnToAddressListSuccess("Fail", null)
                }
            }
            if (obj is AddressListActivity) {
                if (!(obj.isDestroyed)) {
                    obj.returnToAddressListSuccess("Fail", null)
                }
            }
        }
        override fun onResponse(call: Call<addressListParams>, response: Response<addressListParams>) {
            val addressListResponse = response.body()
            // Only the exact message "Records Fetched" counts as success; a null body (for example
            // on an HTTP error status) makes the ?. call yield null, which fails the comparison
            // and takes the else branch.
            if (addressListResponse?.responseMessage == "Records Fetched") {
                if (obj is CartActivity) {
                    if (!(obj.isDestroyed)) {
                        obj.returnToAddressListSuccess("Success", addressListResponse.bos)
                    }
                }
                if (obj is AddressListActivity) {
                    if (!(obj.isDestroyed)) {
                        obj.returnToAddressListSuccess("Success", addressListResponse.bos)
                    }
                }
            }
            else {
                if (obj is CartActivity) {
                    if (!(obj.isDestroyed)) {
                        obj.returnToAddressListSuccess("Fail", null)
                    }
                }
                if (obj is AddressListActivity) {
                    if (!(obj.isDestroyed)) {
                        obj.returnToAddressListSuccess("Fail", null)
                    }
                }
            }
        }
    })
}
/**
 * Deletes one address by id and reports "Success" or "Fail" through returnToAddressDelete; here
 * the activity is called back without an isDestroyed check.
 */
fun deleteAddressFromServer(addressId: String, usertoken: String, obj: AddressListActivity) {
    val jsonObject = JsonObject()
    val URLString = obj.resources.getString(R.string.address_RestURL)
    jsonObject.addProperty("action", "deleteUserAddress")
    jsonObject.addProperty("token", usertoken)
    jsonObject.addProperty("address_id", addressId)
    // The request body holds the user token, so only the action is printed
    println("params oj action=${jsonObject.get("action")} **"+ URLString)
    // Reuses the save-address Retrofit instance and endpoint method; the request differs from a
    // save by its "deleteUserAddress" action and address_id fields.
    val retrofit = RetrofitInstance.getRetrofitInstanceToSaveAddress().create(ApiInterface::class.java)  // Create Retro fit instance
    val saveAddressApi = retrofit.saveAddressToServer(URLString, jsonObject)
    saveAddressApi.enqueue(object : Callback<saveAddressParams> {
        override fun onFailure(call: Call<saveAddressParams>, t: Throwable) {
            Log.i("fail", t.toString())
            obj.returnToAddressDelete("Fail")
        }
        override fun onResponse(call: Call<saveAddressParams>, response: Response<saveAddressParams>) {
            val saveAddressServerParams = response.body()
            // Success requires responseMessage to be exactly "Record Deleted"; any other message
            // or a null body is reported as "Fail".
            if (saveAddressServerParams?.responseMessage == "Record Deleted") {
                obj.returnToAddressDelete("Success")
            }
            else {
                obj.returnToAddressDelete("Fail")
            }
        }
    })
}
