/*
 * Sends JSON requests through Retrofit for store product lists, searches, category filters, single
 * product lookups, save and unsave, share, scan updates and view counts, then reports each result
 * to a StoreListActivity or HomeFragment. Every function builds a Gson JsonObject of parameters,
 * creates an ApiInterface from a RetrofitInstance factory, and enqueues the call so the result
 * arrives later in a Callback. The three list functions share obj.listRequestId on the activity:
 * each one increments it before sending and ignores any reply whose captured id is no longer
 * current, so only the newest list request reaches the activity. Fetched products are written
 * through the caller's databaseHelper before the caller is notified.
 */
package com.melriro.heyq.StoreList

import android.os.Build
import android.util.Log
import android.widget.Toast
import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.ProductShareResponse
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.SaveLinkParams
import com.melriro.heyq.API.SaveProfile
import com.melriro.heyq.API.StoreProductsParams
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.Profile.ui.home.HomeFragment
import com.melriro.heyq.R
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Top-level lateinit: reading it before anything assigns it throws
 * UninitializedPropertyAccessException.
 */
lateinit var databaseHelper: DatabaseHelper

/**
 * Requests one page of 10 products starting at dbId = offset, stores each locally, then hands the
 * list to the activity. A reply without a body produces no toast and is reported as "Fail".
 */
fun getStoreDetailsFromServer(
    email: String,
    offset: String,
    obj: StoreListActivity,
    urlString: String,
    sort_type: String,
    userId: String
) {
    var currentDate = ""
    var currentTime = ""

    val utils = DateUtils()
    // API 26 (Build.VERSION_CODES.O) and above use getTodayDate and getTodayTime, while older
    // devices use the ForLowerVersions variants; either pair fills current_date and current_time.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        currentDate = utils.getTodayDate("")
        currentTime = utils.getTodayTime("")
    } else {
        currentDate = utils.getTodayDateForLowerVersions("")
        currentTime = utils.getTodayTimeForLowerVersions("")
    }
    println("my date " + currentDate)
    println("my time " + currentTime)

    val params = JsonObject()

    // Every value, including the page size, is added as a JSON string rather than a number.
    params.addProperty("numberOfRecords", "10")
    params.addProperty("dbId", offset)
    params.addProperty("email_address", email)
    params.addProperty("current_date",currentDate)
    params.addProperty("current_time",currentTime)
    params.addProperty("filters", sort_type)
    params.addProperty("userId", userId)

    println("params of get items " + params + "," + urlString)

    val apiService = RetrofitInstance.getRetroFitInstanceStoreProductsList().create(
        ApiInterface::class.java
    )
    // The pre-increment stores the new id on the activity and in this call. For example, if this
    // page holds 5 and a search starts before the reply arrives, the activity moves to 6 and both
    // callbacks below return early for this call.
    val requestId = ++obj.listRequestId
    apiService.getStoreProductDetails(urlString , params).enqueue(object :
        Callback<StoreProductsParams> {
        override fun onFailure(call: Call<StoreProductsParams>, t: Throwable) {
            // Stale failures are dropped as well, so an old error cannot replace a newer list on
            // screen.
            if (requestId != obj.listRequestId) return
            Log.i("fail", t.toString())
            obj.returnFromGetStoreProducts(null,"Fail")
        }

        override fun onResponse(
            call: Call<StoreProductsParams>,
            response: Response<StoreProductsParams>
        ) {
            if (requestId != obj.listRequestId) return
            // Retrofit gives a null body for any non-2xx status, so HTTP errors also end in the
            // Fail branch below.
            val sh = response.body()
            if (sh != null) {
                for (item in sh.bos) {

                    // keep the saved flag of a product already stored locally
                    val savedItem = obj.databaseHelper.readProductById(item.productId!!)
                    if (savedItem != null)
                        item.saveStoreRecord = savedItem.saveStoreRecord
                    else
                        item.saveStoreRecord = "no"

                    // The insert runs after the flag is set, so the stored row carries the kept or
                    // defaulted value.
                    obj.databaseHelper.insertProduct(item)
                }

                // An empty bos list still shows a toast and is reported as Success with that empty
                // list.
                if(sh.bos.size > 0)
                    Toast.makeText(obj,"Fetched records.",Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(obj,"No more records found.",Toast.LENGTH_SHORT).show()

            }
            if (sh != null)
                obj.returnFromGetStoreProducts(sh.bos, "Success")
            else
                obj.returnFromGetStoreProducts(null, "Fail")
        }
    })

}

/**
 * Sends searchTxt as the product parameter and asks for up to 100 records from dbId 0 in one
 * request instead of paging by offset. It shares listRequestId with the other list calls, so
 * starting a search discards a page or filter reply still in flight, and a later list request
 * discards this one.
 */
fun getSearchedStoreDetailsFromServer(
    email: String,
    searchTxt: String,
    obj: StoreListActivity,
    urlString: String,
    sort_type: String
) {
    var currentDate = ""
    var currentTime = ""

    val utils = DateUtils()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        currentDate = utils.getTodayDate("")
        currentTime = utils.getTodayTime("")
    } else {
        currentDate = utils.getTodayDateForLowerVersions("")
        currentTime = utils.getTodayTimeForLowerVersions("")
    }
    println("my date " + currentDate)
    println("my time " + currentTime)


    val params = JsonObject()

    params.addProperty("numberOfRecords", "100")
    params.addProperty("dbId", "0")
    params.addProperty("email_address", email)
    params.addProperty("current_date",currentDate)
    params.addProperty("current_time",currentTime)
    params.addProperty("product",searchTxt)
    params.addProperty("filters", sort_type)

    println("params oj " + params)

    val apiService = RetrofitInstance.getRetroFitInstanceStoreProductsList().create(
        ApiInterface::class.java
    )
    val requestId = ++obj.listRequestId
    apiService.getStoreProductDetails(urlString!! , params).enqueue(object :
        Callback<StoreProductsParams> {
        override fun onFailure(call: Call<StoreProductsParams>, t: Throwable) {
            if (requestId != obj.listRequestId) return
            Log.i("fail", t.toString())
            obj.returnFromGetStoreProducts(null,"Fail")
        }

        override fun onResponse(
            call: Call<StoreProductsParams>,
            response: Response<StoreProductsParams>
        ) {
            if (requestId != obj.listRequestId) return
            val sh = response.body()
            // The null and size checks put a missing body and an empty result under one toast.
            // Afterwards, a null body is still reported as Fail and an empty list as Success.
            if(sh!= null && sh.bos != null && sh.bos.size > 0) {
                for (item in sh!!.bos) {

                    val savedItem = obj.databaseHelper.readProductById(item.productId!!)
                    // Unlike the paged fetch, a product not yet stored keeps whatever
                    // saveStoreRecord the server sent instead of being set to "no".
                    if (savedItem != null)
                        item.saveStoreRecord = savedItem.saveStoreRecord

                    obj.databaseHelper.insertProduct(item)
                }
            }else{
                Toast.makeText(obj,"No records found.",Toast.LENGTH_SHORT).show()
            }


            if (sh != null)
                obj.returnFromGetStoreProducts(sh!!.bos, "Success")
            else
                obj.returnFromGetStoreProducts(null, "Fail")
        }
    })

}

/**
 * Requests a page of 10 products starting at dbId offset, with filterText sent as categoryId. The
 * listRequestId check and the local save follow the same pattern as the paged fetch.
 */
fun getFilteredProductsFromServer(
    email: String,
    filterText: String,
    obj: StoreListActivity,
    offset:String,
    urlString: String,
    sort_type: String
) {
    var currentDate = ""
    var currentTime = ""

    val utils = DateUtils()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        currentDate = utils.getTodayDate("")
        currentTime = utils.getTodayTime("")
    } else {
        currentDate = utils.getTodayDateForLowerVersions("")
        currentTime = utils.getTodayTimeForLowerVersions("")
    }
    println("my date " + currentDate)
    println("my time " + currentTime)

    val params = JsonObject()

    params.addProperty("numberOfRecords","10")
    params.addProperty("dbId", offset)
    params.addProperty("email_address", email)
    params.addProperty("current_date",currentDate)
    params.addProperty("current_time",currentTime)
    params.addProperty("categoryId", filterText)
    params.addProperty("filters", sort_type)

    println("params oj " + params+" url "+urlString)

    val apiService = RetrofitInstance.getRetroFitInstanceStoreProductsList().create(
        ApiInterface::class.java
    )
    val requestId = ++obj.listRequestId
    apiService.getStoreProductDetails(urlString , params).enqueue(object :
        Callback<StoreProductsParams> {
        override fun onFailure(call: Call<StoreProductsParams>, t: Throwable) {
            if (requestId != obj.listRequestId) return
            Log.i("fail", t.toString())
            obj.returnFromGetStoreProducts(null,"Fail")
        }

        override fun onResponse(
            call: Call<StoreProductsParams>,
            response: Response<StoreProductsParams>
        ) {
            if (requestId != obj.listRequestId) return
            val sh = response.body()
            // A null body becomes an empty list, so the loop and the toast behave the same for a
            // missing body as for zero products.
            var items = sh?.bos
            if(items == null)
                items = ArrayList<Products>()

            for (item in items) {

                // The !! throws on a product without productId, as in the other list calls.
                val savedItem = obj.databaseHelper.readProductById(item.productId!!)
                if (savedItem != null)
                    item.saveStoreRecord = savedItem.saveStoreRecord

                obj.databaseHelper.insertProduct(item)
            }
            if(items.size > 0)
                Toast.makeText(obj,"Fetched filtered records.",Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(obj,"No records found.",Toast.LENGTH_SHORT).show()

            if (sh != null)
                obj.returnFromGetStoreProducts(sh.bos,"Success")
        }
    })
}

/**
 * Records a share of the product, including its discount, coupon, type "product" and storeId, with
 * userId filled from the email parameter. The activity then shares the product with a status
 * string.
 */
fun saveProductDetailsToServerWhenClickOnShare(
    email: String,
    storeId: String,
    obj: StoreListActivity,
    product: Products,
    urlString: String
) {
    val params = JsonObject()
    params.addProperty("userId", email)
    params.addProperty("discount", product.discountPrice)
    params.addProperty("productId", product.productId)
    params.addProperty("coupon", product.couponCode)
    params.addProperty("type", "product")
    params.addProperty("storeId", storeId)

    println("params oj " + params)

    val apiService =
        RetrofitInstance.getRetroFitInstanceToSaveProductDetailsWhenClickOnShare().create(
            ApiInterface::class.java
        )
    apiService.getProductDetailsWhenClickOnShare(urlString!! , params)
        .enqueue(object :
            Callback<ProductShareResponse> {
            override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                Log.i("fail", t.toString())
                obj.shareImageToSocialMedia(product, "Fail")

            }

            // Retrofit calls onResponse for every HTTP reply whatever its status code, so the
            // toast and a Success share follow any reply. Only a transport error or a processing
            // exception reaches onFailure and passes "Fail".
            override fun onResponse(
                call: Call<ProductShareResponse>,
                response: Response<ProductShareResponse>
            ) {
                Toast.makeText(obj,obj.resources.getString(R.string.unique_code_gen_title),Toast.LENGTH_SHORT).show()
                obj.shareImageToSocialMedia(product, "Success")

            }
        })
}

/**
 * Looks up a single product by productId for HomeFragment, storing the returned items locally
 * before handing them back.
 */
fun getProductDetailsFromServer(
    productId: String,
    obj: HomeFragment,
    urlString: String
) {

    val params = JsonObject()
    params.addProperty("productId", productId)

    println("params oj " + params)

    val apiService =
        RetrofitInstance.getRetroFitInstanceToGetProductDetails().create(ApiInterface::class.java)
    apiService.getProdcutsDetailsFromServer(urlString!! , params)
        .enqueue(object :
            Callback<StoreProductsParams> {
            override fun onFailure(call: Call<StoreProductsParams>, t: Throwable) {
                Log.i("fail", t.toString())
                // The isVisible check keeps the callback from reaching a fragment that was hidden
                // or detached while the request ran.
                if(obj.isVisible)
                    obj.returnFromGetProductDetails(null ,"Fail")
            }

            override fun onResponse(
                call: Call<StoreProductsParams>,
                response: Response<StoreProductsParams>
            ) {
                val sh = response.body()
                if (sh != null) {
                    // Items are inserted exactly as sent, without the lookup of an existing saved
                    // flag that the list calls do.
                    for (item in sh.bos) {
                        obj.databaseHelper.insertProduct(item)
                    }
                    if(obj.isVisible)
                        obj.returnFromGetProductDetails(sh.bos,"Success")
                }
            }
        })
}

/**
 * A failure is logged, and the activity only dismisses its indicator.
 */
fun saveCategoriesToServerWhenClickOnSave(
    email: String,
    storeId: String,
    obj: StoreListActivity,
    product: Products,
    urlString: String
) {

    // Sends the product's store name, prices, id, name and category with is_saved fixed to "yes".
    // Because of the safe call on userBo, a product without userBo sends store_name as a JSON
    // null.
    val params = JsonObject()
    params.addProperty("store_name", product.userBo?.storeNameBO)
    params.addProperty("price", product.price)
    params.addProperty("productId", product.productId)
    params.addProperty("discount_price", product.discountPrice)
    params.addProperty("location_lnt", "-122.5")
    params.addProperty("location_lang", "37.3")
    params.addProperty("is_saved", "yes")
    params.addProperty("product_name", product.product_Name)
    params.addProperty("product_category", product.categoryName)
    params.addProperty("userId", email)

    println("params oj " + params)

    val apiService =
        RetrofitInstance.getRetroFitInstanceToSaveCategories().create(ApiInterface::class.java)
    apiService.getProductSaveDetailsFromServer(urlString!! , params).enqueue(object :
        Callback<ProductShareResponse> {
        override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
            Log.i("fail", t.toString())
            // The isDestroyed check avoids calling into an activity that finished while the
            // request was pending.
            if(!obj.isDestroyed)
                obj.returnToStoreList()
        }

        override fun onResponse(
            call: Call<ProductShareResponse>,
            response: Response<ProductShareResponse>
        ) {
            // isSuccessful is true only for 2xx statuses. The toast depends on it, but returning
            // to the list happens for any reply.
            if (response.isSuccessful)
                Toast.makeText(obj,"saved item record.",Toast.LENGTH_SHORT).show()
            if(!obj.isDestroyed)
                obj.returnToStoreList()
        }
    })
}

/**
 * Marks the product unsaved on the server with isSaved "no". As with saving, the activity returns
 * to its list after a failure or any reply, as long as it has not been destroyed.
 */
fun saveCategoriesToServerWhenClickOnUnSave(
    email: String,
    obj: StoreListActivity,
    product: Products,
    urlString: String
) {
    val params = JsonObject()
    params.addProperty("isSaved", "no")
    params.addProperty("productId", product.productId)
    params.addProperty("userId", email)

    println("params oj " + params)

    val apiService =
        RetrofitInstance.getRetroFitInstanceToUnSaveCategories().create(ApiInterface::class.java)
    apiService.getProductUnSaveDetailsFromServer(urlString!! , params)
        .enqueue(object :
            Callback<ProductShareResponse> {
            override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                Log.i("fail", t.toString())
                if(!obj.isDestroyed)
                    obj.returnToStoreList()
            }

            override fun onResponse(
                call: Call<ProductShareResponse>,
                response: Response<ProductShareResponse>
            ) {

                if (response.isSuccessful)
                    Toast.makeText(obj,"unsaved item record.",Toast.LENGTH_SHORT).show()
                if(!obj.isDestroyed)
                    obj.returnToStoreList()
            }
        })
}

/**
 * Reports that userID scanned storeId, putting the same id into updatedBy, userId and createdBy. A
 * failure calls returnFromGetProductDetails(null, "Fail") on the fragment while it is visible; a
 * reply with a body is only printed, and the fragment is not called.
 */
fun updateUserDetailsToServer(
    storeId: String,
    obj: HomeFragment,
    userID: String,
    urlString: String
){
    val params = JsonObject()
    params.addProperty("updatedBy", userID)
    params.addProperty("userId", userID)
    params.addProperty("createdBy", userID)
    params.addProperty("storeId", storeId)

    println("params of update scanned user "+params)
    println("My url "+urlString)

    val getDataService = RetrofitInstance.getRetrofitInstanceUpdateScannedUser().create(ApiInterface::class.java)
    getDataService.updateUserScan(urlString!!,params).enqueue(object: Callback<SaveProfile> {
        override fun onFailure(call: Call<SaveProfile>, t: Throwable) {
            Log.i("fail", t.toString())
            if(obj.isVisible)
                obj.returnFromGetProductDetails(null ,"Fail")
        }

        override fun onResponse(call: Call<SaveProfile>, response: Response<SaveProfile>) {

            val saveProfile = response.body()
            // A null body, from a non-2xx status or an empty reply, produces no output at all.
            if(saveProfile!=null){
                println("my user update  " + saveProfile.responseMessage)
            }
        }
    })
}

/**
 * Works like updateUserDetailsToServer, but also sends productId and uses the product-specific
 * Retrofit instance and endpoint method. A failure reports the same way, and a reply is only
 * printed.
 */
fun updateUserDetailsToServerForProduct(
    productId: String,
    storeId: String,
    obj: HomeFragment,
    userID: String,
    urlString: String
){
    val params = JsonObject()
    params.addProperty("updatedBy", userID)
    params.addProperty("userId", userID)
    params.addProperty("createdBy", userID)
    params.addProperty("productId", productId)
    params.addProperty("storeId", storeId)

    println("params of update scanned user for product "+params)
    println("my url user update for product "+urlString)
    val getDataService = RetrofitInstance.getRetrofitInstanceUpdateScannedUserForProduct().create(ApiInterface::class.java)
    getDataService.updateUserScanForProduct(urlString!!,params).enqueue(object: Callback<SaveProfile> {
        override fun onFailure(call: Call<SaveProfile>, t: Throwable) {
            Log.i("fail", t.toString())
            if(obj.isVisible)
                obj.returnFromGetProductDetails(null ,"Fail")
        }

        override fun onResponse(call: Call<SaveProfile>, response: Response<SaveProfile>) {

            val saveProfile = response.body()
            if(saveProfile!=null){
                println("my user update for product " + saveProfile.responseMessage)
            }
        }
    })
}

/**
 * Records that userID viewed productId. The outcome only goes to the log and standard output, so
 * the activity is not called back on success or failure.
 */
fun insertViewsForProduct(
    productId: String,
    obj: StoreListActivity,
    userID: String,
    urlString: String
){
    val params = JsonObject()
    params.addProperty("userId", userID)
    params.addProperty("productId", productId)

    println("params of set views user for product "+params)
    println("my url view update product "+urlString)
    val getDataService = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    getDataService.setViewsByUserForProduct(urlString!!,params).enqueue(object: Callback<SaveLinkParams> {
        override fun onFailure(call: Call<SaveLinkParams>, t: Throwable) {
            Log.i("fail", t.toString())

        }

        override fun onResponse(call: Call<SaveLinkParams>, response: Response<SaveLinkParams>) {

            val saveLinkParams = response.body()
            // status and response are printed only when a body was parsed.
            if(saveLinkParams!=null){
                println("my view update for product " + saveLinkParams.status)
                println("my view update for product " + saveLinkParams.response)
            }
        }
    })
}
