/*
 * Sends the order screens' requests and hands the results back to them: a paged order list, one
 * order's details and payment method, product ratings, order status changes, refunds and invoice
 * PDF downloads. Each public function builds a Gson JsonObject body, or takes a file URL, gets a
 * client from RetrofitInstance and enqueues the call, so it returns before any reply exists.
 * Replies reach the calling fragment or activity later through its return or update methods,
 * usually with a "Success" or "Fail" string. Most callbacks first check isVisible, isAdded or
 * isDestroyed, because the screen may be gone by the time the reply arrives.
 */
package com.melriro.heyq.Orders

import android.util.Log
import android.widget.Toast
import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.OrderParams
import com.melriro.heyq.API.ReferAndEarnValidationParams
import com.melriro.heyq.API.RefundParams
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.SaveLinkParams
import com.melriro.heyq.API.paymentDetails
import com.melriro.heyq.OrderDetails.OrderDetailsActivity
import com.melriro.heyq.PaymentNotification.PaymentNotifyActivity
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView
import com.google.gson.JsonObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks for one page of the user's orders, ten per page, starting at offset. The same offset is
 * passed back to returnFromGetOrders with the result, so the fragment can tell which page a reply
 * belongs to even when replies arrive out of order.
 */
fun getOrdersListFromServer(
    email: String, offset: String, obj: OrdersFragment,
    urlString: String
) {
    val paramObject = JsonObject()
    // Limit and offset are sent as JSON strings, not numbers, so the caller must pass offset as
    // text, for example "0" for the first page.
    paramObject.addProperty("limit", "10")
    paramObject.addProperty("offset", offset)
    paramObject.addProperty("userId", email)
    println("params of orders fetch $paramObject $urlString")
    val retrofit = RetrofitInstance.getRetrofitInstanceToGetUserOrders()
    retrofit.create(ApiInterface::class.java)
        .getUserOrdersFromServer(url = urlString, requestJsonParams = paramObject)
        .enqueue(object : Callback<OrderParams> {
            override fun onResponse(
                call: Call<OrderParams>,
                response: Response<OrderParams>
            ) {
                // Retrofit gives a null body for a non-2xx status or an empty reply. That case
                // shows the no-orders toast and then reports "Fail" with a null list.
                response.body()?.apply {
                    // isVisible is stricter than isAdded. A fragment that is attached but hidden
                    // gets the toast, which only needs a context, but not the result callback.
                    if (obj.isVisible) {
                        obj.returnFromGetOrders(this.bos, "Success", offset)
                    }
                } ?: run {
                    if (obj.isAdded) {
                        Toast.makeText(
                            obj.requireContext(),
                            obj.resources.getString(R.string.no_orders_title),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    if (obj.isVisible) {
                        obj.returnFromGetOrders(null, "Fail", offset)
                    }
                }
            }

            // Reached on network or conversion errors. It shows a different message from the
            // null-body case, then reports "Fail" in the same way.
            override fun onFailure(call: Call<OrderParams>, t: Throwable) {
                Log.i("fail", t.toString())
                if (obj.isAdded) {
                    Toast.makeText(
                        obj.requireContext(),
                        obj.resources.getString(R.string.unable_orders_title),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                if (obj.isVisible) {
                    obj.returnFromGetOrders(null, "Fail", offset)
                }
            }

        })
}

/**
 * Sends the rating and review text for one product. Any non-null reply body counts as "Success",
 * and the body's contents are never read.
 */
fun setItemRatingToServer(
    email: String,
    productId: String,
    rating: String,
    review: String,
    obj: OrderDetailsActivity,
    urlString: String
) {

    val paramObject = JsonObject()
    paramObject.addProperty("productReview", review)
    paramObject.addProperty("productRating", rating)
    paramObject.addProperty("userId", email)
    paramObject.addProperty("productId", productId)
    println("params of set rating $paramObject $urlString")
    val retrofit = RetrofitInstance.getRetrofitInstance()
    retrofit.create(ApiInterface::class.java)
        .setItemRatingServer(url = urlString, requestJsonParams = paramObject)
        .enqueue(object : Callback<SaveLinkParams> {
            override fun onResponse(
                call: Call<SaveLinkParams>,
                response: Response<SaveLinkParams>
            ) {
                response.body()?.apply {
                    // isDestroyed stops the result from reaching an activity that has already
                    // finished while the request was in flight.
                    if (!obj.isDestroyed)
                        obj.returnFromSetItemRating("Success")
                } ?: run {
                    if (!obj.isDestroyed)
                        obj.returnFromSetItemRating("Fail")
                }
            }

            override fun onFailure(call: Call<SaveLinkParams>, t: Throwable) {
                Log.i("fail", t.toString())
                Toast.makeText(
                    obj,
                    obj.resources.getString(R.string.unable_order_title),
                    Toast.LENGTH_SHORT
                ).show()
                if (!obj.isDestroyed)
                    obj.returnFromSetItemRating("Fail")
            }

        })
}

/**
 * fileUrl is both the request target and, through File(fileUrl).name, the local file name, so
 * ".../invoices/123.pdf" is saved as "123.pdf". Any query string after the last slash stays in the
 * name.
 */
fun downloadInvoice(fileUrl: String, obj: OrderDetailsActivity) {
    val retrofit = RetrofitInstance.getRetrofitInstance()
    retrofit.create(ApiInterface::class.java)
        .downloadInvoicePdf(fileUrl = fileUrl)
        .enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.body() != null) {
                    val file =
                        writeResponseBodyToDisk(
                            response.body()!!,
                            File(fileUrl).name,
                            obj
                        )
                    // A non-null body is enough for "Success", so file can still be null here,
                    // because writeResponseBodyToDisk returns null on any IOException.
                    obj.returnFromInvoiceDownload(file, "Success")
                } else
                    obj.returnFromInvoiceDownload(null, "Fail")
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.i("fail", t.toString())
                Toast.makeText(
                    obj,
                    "Unable to download invoice",
                    Toast.LENGTH_SHORT
                ).show()
                if (!obj.isDestroyed)
                    obj.returnFromInvoiceDownload(null, "Fail")
            }

        })
}

/**
 * Copies the body stream into a file under the app's "heyq_pdf" external files directory,
 * replacing any file of the same name, and returns the file's path. It returns null on any
 * IOException. If getExternalFilesDir returns null, the file name becomes a relative path and
 * opening the stream fails, which also gives null.
 */
private fun writeResponseBodyToDisk(body: ResponseBody, fileName: String, obj: OrderDetailsActivity): String? {
    try {
        val futureStudioIconFile: File =
            File(obj.getExternalFilesDir("heyq_pdf"), fileName)
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            // Bytes are copied in 4096-byte chunks. read returns how many bytes it filled, or -1
            // at the end of the stream.
            val fileReader = ByteArray(4096)
            // contentLength is -1 when the server sends no length. Here it is used only in the
            // progress log.
            val fileSize = body.contentLength()
            var fileSizeDownloaded: Long = 0
            inputStream = body.byteStream()
            outputStream = FileOutputStream(futureStudioIconFile)
            while (true) {
                val read: Int = inputStream.read(fileReader)
                if (read == -1) {
                    break
                }
                outputStream.write(fileReader, 0, read)
                fileSizeDownloaded += read.toLong()
                Log.d("ContentValues", "file download: $fileSizeDownloaded of $fileSize")
            }
            outputStream.flush()
            // This returns the path string of the File that was written, not a URI.
            return futureStudioIconFile.toString()
        } catch (e: IOException) {
            return null
        } finally {
            // Both streams are closed even after an error. If close throws after the copy has
            // returned a path, the exception replaces that return value and the outer catch turns
            // it into null.
            if (inputStream != null) {
                inputStream.close()
            }
            if (outputStream != null) {
                outputStream.close()
            }
        }
    } catch (e: IOException) {
        return null
    }
}


/**
 * Reuses the getUserOrdersFromServer API method with an orderId in place of a userId and a fixed
 * first page of five. Only a successful reply calls back. A null body or a failure shows a toast
 * only, so the activity never receives "Fail" from this function.
 */
fun getOrderDetailsFromServer(
    obj: OrderDetailsActivity,
    urlString: String,
    orderId: String
) {
    val paramObject = JsonObject()
    paramObject.addProperty("limit", "5")
    paramObject.addProperty("offset", "0")
    paramObject.addProperty("orderId", orderId)

    println("params of orders fetch $paramObject $urlString")
    val retrofit = RetrofitInstance.getRetrofitInstanceToGetOrderDetails()
    retrofit.create(ApiInterface::class.java)
        .getUserOrdersFromServer(url = urlString, requestJsonParams = paramObject)
        .enqueue(object : Callback<OrderParams> {
            override fun onResponse(
                call: Call<OrderParams>,
                response: Response<OrderParams>
            ) {
                response.body()?.apply {
                    if (!obj.isDestroyed)
                        obj.returnFromGetOrdersDetails(this.bos, "Success")
                } ?: run {
                    Toast.makeText(
                        obj,
                        obj.resources.getString(R.string.no_orders_title),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<OrderParams>, t: Throwable) {
                Log.i("fail", t.toString())
                Toast.makeText(
                    obj,
                    obj.resources.getString(R.string.unable_orders_title),
                    Toast.LENGTH_SHORT
                ).show()
            }

        })
}

/**
 * Looks up the payment method for paymentId at the URL stored in the razorOrderIdURL string
 * resource, sending the action "paymentDetails" with the user token.
 */
fun getPaymentDetailsofOrderFromServer(
    paymentId: String, apptoken: String,
    obj: OrderDetailsActivity
) {
    val paramObject = JsonObject()
    paramObject.addProperty("action", "paymentDetails")
    paramObject.addProperty("paymentid", paymentId)
    paramObject.addProperty("usertoken", apptoken)
    val urlString = obj.resources.getString(R.string.razorOrderIdURL)

    println("params of orders fetch $paramObject $urlString")
    val retrofit = RetrofitInstance.getRetrofitInstanceToGetPaymentInOrderDetails()
    retrofit.create(ApiInterface::class.java)
        .getPaymentDetailsFromServer(url = urlString, requestJsonParams = paramObject)
        .enqueue(object : Callback<paymentDetails> {
            override fun onResponse(
                call: Call<paymentDetails>,
                response: Response<paymentDetails>
            ) {
                response.body()?.apply {
                    // If the body arrives but method is null, neither branch calls back, and the
                    // activity receives nothing.
                    if (this.method != null) {
                        if (!obj.isDestroyed)
                            obj.returnFromPaymentDetails(this.method!!, "Success")
                    }

                } ?: run {
                    // Unlike the success path, this fallback and onFailure skip the isDestroyed
                    // check and report "N/A" as the method.
                    obj.returnFromPaymentDetails("N/A", "Fail")
                }
            }

            override fun onFailure(call: Call<paymentDetails>, t: Throwable) {
                Log.i("fail", t.toString())
                obj.returnFromPaymentDetails("N/A", "Fail")
            }

        })
}

/**
 * obj is Any and is sorted by its runtime type. Only PaymentNotifyActivity and
 * OrderDetailsActivity receive a reply, and any other object is silently ignored. The call goes
 * through the getReferCodeValidation API method, and only responseMessage is read from its reply
 * type.
 */
fun updateOrderStatusToServer(
    orderId: String, orderStatus: String,
    obj: Any,
    urlString: String
) {
    val paramObject = JsonObject()
    paramObject.addProperty("orderId", orderId)
    paramObject.addProperty("orderStatus", orderStatus)

    println("params of orders fetch $paramObject $urlString")
    val retrofit = RetrofitInstance.getRetrofitInstanceToGetPaymentInOrderDetails()
    retrofit.create(ApiInterface::class.java)
        .getReferCodeValidation(url = urlString, requestJsonParams = paramObject)
        .enqueue(object : Callback<ReferAndEarnValidationParams> {
            override fun onResponse(
                call: Call<ReferAndEarnValidationParams>,
                response: Response<ReferAndEarnValidationParams>
            ) {
                // When the body is null, both screens are told "Fail".
                response.body()?.apply {
                    // A reply with a null responseMessage falls through to the run block below and
                    // counts as "Fail".
                    responseMessage?.apply {
                        // The comparison is exact and case-sensitive, so any other wording from
                        // the server, even a change of capitalisation, reports "Fail".
                        if (responseMessage == "records successfully updated") {
                            // This fully qualified name is the same PaymentNotifyActivity class
                            // that is imported above.
                            if (obj is com.melriro.heyq.PaymentNotification.PaymentNotifyActivity) {
                                if (!obj.isDestroyed)
                                    obj.updateOrderStatusResponnse("Success")
                            }
                            if (obj is OrderDetailsActivity) {
                                if (!obj.isDestroyed)
                                    obj.updateOrderStatusResponnse("Success")
                            }

                        } else {
                            if (obj is OrderDetailsActivity) {
                                if (!obj.isDestroyed)
                                    obj.updateOrderStatusResponnse("Fail")
                            }
                            if (obj is com.melriro.heyq.PaymentNotification.PaymentNotifyActivity) {
                                if (!obj.isDestroyed)
                                    obj.updateOrderStatusResponnse("Fail")
                            }

                        }

                    } ?: run {
                        if (obj is OrderDetailsActivity) {
                            if (!obj.isDestroyed)
                                obj.updateOrderStatusResponnse("Fail")
                        }
                        if (obj is com.melriro.heyq.PaymentNotification.PaymentNotifyActivity) {
                            if (!obj.isDestroyed)
                                obj.updateOrderStatusResponnse("Fail")
                        }

                    }

                } ?: onFailure(call, Throwable(response.code().toString()))
            }

            // Also reached from onResponse when the body is null. There the HTTP status code, for
            // example "500", is wrapped as the Throwable message and only logged.
            override fun onFailure(call: Call<ReferAndEarnValidationParams>, t: Throwable) {
                Log.i("fail", t.toString())
                if (obj is OrderDetailsActivity) {
                    if (!obj.isDestroyed)
                        obj.updateOrderStatusResponnse("Fail")
                }
                if (obj is com.melriro.heyq.PaymentNotification.PaymentNotifyActivity) {
                    if (!obj.isDestroyed)
                        obj.updateOrderStatusResponnse("Fail")
                }
            }

        })
}

/**
 * Saves a status change with the action "updateOrder" and snake_case keys. storeId is sent as
 * owner_id. No isDestroyed check is made before updateStatus.
 */
fun saveStatusToServer(
    obj: OrderDetailsActivity,
    token: String, urlString: String, orderId: String,
    order_status: String, order_num: String, deviceId: String,
    createdBy: String, userId: String, storeId: String,
) {

    val paramObject = JsonObject()

    paramObject.addProperty("action", "updateOrder")
    paramObject.addProperty("order_id", orderId)
    paramObject.addProperty("token", token)
    paramObject.addProperty("order_number", order_num)
    paramObject.addProperty("device_id", deviceId)
    paramObject.addProperty("order_status", order_status)
    paramObject.addProperty("created_by", createdBy)
    paramObject.addProperty("user_id", userId)
    paramObject.addProperty("owner_id", storeId)
    println("params oj $paramObject")
    val retrofit = RetrofitInstance.getRetrofitInstanceToGetPaymentInOrderDetails()
    retrofit.create(ApiInterface::class.java)
        .getReferCodeValidation(
            url = urlString,
            requestJsonParams = paramObject
        ).enqueue(object : Callback<ReferAndEarnValidationParams> {
            // Retrofit calls onResponse for every HTTP reply, including error status codes. So
            // "Success" here requires a 2xx status code; the body is not inspected.
            override fun onResponse(
                call: Call<ReferAndEarnValidationParams>,
                response: Response<ReferAndEarnValidationParams>
            ) {
                println("success")
                obj.updateStatus(if (response.isSuccessful) "Success" else "Fail")
            }

            override fun onFailure(call: Call<ReferAndEarnValidationParams>, t: Throwable) {
                Log.i("fail", t.toString())
                obj.updateStatus("Fail")
            }

        })

}


/**
 * Asks the server to refund a payment, using the same razorOrderIdURL endpoint as the payment
 * lookup. The amount is passed on as the string it was given, and payment_type is always "online".
 */
fun refundOrderPaymenttoServer(
    paymentid: String, order_id: String,
    user_id: String, store_id: String, payment_amount: String,

    obj: OrderDetailsActivity, token: String
) {

    val urlString = obj.resources.getString(R.string.razorOrderIdURL)
    val paramObject = JsonObject()

    paramObject.addProperty("action", "refundPayment")
    paramObject.addProperty("order_id", order_id)
    paramObject.addProperty("paymentid", paymentid)
    paramObject.addProperty("user_id", user_id)
    paramObject.addProperty("store_id", store_id)
    paramObject.addProperty("payment_amount", payment_amount)
    // created_by is filled with store_id, so the refund is recorded as created by the store.
    paramObject.addProperty("created_by", store_id)
    paramObject.addProperty("payment_type", "online")
    paramObject.addProperty("usertoken", token)
    println("params of orders fetch $paramObject $urlString")
    val retrofit = RetrofitInstance.getRetrofitInstanceToRefundPaymentInOrderDetails()
    retrofit.create(ApiInterface::class.java)
        .getRefundPaymentDetailsFromServer(url = urlString, requestJsonParams = paramObject)
        .enqueue(object : Callback<RefundParams> {
            override fun onResponse(
                call: Call<RefundParams>,
                response: Response<RefundParams>
            ) {

                val params = response.body()
                // A refund counts as failed when the server returns an error description,
                // which is passed on as the message, or an HTTP error status. A 2xx reply with
                // a null body falls into the "Success" branch.
                if (params != null && params.errorDict.description != null) {
                    // apply makes the description string itself the message passed to
                    // returnFromRefundDetails.
                    params.errorDict.description?.apply {
                        obj.returnFromRefundDetails(this, "Fail")
                    }
                } else if (!response.isSuccessful) {
                    // response.message() is the HTTP reason phrase, which can be empty, for
                    // example over HTTP/2.
                    obj.returnFromRefundDetails(response.message(), "Fail")
                } else {
                    // An empty message goes with "Success", so the activity should show its own
                    // text in that case.
                    obj.returnFromRefundDetails("", "Success")
                }
            }

            // A network failure never calls returnFromRefundDetails. Instead this dismisses the
            // activity's IndicatorView directly and shows a generic toast, so any other refund
            // cleanup in the activity does not run on this path.
            override fun onFailure(call: Call<RefundParams>, t: Throwable) {
                Log.i("fail", t.toString())
                obj.findViewById<IndicatorView>(R.id.indicatorView).dismiss()
                Toast.makeText(
                    obj,
                    "Something went wrong,Please try again",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })
}
