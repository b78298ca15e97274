/*
 * Declares the app's HTTP calls for Retrofit, which turns each method into an unexecuted Call. The
 * form-encoded calls post fields to fixed paths under the base URL and return a raw ResponseBody;
 * the upload is multipart and the invoice download is a plain GET. Every method from sign-up
 * onward takes its full URL through @Url, posts a JsonObject as the JSON body and converts the
 * reply into the typed class named in its Call, several of which follow in this package.
 */
package com.melriro.heyq.API

import com.melriro.heyq.Filter.FilterProductsModel
import com.melriro.heyq.StoreDetails.NutritionInfoparams
import com.melriro.heyq.StoreDetails.QrCodeImage
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url
import unnamed.UserProfile

/**
 * Each Call runs only once, either through execute(), which blocks and so must stay off the
 * Android main thread, or through enqueue(), which reports to a Callback; clone() gives a fresh
 * copy to retry.
 */
interface ApiInterface {


    // Common SMS API's
    @FormUrlEncoded
    @POST("sms/index.php?")
    fun sendSms(@Field("type") type: String, @Field("to") to: String, @Field("message") message: String): Call<ResponseBody>
    /**
     * Uses the same path as sendSms but different form keys; Retrofit URL-encodes each value, and
     * since all five parameters are non-null Strings, every key is sent even when it is empty.
     */
    @FormUrlEncoded
    @POST("sms/index.php?")
    fun sendUserDetails(@Field("userName") userName:String,@Field("emailAddress")emailaddress:String,@Field("storeName")storeName:String,@Field("userType")userType:String,@Field("deviseId")deviseId:String):Call<ResponseBody>

    /**
     * The Kotlin names differ from the wire keys: the first argument is sent as emailid and the
     * second as subject, so passing an address as type puts it under emailid.
     */
    @FormUrlEncoded
    @POST("sendemail.php?")
    fun sendCodeToEmail(@Field("emailid") type: String, @Field("subject") to: String, @Field("message") message: String): Call<ResponseBody>

    //Simple Store API's
    @FormUrlEncoded
    @POST("skynet_prod_webproducts")
    fun getStoreProductsList(@Field("current_time") currenttime:String,@Field("current_date") currentdate:String,@Field("numberOfRecords")numberOfRecords:String,@Field("email_address")emailaddress:String,@Field("dbId")dbid:String):Call<ResponseBody>

    @Multipart
    @POST
    fun uploadImage(@Url url:String,@Part("createdBy")createdBy:RequestBody,@Part("relationship_id")relationship_id:RequestBody,@Part file: MultipartBody.Part):Call<UploadImage>

    // Skynet API's
    @FormUrlEncoded
    @POST("skynet_iosheyquserinfo")
    fun getProfileDetails(@Field("numberOfRecords") numberOfRecords:String,@Field("dbId")dbId:String,@Field("emailAddress")emailAddress:String):Call<ResponseBody>

    @FormUrlEncoded
    @POST("skynet_heyqiosinsertuser")
    fun sendProfileDetails(@Field("userType") userType:String,@Field("firstName")firstName:String,@Field("lastName")lastName:String,@Field("emailAddress")emailAddress:String,@Field("phoneNumber")phoneNumber:String):Call<ResponseBody>
    @GET
    fun downloadInvoicePdf(@Url fileUrl:String):Call<ResponseBody>

    // APP URLS
    @POST
    fun getSignupWithUserCredentials(@Url url:String,@Body requestJsonParams: JsonObject):Call<SignUpParams>
    /**
     * Here, as in every call below, a relative url is resolved against the base URL and an
     * absolute one replaces it.
     */
    @POST
    fun checkUserExist(@Url url:String,@Body requestJsonParams: JsonObject):Call<UserExistParams>
    @POST
    fun getLoginWithUserCredentials(@Url url:String,@Body requestJsonParams: JsonObject):Call<LoginParams>
    /**
     * The reply lands in LoginUserId, whose user_Login_id comes from the JSON key id.
     */
    @POST
    fun setUserCaptureDetailsFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<LoginUserId>
    /**
     * Both store lookups reply with DiscoverParams, so they share one shape: a responseMessage and
     * a Stores list from the locationeventBo key.
     */
    @POST
    fun getScannedCityStores(@Url url:String,@Body requestJsonParams: JsonObject):Call<DiscoverParams>
    @POST
    fun getUserNearbyStores(@Url url:String,@Body requestJsonParams: JsonObject):Call<DiscoverParams>
    /**
     * SaveLinkParams is also the reply of getSaveUserLinkToServer, setViewsByUserForProduct and
     * setItemRatingServer.
     */
    @POST
    fun getBlockStores(@Url url:String,@Body requestJsonParams: JsonObject):Call<SaveLinkParams>
    @POST
    fun getOrderPushListFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<OrderPushParams>
    @POST
    fun getSavedLinksFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<SavedLinksParams>
    @POST
    fun getNotificationsListFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<NotificationsParams>
    /**
     * CampaignsParams reads the userBo key as one Campaigns object, not a list.
     */
    @POST
    fun getCampaignsListFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<CampaignsParams>
    @POST
    fun getUserProfile(@Url url:String,@Body requestJsonParams: JsonObject):Call<UserProfile>
    @POST
    fun getServerUrlsFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<ServerUrlsParams>
    /**
     * SaveProfile is the reply of eight calls here, including this one, the campaign flag, push
     * details, order amount, deals and both scan updates.
     */
    @POST
    fun setUserProfile(@Url url:String,@Body requestJsonParams:JsonObject):Call<SaveProfile>
    @POST
    fun setCampaignFlag(@Url url:String,@Body requestJsonParams:JsonObject):Call<SaveProfile>
    @POST
    fun setUserPushDetails(@Url url:String,@Body requestJsonParams:JsonObject):Call<SaveProfile>
    @POST
    fun getSaveUserLinkToServer(@Url url:String,@Body requestJsonParams:JsonObject):Call<SaveLinkParams>
    @POST
    fun addPushUpdateOrder(@Url url: String,@Body requestJsonParams: JsonObject):Call<SaveProfile>
    @POST
    fun setValidateUserAccounnt(@Url url: String,@Body requestJsonParams: JsonObject):Call<ValidationParams>
    @POST
    fun getSharedProductsFromServer(@Url url: String,@Body requestJsonParams: JsonObject):Call<SharedProductsParams>
    @POST
    fun getAppVersions(@Url url: String,@Body requestJsonParams: JsonObject):Call<VersionParams>
    @POST
    fun saveAddressToServer(@Url url: String,@Body requestJsonParams: JsonObject):Call<saveAddressParams>
    @POST
    fun getAddressListFromserver(@Url url: String,@Body requestJsonParams: JsonObject):Call<addressListParams>
    /**
     * The reply is read into CampaignDetailParams: a responseMessage and a list of Address entries
     * from the bos key, empty if the key is absent.
     */
    @POST
    fun getCampaignDetailsFromServer(@Url url: String,@Body requestJsonParams: JsonObject):Call<CampaignDetailParams>
    /**
     * This call, getProdcutsDetailsFromServer and getStoreProductDetails all parse into
     * StoreProductsParams.
     */
    @POST
    fun getRelatedProdcutsDetailsFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<StoreProductsParams>
    @POST
    fun getProdcutsDetailsFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<StoreProductsParams>
    @POST
    fun getProductSaveDetailsFromServer(@Url url: String,@Body requestJsonParams: JsonObject):Call<ProductShareResponse>
    @POST
    fun getProductUnSaveDetailsFromServer(@Url url: String,@Body requestJsonParams: JsonObject):Call<ProductShareResponse>
    @POST
    fun getUserOrdersFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<OrderParams>
    @POST
    fun getUserReferStringFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<ReferString>
    @POST
    fun setViewsByUserForProduct(@Url url:String,@Body requestJsonParams: JsonObject):Call<SaveLinkParams>
    @POST
    fun createAppVersion(@Url url:String,@Body requestJsonParams: JsonObject):Call<StoreVersionParams>
    /**
     * Creating the order and uploading its items both reply with CreateOrderParam, carrying
     * responseMessage, orderId and orderString.
     */
    @POST
    fun createOrderRecordToServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<CreateOrderParam>
    @POST
    fun uploadItemsToOrder(@Url url:String,@Body requestJsonParams: JsonObject):Call<CreateOrderParam>
    @POST
    fun updateOrderAmountToOrder(@Url url:String,@Body requestJsonParams: JsonObject):Call<SaveProfile>
    @POST
    fun getQRDetailsFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<QRCodeDetails>
    @POST
    fun setProfileDeals(@Url url:String,@Body requestJsonParams: JsonObject):Call<SaveProfile>
    @POST
    fun getPaymentDetailsFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<paymentDetails>
    @POST
    fun getRefundPaymentDetailsFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<RefundParams>
    @POST
    fun updtePaymentToServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<updatePaymentParams>
    @POST
    fun getRazorPayOrderIdFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<OrderIdParams>
    @POST
    fun getNutritionInfoForProductFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<NutritionInfoparams>
    @POST
    fun getUserReferAndEarnListFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<ReferAndEarnListParams>
    @POST
    fun setItemRatingServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<SaveLinkParams>
    /**
     * Parsed as QrCodeImage, the same type getProductQRCodeImage returns.
     */
    @POST
    fun getNotificationFlagFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<QrCodeImage>
    @POST
    fun updateUserScan(@Url url:String,@Body requestJsonParams: JsonObject):Call<SaveProfile>
    @POST
    fun updateUserScanForProduct(@Url url:String,@Body requestJsonParams: JsonObject):Call<SaveProfile>
     @POST
    fun getProductQRCodeImage(@Url url:String,@Body requestJsonParams: JsonObject):Call<QrCodeImage>
    @POST
    fun getProductDetailsWhenClickOnShare(@Url url:String,@Body requestJsonParams: JsonObject):Call<ProductShareResponse>
    @POST
    fun getStoreProductDetails(@Url url:String,@Body requestJsonParams: JsonObject):Call<StoreProductsParams>
    @POST
    fun getReferCodeValidation(@Url url:String,@Body requestJsonParams: JsonObject):Call<ReferAndEarnValidationParams>
    @POST
    fun getProductCategoriesToFilterFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<FilterProductsModel>
    @POST
    fun getStoreMenuFromServer(@Url url:String,@Body requestJsonParams: JsonObject):Call<StoreMenuParams>

}
