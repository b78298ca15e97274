/*
 * Sends requests to a server through Retrofit to save a link, list saved links and fetch a store
 * menu URL, and scrapes a preview image for each saved link. Each request function builds a
 * JsonObject body, posts it asynchronously to the given URL and reports the outcome to the calling
 * activity or fragment as "Success" or "Fail". Before reporting, each one checks that the caller
 * is still alive or visible. addMetaDataUrlForLinks fetches each link's page with Jsoup through
 * getUrlMetaData, and resolveURL turns relative image paths into absolute ones against the page
 * URL.
 */
package com.melriro.heyq.UserLinks

import android.util.Log
import android.webkit.URLUtil
import android.widget.Toast

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.SaveLinkParams
import com.melriro.heyq.API.SavedLinks
import com.melriro.heyq.API.SavedLinksParams
import com.melriro.heyq.API.StoreMenuParams
import com.melriro.heyq.Profile.ui.gallery.SavedLinksFragment
import com.melriro.heyq.Profile.ui.home.HomeFragment
import com.google.gson.JsonObject

import java.net.URI
import java.net.URISyntaxException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun setURLSaveToServer(siteName: String, siteLink: String, userID: String,
                       obj: UserLinksWebActivity, urlString: String) {
        val paramObject = JsonObject()
        // The same userID fills both the owner field and createdby.
        paramObject.addProperty("userId", userID)
        paramObject.addProperty("siteName", siteName)
        paramObject.addProperty("siteLink", siteLink)
        paramObject.addProperty("createdby", userID)
        println("params oj $paramObject")

        val jsonPlaceHolderApi =
            RetrofitInstance.getRetroFitInstanceToSaveUserLink().create(ApiInterface::class.java)
        jsonPlaceHolderApi.getSaveUserLinkToServer(urlString, paramObject).enqueue(
            object : Callback<SaveLinkParams> {
                override fun onResponse(
                    call: Call<SaveLinkParams>,
                    response: Response<SaveLinkParams>
                ) {
                    val postResponse = response.body()
                    if (postResponse != null) {
                        if (postResponse.response != null) {
                            // Only this exact reply text counts as saved. Any other text or a
                            // missing body is reported as "Fail".
                            if (postResponse.response.equals("records successfully inserted")) {
                                Toast.makeText(
                                    obj, "Saved Link.",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // The toast is shown either way, but the activity is called back
                                // only while it exists, because the reply can arrive after it is
                                // destroyed.
                                if (!obj.isDestroyed) {
                                    obj.resposeFromSaveLink("Success")
                                }
                                return
                            }
                        }
                    }
                    // Reached when the body is null, its response field is null, or the reply text
                    // differs.
                    if (!obj.isDestroyed) {
                        obj.resposeFromSaveLink("Fail")
                    }
                }

                override fun onFailure(call: Call<SaveLinkParams>, t: Throwable) {
                    Log.i("fail", t.toString())
                    if (!obj.isDestroyed) {
                        obj.resposeFromSaveLink("Fail")
                    }
                }
            }
        )
 }

fun getSavedLinksListFromServer(email: String, offset: String,
                                obj: SavedLinksFragment, urlString: String) {
    val paramObject = JsonObject()
    // The page size is fixed at 10, and the caller supplies the offset as a string.
    paramObject.addProperty("limit", "10")
    paramObject.addProperty("offset", offset)
    paramObject.addProperty("userId", email)
    println("params oj $paramObject")

    val jsonPlaceHolderApi =
        RetrofitInstance.getRetroFitInstanceToGetSavedLinks().create(ApiInterface::class.java)
    jsonPlaceHolderApi.getSavedLinksFromServer(urlString, paramObject).enqueue(
        object : Callback<SavedLinksParams> {
            override fun onResponse(
                call: Call<SavedLinksParams>,
                response: Response<SavedLinksParams>
            ) {
                val postResponse = response.body()
                // When the body is null, no callback is made at all; only onFailure reports "Fail"
                // to the fragment.
                if (postResponse != null) {
                    if(obj.isVisible) obj.returnFromGetSavedLinks(postResponse.bos, "Success")
                }
            }

            override fun onFailure(call: Call<SavedLinksParams>, t: Throwable) {
                Log.i("fail", t.toString())
                if(obj.isVisible) obj.returnFromGetSavedLinks(null,"Fail")
            }
        }
    )
}

/**
 * Updates each entry in place and returns the same list. Pages are fetched one after another, and
 * each fetch may wait up to 30 seconds.
 */
suspend fun addMetaDataUrlForLinks(savedLinks: ArrayList<SavedLinks>) : ArrayList<SavedLinks> {

    for(savedlink in savedLinks){
        var siteurl = savedlink.getSiteLink()
        if(siteurl!!.startsWith("www")) siteurl = "http://$siteurl"
        savedlink.setImageUrl(getUrlMetaData(siteurl!!))
    }

    return savedLinks
}

// Looks for a preview image: og:image first, then the image_src, apple-touch-icon and icon links.
private suspend fun getUrlMetaData(siteUrl: String): String = withContext(Dispatchers.Default) {
    // Stays empty when no image is found or when any exception occurs, whether from the network,
    // parsing or resolveURL. An empty result means no preview.
    var ogImgUrl = ""
    try {
        val doc: Document =
            Jsoup.connect(siteUrl).timeout(30 * 1000).get()
        val ogTags: Elements = doc.select("meta[property=og:image]")
        if (ogTags.size > 0) {
            // When several og:image tags exist, Jsoup returns the content of the first one that
            // has it.
            val valImg = ogTags.attr("content")
            if (valImg.length > 0) {
                ogImgUrl = resolveURL(siteUrl, valImg)
            }
        }
        // Each fallback is tried only when every earlier source gave nothing.
        if (ogImgUrl.length == 0) {
            val valImg: String = doc.select("link[rel=image_src]").attr("href")
            if (valImg.length > 0) {
                ogImgUrl = resolveURL(siteUrl, valImg)
            } else {
                val imgTag:String  = doc.select("link[rel=apple-touch-icon]").attr("href")
                if (imgTag.length > 0) {
                    ogImgUrl = resolveURL(siteUrl, imgTag)
                }else {
                    val imgTag: String = doc.select("link[rel=icon]").attr("href")
                    if (imgTag.length > 0) {
                        ogImgUrl = resolveURL(siteUrl, imgTag)
                    }
                }
            }
        }
    } catch (e: Exception) {
    }
    ogImgUrl
}

fun getMenuUrlFromServer(email: String, menutype: String,
                         obj: HomeFragment, urlString: String) {
    val paramObject = JsonObject()
    paramObject.addProperty("menutype", menutype)
    // The email argument is sent as the storeId.
    paramObject.addProperty("storeId", email)
    println("params of menu link $paramObject $urlString")

    val jsonPlaceHolderApi =
        RetrofitInstance.getRetroFitInstanceToGetSavedLinks().create(ApiInterface::class.java)
    jsonPlaceHolderApi.getStoreMenuFromServer(urlString, paramObject).enqueue(
        object : Callback<StoreMenuParams> {
            override fun onResponse(
                call: Call<StoreMenuParams>,
                response: Response<StoreMenuParams>
            ) {
                val postResponse = response.body()
                if (postResponse != null) {
                    println("my store menu response .. " + postResponse.responseMessage)
                    // Only the first entry's menu URL is used. A null URL is treated as empty and
                    // reported as "Fail".
                    if(postResponse.bos.size > 0) {
                        val storeMenuUrl = postResponse.bos.get(0).getMenuUrl() ?: ""
                        if(storeMenuUrl.length > 0) {
                            if(obj.isVisible) obj.returnFromStoreMenu(storeMenuUrl, "Success")
                        }else {
                            if(obj.isVisible) obj.returnFromStoreMenu("", "Fail")
                        }
                    }else {
                        if(obj.isVisible) obj.returnFromStoreMenu("", "Fail")
                    }
                }else {
                    if(obj.isVisible) obj.returnFromStoreMenu("", "Fail")
                }
            }

            override fun onFailure(call: Call<StoreMenuParams>, t: Throwable) {
                Log.i("fail", t.toString())
                if(obj.isVisible) obj.returnFromStoreMenu("", "Fail")
            }
        }
    )
}


fun resolveURL(url: String, part: String): String {
    var part = part
    if (!URLUtil.isValidUrl(part)) {
        var baseUrl: URI? = null
        try {
            baseUrl = URI(url)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        // If url failed to parse, baseUrl is still null and this line throws. Inside
        // getUrlMetaData, that exception ends in an empty image URL.
        part = baseUrl!!.resolve(part).toString()
    }
    return part
}
