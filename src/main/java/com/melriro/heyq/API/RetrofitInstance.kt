/*
 * Builds Retrofit clients for the app's remote endpoints, each bound to one base URL and a Gson
 * JSON converter, and lets one system property redirect all of their traffic to a single server.
 * Every factory method passes the same companion-level OkHttpClient. Its interceptor runs each
 * outgoing request URL through onServer just before sending, so the redirect applies to every
 * Retrofit instance whatever its base URL. The base URL constants are never changed. Callers pick
 * an endpoint by calling the matching factory, then create their service interface from the
 * returned Retrofit; no call order is needed.
 */
package com.melriro.heyq.API

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no instance state; everything lives in the companion, so callers write
 * RetrofitInstance.getRetrofitInstance() and the like without constructing this class.
 */
class RetrofitInstance {

    /**
     * The shared client is built once, when the companion is first touched, and then reused by
     * every factory call. The URL constants are compile-time strings and need no initialisation.
     */
    companion object {

        // The system property heyq.server (e.g. http://127.0.0.1:8080) sends every call, and every link that
        // onServer is given, to that server, keeping its path and query; unset, they go to the hosts below.
        private val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().run { newBuilder().url(onServer(url.toString())).build() })
        }.build()

        fun onServer(url: String): String {
            val server = System.getProperty("heyq.server")?.toHttpUrl() ?: return url
            return url.toHttpUrl().newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
        }

        // This is the base URL for the main server
        private const val BASE_URL = "https://app.example/"

        // This is the base URL for sending Email Token
        private const val EMAIL_URL = "https://www.product-site.example/"

        /**
         * Like every base URL here, ends in "/" because Retrofit.Builder.baseUrl rejects a base
         * whose path lacks a trailing slash. Dropping it would make the matching factory throw
         * when build() is called.
         */
        private const val related_products_IOS = "https://related-products.api.example/"

        private const val updateScannedUserForProduct = "https://update-scanned-user-product.api.example/"

        private const val getCampaigns_list = "https://campaigns-list.api.example/"

        private const val getSharedProducts_list = "https://shared-products.api.example/"

        private const val getOrdersByUser = "https://orders-by-user.api.example/"

        /**
         * Plain http on port 8080, the same host and port as heyq_product_qrcode_image_generation.
         * With heyq.server set, both are replaced by the property's scheme, host and port like any
         * other host.
         */
        private const val getQRDetails = "http://app.product-site.example:8080/"


        private const val getReferAndEarnUrl = "https://refer-and-earn.api.example/"



        private const val getNotifications_list = "https://notifications-list.api.example/"

        private const val getReferStringURL = "https://refer-string.api.example/"


        private const val getOrderDetails = "https://order-details.api.example/"


        private const val getScannedCityStores = "https://scanned-city-stores.api.example/"


        private const val getNearbyStores = "https://nearby-stores.api.example/"
        private const val getStoreProductsListURL = "https://store-products.api.example/"
        private const val updateScannedUser = "https://update-scanned-user.api.example/"
        private const val getSaveUserLink = "https://save-user-link.api.example/"
        /**
         * Holds the same address as getProfileURL, so getRetroFitInstanceToGetCampaignDetails and
         * getRetrofitInstanceFetchProfile build Retrofits with identical bases.
         */
        private const val getCampaignDetails = "https://profile-campaign.api.example/"
        private const val filter_productcategories = "https://filter-categories.api.example/"

        private const val heyq_nutrition_get = "https://nutrition.api.example/"
        private const val heyq_usersharedimagedetails_insert = "https://shared-image-details.api.example/"

        /**
         * Unlike the others, this base carries a path. Relative endpoint paths resolve beneath it:
         * "x" gives .../product_qrcode/api/generate/x. A path starting with "/" replaces the whole
         * path and drops product_qrcode/api/generate.
         */
        private const val heyq_product_qrcode_image_generation = "http://app.product-site.example:8080/product_qrcode/api/generate/"

        private const val savePushDetails = "https://push-details.api.example/"

        private const val getProductDetails = "https://product-details.api.example/"

        private const val getProfileURL="https://profile-campaign.api.example/"

        private const val getValidateURL="https://validate-coupon.api.example/"
        private const val profileInsertURL = "https://profile-insert.api.example/"

        private const val profileDealsSetURL = "https://profile-deals.api.example/"

        private const val getSavedLinks = "https://saved-links.api.example/"

        private const val productSaveCategoriesURL="https://save-categories.api.example/"
        private const val productUnSaveCategoriesURL="https://unsave-categories.api.example/"

        private const val notificationViewFlagLink="https://notification-view-flag.api.example/"

        private const val campaignSetCampaignFlag="https://campaign-flag.api.example/"

        private const val dnsFetchUrlLink="https://dns-fetch.api.example/"

        /**
         * Like every factory below, builds a new Retrofit on each call instead of caching one. All
         * of them share the single client, so the interceptor and its connection handling are
         * common, while each gets its own Gson converter instance.
         */
        fun getRetrofitInstanceToGetUserOrders(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getOrdersByUser)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }


        fun getRetrofitInstanceToGetReferAndEarn(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getReferAndEarnUrl)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        /**
         * Uses the same base as getRetrofitInstanceToGetReferAndEarn.
         * getRetrofitInstanceToSaveAddress, ToUpdatePayment and ToGetAddressList use it too, so
         * editing getReferAndEarnUrl moves all five factories at once.
         */
        fun getRetrofitInstanceToGetOrderId(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getReferAndEarnUrl)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }
        /**
         * getOrderDetails is also the base for getRetrofitInstanceToGetPaymentInOrderDetails and
         * getRetrofitInstanceToRefundPaymentInOrderDetails, so those three factories change
         * together.
         */
        fun getRetrofitInstanceToGetOrderDetails(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getOrderDetails)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }
        fun getRetrofitInstanceToGetReferString(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getReferStringURL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        /**
         * Shares getReferStringURL with getRetrofitInstanceToGetReferString; the two return
         * separately built but identically configured Retrofits.
         */
        fun getRetrofitInstanceToCaptureUserDetailsString(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getReferStringURL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceToGetNearbyStores(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getNearbyStores)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceToGetScannnedCityStores(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getScannedCityStores)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceUpdateScannedUserForProduct(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(updateScannedUserForProduct)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        /**
         * Traffic from this instance is rewritten by the interceptor like any other, so with
         * heyq.server set this endpoint is also reached on the override server.
         */
        fun getRetrofitInstanceGetServerUrls(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(dnsFetchUrlLink)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }


        fun getRetrofitInstanceUpdateScannedUser(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(updateScannedUser)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        /**
         * BASE_URL is also the base of getRetrofitInstanceAddCampaignDetailsToServer and
         * getRetrofitInstanceCheckUserCredetials, so those three factories follow the same
         * constant.
         */
        fun getRetrofitInstance(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceEmailCode(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(EMAIL_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceProfileInsert(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(profileInsertURL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }
        /**
         * Its base string equals the one used by getRetroFitInstanceToGetCampaignDetails; the two
         * differ only in which service interface the caller creates from them.
         */
        fun getRetrofitInstanceFetchProfile(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getProfileURL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceValidateCouponCode(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getValidateURL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        /**
         * profileDealsSetURL is shared with setUserAfterProfileSave, which returns an identically
         * configured Retrofit.
         */
        fun getRetrofitInstanceDealsInsert(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(profileDealsSetURL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }


        /**
         * Despite the name, only builds and returns a Retrofit for profileDealsSetURL; nothing is
         * sent until a service created from it is called.
         */
        fun setUserAfterProfileSave(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(profileDealsSetURL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceStoreProductsList(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getStoreProductsListURL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        /**
         * The only factory whose base has a path. Endpoint paths declared for it must stay
         * relative to keep the product_qrcode/api/generate prefix.
         */
        fun getRetroFitInstanceToGetProductQRCodeImage(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(heyq_product_qrcode_image_generation)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToGetRelatedProducts(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(related_products_IOS)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToGetNutritionInfoForProduct(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(heyq_nutrition_get)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }



        fun getRetroFitInstanceToGetProductCategoriesToFilter(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(filter_productcategories)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }



        fun getRetroFitInstanceToGetNotificationsList(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getNotifications_list)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToGetCampiagnsList(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getCampaigns_list)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToGetSharedProductsList(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getSharedProducts_list)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToSaveUserLink(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getSaveUserLink)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToGetSavedLinks(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getSavedLinks)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToGetCampaignDetails(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getCampaignDetails)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToGetQRDetails(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getQRDetails)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToSaveNotificationViewFlag(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(notificationViewFlagLink)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }
        fun getRetroFitInstanceToSaveProductDetailsWhenClickOnShare(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(heyq_usersharedimagedetails_insert)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToGetProductDetails(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getProductDetails)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }
        fun getRetroFitInstanceToSaveCategories(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(productSaveCategoriesURL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToUnSaveCategories(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(productUnSaveCategoriesURL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetroFitInstanceToSaveUserPushToken(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(savePushDetails)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }


        fun getRetroFitInstanceToSaveCampaignFlag(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(campaignSetCampaignFlag)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }
        /**
         * Configured the same as getRetrofitInstance; each call still yields a distinct Retrofit
         * object.
         */
        fun getRetrofitInstanceAddCampaignDetailsToServer(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceCheckUserCredetials(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceToSaveAddress(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getReferAndEarnUrl)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceToUpdatePayment(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getReferAndEarnUrl)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceToGetAddressList(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getReferAndEarnUrl)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        fun getRetrofitInstanceToGetPaymentInOrderDetails(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getOrderDetails)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

        /**
         * Same base as the two order-details factories above. With heyq.server set, the request
         * goes to the property's host while keeping this base's path, which is just "/".
         */
        fun getRetrofitInstanceToRefundPaymentInOrderDetails(): Retrofit {
            val retrofit = Retrofit.Builder().client(client)
                .baseUrl(getOrderDetails)
                .addConverterFactory(GsonConverterFactory.create()).build()

            return retrofit
        }

    }

}
