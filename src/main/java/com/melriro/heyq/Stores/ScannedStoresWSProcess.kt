/*
 * Sends two kinds of JSON requests through the Retrofit ApiInterface to a caller-supplied URL and
 * hands the outcome back to a ScannedStoresFragment. Each function builds a JsonObject, enqueues
 * the call asynchronously and, when it completes, calls returnFromGetStores or
 * returnFromGetBlockstatus with "Success" or "Fail", but only while the fragment is visible. Store
 * lookups share the fragment's listRequestId counter, so only the newest lookup's result is
 * delivered, while block requests carry no such guard.
 */
package com.melriro.heyq.Stores

import android.util.Log
import android.widget.Toast

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.DiscoverParams
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.SaveLinkParams
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the server for the user's scanned stores that match searchStr, limited to maxresults
 * records, which are sent as text exactly as passed.
 */
fun getUserScannedStoressFromServer(
    userid: String,
    dbId: String,
    obj: ScannedStoresFragment,
    urlString: String,
    searchStr: String,
    maxresults: String
) {

    val jsonObject = JsonObject()
    jsonObject.addProperty("userId", userid)
    jsonObject.addProperty("dbId", dbId)
    jsonObject.addProperty("searchKey", searchStr)
    jsonObject.addProperty("numberOfRecords", maxresults)

    println("params oj " + jsonObject + " " + urlString)


    val ApiService = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    val call = ApiService.getScannedCityStores(urlString, jsonObject)
    // Raises the fragment's counter and keeps the new value, so a later call makes older callbacks
    // see a mismatch and return silently; for example, if requests 1 and 2 are in flight and 1
    // answers after 2 was issued, 1 is dropped.
    val requestId = ++obj.listRequestId
    call.enqueue(object : Callback<DiscoverParams?> {
        override fun onFailure(call: Call<DiscoverParams?>, t: Throwable) {
            if (requestId != obj.listRequestId) return
            Log.i("fail", t.toString())
            // Results are discarded while the fragment is not visible, so nothing is pushed to a
            // screen that isn't shown.
            if (obj.isVisible)
                obj!!.returnFromGetStores(null, "Fail")
        }

        override fun onResponse(call: Call<DiscoverParams?>, response: Response<DiscoverParams?>) {
            if (requestId != obj.listRequestId) return
            val s: DiscoverParams? = response.body()
            // A null body is reported as "Fail".
            if (s != null) {
                println("printing storeparams")
                println(s!!.storeData)
                if (obj.isVisible)
                    obj!!.returnFromGetStores(s!!.storeData, "Success")
            } else if (obj.isVisible) {
                obj.returnFromGetStores(null, "Fail")
            }

        }
    })


}

/**
 * Sends the block status string for one store and reports back through returnFromGetBlockstatus,
 * showing a toast when the server answers.
 */
fun blockStoreByUser(
    userid: String,
    storeId: String,
    obj: ScannedStoresFragment,
    urlString: String,
    block: String,
    created_by: String
) {

    val jsonObject = JsonObject()
    jsonObject.addProperty("userId", userid)
    jsonObject.addProperty("storeId", storeId)
    jsonObject.addProperty("createdBy", created_by)
    jsonObject.addProperty("blockStatus", block)


    println("params oj " + jsonObject + " " + urlString)


    val ApiService = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    val call = ApiService.getBlockStores(urlString, jsonObject)
    // Without a request id, overlapping block calls each report back in whatever order they
    // finish.
    call.enqueue(object : Callback<SaveLinkParams?> {
        override fun onFailure(call: Call<SaveLinkParams?>, t: Throwable) {
            Log.i("fail", t.toString())
            if (obj.isVisible)
                obj!!.returnFromGetBlockstatus("Fail")
        }

        override fun onResponse(call: Call<SaveLinkParams?>, response: Response<SaveLinkParams?>) {
            val s: SaveLinkParams? = response.body()
            if (s != null) {
                println("hey my res " + s!!.response)
            }

            if (s != null) {
                // Only these two exact response texts count as success; any other text shows the
                // apology toast and reports "Fail".
                if (!(s!!.response.equals("records successfully inserted") || s!!.response.equals("records successfully updated"))) {
                    if (obj.isVisible) Toast.makeText(
                        obj.requireContext(),
                        "Sorry!! Unable to process your request.",
                        Toast.LENGTH_SHORT
                    ).show()
                    if (obj.isVisible)
                        obj!!.returnFromGetBlockstatus("Fail")
                } else {
                    if (obj.isVisible) Toast.makeText(
                        obj.requireContext(),
                        "Success!!",
                        Toast.LENGTH_SHORT
                    ).show()

                    if (obj.isVisible)
                        obj!!.returnFromGetBlockstatus("Success")
                }
            } else if (obj.isVisible) {
                obj.returnFromGetBlockstatus("Fail")
            }

        }
    })


}
