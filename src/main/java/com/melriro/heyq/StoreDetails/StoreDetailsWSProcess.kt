/*
 * Top-level functions that make the store-details screen's server calls with Retrofit and report
 * the results to a StoreDetailsActivity. Each function builds a JsonObject of request fields and
 * gets an ApiInterface from a dedicated RetrofitInstance factory. It then enqueues the call
 * against the caller's urlString, so the function returns before any reply arrives. Later the
 * callbacks call back into the activity passed as obj, to load data, open sharing or return to the
 * store list. Most of them test obj.isDestroyed first, and failures usually end with
 * indicatorDismiss.
 */
package com.melriro.heyq.StoreDetails

import android.os.Build
import android.util.Log
import android.widget.Toast
import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.ProductShareResponse
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.StoreProductsParams
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.R
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

const val productQRCodeUrlPrefix = "http://app.storeapp.example:8080/project/images/"

/**
 * Requests the QR code image for one product. A non-null responseMessage is appended to the
 * qrcode_image_show_url string resource, and the result is passed through
 * RetrofitInstance.onServer before the activity loads it. If the body or responseMessage is null,
 * nothing on the activity is called.
 */
fun getProductQRCodeImageFromServer(productId: String,obj: StoreDetailsActivity,urlString:String) {

    val params = JsonObject()
    params.addProperty("productId", productId)

    val retIn = RetrofitInstance
        .getRetroFitInstanceToGetProductQRCodeImage().create(ApiInterface::class.java)
    // Retrofit on Android delivers these callbacks on the main thread, which is what allows them
    // to touch the activity and show toasts.
    retIn.getProductQRCodeImage(urlString,params).enqueue(object : Callback<QrCodeImage> {
        override fun onResponse(call: Call<QrCodeImage>, response: Response<QrCodeImage>) {
            val temp: QrCodeImage? = response.body()
            print(temp)
            Log.i("my response in qrcode", temp?.responseMessage.toString())
            if (temp != null) {
                // The reply can arrive after the activity has been destroyed, and this check keeps
                // the callback from using an activity in that state.
                if (!obj.isDestroyed) {
                    temp.responseMessage?.let {
                        obj.returnToLoadQRImage(RetrofitInstance.onServer(obj.resources.getString(R.string.qrcode_image_show_url)+it))
                    }
                }
            }
        }

        // Retrofit calls onFailure for network or conversion errors. HTTP error statuses reach
        // onResponse instead, usually with a null body.
        override fun onFailure(call: Call<QrCodeImage>, t: Throwable) {
            Log.i("fail", "$call")
            if (!obj.isDestroyed) {
                obj.indicatorDismiss()
            }
        }
    })
}

        ////get related product detail from server
fun getRelatedProductDetailFromServer(relatedProductID: String,obj: StoreDetailsActivity,urlString:String) {

    //get local time i.e device time and date

    var dateUtilsObj = DateUtils()
    // Both values stay empty strings unless one of the branches below fills them.
    var current_date: String = ""
    var current_time: String = ""

    // On Android O (API 26) and later the getTodayDate and getTodayTime helpers are used, while
    // older versions use the LowerVersions variants.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        current_date = dateUtilsObj.getTodayDate("")
        current_time = dateUtilsObj.getTodayTime("")
    } else {
        current_date = dateUtilsObj.getTodayDateForLowerVersions("")
        current_time = dateUtilsObj.getTodayTimeForLowerVersions("")
    }

      // All values are sent as strings, including the fixed numberOfRecords "10" and dbId "0", and
      // the device's local date and time travel with the request.
      val params = JsonObject()
    params.addProperty("numberOfRecords", "10")
    params.addProperty("dbId", "0")
    params.addProperty("productId", relatedProductID)
    params.addProperty("current_date",current_date)
    params.addProperty("current_time", current_time)


    println("params of related product $params $urlString")


    val retIn = RetrofitInstance
        .getRetroFitInstanceToGetRelatedProducts().create(ApiInterface::class.java)

    retIn.getRelatedProdcutsDetailsFromServer(urlString,params).enqueue(object : Callback<StoreProductsParams> {
        override fun onResponse(call: Call<StoreProductsParams>, response: Response<StoreProductsParams>) {
            val temp: StoreProductsParams? = response.body()
            Log.i("my response", temp?.bos?.firstOrNull()?.categoryName.toString())
            // A missing body or a null bos list becomes an empty list, so the loop simply runs
            // zero times. Each product is saved through databaseHelper.insertProduct before the
            // list is handed to the activity.
            var tempArray1 = temp?.bos ?: ArrayList<Products>()

            for (item in tempArray1) {
                if (!obj.isDestroyed) {
                    obj.databaseHelper.insertProduct(item)
                }
            }

            // The toast appears and the list is handed back only when a body exists.
            if (temp != null) {
                Toast.makeText(obj, "Fetched item details", Toast.LENGTH_SHORT).show()
                if (!obj.isDestroyed) {
                    obj.returnFromGetRelatedStoreProducts(temp.bos, "Success")
                }
            }


        }

        // A failed call only hides the indicator and stores nothing.
        override fun onFailure(call: Call<StoreProductsParams>, t: Throwable) {
            Log.i("fail", "$t")
            if (!obj.isDestroyed) {
                obj.indicatorDismiss()
            }
        }
    })
}

/**
 * Records that a user, sent as userId, shared a product from a store. The product's discount
 * price, id and coupon code are sent with the fixed type "product".
 */
fun saveProductDetailsToServerWhenClickOnShare(email: String,
                                                                    storeId: String,obj: StoreDetailsActivity,product: Products,urlString:String) {

    val params = JsonObject()
    params.addProperty("userId", email)
    params.addProperty("discount", product.discountPrice)
    params.addProperty("productId", product.productId)
    params.addProperty("coupon",product.couponCode)
    params.addProperty("type", "product")
    params.addProperty("storeId",storeId)

    println("params oj $params")

    val retIn = RetrofitInstance
            .getRetroFitInstanceToSaveProductDetailsWhenClickOnShare().create(ApiInterface::class.java)
    retIn.getProductDetailsWhenClickOnShare(urlString,params).enqueue(object : Callback<ProductShareResponse> {
        // Neither the body nor the status is read here. Any reply, even an HTTP error, shows the
        // unique_code_gen_title toast and starts shareImageToSocialMedia.
        override fun onResponse(call: Call<ProductShareResponse>, response: Response<ProductShareResponse>) {
           
            Toast.makeText(obj, obj.resources.getString(R.string.unique_code_gen_title), Toast.LENGTH_SHORT).show()

            if (!obj.isDestroyed) {
                obj.shareImageToSocialMedia(product)
            }
        }
        // On failure the indicator is hidden first, and then a fixed message tells the user that
        // sharing is unavailable.
        override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
            Log.i("fail", "$t")
            if (!obj.isDestroyed) {
                obj.indicatorDismiss()
                
            }
            Toast.makeText(obj, "Unable to share item now.", Toast.LENGTH_SHORT).show()
        }
    })


}

/**
 * Fetches nutrition data for one product and loads only the first entry of bos. For example, a
 * reply with three entries loads entry 0 and ignores the other two.
 */
fun getProductNutritionalInfoFromserver(productId: String,obj: StoreDetailsActivity,urlString:String) {

    var params = JsonObject()
    params.addProperty("productId",productId)

    val retIn = RetrofitInstance
            .getRetroFitInstanceToGetNutritionInfoForProduct().create(ApiInterface::class.java)

    println("my param and url $params $urlString")

    retIn.getNutritionInfoForProductFromServer(urlString,params).enqueue(object : Callback<NutritionInfoparams> {
        override fun onResponse(call: Call<NutritionInfoparams>, response: Response<NutritionInfoparams>) {
            val temp: NutritionInfoparams? = response.body()
            print(temp)

            // A missing body or a null bos takes the else branch below, which hides the indicator.
            if (temp?.bos != null) {
                // an empty list leaves the indicator as it is
                if ((temp.bos?.size ?: 0) > 0) {
                    if (!obj.isDestroyed) {
                        obj.returnToLoadNutritionalTables(temp.bos!![0])
                    } else {
                        if (!obj.isDestroyed) {
                            obj.indicatorDismiss()
                        }
                    }
                }

            } else {
                if (!obj.isDestroyed) {
                    obj.indicatorDismiss()
                }
            }
        }

        override fun onFailure(call: Call<NutritionInfoparams>, t: Throwable) {
            Log.i("fail", "$call")
            if (!obj.isDestroyed) {
                obj.indicatorDismiss()
            }
        }
    })
}

/**
 * Sends the product's fields so it is marked as saved for the user. store_name is read through
 * userBo with a safe call, so it comes out null whenever userBo is null.
 */
fun saveCategoriesToServerWhenClickOnSave(email: String,
                                                                    storeId: String,obj: StoreDetailsActivity,product: Products,urlString:String) {

    val params = JsonObject()

    params.addProperty("store_name", product.userBo?.storeNameBO)
    params.addProperty("price",  product.price)
    params.addProperty("productId", product.productId)
    params.addProperty("discount_price", product.discountPrice)
    // These coordinates are fixed strings and are not read from the device.
    params.addProperty("location_lnt", "-122.5")
    params.addProperty("location_lang", "37.3")
    params.addProperty("is_saved", "yes")
    params.addProperty("product_name",  product.product_Name)
    params.addProperty("product_category", product.categoryName)
    params.addProperty("userId", email)

    println("params oj $params")

    val retIn = RetrofitInstance
            .getRetroFitInstanceToSaveCategories().create(ApiInterface::class.java)

    retIn.getProductSaveDetailsFromServer(urlString,params).enqueue(object : Callback<ProductShareResponse> {
        override fun onResponse(call: Call<ProductShareResponse>, response: Response<ProductShareResponse>) {

            // The toast needs a 2xx status. However, returnToStoreList runs for every reply that
            // arrives, successful or not.
            if (response.isSuccessful)
                Toast.makeText(obj, "saved item record.", Toast.LENGTH_SHORT).show()
            if (!obj.isDestroyed) {
                obj.returnToStoreList()
            }
        }

        // On failure the indicator is hidden without any message to the user.
        override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
            Log.i("fail", "$t")
            if (!obj.isDestroyed) {
                obj.indicatorDismiss()
                
            }
        }
    })

}

/**
 * Marks a product as no longer saved for the user. The flag goes out under the key isSaved with
 * "no", while the save call above uses is_saved. Reply handling mirrors the save call.
 */
fun saveCategoriesToServerWhenClickOnUnSave(email: String,
                                                               obj: StoreDetailsActivity,product: Products,urlString:String) {

    val params = JsonObject()
    params.addProperty("isSaved", "no")
    params.addProperty("productId", product.productId)
    params.addProperty("userId", email)


    println("params oj $params")

    val retIn = RetrofitInstance
            .getRetroFitInstanceToUnSaveCategories().create(ApiInterface::class.java)

    retIn.getProductUnSaveDetailsFromServer(urlString,params).enqueue(object : Callback<ProductShareResponse> {
        override fun onResponse(call: Call<ProductShareResponse>, response: Response<ProductShareResponse>) {

            if (response.isSuccessful)
                Toast.makeText(obj, "unsaved item record.", Toast.LENGTH_SHORT).show()
            if (!obj.isDestroyed) {
                obj.returnToStoreList()
            }
        }

        // On failure only the indicator is hidden.
        override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
            Log.i("fail", "$t")
            obj.indicatorDismiss()
        }
    })
}
