/*
 * Sends the manual-order requests from ManualOrderActivity to a server through Retrofit: it
 * creates an order record, uploads an image as multipart form data and sends an SMS. Each function
 * builds its request and enqueues it asynchronously. It reports the outcome to the passed activity
 * through returnFromCreateOrder, returnFromUploadImage or returnFromSMS, not through a return
 * value. Most callbacks check isDestroyed first, so an activity that has finished is not handed a
 * result. The functions share no state, and the caller supplies the endpoint for the order and
 * image calls as urlString.
 */
package com.melriro.heyq.ManualOrder

import android.util.Log
import android.widget.Toast

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.CreateOrderParam
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.UploadImage
import com.melriro.heyq.Models.LoginSms
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView
import com.google.gson.JsonObject

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts the order JSON to urlString. It reports "Success" with the server's order id, or "Fail"
 * with an empty id, to obj.returnFromCreateOrder.
 */
fun createManualOrderRecord(storeId: String,
                            title:String,
                            description:String,
                            imageUrl:String,
                            userId: String,
                            userName:String,
                            urlString:String,
                            obj: ManualOrderActivity) : Unit {

    var retrofitInstance = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    var baseObject = JsonObject()
    baseObject.addProperty("createdBy",userId)
    // Manual orders go out with amount "0" and an empty tableId. The title and description here
    // are fixed notification text, while the caller's title and description travel as orderTitle
    // and orderDescription.
    baseObject.addProperty("orderAmount","0")
    baseObject.addProperty("storeId",storeId);
    baseObject.addProperty("tableId","");
    baseObject.addProperty("title","Order Placed");
    baseObject.addProperty("flag","yes");
    baseObject.addProperty("description","A new order from "+userName);
    baseObject.addProperty("orderTitle",title);
    baseObject.addProperty("orderDescription",description);
    baseObject.addProperty("image",imageUrl);
    baseObject.addProperty("type","Manual");


    println("params oj "+baseObject+" **"+urlString)

    var call: Call<CreateOrderParam> = retrofitInstance.createOrderRecordToServer(urlString,baseObject)

    call.enqueue(object : Callback<CreateOrderParam> {
        override fun onResponse(
                call: Call<CreateOrderParam>,
                response: Response<CreateOrderParam>
        ) {
            var  responseJSON = response.body()


            if(responseJSON!=null)
            {
                println("my return message in place order "+responseJSON!!.response)
                // A missing or empty orderId counts as failure, so a body with "orderId": "" takes
                // the Fail branch and shows a toast.
                if (responseJSON!!.orderId.orEmpty().length>0)
                {
                    if (!obj.isDestroyed)
                    {
                        obj.returnFromCreateOrder(responseJSON!!.orderId!!,"Success")
                    }
                }
                else
                {
                    obj.returnFromCreateOrder("","Fail")
                    Toast.makeText(obj, obj.resources.getString(R.string.unable_order_title),Toast.LENGTH_SHORT).show()

                }

            }
            else
            {
                // Retrofit gives a null body for non-2xx responses, and this branch reports Fail
                // without a toast.
                if (!obj.isDestroyed)
                {
                    obj.returnFromCreateOrder("","Fail")
                }

            }


        }

        // Network and conversion errors arrive here. The user sees a toast and the activity gets
        // "Fail".
        override fun onFailure(call: Call<CreateOrderParam>, t: Throwable) {
            Log.i("fail",t.toString())
            Toast.makeText(obj, obj.resources.getString(R.string.unable_order_title),Toast.LENGTH_SHORT).show()
            if (!obj.isDestroyed)
            {
                obj.returnFromCreateOrder("","Fail")
            }

        }

    })

}

/**
 * Sends file as the multipart part "file", with createdBy and relationshipId as plain-text parts.
 * After dismissing the indicator view, it passes the returned url, or null, to
 * obj.returnFromUploadImage.
 */
fun uploadImageToServer(createdBy:String,relationshipId:String,file:File,obj:ManualOrderActivity,urlString:String) : Unit {

    // No media type is given, so the file part is sent without a content type.
    val requestFile = file.asRequestBody()
    val description = createdBy.toRequestBody("text/plain".toMediaType())
    val desc = relationshipId.toRequestBody("text/plain".toMediaType())
    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
    var retrofitInstance = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)

    retrofitInstance.uploadImage(urlString,description,desc,body).enqueue(object : Callback<UploadImage> {
        override fun onFailure(call: Call<UploadImage>, t: Throwable) {

            Log.i("fail",t.toString())
            obj.findViewById<IndicatorView>(R.id.indicatorView).dismiss()
            Toast.makeText(obj, "Unable to upload image", Toast.LENGTH_SHORT).show()
            if (!obj.isDestroyed)
            {
                obj.returnFromUploadImage(null)
            }


        }

        override fun onResponse(call: Call<UploadImage>, response: Response<UploadImage>) {
            // For a destroyed activity the indicator is not dismissed and no result is delivered.
            if (!obj.isDestroyed)
            {
                obj.findViewById<IndicatorView>(R.id.indicatorView).dismiss()
                val url = response.body()?.url
                // A non-null url is passed on. A response without one reports null.
                if (url!=null)
                {
                    obj.returnFromUploadImage(url)
                }
                else
                {
                    obj.returnFromUploadImage(null)
                }
            }

        }

    })
}

// The request is asynchronous, so the returned status is the value before any response arrives;
// the real result is delivered through returnFromSMS.
fun sendSmsToStore_ManualPlaceOrder(mobile:String,message:String,obj:ManualOrderActivity) : String {

    var retrofitInterface = RetrofitInstance.getRetrofitInstance().create(ApiInterface::class.java)
    var resMsg = ""

    var loginSms = LoginSms("standardsms",mobile,message)

    // The fixed type "standardsms", the mobile number and the message are passed to sendSms as
    // separate arguments.
    var call = retrofitInterface.sendSms("standardsms",mobile,message)
    call.enqueue(object : Callback<ResponseBody> {

        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            Log.i("Success", response.code().toString())
            Log.i("Success1", response.body().toString())

            // Any HTTP response, error codes included, is reported as "Success". Only onFailure
            // reports "Fail".
            resMsg = "Success"
            if (!obj.isDestroyed)
            {
                obj.returnFromSMS(resMsg,mobile)
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            resMsg = "Fail"
            if (!obj.isDestroyed)
            {
                obj.returnFromSMS(resMsg,mobile)
            }
        }

    })



    println("my messge: "+resMsg)
    return resMsg

}
