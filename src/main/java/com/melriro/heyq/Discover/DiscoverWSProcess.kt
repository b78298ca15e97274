/*
 * Fetches store lists from a server through Retrofit, either near a location or in a given city.
 * Each function builds a JSON body and enqueues an asynchronous call on the general Retrofit
 * instance, with the endpoint passed in as urlString. Results go back through returnFromGetStores
 * as the store data with "Success", or null with "Fail". The nearby variant reports only to a
 * visible fragment. The city variant reports to a live activity and drops replies from any call
 * that a newer one has superseded.
 */
package com.melriro.heyq.Discover

import android.util.Log

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.DiscoverParams
import com.melriro.heyq.API.RetrofitInstance
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun getNearByStoresFromServer(
    distance: String,
    lat :Double?,
    lng: Double?,
    dbId: String,
    obj: DiscoverFragment,
    urlString: String,
    searcStr :String,
    maxResults: String
) {
    // All values are sent as given. Latitude is placed under the key "lnt", and a null lat or lng
    // becomes a JSON null.
    val paramsObj = JsonObject()
    paramsObj.addProperty("distance", distance)
    paramsObj.addProperty("dbId", dbId)
    paramsObj.addProperty("lng", lng)
    paramsObj.addProperty("lnt", lat)
    paramsObj.addProperty("searchKey", searcStr)
    paramsObj.addProperty("numberOfRecords", maxResults)



    println("params oj $paramsObj *$urlString")
    val apiRequest = RetrofitInstance.getRetrofitInstanceToGetNearbyStores().create(ApiInterface::class.java)

    val apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    val retrofitData = apiInterface.getUserNearbyStores(
        urlString,
        paramsObj
    )
    // The call runs in the background, and Retrofit on Android delivers these callbacks on the
    // main thread, so they can call into the fragment.
    retrofitData.enqueue(object : Callback<DiscoverParams> {
        override fun onFailure(call: Call<DiscoverParams>, t: Throwable) {
            Log.i("fail", t.toString())
            // A result arriving after the fragment is hidden or detached is dropped without a
            // retry.
            if (obj.isVisible) {
                obj.returnFromGetStores(null, "Fail")
            }
        }

        override fun onResponse(
            call: Call<DiscoverParams>,
            response: Response<DiscoverParams>
        ) {
            // body() is null for a non-2xx status or an empty body. In that case the fragment gets
            // "Fail".
            val storeparams = response.body()
            if (storeparams == null && obj.isVisible) {
                obj.returnFromGetStores(null, "Fail")
            }
            // storeData is passed on as it is, even if it holds no stores.
            storeparams?.let {
                println("printing storeparams")
                var pData = storeparams.storeData;
                println("${pData}")
                if (obj.isVisible) {
                    obj.returnFromGetStores(storeparams.storeData, "Success")
                }
            }

        }

    })

}

/**
 * Same as the nearby request but keyed by city, and the results go to DiscoverActivity.
 */
fun getScannedCityStoressFromServer(city : String,
                                    dbId: String,
                                    obj : DiscoverActivity,
                                    urlString: String
    ,searchStr :String,
     maxresults: String) {

    val paramsObj = JsonObject()
        paramsObj.addProperty("city", city)
        paramsObj.addProperty("dbId", dbId)
        paramsObj.addProperty("searchKey", searchStr)
        paramsObj.addProperty("numberOfRecords", maxresults)


    println("params oj $paramsObj $urlString")
        val apiRequest = RetrofitInstance.getRetrofitInstanceToGetScannnedCityStores().create(ApiInterface::class.java)

        val apiInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
        val retrofitData = apiInterface.getScannedCityStores(
            urlString,
            paramsObj
        )
    // Each call bumps the activity's counter and remembers its own value. For example, if calls 1
    // and 2 are both in flight, call 1 finds the counter at 2 when it returns and is ignored.
    val requestId = ++obj.listRequestId
    retrofitData.enqueue(object : Callback<DiscoverParams> {
        override fun onFailure(call: Call<DiscoverParams>, t: Throwable) {
            // A stale failure is ignored before it is logged, so only the latest request can
            // report "Fail".
            if (requestId != obj.listRequestId) return
            Log.i("fail", t.toString())
            // This prevents a finished activity from being updated.
            if (!obj.isDestroyed) {
                obj.returnFromGetStores(null, "Fail")
            }
        }

        override fun onResponse(
            call: Call<DiscoverParams>,
            response: Response<DiscoverParams>
        ) {
            if (requestId != obj.listRequestId) return
            val storeparams = response.body()
            // A null body is reported to the activity as "Fail".
            if (storeparams == null && !obj.isDestroyed) {
                obj.returnFromGetStores(null, "Fail")
            }
            storeparams?.let {
                println("printing storeparams")
                var pData = storeparams.storeData;
                println("${pData}")
                // Only the newest request, and only while the activity exists, hands its store
                // list over as "Success".
                if (!obj.isDestroyed) {
                    obj.returnFromGetStores(storeparams.storeData, "Success")
                }
            }

        }

    })
}
