/*
 * Top-level helpers that build a JSON body from the caller's user id and paging or item ids, send
 * it asynchronously through an ApiInterface created from a RetrofitInstance factory, and hand the
 * outcome back to the screen object passed in as obj. Each call follows the same path: fill a
 * JsonObject, print it, enqueue the call, then in onFailure or onResponse call a return method on
 * obj with the data and a status string. Fragment-bound callbacks check isVisible before using the
 * fragment, while activity-bound callbacks check isDestroyed only in the share failure path.
 * Notification lists are also converted into Products by covertNotificationToProduct and written
 * to the fragment's databaseHelper.
 */
package com.melriro.heyq.Profile.ui.Notifications

import android.util.Log
import android.widget.Toast
import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.CampaignDetailParams
import com.melriro.heyq.API.CampaignsParams
import com.melriro.heyq.API.Image
import com.melriro.heyq.API.Noti_Image
import com.melriro.heyq.API.Noti_relatedProductsBos
import com.melriro.heyq.API.Notifications
import com.melriro.heyq.API.NotificationsParams
import com.melriro.heyq.API.OrderPushParams
import com.melriro.heyq.API.ProductShareResponse
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.SaveLinkParams
import com.melriro.heyq.API.SaveProfile
import com.melriro.heyq.API.UserBo
import com.melriro.heyq.API.relatedProductsBos
import com.melriro.heyq.R
import com.melriro.heyq.StoreDetails.QrCodeImage
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Requests one page of ten notifications starting at the dbId given as offset for the user in
 * email, then posts the result to the fragment. Retrofit runs the callbacks later, so the fragment
 * may be off screen by then, which is why the callback and database writes are guarded by
 * isVisible.
 */
fun getNotificationsListFromServer(email: String, offset: String, obj: NotificationsFragment, urlString : String){

    val json = JsonObject()
    // Page size and cursor are both sent as JSON strings, so the server receives "10" and the
    // offset text rather than numbers.
    json.addProperty("numberOfRecords", "10")
    json.addProperty("dbId", offset)

    json.addProperty("userId", email)


    val prettyJson = "params oj $json"

    println(prettyJson)

    val retroFitInstance = RetrofitInstance
        .getRetroFitInstanceToGetNotificationsList()
            .create(ApiInterface::class.java)


    retroFitInstance.getNotificationsListFromServer(urlString, json)
        .enqueue(object : Callback<NotificationsParams> {

            override fun onFailure(call: Call<NotificationsParams>, t: Throwable) {
                Log.i("fail", t.toString())
                if(obj.isVisible) {
                    // Transport and conversion errors are the only path that reports "Fail"; HTTP
                    // error statuses arrive in onResponse instead.
                    obj.returnFromGetNotifications(null, "Fail")
                }
            }

            override fun onResponse(
                call: Call<NotificationsParams>,
                response: Response<NotificationsParams>
            ) {
                // Retrofit leaves body() null for non-2xx responses, so an HTTP error ends in the
                // else branch and is reported as "Success" with a null list.
                val productsList: NotificationsParams? = response.body()
                if (productsList != null) {

                    // The conversion runs before any visibility check and reads obj.databaseHelper
                    // for every item, so it happens even when the fragment is no longer visible;
                    // only the callback and the inserts are skipped then.
                    val llp =
                        covertNotificationToProduct(productsList.bos, obj) as java.util.ArrayList<Products>


                    if(obj.isVisible) {
                        // The fragment receives the server's Notifications list, not the converted
                        // Products; the converted copies only go to the local database.
                        obj.returnFromGetNotifications(productsList.bos, "Success")
                    }

                    //saving notification list to local db
                    for(k in llp){
                        // Each converted product is inserted only while the fragment is visible.
                        if(obj.isVisible) {
                            obj.databaseHelper.insertProduct(k)
                        }
                    }

                } else {
                    if(obj.isVisible) {
                        obj.returnFromGetNotifications(null, "Success")
                    }
                }
            }
        })
}

/**
 * Copies each Notifications entry field by field into a new Products, including its images, store
 * contact fields from userBo and related-product ids, keeping the order so finalArr[i] comes from
 * arr[i]. An empty arr skips the loop and returns an empty list. Image and related-product entries
 * are cast to Noti_Image and Noti_relatedProductsBos, so an element of any other type throws
 * ClassCastException.
 */
fun covertNotificationToProduct(
    arr: java.util.ArrayList<Notifications>,
    obj: NotificationsFragment
):  java.util.ArrayList<Products> {

    val finalArr: java.util.ArrayList<Products> = java.util.ArrayList<Products>()
    for (i in arr.indices) {

        val prTemp = Products()
        println("reach main i $i")
       prTemp.couponCode =  arr[i].couponCode
       prTemp.categoryName =  arr[i].categoryName
        prTemp.store_name =  arr[i].store_name
       prTemp.storeId =  arr[i].storeId
       prTemp.discountPrice =  arr[i].discountPrice
       prTemp.emailAddress =  arr[i].emailAddress

          // The stored product is read only when productId is non-null; a null id skips the
          // database lookup and leaves currentProduct null.
          val currentProduct =arr[i].productId?.let { obj.databaseHelper.readProductById(it) }

        if(currentProduct != null) {
        prTemp.saveStoreRecord =  currentProduct.saveStoreRecord
        }
        prTemp.saveStoreRecord =  arr[i].saveStoreRecord.toString()
       prTemp.endDate =  arr[i].endDate
       prTemp.price =  arr[i].price
       prTemp.productDescription =  arr[i].productDescription
       prTemp.createdBy =  arr[i].createdBy
       prTemp.createdDate =  arr[i].createdDate
       prTemp.nutritionAvalible =  arr[i].nutritionAvalible
       prTemp.productId =  arr[i].productId
       prTemp.productSubtitle =  arr[i].productSubtitle
        prTemp.product_Name =  arr[i].product_Name
        prTemp.url =  arr[i].url

        val imgArr: java.util.ArrayList<Image> = java.util.ArrayList<Image>()

        // j advances in step with k, so each pass reads the image at the index the loop is
        // visiting; for three images j takes 0, 1, 2.
        var j = 0
        for (k in arr[i].image.indices) {
            println("reach main j $j")
            val tempImage  = Image()
            tempImage.imageUrl =  (arr[i].image[j] as Noti_Image).imageUrl
            tempImage.id =  (arr[i].image[j] as Noti_Image).id
            tempImage.imageType =  (arr[i].image[j] as Noti_Image).imageType
            tempImage.productId =  (arr[i].image[j] as Noti_Image).emailAddress
            tempImage.productId =  (arr[i].image[j] as Noti_Image).productId
            imgArr.add(tempImage)
            j++
        }

        prTemp.image = imgArr




        // A new UserBo is built for every product; when the notification has no userBo, the ?.
        // calls leave all six copied fields null instead of throwing.
        val tempUserBo  = UserBo()
        tempUserBo.address=  arr[i].userBo?.address
        tempUserBo.storeNameBO=  arr[i].userBo?.storeNameBO
        tempUserBo.city=  arr[i].userBo?.city
        tempUserBo.openingHours=  arr[i].userBo?.openingHours

        tempUserBo.phoneNumber=  arr[i].userBo?.phoneNumber
        tempUserBo.countryCode=  arr[i].userBo?.countryCode

        prTemp.userBo = tempUserBo

        val relatedProductBosTemp :java.util.ArrayList<relatedProductsBos> =
            java.util.ArrayList<relatedProductsBos>()

        // m tracks the same index as k, so entry m of the notification's related products maps to
        // entry m of relatedProductBosTemp.
        var m = 0
        for (k in arr[i].relatedProductsBos.indices) {
            val tempRelatedProductsBos:relatedProductsBos = relatedProductsBos()
            println("reach main k $m")

            tempRelatedProductsBos.actual_related_ProductId =  (arr[i].relatedProductsBos[m] as Noti_relatedProductsBos).actual_related_ProductId
            tempRelatedProductsBos.relatedproductId =  (arr[i].relatedProductsBos[m] as Noti_relatedProductsBos).relatedproductId
            relatedProductBosTemp.add(tempRelatedProductsBos)

            m++
        }

        prTemp.relatedProductsBos = relatedProductBosTemp


        finalArr.add(prTemp)





        println("reach main last $i")

        // Returning right after the last element is added gives the same list as the fall-through
        // return below; for an empty arr only the final return is reached.
        if (i == arr.size - 1) {
            return finalArr
        }


    }
    return finalArr
}

/**
 * Requests campaigns with limit/offset paging of 20 per page rather than the dbId cursor used for
 * notifications, and passes only the campaignar list inside the response's bos to the fragment.
 */
fun getCampaignsListFromServer(email: String, offset: String, obj: NotificationsFragment, urlString : String){

    val json = JsonObject()
    json.addProperty("limit", "20")
    json.addProperty("offset", offset)
    json.addProperty("userId", email)


    val prettyJson = "params oj $json url $urlString"
    println(prettyJson)


    val retroFitInstance = RetrofitInstance
        .getRetroFitInstanceToGetCampiagnsList()
        .create(ApiInterface::class.java)


    retroFitInstance.getCampaignsListFromServer(urlString, json)
        .enqueue(object : Callback<CampaignsParams> {

            override fun onFailure(call: Call<CampaignsParams>, t: Throwable) {
                Log.i("fail", t.toString())
                if(obj.isVisible) {
                    obj.returnFromGetCampaigns(null, "Fail")
                }
            }

            override fun onResponse(
                call: Call<CampaignsParams>,
                response: Response<CampaignsParams>
            ) {
                val productsList: CampaignsParams? = response.body()
                if (productsList != null) {

                    if(obj.isVisible) {
                        obj.returnFromGetCampaigns(productsList.bos.campaignar, "Success")
                    }
                } else {
                    // A null body, which includes any non-2xx response, is reported as "Success"
                    // with null data, just as for notifications.
                    if(obj.isVisible) {
                        obj.returnFromGetCampaigns(null, "Success")
                    }
                }
            }
        })
}

/**
 * Fetches order notifications through the default instance from getRetrofitInstance, with the same
 * 20-per-page limit/offset body as campaigns, and passes bos to returnFromGetOrders.
 */
fun getOrderNotificationsFromServer(email: String, offset: String, obj: NotificationsFragment, urlString : String){

    val json = JsonObject()
    json.addProperty("limit", "20")
    json.addProperty("offset", offset)
    json.addProperty("userId", email)


    val prettyJson = "params oj $json url $urlString"
    println(prettyJson)

    val retroFitInstance = RetrofitInstance
        .getRetrofitInstance()
        .create(ApiInterface::class.java)


    retroFitInstance.getOrderPushListFromServer(urlString, json)
        .enqueue(object : Callback<OrderPushParams> {

            override fun onFailure(call: Call<OrderPushParams>, t: Throwable) {
                Log.i("fail", t.toString())
                if(obj.isVisible) {
                    obj.returnFromGetOrders(null, "Fail")
                }
            }

            override fun onResponse(
                call: Call<OrderPushParams>,
                response: Response<OrderPushParams>
            ) {
                val productsList: OrderPushParams? = response.body()
                if (productsList != null) {

                    if(obj.isVisible) {
                        obj.returnFromGetOrders(productsList.bos, "Success")
                    }
                } else {
                    if(obj.isVisible) {
                        obj.returnFromGetOrders(null, "Success")
                    }
                }
            }
        })
}

/**
 * Sends flag "yes" for the given product id. The detail activity is told "Success" on any HTTP
 * response, including error statuses, while a transport failure is only logged and produces no
 * callback.
 */
fun setNotificationViewFlagToServer(emailStr : String, productStr : String, obj: NotificationsDetailsActivity, urlString : String){


    val json = JsonObject()
    json.addProperty("productId", productStr)
    json.addProperty("flag", "yes")
    json.addProperty("userId", emailStr)
    json.addProperty("phoneNumber", emailStr)

    val prettyJson = "params oj $json"
    println(prettyJson)

    val retroFitInstance = RetrofitInstance
        .getRetroFitInstanceToSaveNotificationViewFlag()
        .create(ApiInterface::class.java)


    retroFitInstance.getNotificationFlagFromServer(urlString, json)
        .enqueue(object : Callback<QrCodeImage> {

            override fun onFailure(call: Call<QrCodeImage>, t: Throwable) {
                Log.i("fail", t.toString())
            }

            override fun onResponse(
                call: Call<QrCodeImage>,
                response: Response<QrCodeImage>
            ) {

                obj.returnToNotificationsDetails("Success")
            }
        })


}

/**
 * Sends flag "no" for an order id; the outcome is only printed or logged and never passed back to
 * the fragment given as obj.
 */
fun setOrderViewFlagToServer(emailStr : String, orderStr : String, obj: NotificationsFragment, urlString : String){


    val json = JsonObject()
    json.addProperty("orderId", orderStr)
    json.addProperty("flag", "no")
    json.addProperty("userId", emailStr)

    val prettyJson = "params oj $json"
    println(prettyJson)

    val retroFitInstance = RetrofitInstance
        .getRetroFitInstanceToSaveNotificationViewFlag()
        .create(ApiInterface::class.java)


    retroFitInstance.getSaveUserLinkToServer(urlString, json)
        .enqueue(object : Callback<SaveLinkParams> {

            override fun onFailure(call: Call<SaveLinkParams>, t: Throwable) {
                Log.i("fail", t.toString())
            }

            override fun onResponse(
                call: Call<SaveLinkParams>,
                response: Response<SaveLinkParams>
            ) {

                val temp = response.body()
                if(temp != null){

                    println("my respons eupdate prder flag ${temp.response}")
                }
            }
        })


}

/**
 * Records a share of product, with its discount and coupon, for storeId, and on response opens the
 * share flow through the activity. Values are taken straight from product, and Gson's addProperty
 * stores any null value as a JSON null.
 */
fun saveProductDetailsToServerWhenClickOnShare(
    email: String,
    storeId: String,
    obj: NotificationsDetailsActivity,
    product: Products,
    urlString : String
){

    val json = JsonObject()
    json.addProperty("userId", email)
    json.addProperty("discount", product.discountPrice)
    json.addProperty("productId", product.productId)
    json.addProperty("coupon", product.couponCode)
    json.addProperty("type", "product")

    json.addProperty("storeId", storeId)



    val prettyJson = "params oj $json"
    println(prettyJson)

    val retroFitInstance = RetrofitInstance
        .getRetroFitInstanceToSaveProductDetailsWhenClickOnShare()
        .create(ApiInterface::class.java)

    retroFitInstance.getProductDetailsWhenClickOnShare(urlString, json)
        .enqueue(object : Callback<ProductShareResponse> {

            override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                Log.i("fail", t.toString())
                // The activity may have finished before Retrofit calls back, so returnToStoreList
                // and the toast run only while it is not destroyed.
                if (!obj.isDestroyed) {
                    obj.returnToStoreList()
                    Toast.makeText(obj, obj.resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(
                call: Call<ProductShareResponse>,
                response: Response<ProductShareResponse>
            ) {
                // The toast and the share both run for any HTTP response, while a transport
                // failure dismisses the indicator, so nothing is shared in that case.
                Toast.makeText(obj, obj.resources.getString(R.string.unique_code_gen_title), Toast.LENGTH_SHORT).show()
                obj.shareImageToSocialMedia(product)
            }
        })

}

/**
 * Loads campaign details five records at a time from the dbId cursor, keyed by emailAddress rather
 * than userId. Unlike the list loaders, a null body here is reported as "Fail", and neither
 * callback checks the activity's state before calling it.
 */
fun getCampaignDetailsFromServer(email: String, offset: String, obj: CampaignDetailsActivity, urlString : String){

    val json = JsonObject()
    json.addProperty("numberOfRecords", "5")
    json.addProperty("dbId", offset)

    json.addProperty("emailAddress", email)

    val prettyJson = "params oj $json $urlString"
    println(prettyJson)

    val retroFitInstance = RetrofitInstance
        .getRetroFitInstanceToGetCampaignDetails()
        .create(ApiInterface::class.java)

    retroFitInstance.getCampaignDetailsFromServer(urlString, json)
        .enqueue(object : Callback<CampaignDetailParams> {

            override fun onFailure(call: Call<CampaignDetailParams>, t: Throwable) {
                Log.i("fail", t.toString())
                    obj.returnFromGetCampaigns(null, "Fail")

            }

            override fun onResponse(
                call: Call<CampaignDetailParams>,
                response: Response<CampaignDetailParams>
            ) {
                val productsList: CampaignDetailParams? = response.body()
                if (productsList != null) {


                    obj.returnFromGetCampaigns(productsList.bos, "Success")

                    // The size check keeps the debug prints from indexing into an empty list; the
                    // activity has already been handed the list by this point.
                    if(productsList.bos.size > 0){
                        val storeAddAddress = "my product bo ${productsList.bos[0].address1}"
                        println(storeAddAddress)

                        val storeAddCity = "my product bo ${productsList.bos[0].city}"
                        println(storeAddCity)

                        val storeAddContact = "my product bo ${productsList.bos[0].phoneNumber}"
                        println(storeAddContact)

                        val storeLogo = "my product bo ${productsList.bos[0].storeLogo}"
                        println(storeLogo)
                    }

                    val produt = productsList.bos
                } else {
                    obj.returnFromGetCampaigns(null, "Fail")
                }
            }
        })
}

/**
 * Sends flag "no" for a campaign id and tells the campaign detail activity "Success" on any HTTP
 * response, including error statuses, or the lowercase "fail" on a transport failure, so callers
 * comparing statuses must match that exact case.
 */
fun setCampaignViewFlagToServer(emailStr : String, productStr : String, obj: CampaignDetailsActivity, urlString : String){


    val json = JsonObject()
    json.addProperty("campaignId", productStr)
    json.addProperty("flag", "no")
    json.addProperty("userId", emailStr)
    json.addProperty("phoneNumber", emailStr)

    val prettyJson = "params oj $json ** $urlString"
    println(prettyJson)

    val retroFitInstance = RetrofitInstance
        .getRetroFitInstanceToSaveCampaignFlag()
        .create(ApiInterface::class.java)


    retroFitInstance.setCampaignFlag(urlString, json)
        .enqueue(object : Callback<SaveProfile> {

            override fun onFailure(call: Call<SaveProfile>, t: Throwable) {
                Log.i("fail", t.toString())

                obj.returnToCampaignDetails("fail")
            }

            override fun onResponse(
                call: Call<SaveProfile>,
                response: Response<SaveProfile>
            ) {

                obj.returnToCampaignDetails("Success")
            }
        })


}
