/*
 * Fetches a page of shared products and product QR details from the server, and sends save and
 * unsave requests for a product. Each function builds a JsonObject body, gets an ApiInterface from
 * a RetrofitInstance factory and enqueues the call against the given URL. The Retrofit callback
 * then reports back to the screen that started it. Fetch callbacks pass the parsed body with
 * "Success", or null with "Fail", but only while the fragment is visible or the activity is not
 * destroyed. covertSharedProductToProduct maps SharedProducts records into Products, each with a
 * single Image.
 */
package com.melriro.heyq.SharedItems

import android.util.Log
import android.widget.Toast
import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.Image
import com.melriro.heyq.API.ProductShareResponse
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.QRCodeDetails
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.SharedProducts
import com.melriro.heyq.API.SharedProductsParams
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Requests one page of shared items for the user. The caller's offset is sent as dbId to choose
 * where the page starts, and the page size is fixed at ten records. The result reaches the
 * fragment through returnFromGetSharedProducts.
 */
fun getSharedProductDetailsFromServer(email: String,offset: String, obj: SharedItemsFragment,
                                      urlString: String) {
    val params = JsonObject()
    params.addProperty("numberOfRecords","10")
    params.addProperty("dbId",offset)
    params.addProperty("userId",email)

    System.out.println("params of shared items $params $urlString")
    val retrofit =  RetrofitInstance.getRetroFitInstanceToGetSharedProductsList().create(
        ApiInterface::class.java
    )
    val call = retrofit.getSharedProductsFromServer(urlString,params);
    call.enqueue(object: Callback<SharedProductsParams> {
        override fun onFailure(call: Call<SharedProductsParams>, t: Throwable) {
            Log.i("fail", t.toString())
            // When the fragment is not visible, the failure is only logged and nothing is retried,
            // so the fragment is never told the request ended.
            if(obj.isVisible) {
                obj.returnFromGetSharedProducts(null, "Fail")
            }
        }

        override fun onResponse(
            call: Call<SharedProductsParams>,
            response: Response<SharedProductsParams>
        ) {
            val myJsonResponse = response.body()
            // A response with no body, such as an HTTP error status, is reported as Fail.
            if ( myJsonResponse != null) {
                // The first record is read only when the list is non-empty, so an empty page does
                // not throw IndexOutOfBoundsException.
                if (myJsonResponse.bos.pro_bos.size > 0) {
                    System.out.println("my product bo ${myJsonResponse.bos.pro_bos[0].userBo?.phoneNumber}")
                }
                covertSharedProductToProduct(myJsonResponse.bos.pro_bos)

                if (obj.isVisible) {
                    obj.returnFromGetSharedProducts(
                        myJsonResponse.bos.pro_bos,
                        "Success"
                    )
                }
            } else if (obj.isVisible) {
                obj.returnFromGetSharedProducts(null, "Fail")
            }
        }
    })
}

/**
 * Fetches QR details for one product. The activity receives the whole QRCodeDetails body through
 * returnFromGetQRDetails, or null with "Fail" when the request fails or the response has no body.
 */
fun getQRDetailsFromServer(email: String,productId: String, obj: SharedDetailsActivity,
                           urlString: String) {
    val params = JsonObject()
    params.addProperty("productId",productId)
    params.addProperty("userId",email)

    System.out.println("params of shred item details $params, $urlString")
    val retrofit =  RetrofitInstance.getRetroFitInstanceToGetQRDetails().create(
        ApiInterface::class.java
    )
    val call = retrofit.getQRDetailsFromServer(urlString,params);

    call.enqueue(object: Callback<QRCodeDetails> {
        override fun onFailure(call: Call<QRCodeDetails>, t: Throwable) {
            Log.i("fail", t.toString())
            if(!obj.isDestroyed) {
                obj.returnFromGetQRDetails(null, "Fail")
            }
            Toast.makeText(obj,"Unable to fetch shared item details.",Toast.LENGTH_SHORT).show()
        }

        override fun onResponse(
            call: Call<QRCodeDetails>,
            response: Response<QRCodeDetails>
        ) {
            val myJsonResponse = response.body()
            if ( myJsonResponse != null) {
                if (!obj.isDestroyed) {
                    obj.returnFromGetQRDetails(
                        myJsonResponse,
                        "Success"
                    )
                }
            } else if (!obj.isDestroyed) {
                obj.returnFromGetQRDetails(null, "Fail")
            }
        }
    })
}

/**
 * Sends the same request body through the same factory and endpoint method as
 * getQRDetailsFromServer, but reports to a ProductShareItemActivity. On a network failure the
 * toast is shown before the callback rather than after it.
 */
fun getQRDetailsForSharedFromServer(email: String,productId: String, obj: ProductShareItemActivity,
                                    urlString: String) {
    val params = JsonObject()
    params.addProperty("productId", productId)
    params.addProperty("userId", email)

    System.out.println("params oj ew $params $urlString")
    val retrofit =  RetrofitInstance.getRetroFitInstanceToGetQRDetails().create(
        ApiInterface::class.java)
    val call = retrofit.getQRDetailsFromServer(urlString, params)

    call.enqueue(object: Callback<QRCodeDetails> {
        override fun onFailure(call: Call<QRCodeDetails>, t: Throwable) {
            Log.i("fail", t.toString())
            Toast.makeText(obj,"Unable to fetch qrcode.",Toast.LENGTH_SHORT).show()
            if(!obj.isDestroyed) {
                obj.returnFromGetQRDetails(null, "Fail")
            }
        }

        override fun onResponse(
            call: Call<QRCodeDetails>,
            response: Response<QRCodeDetails>
        ) {
            val myJsonResponse = response.body()
            if ( myJsonResponse != null) {
                System.out.println("my product bo ${myJsonResponse.usercouponcode}")
            }
            if (myJsonResponse != null) {
                if (!obj.isDestroyed) {
                    obj.returnFromGetQRDetails(
                        myJsonResponse,
                        "Success"
                    )
                }
            } else if (!obj.isDestroyed) {
                obj.returnFromGetQRDetails(null, "Fail")
            }
        }
    })
}



/**
 * Builds one Products per input record, in the same order. For an empty list the range 0..-1 is
 * empty, so an empty list is returned. For three records, indices 0, 1 and 2 are visited. Every
 * productBo field is read with a safe call, so a record whose productBo is null gives a Products
 * with those fields null.
 */
fun covertSharedProductToProduct(arr: ArrayList<SharedProducts>): ArrayList<Products> {
    val products: ArrayList<Products> = arrayListOf()
    for( i in 0..arr.size-1) {
        val product = Products()
        System.out.println("reach main i $i")
        product.couponCode = arr[i].productBo?.couponCode
        product.categoryName = arr[i].productBo?.categoryName
        product.store_name = arr[i].productBo?.store_name
        product.storeId = arr[i].productBo?.storeId
        product.discountPrice = arr[i].productBo?.discountPrice
        product.emailAddress = arr[i].productBo?.emailAddress
        // Converted products always start out marked as not saved, whatever the server record
        // holds.
        product.saveStoreRecord = "no"
        product.endDate = arr[i].productBo?.endDate
        product.price = arr[i].productBo?.price
        product.productDescription = arr[i].productBo?.productDescription
        product.createdBy = arr[i].productBo?.createdBy
        product.createdDate = arr[i].productBo?.createdDate
        product.nutritionAvalible = arr[i].productBo?.nutritionAvalible
        product.productId = arr[i].productBo?.productId
        product.productSubtitle = arr[i].productBo?.productSubtitle
        product.product_Name = arr[i].productBo?.product_Name


        // Shared records carry only one icon, so it becomes the only Image. Its imageType and id
        // are set to empty strings, and its productId matches the product's.
        val multipleImages: ArrayList<Image> = arrayListOf()
        val image = Image()
        image.imageUrl = arr[i].productBo?.imageIcon
        image.imageType = ""

        image.id = ""
        image.productId = arr[i].productBo?.productId

        multipleImages.add(image)
        product.image = multipleImages

        // These assignments only take effect if the new Products already holds a userBo. When it
        // is null, the safe calls skip every one of them and the store details are lost.
        product.userBo?.address = arr[i].userBo?.address
        product.userBo?.storeNameBO = arr[i].userBo?.storeNameBO
        product.userBo?.city = arr[i].userBo?.city

        product.userBo?.openingHours = arr[i].userBo?.openingHours
        product.userBo?.phoneNumber = arr[i].userBo?.phoneNumber
        product.userBo?.countryCode = arr[i].userBo?.countryCode

        product.relatedProductsBos = arrayListOf()
        products.add(product)
        System.out.println("reach main last $i")
        // This break is reached only on the last index, where the range would end anyway.
        if(i == arr.size-1) {
            break
        }
    }
    return products
}

/**
 * Marks a product as saved for the user. The body takes the store name from
 * product.userBo.storeNameBO, sends is_saved as "yes" and leaves both location fields as empty
 * strings.
 */
fun saveCategoriesToServerWhenClickOnSaveInSharedProducts(email: String,storeId: String,
                               obj: SharedItemsFragment,
                               product: Products,
                                           urlString: String
) {
    val params = JsonObject()
    params.addProperty("store_name", product.userBo?.storeNameBO)
    params.addProperty("price", product.price)
    params.addProperty("productId", product.productId)
    params.addProperty("discount_price", product.discountPrice)
    params.addProperty("location_lnt", "")
    params.addProperty("location_lang", "")
    params.addProperty("is_saved", "yes")
    params.addProperty(
        "product_name",
        product.product_Name
    )
    params.addProperty("product_category", product.categoryName)
    params.addProperty("userId", email)

    System.out.println("params oj $params")
    val retrofit =  RetrofitInstance.getRetroFitInstanceToSaveCategories().create(
        ApiInterface::class.java
    )
    val call = retrofit.getProductSaveDetailsFromServer(urlString,params);
    call.enqueue(object: Callback<ProductShareResponse> {
        // A network failure is only logged, so the fragment is not sent back to the store list.
        override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
            Log.i("fail", t.toString())
        }

        override fun onResponse(
            call: Call<ProductShareResponse>,
            response: Response<ProductShareResponse>
        ) {

            // The toast appears only for a 2xx status. returnToStoreList still runs for any
            // response that arrives, error statuses included, as long as the fragment is visible.
            if (response.isSuccessful) obj.context?.let { Toast.makeText(it, "save item records.", Toast.LENGTH_SHORT).show() }
            if (obj.isVisible) {
                obj.returnToStoreList()
            }
        }
    })
}


/**
 * Marks a product as unsaved. The body sends the flag under the key isSaved, whereas the save
 * request uses is_saved, along with the productId and userId.
 */
fun saveCategoriesToServerWhenClickOnUnSave(
    email: String,
    obj: SharedItemsFragment,
    product: Products, urlString: String
) {
    val params = JsonObject()
    params.addProperty("isSaved", "no")
    params.addProperty("productId", product.productId)
    params.addProperty("userId", email)

    System.out.println("params oj $params")
    val retrofit =  RetrofitInstance.getRetroFitInstanceToUnSaveCategories().create(
        ApiInterface::class.java
    )
    val call = retrofit.getProductUnSaveDetailsFromServer(urlString,params);
    call.enqueue(object: Callback<ProductShareResponse> {
        // As with saving, a network failure is only logged, and the fragment stays where it is.
        override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
            Log.i("fail", t.toString())
        }

        override fun onResponse(
            call: Call<ProductShareResponse>,
            response: Response<ProductShareResponse>
        ) {
            // The toast appears only for a 2xx status, and it is shown only if the fragment is
            // still attached to a context. The return to the store list then follows for any
            // response while the fragment is visible.
            if (response.isSuccessful) obj.context?.let { Toast.makeText(it, "unsaved item records.", Toast.LENGTH_SHORT).show() }
            if (obj.isVisible) {
                obj.returnToStoreList()
            }
        }
    })
}
