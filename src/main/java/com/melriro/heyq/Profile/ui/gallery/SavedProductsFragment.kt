/*
 * Shows the user's saved products as a paged list and lets each row be opened, shared as a
 * rendered card, or unsaved. Every load goes through getSaveProductList, which picks the user id
 * (phone number, else e-mail) and calls getSaveProductsFromServer. Its callback hands each page to
 * returnFromGetStoreProducts, which appends it to productsAr and refreshes the adapter. onResume
 * and refreshStoreList clear the list and restart from offset 0, while the scroll listener
 * requests the next page, using firstCallCount as a gate and listRequestId to drop stale replies.
 * Sharing first posts the share to the server, then renders shareview_social to a JPEG and opens
 * the system chooser, while unsaving posts to the server and then reloads the whole list.
 */
package com.melriro.heyq.Profile.ui.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.ProductShareResponse
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.StoreProductsParams
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.CountryCode.createBitmapFromView
import com.melriro.heyq.CountryCode.generateQRCode
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Profile.ui.Notifications.NotificationsDetailsActivity
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.ItemClickListener
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.StoreList.StoreListAdapter
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.StoreList.update_order_number
import com.melriro.heyq.customViews.IndicatorView
import com.google.gson.JsonObject
import com.melriro.heyq.AppPreferences.Utils
import java.io.File
import java.io.FileOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the adapter's ItemClickListener, so row taps and the share, save and store buttons land
 * in the overrides below.
 */
class SavedProductsFragment : Fragment(), ItemClickListener {
    lateinit var databaseHelper: DatabaseHelper
    /**
     * Paging gate: 0 before any page has arrived, and 1 once a non-empty page is shown and the
     * next page may be requested. It becomes 2 while a next-page request is pending or after that
     * request returned an empty page. Failure paths put 2 back to 1 so scrolling can retry, but an
     * empty page leaves it at 2, which stops paging until a later non-empty page sets it to 1.
     */
    private var firstCallCount = 0
    /**
     * Incremented for every list request; each callback captures its own value and compares it
     * with this one, so only the newest request's reply is applied.
     */
    private var listRequestId = 0
    private var indicatorview: IndicatorView? = null

    lateinit var listview: ListView
    lateinit var nodata_text: TextView
    private var viewModel: SavedProductsViewModel? = null

    private lateinit var myListAdapter: StoreListAdapter
    lateinit var shareview_social: View
    private lateinit var sharedPref : SharedPref
    /**
     * Backing rows handed to the adapter at creation; the code clears or appends to this list and
     * then calls notifyDataSetChanged.
     */
    var productsAr: ArrayList<Products> = ArrayList()

    companion object {
        fun newInstance() =
            SavedProductsFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        sharedPref = SharedPref(requireContext())

        val root = inflater.inflate(R.layout.saved_products_fragment, container, false)
        listview = root.findViewById(R.id.saved_products_list)
        nodata_text = root.findViewById(R.id.no_data_title)
        myListAdapter = StoreListAdapter(requireActivity(), productsAr, this)
        listview.setAdapter(myListAdapter)

        databaseHelper = DatabaseHelper(requireContext())
        indicatorview = root.findViewById(R.id.indicator_view)


        listview.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Bottom test example: with 10 rows, no headers or footers, and row index 9
                    // visible, 9 - 0 - 0 >= 10 - 1 holds.
                    if (listview.getLastVisiblePosition() - listview.getHeaderViewsCount() -
                            listview.getFooterViewsCount() >= myListAdapter.count - 1
                    ) {
                        // Now your listview has hit the bottom
                        System.out.println("scroll reached bottom " + firstCallCount)
                        // Pages only after a full first page (more than 9 rows, the page size
                        // being 10) and only when no next-page request is pending.
                        if (firstCallCount == 1 && myListAdapter.count > 9) {
                            System.out.println("scroll reached bottom")
                            firstCallCount = firstCallCount + 1
                            // The offset is the number of rows already held, e.g. "10" after one
                            // full page; it is sent to the server as dbId.
                            getSaveProductList(productsAr.size.toString())
                        }
                    }
                }
            }

            override fun onScroll(
                    view: AbsListView?,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
            ) {
            }
        })



        return root
    }

    override fun onResume() {
        super.onResume()

        // Every return to this screen reloads from scratch; the indicator shown here is closed in
        // returnFromGetStoreProducts or in the offline branch of getSaveProductList.
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_saved_products_title))
        indicatorview!!.show()
        productsAr.clear()
        myListAdapter.notifyDataSetChanged()
        getSaveProductList("0")
    }

    override fun onItemClick(product: Products) {
        var intent = Intent(getContext(), NotificationsDetailsActivity::class.java)
        intent.putExtra("productId", product.productId)
        startActivity(intent)
    }

    override fun onShareButtonClick(product: Products) {

        indicatorview!!.setIndicatorLabel(resources.getString(R.string.unique_share_code_title))
        indicatorview!!.show()

        var email_id: String=""
        // Same id rule as getSaveProductList: the stored phone number, or the e-mail when the
        // phone number is empty.
        if(sharedPref.phoneNumber.length==0){

           email_id=sharedPref.email.toString()
        }else {
            email_id=sharedPref.phoneNumber.toString()
        }


        var inflater: LayoutInflater =
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent and kept in a field, so shareImageToSocialMedia can fill in
        // and render this same card after the server replies.
        shareview_social = inflater.inflate(R.layout.share_image_to_social_media, null)
        var productImage: ImageView = shareview_social.findViewById<ImageView>(R.id.productImage);
        val urlString = databaseHelper.serverUrls.heyq_usersharedimagedetails_insert

        // With no insert URL configured, nothing is sent or shared.
        if (urlString != null) {
            var urlImage = ""
            // Only the first image is used; a product without images skips the image load and
            // shares straight away.
            if (product.image.size > 0) {
                urlImage = product.image.get(0).imageUrl!!
            }
            // Send the share details to the server, then share the generated card, once the image
            // has loaded, so the card includes it
            val share = { saveProductDetailsToServerWhenClickOnShare(email_id, product.storeId.toString(), product,urlString) }
            if (urlImage.length > 0) {
                Utils.loadImageThen(urlImage, productImage, share)
            } else share()

        }

    }

    fun saveProductDetailsToServerWhenClickOnShare(
            email: String,
            storeId: String,
            product: Products,
            urlString: String
    ) {
        // The body records which user shared which product of which store, with its discount and
        // coupon.
        val params = JsonObject()
        params.addProperty("userId", email)
        params.addProperty("discount", product.discountPrice)
        params.addProperty("productId", product.productId)
        params.addProperty("coupon", product.couponCode)
        params.addProperty("type", "product")
        params.addProperty("storeId", storeId)

        println("params oj " + params)
        val call: Call<ProductShareResponse>
        val retroFitService: ApiInterface
        retroFitService =
                RetrofitInstance.getRetroFitInstanceToSaveProductDetailsWhenClickOnShare().create(ApiInterface::class.java)
        call = retroFitService.getProductDetailsWhenClickOnShare(urlString, params)

        // Any response, including an HTTP error status, goes on to the share; only a transport
        // failure stops it, closing the indicator and showing a network toast.
        call.enqueue(object : Callback<ProductShareResponse> {
            override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                Log.i("fail", t.toString())
                indicatorview?.dismiss()
                // The view check skips the toast once the fragment's view has been destroyed.
                if (view != null) Toast.makeText(requireContext(), resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                    call: Call<ProductShareResponse>,
                    response: Response<ProductShareResponse>
            ) {
                if (view != null) shareImageToSocialMedia(product)

            }
        })

    }

    fun shareImageToSocialMedia(productSt: Products) {

        // Reached only from the share request's onResponse, after onShareButtonClick has set
        // shareview_social.
        indicatorview!!.dismiss();
        var productDescriptionTv: TextView = shareview_social.findViewById(R.id.store_name_text)
        var productVendorTv: TextView = shareview_social.findViewById(R.id.store_location_text)
        var productExpires_text: TextView = shareview_social.findViewById(R.id.product_expires_text)
        var coupon_code_text: TextView = shareview_social.findViewById(R.id.coupon_code_text)
        var shared_qr_code_image: ImageView = shareview_social.findViewById(R.id.shared_qr_code_image)


        // Placeholders kept when the store name, its city, or the end date is null.
        var str_store_name="Not available"
        var str_store_location="Not available"
        var str_product_endDate="Not available"


        if(null!=productSt.userBo?.storeNameBO){
            str_store_name=productSt.userBo?.storeNameBO!!
        }

        if(null!=productSt.userBo?.city){
            str_store_location=productSt.userBo?.city!!
        }

        if(null!=productSt.endDate){
            str_product_endDate=productSt.endDate!!
        }



        productDescriptionTv.setText(str_store_name)
        productVendorTv.setText(str_store_location)
        productExpires_text.setText(str_product_endDate)
        coupon_code_text.setText(productSt.couponCode)

        println("product value" + productSt.userBo)
        println("product value" + productSt.userBo?.storeNameBO)
        println("product value" + productSt.userBo?.city)

        var email_id: String=""
        if(sharedPref.phoneNumber.length==0){

            email_id=sharedPref.email.toString()
        }else {
            email_id=sharedPref.phoneNumber.toString()
        }

        var qrCodeGenString = JsonObject()
        qrCodeGenString.addProperty("storeId", productSt.emailAddress)
        qrCodeGenString.addProperty("productId", productSt.productId)
        qrCodeGenString.addProperty("userId", email_id)

        println("qrcodegenerate string : $qrCodeGenString")
        Log.v("qrcode", qrCodeGenString.toString())

        // Example: emailAddress S, productId 7 and user id U give "storeId:S,productId:7,userId:U"
        // as the QR payload.
        var qrCodeStr = "storeId:" + productSt.emailAddress + "," + "productId:" + productSt.productId + "," + "userId:" + email_id;
        val bitmap = generateQRCode(qrCodeStr)
        var discountPercentageTv: TextView = shareview_social.findViewById(R.id.dis_per_price)
        var priceVal=0.00
        var discountVal=0.00

        val price = productSt.price
        if(null!=price)
            priceVal=price.toDouble()

        // A missing discount price is treated as equal to the price, so no percentage is shown.
        val discountPrice = productSt.discountPrice
        if(null!=discountPrice)
            discountVal=discountPrice.toDouble()
        else
            discountVal=priceVal


        // Example: price 200 and discount 150 give (50 / 200) * 100 = 25.0, shown as "Get" over
        // "25.0% off". With no saving, the label is cleared and hidden.
        if (priceVal > discountVal) {
            var percent = ((priceVal-discountVal)/priceVal) * 100;
            val someNumber  = String.format("%.1f",percent)

            print("my per $percent ** $someNumber");

            discountPercentageTv.setText("Get\n" + someNumber +"% off  ");
        } else {
            discountPercentageTv.text = ""
            discountPercentageTv.visibility = View.GONE;
        }
        shared_qr_code_image.setImageBitmap(bitmap);



        var bitmapToShare: Bitmap? = null
        // Rendered only after the texts and the QR image are set; onShareButtonClick has already
        // waited for the product image.
        bitmapToShare = createBitmapFromView(shareview_social)

        // Write the rendered card to the external cache and share it through the FileProvider
        try {
            // A fixed file name, so each share overwrites the previous image in the external
            // cache.
            val cachePath = File(requireContext().applicationContext.externalCacheDir, File.separator+"heyQ.jpg")
            val out = FileOutputStream(cachePath)
            if (bitmapToShare != null) {
                bitmapToShare.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            out.flush()
            out.close()
            cachePath.setReadable(true, false)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getUriForFile needs a provider declared under this authority whose paths cover the
            // external cache; otherwise it throws, and the catch shows the failure toast.
            val photoURI = FileProvider.getUriForFile(
                    requireContext(),
                    "com.melriro.heyq.provider",
                    cachePath
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
            // Lets the receiving app read the content URI without needing storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = "image/jpg"
            val chooserIntent: Intent = Intent.createChooser(shareIntent, "Share File")
            val resInfoList = requireContext().packageManager.queryIntentActivities(
                    chooserIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
            )

            startActivity(chooserIntent)

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "Unable to share the item.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The request always sends isSaved "no", whatever saveString holds, so this button removes the
     * product from the saved list.
     */
    override fun onSaveButtonClick(product: Products, saveString: String) {

        var email_id: String=""
        if(sharedPref.phoneNumber.length==0){

            email_id=sharedPref.email.toString()
        }else {
            email_id=sharedPref.phoneNumber.toString()
        }


        val urlString = databaseHelper.serverUrls.heyq_issaveduser

        indicatorview!!.setIndicatorLabel(resources.getString(R.string.unsave_item_title))
        indicatorview!!.show()
        if (urlString != null) {
            saveCategoriesToServerWhenClickOnUnSave(email_id, product, urlString)
        }


    }

    fun saveCategoriesToServerWhenClickOnUnSave(
            email: String,
            product: Products,
            urlString: String
    ) {
        val params = JsonObject()
        params.addProperty("isSaved", "no")
        params.addProperty("productId", product.productId)
        params.addProperty("userId", email)
        println("params oj " + params)
        val call: Call<ProductShareResponse>
        val retroFitService: ApiInterface
        retroFitService =
                RetrofitInstance.getRetroFitInstanceToUnSaveCategories().create(ApiInterface::class.java)
        call = retroFitService.getProductUnSaveDetailsFromServer(urlString, params)
        // Any response, including an error status, clears the list and reloads it from offset 0; a
        // transport failure keeps the list and shows a network toast.
        call.enqueue(object : Callback<ProductShareResponse> {
            override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                Log.i("fail", t.toString())
                indicatorview?.dismiss()
                if (view != null) Toast.makeText(requireContext(), resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                    call: Call<ProductShareResponse>,
                    response: Response<ProductShareResponse>
            ) {
                indicatorview?.dismiss()
                if (view != null) refreshStoreList()
            }
        })
    }

    private fun refreshStoreList() {
        productsAr.clear()
        myListAdapter.notifyDataSetChanged()
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_saved_products_title))
        indicatorview!!.show()
        getSaveProductList("0")
    }

    /**
     * Only a result for this request code with RESULT_OK reloads the list; other results are
     * ignored.
     */
    private val STORE_DETAIL_REQUEST_CODE = 102
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == STORE_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshStoreList()
        }
    }

    private fun getSaveProductList(offset: String) {
        if (Reachability().isNetworkAvailable(requireContext())) {
            val urlString = databaseHelper.serverUrls.issavedproductslist
            // On API levels below 23 neither branch runs and no request is sent.
            val version = Build.VERSION.SDK_INT

            if (version >= 23) { //Android API level 23 is Android 6.0
                // The user is identified by phone number, or by e-mail when no phone number is stored
                if (sharedPref.phoneNumber.length==0) {
                    if (urlString != null) {
                        getSaveProductsFromServer(
                            sharedPref.email.toString(),
                            offset,
                            urlString
                        )
                    }
                } else {
                    if (urlString != null) {
                        getSaveProductsFromServer(
                            sharedPref.phoneNumber.toString(),
                            offset,
                            urlString
                        )
                    }
                }
            }
        } else {
            // Offline: the indicator is closed, and a gate at 2 drops back to 1 so that scrolling
            // to the bottom again retries the page.
            indicatorview!!.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
            Toast.makeText(requireContext(), resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
        }
    }
    fun getSaveProductsFromServer(email: String, offset: String, urlString: String) {
        val params = JsonObject()
        // Pages of 10 rows; dbId carries the offset passed in, which is "0" for a fresh load.
        params.addProperty("numberOfRecords", "10")
        params.addProperty("dbId", offset)
        params.addProperty("userId", email)
        println("params oj " + params)

        val call: Call<StoreProductsParams>
        val retroFitService: ApiInterface
        retroFitService =
                RetrofitInstance.getRetroFitInstanceStoreProductsList().create(ApiInterface::class.java)
        call = retroFitService.getStoreProductDetails(urlString, params);
        // Captured before enqueue; any request started later raises listRequestId, and this
        // request's callbacks then do nothing.
        val requestId = ++listRequestId

        call.enqueue(object : Callback<StoreProductsParams> {
            override fun onFailure(call: Call<StoreProductsParams>, t: Throwable) {
                // A failure is applied only when the fragment is visible and this is still the
                // newest request; otherwise the indicator is left as it is.
                if (isVisible() && requestId == listRequestId) {
                    Log.i("fail", t.toString())
                    if (firstCallCount == 2) firstCallCount = 1
                    returnFromGetStoreProducts(null, "Fail")
                }

            }

            override fun onResponse(
                    call: Call<StoreProductsParams>,
                    response: Response<StoreProductsParams>
            ) {
                // A reply to a request superseded by a newer load is dropped
                if (requestId != listRequestId) return
                val bo: StoreProductsParams? = response.body()
                if (bo != null) {
                    // A hidden fragment skips returnFromGetStoreProducts, so the
                    // indicator is not dismissed on this path.
                    if (isVisible()) {
                        // An empty page gets the no-more-records toast and leaves firstCallCount
                        // unchanged, so it stays at 2 after a scroll request and paging ends.
                        if (bo.bos.size > 0) {
                            Toast.makeText(requireContext(), "Fetched records.", Toast.LENGTH_SHORT)
                                    .show()
                        } else {
                            Toast.makeText(
                                    requireContext(),
                                    "No more records found.",
                                    Toast.LENGTH_SHORT
                            ).show()
                        }
                        returnFromGetStoreProducts(bo.bos, "Success")
                        // Stored locally, as the notifications tab does, so a row's details screen finds it.
                        for (k in bo.bos) databaseHelper.insertProduct(k)
                    }
                } else {
                    // A reply without a body is handled like a failure, including the reset of the
                    // paging gate.
                    if (firstCallCount == 2) firstCallCount = 1
                    if (isVisible()) returnFromGetStoreProducts(null, "Fail")
                }
            }

        })


    }
    
    fun returnFromGetStoreProducts(returnArr: ArrayList<Products>?, status: String) {

        println("my return str $returnArr")
        // Every outcome the callbacks pass here closes the loading indicator, whatever the status.
        indicatorview!!.dismiss()
        if (status == "Success") {
            if (returnArr != null) {
                // A "Fail" status only dismisses the indicator.
                if (returnArr.size > 0) {

                    // Appends rather than replaces, so a page fetched with offset n follows the n
                    // rows already shown; refreshes clear the list before requesting offset 0.
                    productsAr.addAll(returnArr)

                    println("my products $productsAr")

                    myListAdapter.notifyDataSetChanged();

                    if(productsAr.size == 0){
                        nodata_text.setVisibility(View.VISIBLE)
                    }else{
                        nodata_text.setVisibility(View.INVISIBLE)
                    }


                    // Both branches set 1, so after any non-empty page the next bottom scroll may
                    // request more.
                    if (firstCallCount == 0) {
                        firstCallCount = 1
                    } else {
                        firstCallCount = 1
                    }
                    // Logged as a navigation event after each non-empty page, including later
                    // pages.
                    Reachability().updateNavigateEvent("SavedItemsScreenLoad", "SavedProductsFragment")

                } else {
                    // An empty page shows the list as it stands (cleared by a refresh) and, if empty, the no-data label.
                    myListAdapter.notifyDataSetChanged()
                    if (productsAr.size == 0) nodata_text.setVisibility(View.VISIBLE)
                }
            }else{
                // No data received from the server.
                myListAdapter.notifyDataSetChanged();
                if(productsAr.size == 0){
                    nodata_text.setVisibility(View.VISIBLE)
                }else{
                    nodata_text.setVisibility(View.INVISIBLE)
                }
            }
        }


    }

    override fun onStoreClick(storeId:String) {
        Reachability().updateNavigateEvent("ItemsListScreenLoad", "OrdersFragment")
        // order_id and update_order_number are package-level values, cleared before the store list
        // opens for this store.
        order_id = ""
        val myIntent = Intent(requireContext(), StoreListActivity::class.java)
        println("saved product value in list $storeId")
        // StoreListActivity receives the store id under the "email_id" key, together with
        // fromDiscovery "yes".
        myIntent.putExtra("email_id", storeId);// The store id is the store's e-mail
        myIntent.putExtra("fromDiscovery", "yes")
        update_order_number = ""
        startActivity(myIntent)
    }

    override fun setTabcartCount() {

    }

    override fun showToast() {
        Toast.makeText(requireContext(), resources.getString(R.string.no_store_found), Toast.LENGTH_SHORT).show()




    }

    override fun onDestroyView() {
        println("i am calling saved items destroy")
        super.onDestroyView()

        // Released with the view; the network callbacks check view or isVisible() before touching
        // it, and their failure paths use safe calls.
        indicatorview = null

        // A new helper is created in the next onCreateView, so closing it here ties the database
        // helper to the view's lifetime.
        databaseHelper.close()
    }
}
