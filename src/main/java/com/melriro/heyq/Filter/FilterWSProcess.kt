/*
 * Posts the email with the current date and time to the given categories URL and hands the result
 * to the listener asynchronously. The listener gets the category list on a successful body, and
 * null on network failure or an empty body, so it is called once per request.
 */
package com.melriro.heyq.Filter

import android.os.Build
import android.util.Log
import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.Profile.DateUtils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun getProductCategoriestoFilterFromServer(scanEmailAddress: String, listener: CategoriesFilterListener, urlString:String)
{
    val utils = DateUtils()
    val todaysDate: String
    val todaysTime: String

    // Date and time helpers are chosen by API level, with Android O as the split.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        todaysDate = utils.getTodayDate("")
        todaysTime = utils.getTodayTime("")
    }
    else {
        todaysDate = utils.getTodayDateForLowerVersions("")
        todaysTime = utils.getTodayTimeForLowerVersions("")
    }
    println("my date $todaysDate")
    println("my time $todaysTime")

    // Request body keys are email_address, current_date and current_time.
    val json = JsonObject()
    json.addProperty("email_address", scanEmailAddress)
    json.addProperty("current_date", todaysDate)
    json.addProperty("current_time", todaysTime)

    println("params of filter $json $urlString")
    val service = RetrofitInstance.getRetroFitInstanceToGetProductCategoriesToFilter().create(ApiInterface::class.java)
    val call = service.getProductCategoriesToFilterFromServer(urlString, json)
    // enqueue returns at once; results arrive through the callback below.
    call.enqueue(object : Callback<FilterProductsModel> {
        override fun onFailure(call: Call<FilterProductsModel>, t: Throwable) {
            Log.i("fail", t.toString())
            // Null lets the screen dismiss its indicator without adding any rows.
            listener.onProductCategoriesLoaded(null)
        }

        override fun onResponse(
            call: Call<FilterProductsModel>,
            response: Response<FilterProductsModel>
        ) {
            val categories = response.body()
            // Retrofit gives a null body for non-success responses, and in that case the listener
            // is given null.
            if (categories != null) {

                println("printing storeparams")
                val myBos= categories.bos
                println(myBos)
                listener.onProductCategoriesLoaded(categories.bos)
            } else {
                listener.onProductCategoriesLoaded(null)
            }
        }
    })
}
