/*
 * Wraps the app's order, SMS, referral, address and payment requests as top-level functions. Each
 * one builds a Gson JsonObject body, picks an ApiInterface from a RetrofitInstance factory and
 * enqueues an asynchronous call. The result comes back by calling a return… method on the caller
 * with a "Success" or "Fail" string, plus any data the server sent. Callers are either a typed
 * activity or an Any that is dispatched with is checks, and most calls are skipped once the
 * activity is destroyed. The only shared state is the top-level update_order_number, which is set
 * when an order is created.
 */
package com.melriro.heyq.Cart

import android.util.Log
import android.widget.Toast

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.CreateOrderParam
import com.melriro.heyq.API.OrderIdParams
import com.melriro.heyq.API.OrderParams
import com.melriro.heyq.API.ReferAndEarnListParams
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.SaveProfile
import com.melriro.heyq.API.saveAddressParams
import com.melriro.heyq.API.updatePaymentParams
import com.melriro.heyq.Models.LoginSms
import com.melriro.heyq.PaymentNotification.PaymentNotifyActivity
import com.melriro.heyq.Profile.ProfileActivity
import com.melriro.heyq.Profile.ui.home.HomeFragment
import com.melriro.heyq.R
import com.melriro.heyq.ResturantTypePayment.ResturantTypePaymentActivity
import com.melriro.heyq.StoreList.update_order_number
import com.google.gson.JsonObject

import okhttp3.ResponseBody
import kotlin.math.roundToLong

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// This function is used to create an order on heyq server
fun createOrderRecord(
    storeId: String,
    tableId: String,
    amount:String,
    userId:String, userName:String, urlString:String, heyq_discount:String,
    referralCredits:String, obj:CartActivity, addressId:String, paymentStatus:String,  orderStatus:String, gst:String,
    cgstAmount:String, sgstAmount:String, orderCgstPer:String, orderSgstPer:String)
{
    // Every addProperty here receives a String, so amount, discount, credits and tax figures all
    // go out as JSON strings. title, flag, orderTitle, orderDescription, image and type are fixed
    // values, not caller input, and description embeds userName after "A new order from ".
    val object1 = JsonObject()
    object1.addProperty("createdBy", userId)
    object1.addProperty("orderAmount",  amount)
    object1.addProperty("storeId", storeId)
    object1.addProperty("tableId", tableId)
    object1.addProperty("title", "Order Placed")
    object1.addProperty("flag", "yes")
    object1.addProperty("orderTitle", "")
    object1.addProperty("orderDescription", "")
    object1.addProperty("image", "")
    object1.addProperty("type", "Items")
    object1.addProperty("heyqDiscount", heyq_discount)
    object1.addProperty("referralCredits", referralCredits)
    object1.addProperty("addressId", addressId)
    object1.addProperty("paymentStatus", paymentStatus)
    object1.addProperty("orderStatus", orderStatus)
    object1.addProperty("gst", gst)
    object1.addProperty("cgst", cgstAmount)
    object1.addProperty("sgst", sgstAmount)
    object1.addProperty("orderCgstPer", orderCgstPer)// this variable describes the gst percentage
    object1.addProperty("orderSgstPer", orderSgstPer)// this variable describes the gst percentage
    object1.addProperty("description", "A new order from $userName")
    println("params oj $object1 **$urlString")
    val retrofit = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    // The URL is passed on each call, so this one interface method serves whatever endpoint the
    // caller supplies. enqueue returns at once and the outcome arrives later in onFailure or
    // onResponse, which is why the function returns nothing and reports through
    // returnFromCreateOrder.
    retrofit.createOrderRecordToServer(urlString, object1).enqueue(object : Callback<CreateOrderParam?> {
            // if record fails to create
            override fun onFailure(call: Call<CreateOrderParam?>, t: Throwable) {
                // record fails to create
                Log.i("fail", t.toString())
                // onFailure covers transport or body-conversion errors. The toast uses the
                // activity as its Context and is shown before the isDestroyed check, then the
                // caller gets an empty id and order number with "Fail".
                Toast.makeText(obj, obj.resources.getString(R.string.unable_order_title), Toast.LENGTH_SHORT).show()
                // The request can outlive the activity. Checking isDestroyed stops the result from
                // being delivered to an activity that has already been torn down, and the same
                // guard recurs in most callbacks in this file.
                if (!obj.isDestroyed)
                    obj.returnFromCreateOrder("", "Fail", "")
            }
            // on successfully creating the order on server
            override fun onResponse(
                call: Call<CreateOrderParam?>,
                response: Response<CreateOrderParam?>,
            ) {
                // body() is null for non-success HTTP codes or an empty body. That path reports
                // "Fail" without a toast, unlike the empty-orderId path below.
                val datum = response.body()
                if (datum != null) {
                    println("my return message in place order " + datum.response)
                    // Success is decided by a non-empty orderId, not by the response text. The !!
                    // operators require orderId and orderString to be non-null, and either one
                    // being null throws inside this callback.
                    if (datum.orderId!!.isNotEmpty()) {
                        // The shared update_order_number is written before the caller is notified.
                        // Code that reads it during returnFromCreateOrder therefore already sees
                        // the new number, which is also passed directly as the third argument.
                        update_order_number= datum.orderString!!
                        if (!obj.isDestroyed)
                            obj.returnFromCreateOrder(datum.orderId!!, "Success", update_order_number)
                    } else {
                        if (!obj.isDestroyed)
                            obj.returnFromCreateOrder("", "Fail", "")
                        Toast.makeText(obj, obj.resources.getString(R.string.unable_order_title), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    if (!obj.isDestroyed)
                        obj.returnFromCreateOrder("", "Fail", "")
                }
            }
        })
}

// this function is used to upload the items and addons in heyq database
fun uploadItemsToOrderRecord(productDetailString:String, urlString:String, obj:CartActivity) {
        // The whole productDetailString is sent as one value under the key productId. This
        // function neither parses nor splits it.
        val object1 = JsonObject()
        object1.addProperty("productId", productDetailString)
        println("params oj $object1")
        val retrofit = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
        retrofit.uploadItemsToOrder(urlString, object1).enqueue(object : Callback<CreateOrderParam?> {
            // if record fails to create
            override fun onFailure(call: Call<CreateOrderParam?>, t: Throwable) {
                // record fails to create
                Log.i("fail", t.toString())
                if (!obj.isDestroyed)
                    // The third argument of returnFromUploadItem is 0 on every path in this
                    // function, and only the id and status vary.
                    obj.returnFromUploadItem("", "Fail", 0)
            }
            // server answered the upload request
            override fun onResponse(
                call: Call<CreateOrderParam?>,
                response: Response<CreateOrderParam?>,
            ) {
                val datum = response.body()
                if (datum != null) {
                    // Only this exact message counts as success, and any other text, including a
                    // different case, reports "Fail". On success the orderId from the upload
                    // response must be non-null because of the !!.
                    if (datum.response == "records successfully inserted") {
                        if (!obj.isDestroyed)
                            obj.returnFromUploadItem(datum.orderId!!, "Success",  0)
                    } else {
                        if (!obj.isDestroyed)
                            obj.returnFromUploadItem("", "Fail", 0)
                    }
                } else {
                    if (!obj.isDestroyed)
                        obj.returnFromUploadItem("", "Fail", 0)
                }
            }
        })
}

// this function is used to send an sms to the given mobile number about the order
fun sendSmsToStore_PlaceOrder(mobile:String, message:String, obj:Any):String {
    var resMsg =""
    val retrofit = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    LoginSms("standardsms", mobile, message)
    // Unlike the other functions here, the SMS call takes a fixed route value "standardsms" and
    // the mobile and message as separate arguments rather than a JsonObject body.
    val loginSms: Call<ResponseBody> =
        retrofit.sendSms(
            "standardsms", mobile, message,
        )
    loginSms.enqueue(object : Callback<ResponseBody?> {
        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            resMsg =  "Fail"
            // Only a CartActivity caller that is still alive receives the outcome, together with
            // the mobile number the message was sent to. For the other two activity types nothing
            // is done.
            if(obj is CartActivity) {
                if(!obj.isDestroyed)
                    obj.returnFromSMS(resMsg, mobile)
            }
            if(obj is ResturantTypePaymentActivity){
            }
            if(obj is PaymentNotifyActivity){
            }
        }
        override fun onResponse(
            call: Call<ResponseBody?>,
            response: Response<ResponseBody?>,
        ) {
            // Any HTTP response counts as "Success" whatever its status code, so only
            // transport-level failures reach onFailure. The code and body are just logged.
            Log.i("Success", response.code().toString() + "")
            Log.i("Success1", response.body().toString() + "")
            resMsg =  "Success"
            if(obj is PaymentNotifyActivity) {
            }
            if(obj is ResturantTypePaymentActivity){
            }
            if(obj is CartActivity) {
                if(!obj.isDestroyed)
                    obj.returnFromSMS(resMsg, mobile)
            }
        }
    })
    println("my messge: $resMsg")
    return resMsg
}

// this function is used to update order amount
// This function is used to upload order Id and total amount paid
fun updateOrderAmountToOrderRecord(orderId:String, amount:String, urlString:String, referralCredits:String, obj:CartActivity,
                                   cgstAmount: String, sgstAmount: String, addressId: String) {
    // The body identifies the order by orderId and carries the new amount, referral credits, both
    // tax amounts and the address id, all as strings.
    val object1 = JsonObject()
    object1.addProperty("orderAmount", amount)
    object1.addProperty("orderId", orderId)
    object1.addProperty("referralCredits", referralCredits)
    object1.addProperty("cgst",cgstAmount)
    object1.addProperty("sgst",sgstAmount)
    object1.addProperty("addressId",addressId)

    println("params of update order amount $object1 ** $urlString")
    val retrofit = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    // The response is parsed as SaveProfile, and only its responseMessage is used to decide the
    // outcome.
    retrofit.updateOrderAmountToOrder(urlString, object1).enqueue(object : Callback<SaveProfile?> {
        override fun onFailure(call: Call<SaveProfile?>, t: Throwable) {
            // record fails to create
            Log.i("fail", t.toString())
            if (!obj.isDestroyed)
                obj.returnFromUpdateAmountToOrder("Fail")
        }

        override fun onResponse(
            call: Call<SaveProfile?>,
            response: Response<SaveProfile?>,
        ) {
            val datum = response.body()
            if (datum != null) {
                println("my update amount response " + datum.responseMessage)
                // As in the item upload, only the exact text "records successfully inserted" maps
                // to "Success". Any other message or a null body reports "Fail".
                if (datum.responseMessage == "records successfully inserted") {
                    if (!obj.isDestroyed)
                        obj.returnFromUpdateAmountToOrder( "Success")
                } else {
                    if (!obj.isDestroyed)
                        obj.returnFromUpdateAmountToOrder("Fail")
                }
            } else {
                if (!obj.isDestroyed)
                    obj.returnFromUpdateAmountToOrder( "Fail")
            }
        }
    })
}

// this function is used to store notification to heyq server when user place the order
fun updateOrderPushNotification(orderId:String, createdBy:String, urlString:String, desc:String, storeid:String, obj:Any, title:String) {
    // createdBy carries the createdBy argument, while the userId field is filled from the storeid
    // argument.
    val object1 = JsonObject()
    object1.addProperty("createdBy", createdBy)
    object1.addProperty("orderId", orderId)
    object1.addProperty("description", desc)
    object1.addProperty("userId", storeid)
    object1.addProperty("title", title)
    val retrofit = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    retrofit.addPushUpdateOrder(urlString, object1).enqueue(object : Callback<SaveProfile?> {
            override fun onFailure(call: Call<SaveProfile?>, t: Throwable) {
                // record fails to create
                Log.i("fail", t.toString())
                if (obj is CartActivity) {
                        obj.returnFromUploadItem("", "Fail", 0)
                }
                if (obj is PaymentNotifyActivity) {
                        obj.returnFromUpdatePushNotification("Fail")
                }
            }
            override fun onResponse(
                call: Call<SaveProfile?>,
                response: Response<SaveProfile?>,
            ) {
                val datum = response.body()
                if (datum != null) {
                    println("my update push response " + datum.responseMessage)
                    if (datum.responseMessage == "records successfully inserted") {
                        // Only PaymentNotifyActivity receives a response result here. A null body
                        // produces no callback for any caller, and no isDestroyed check is made
                        // before notifying.
                        if(obj is PaymentNotifyActivity) {
                                obj.returnFromUpdatePushNotification("Success")
                        }
                    } else {
                        if(obj is PaymentNotifyActivity) {
                                obj.returnFromUpdatePushNotification( "Fail")
                        }
                    }
                }
            }
        })
}

// fetches the user's orders from the server
 fun getUserOrdersListFromServer(email:String, offset:String, obj:CartActivity, urlString:String) {
        // The page size is fixed at "2" and the caller's offset is passed through unchanged. The
        // userId field is filled from the email parameter, and this request uses the separate
        // user-orders Retrofit instance.
        val object1 = JsonObject()
        object1.addProperty("limit", "2")
        object1.addProperty("offset",  offset)
        object1.addProperty("userId", email)
        println("params of orders fetch $object1 $urlString")
        val retrofit = RetrofitInstance.getRetrofitInstanceToGetUserOrders().create(ApiInterface::class.java)
        retrofit.getUserOrdersFromServer(urlString, object1).enqueue(object : Callback<OrderParams?> {
                override fun onFailure(call: Call<OrderParams?>, t: Throwable) {
                    // if operation fails -> records not found
                    Log.i("fail", t.toString())
                    if (!obj.isDestroyed)
                        obj.returnFromGetOrders(null, "Fail")
                }
                override fun onResponse(
                    call: Call<OrderParams?>,
                    response: Response<OrderParams?>,
                ) {
                    val profileItems = response.body()
                    if (profileItems != null) {
                        if (!obj.isDestroyed)
                            // On success the bos list from the body is handed over. Every failure
                            // path passes null with "Fail", so the caller can tell the two apart
                            // by the status string.
                            obj.returnFromGetOrders(profileItems.bos, "Success")
                    }
                    else {
                        if (!obj.isDestroyed)
                            obj.returnFromGetOrders(null, "Fail")
                    }
                }
            })
}

// fetches the user's orders from the server to check whether the user is new
fun getUserOrdersListFromServerCheckNewUser(email:String, offset:String, obj:Any, urlString:String) {
        // Sends the same request as getUserOrdersListFromServer. The caller is typed Any and the
        // result is routed by its runtime type.
        val object1 = JsonObject()
        object1.addProperty("limit", "2")
        object1.addProperty("offset",  offset)
        object1.addProperty("userId", email)
        println("params of orders fetch $object1 $urlString")
        val retrofit = RetrofitInstance.getRetrofitInstanceToGetUserOrders().create(ApiInterface::class.java)
        retrofit.getUserOrdersFromServer(urlString, object1).enqueue(object : Callback<OrderParams?> {
            override fun onFailure(call: Call<OrderParams?>, t: Throwable) {
                // if operation fails -> records not found
                Log.i("fail", t.toString())
                if (obj is ProfileActivity) {
                    if (!obj.isDestroyed)
                        obj.returnFromGetOrders(null, "Fail")
                }
            }
            override fun onResponse(
                call: Call<OrderParams?>,
                response: Response<OrderParams?>,
            ) {
                val profileItems = response.body()
                if (profileItems != null) {
                    if (obj is ProfileActivity) {
                        if (!obj.isDestroyed)
                            obj.returnFromGetOrders(profileItems.bos, "Success")
                    }
                    // HomeFragment only ever receives successful results, and only while isVisible
                    // is true, so a hidden or detached fragment gets nothing. Failures and null
                    // bodies are delivered to ProfileActivity alone.
                    if (obj is HomeFragment) {
                        if (obj.isVisible)
                            obj.returnFromGetOrders(profileItems.bos, "Success")
                    }
                }
                else {
                    if (obj is ProfileActivity) {
                        if (!obj.isDestroyed)
                            obj.returnFromGetOrders(null, "Fail")
                    }
                }
            }
        })
}

 // this function is used to fetch user refer details on load
fun fetchUserReferCodeOnLoad(userid:String,obj:CartActivity, urlString:String) {
        // The body holds only userId. It goes through the refer-and-earn Retrofit instance, and
        // the caller gets the bos list or null.
        val object1 = JsonObject()
        object1.addProperty("userId", userid)
        val retrofit = RetrofitInstance.getRetrofitInstanceToGetReferAndEarn().create(ApiInterface::class.java)
        retrofit.getUserReferAndEarnListFromServer(urlString, object1).enqueue(object : Callback<ReferAndEarnListParams?> {
                override fun onFailure(call: Call<ReferAndEarnListParams?>, t: Throwable) {
                    // if operation fails -> records not found
                    Log.i("fail", t.toString())
                    // A transport failure shows unable_refer_title, while a null body shows
                    // no_orders_title. Both then report "Fail" with a null list.
                    Toast.makeText(obj, obj.resources.getString(R.string.unable_refer_title), Toast.LENGTH_SHORT).show()
                    obj.returnFromGetReferandEarn(null, "Fail")
                }
                override fun onResponse(
                    call: Call<ReferAndEarnListParams?>,
                    response: Response<ReferAndEarnListParams?>,
                ) {
                    val profileItems = response.body()
                    if (profileItems != null) {
                        obj.returnFromGetReferandEarn(profileItems.bos, "Success")
                    }
                    else {
                        Toast.makeText(obj, obj.resources.getString(R.string.no_orders_title), Toast.LENGTH_SHORT).show()
                        obj.returnFromGetReferandEarn(null, "Fail")
                    }
                }
            })
}

// adds referral credits for the user on the server
 fun addCreditsToServer(userid:String, creditScore:String, referString:String,obj:CartActivity, newOrderId:String, urlString:String) {
        // Uses the same interface method and Retrofit instance as fetchUserReferCodeOnLoad, and
        // only the body fields and the urlString differ. Which endpoint runs therefore depends on
        // the URL the caller supplies.
        val object1 = JsonObject()
        object1.addProperty("userId", userid)
        object1.addProperty("creditScore", creditScore)
        object1.addProperty("referString", referString)
        val retrofit = RetrofitInstance.getRetrofitInstanceToGetReferAndEarn().create(ApiInterface::class.java)
        retrofit.getUserReferAndEarnListFromServer(urlString, object1).enqueue(object : Callback<ReferAndEarnListParams?> {
                override fun onFailure(call: Call<ReferAndEarnListParams?>, t: Throwable) {
                    // if operation fails -> records not found
                    Log.i("fail", t.toString())
                    Toast.makeText(obj, obj.resources.getString(R.string.unable_add_referral_credits_title), Toast.LENGTH_SHORT).show()
                    // newOrderId is never sent to the server. It is handed back unchanged to
                    // returnFromAddCreditPoints on every outcome.
                    obj.returnFromAddCreditPoints( "Fail", newOrderId)
                }
                override fun onResponse(
                    call: Call<ReferAndEarnListParams?>,
                    response: Response<ReferAndEarnListParams?>,
                ) {
                    val profileItems = response.body()
                    if (profileItems != null) {
                        // Any non-null body counts as success, because its contents are not
                        // inspected.
                        obj.returnFromAddCreditPoints( "Success", newOrderId)
                    }
                    else {
                        Toast.makeText(obj, obj.resources.getString(R.string.unable_add_referral_credits_title), Toast.LENGTH_SHORT).show()
                        obj.returnFromAddCreditPoints( "Fail", newOrderId)
                    }
                }
            })
}

// this function is used to fetch the order id from razor pay server
 fun getOrderIDFromServer(obj:ResturantTypePaymentActivity, urlString:String, appToken:String, totalAmount:String) {
        val object1 = JsonObject()
        // amount is sent in the smallest currency unit
        val amount= (totalAmount.toDouble()*100).roundToLong()
        object1.addProperty("action", "createOrder")
        // amount is a Long, so it is sent as a JSON number, unlike the string-valued fields
        // elsewhere in this file.
        object1.addProperty("amount", amount)
        object1.addProperty("usertoken", appToken)
        val retrofit = RetrofitInstance.getRetrofitInstanceToGetOrderId().create(ApiInterface::class.java)
        retrofit.getRazorPayOrderIdFromServer(urlString, object1).enqueue(object : Callback<OrderIdParams?> {
            // if record fails to create
            override fun onFailure(call: Call<OrderIdParams?>, t: Throwable) {
                // record fails to create
                Log.i("fail", t.toString())
                obj.getPaymentOrderId( "", "Fail")
            }
            override fun onResponse(
                call: Call<OrderIdParams?>,
                response: Response<OrderIdParams?>,
            ) {
                val datum = response.body()
                if (datum != null) {
                    // The id field of the response is passed to getPaymentOrderId as is. Failure
                    // paths pass an empty id with "Fail".
                    val orderId = datum.id
                    obj.getPaymentOrderId( orderId, "Success")
                }
                else {
                    obj.getPaymentOrderId( "", "Fail")
                }
            }
        })
}

// this function is used to save the address to heyq server
fun saveAddressToServer(obj:AddAddressActivity,userId:String, appToken:String, name:String, phone_number:String, address1:String, address2:String,
                        city:String, state:String, country:String, zipcode:String, address_id:String) {
    val object1 = JsonObject()
    // Unlike most functions here, the endpoint comes from the address_RestURL string resource
    // rather than a parameter.
    val url_saveAddress = obj.resources.getString(R.string.address_RestURL)
    object1.addProperty("action", "insertUserAddress")
    object1.addProperty("user_id", userId)
    object1.addProperty("token", appToken)
    object1.addProperty("name", name)
    object1.addProperty("phone_number", phone_number)
    object1.addProperty("address1", address1)
    object1.addProperty("address2", address2)
    object1.addProperty("city", city)
    object1.addProperty("state", state)
    object1.addProperty("country", country)
    object1.addProperty("zipcode", zipcode)
    // address_id travels with every request, and the server's reply text shows whether the record
    // was inserted or updated.
    object1.addProperty("address_id", address_id)
    val retrofit = RetrofitInstance.getRetrofitInstanceToSaveAddress().create(ApiInterface::class.java)
    retrofit.saveAddressToServer(url_saveAddress, object1).enqueue(object : Callback<saveAddressParams?> {
        override fun onFailure(call: Call<saveAddressParams?>, t: Throwable) {
            // record fails to create
            Log.i("fail", t.toString())
            obj.returnAddAddress("Fail")
        }
        override fun onResponse(
            call: Call<saveAddressParams?>,
            response: Response<saveAddressParams?>,
        ) {
            val datum = response.body()
            var address_creation_message= datum?.responseMessage
            // Either "Records Updated" or "Records Inserted" counts as success. A null body makes
            // the message null, which falls through to "Fail".
            if(address_creation_message=="Records Updated" || address_creation_message=="Records Inserted"){
                obj.returnAddAddress("Success")
            }
            else{
                obj.returnAddAddress("Fail")
            }
        }
    })
}

/**
 * Asks the server to verify a payment signature from the order amount, order id, payment id,
 * signature and user token. The verdict goes back through returnSignatureVerificationResponse on
 * either PaymentNotifyActivity or ResturantTypePaymentActivity.
 */
fun createSignatureForRazorPayments(order_amount:String, token:String, order_id:String, razorpay_payment_id:String,
                                    razorpay_signature:String, obj:Any) {
    val object1 = JsonObject()
    var razorOrderIdURL=""
    // Both activity types read the same razorOrderIdURL resource, and only while they are not
    // destroyed.
    if(obj is ResturantTypePaymentActivity) {
        if (!obj.isDestroyed)
            razorOrderIdURL = obj.resources.getString(R.string.razorOrderIdURL)
    }
    if(obj is PaymentNotifyActivity) {
        if (!obj.isDestroyed)
            razorOrderIdURL = obj.resources.getString(R.string.razorOrderIdURL)
    }
    object1.addProperty("action", "signatureVerification")
    object1.addProperty("amount", order_amount)
    object1.addProperty("order_id", order_id)
    object1.addProperty("razorpay_payment_id", razorpay_payment_id)
    object1.addProperty("razorpay_signature", razorpay_signature)
    object1.addProperty("usertoken", token)
    val retrofit = RetrofitInstance.getRetrofitInstanceToSaveAddress().create(ApiInterface::class.java)
    // Reuses the address Retrofit instance and the saveAddressToServer interface method, with a
    // different URL and the action "signatureVerification". The reply is therefore read as
    // saveAddressParams.
    retrofit.saveAddressToServer(razorOrderIdURL, object1).enqueue(object : Callback<saveAddressParams?> {
        override fun onFailure(call: Call<saveAddressParams?>, t: Throwable) {
            // record fails to create
            Log.i("fail", t.toString())
            if(obj is PaymentNotifyActivity) {
                if (!obj.isDestroyed)
                    obj.returnSignatureVerificationResponse("Fail")
            }
            if(obj is ResturantTypePaymentActivity) {
                if (!obj.isDestroyed)
                    obj.returnSignatureVerificationResponse("Fail")
            }
        }
        override fun onResponse(
            call: Call<saveAddressParams?>,
            response: Response<saveAddressParams?>,
        ) {
            val datum = response.body()
            // The safe call makes a null body compare unequal, so only the exact text
            // "verification is successful" yields "Success" and everything else reports "Fail".
            if(datum?.responseMessage =="verification is successful"){
                if(obj is PaymentNotifyActivity) {
                    if (!obj.isDestroyed)
                        obj.returnSignatureVerificationResponse("Success")
                }
                if(obj is ResturantTypePaymentActivity) {
                    if (!obj.isDestroyed)
                        obj.returnSignatureVerificationResponse("Success")
                }
            }
            else{
                if(obj is PaymentNotifyActivity) {
                    if (!obj.isDestroyed)
                        obj.returnSignatureVerificationResponse("Fail")
                }
                if(obj is ResturantTypePaymentActivity) {
                    if (!obj.isDestroyed)
                        obj.returnSignatureVerificationResponse("Fail")
                }
            }
        }
    })
}

/**
 * Records a payment outcome (amount, ids, status, mode, transaction id and both descriptions)
 * against an order. The result is routed to whichever of three activity types made the call.
 */
fun updatePaymentToServer(amount:String, order_id:String, paymentId:String, paymentStatus:String, mode:String,
                          transactionId:String, order_status:String, obj:Any, store_id:String, userId:String, userPh:String, urlString:String,
                          customerDescription: String, ownerDescription: String) {
    val object1 = JsonObject()
    object1.addProperty("action", "signatureVerification")
    object1.addProperty("userId", userId)
    object1.addProperty("orderId", order_id)
    object1.addProperty("paymentAmount", amount)
    object1.addProperty("paymentId", paymentId)
    object1.addProperty("createdBy", userPh)
    // userType is always "user". createdBy carries the phone number userPh, while userId carries
    // the userId argument.
    object1.addProperty("userType", "user")
    object1.addProperty("paymentStatus", paymentStatus)
    object1.addProperty("modeOfPayment", mode)
    object1.addProperty("transactionId", transactionId)
    object1.addProperty("orderStatus", order_status)
    object1.addProperty("storeId", store_id)
    object1.addProperty("customerDescription", customerDescription)
    object1.addProperty("ownerDescription", ownerDescription)
    println("params oj $object1 **$urlString")
    // Uses its own update-payment Retrofit instance and parses the reply as updatePaymentParams.
    val retrofit = RetrofitInstance.getRetrofitInstanceToUpdatePayment().create(ApiInterface::class.java)
    retrofit.updtePaymentToServer(urlString, object1).enqueue(object : Callback<updatePaymentParams?> {
        // if record fails to create
        override fun onFailure(call: Call<updatePaymentParams?>, t: Throwable) {
            // record fails to create
            Log.i("fail", t.toString())
            // The second argument differs by caller. ResturantTypePaymentActivity and
            // PaymentNotifyActivity get back the paymentStatus they sent, while CartActivity gets
            // the order_id.
            if(obj is ResturantTypePaymentActivity) {
                if (!obj.isDestroyed)
                    obj.returnUpdatepaymentSuccess("Fail", paymentStatus)
            }
            if(obj is PaymentNotifyActivity) {
                if (!obj.isDestroyed)
                    obj.returnUpdatepaymentSuccess("Fail", paymentStatus)
            }
            if(obj is CartActivity) {
                if (!obj.isDestroyed)
                    obj.returnUpdatepaymentSuccess("Fail", order_id)
            }
        }
        // server answered the payment update
        override fun onResponse(
            call: Call<updatePaymentParams?>,
            response: Response<updatePaymentParams?>,
        ) {
            val datum = response.body()
            // Only the exact text "records successfully inserted" counts as success. A null body
            // or any other message takes the "Fail" branch for every caller type.
            if (datum?.responseMessage == "records successfully inserted")
            {
                if(obj is ResturantTypePaymentActivity) {
                    if (!obj.isDestroyed)
                        obj.returnUpdatepaymentSuccess("Success", paymentStatus)
                }
                if(obj is PaymentNotifyActivity) {
                    if (!obj.isDestroyed)
                        obj.returnUpdatepaymentSuccess("Success", paymentStatus)
                }
                if(obj is CartActivity) {
                    if (!obj.isDestroyed)
                        obj.returnUpdatepaymentSuccess("Success", order_id)
                }
            }
            else {
                if(obj is ResturantTypePaymentActivity) {
                    if (!obj.isDestroyed)
                        obj.returnUpdatepaymentSuccess("Fail", paymentStatus)
                }
                if(obj is PaymentNotifyActivity) {
                    if (!obj.isDestroyed)
                        obj.returnUpdatepaymentSuccess("Fail", paymentStatus)
                }
                if(obj is CartActivity) {
                    if (!obj.isDestroyed)
                        obj.returnUpdatepaymentSuccess("Fail", order_id)
                }
            }
        }
    })
}
