package com.melriro.heyq.SharedItems

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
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
import com.melriro.heyq.API.Image
import com.melriro.heyq.API.ProductShareResponse
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.SharedProducts
import com.melriro.heyq.API.UserBo
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.CountryCode.createBitmapFromView
import com.melriro.heyq.CountryCode.generateQRCode
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.StoreListActivity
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
 * Lists the products shared with the user, loading them in pages. Each row can be opened, saved or
 * unsaved, or shared as a rendered image with a QR code, and the adapter calls the public methods
 * here for these actions.
 */
class SharedItemsFragment : Fragment() {
    private lateinit var listView: ListView
    private lateinit var myListAdapter: SharedProductsAdapter
    /**
     * Holds the rows shown by the adapter. Each page is appended here and followed by
     * notifyDataSetChanged, and the size of this list is the offset sent for the next page.
     */
    private val productsAr: ArrayList<SharedProducts> = ArrayList()
    private lateinit var no_data_txt: TextView
    /**
     * Paging state: 0 before the first page arrives, 1 once a page with rows has been added, and 2
     * while a next-page request is pending. A failed request moves 2 back to 1 so scrolling can
     * try again. A page that comes back empty leaves it at 2, so later scrolls only show the
     * no-more-records toast until returnToStoreList resets it to 0.
     */
    private var firstCallCount = 0
    /**
     * Nullable so onDestroyView can drop it. The network callbacks check it for null before they
     * touch the view.
     */
    private var indicatorview: IndicatorView? = null
    private lateinit var sharedPref: SharedPref
    lateinit var databaseHelper: DatabaseHelper
    /**
     * Set by onShareButtonClick and read by shareImageToSocialMedia, so a share must start in
     * onShareButtonClick.
     */
    private lateinit var shareView_social: View

    companion object {
        @JvmStatic
        fun newInstance(): SharedItemsFragment {
            return SharedItemsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_shared_items, container, false)
        sharedPref = SharedPref(requireContext())
        // A new helper is built for each view, and onDestroyView closes it, so it is only usable
        // between these two callbacks.
        databaseHelper = DatabaseHelper(requireContext())

        listView = view.findViewById(R.id.listViewSharedItems)
        myListAdapter = SharedProductsAdapter(requireActivity(), productsAr, this)
        listView.adapter = myListAdapter
        no_data_txt = view.findViewById(R.id.sharedItems_no_data_title)

        Reachability().updateShareEvent("SharedItemsScreenLoad", "SharedItemsFragment")

        indicatorview = view.findViewById(R.id.indicatorView)
        // The indicator stays up until returnFromGetSharedProducts or the no-network branch
        // dismisses it.
        indicatorview!!.setIndicatorLabel(this.resources.getString(R.string.fetch_shared_items_title))
        indicatorview!!.show()

        // The first page is requested at offset 0 every time the view is created.
        getSharedProductList("0")

        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                // Runs only when scrolling stops (state 0 is idle) with the last data row visible.
                // Example: with 10 rows and no headers or footers, a lastVisiblePosition of 9
                // gives 9 >= 9.
                if (scrollState == 0 && (listView.lastVisiblePosition - listView.headerViewsCount - listView.footerViewsCount) >= (myListAdapter.count - 1)) {
                    // A next page is fetched only after a first page of more than 9 rows and while
                    // no page request is pending. The offset is the number of rows already held,
                    // so in the example above the request starts at offset 10.
                    if (firstCallCount == 1 && myListAdapter.count > 9) {
                        firstCallCount += 1
                        getSharedProductList(productsAr.size.toString())
                    } else {
                        Toast.makeText(activity, "No more records.", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
        })

        return view
    }

    private fun getSharedProductList(offset: String) {
        if (Reachability().isNetworkAvailable(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val urlString = databaseHelper.serverUrls.heyq_usersharedproductsdata
                if (urlString != null) {
                    sharedPref.let {
                        // The user key is the stored phone number, or the email when no phone
                        // number is stored. The same choice is made wherever the user is
                        // identified below.
                        val emailId = if (it.phoneNumber.isEmpty()) it.email else it.phoneNumber
                        // The request carries the user key, the paging offset as a string, this
                        // fragment and the server url.
                        getSharedProductDetailsFromServer(emailId, offset, this as SharedItemsFragment, urlString)
                    }
                }
            }
        } else {
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()
            // A pending next-page state goes back to 1, so a later scroll can request the page
            // again.
            if (firstCallCount == 2) firstCallCount = 1
            Toast.makeText(context, "Please check your network connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The indicator is dismissed for every outcome. A non-"Success" status, a null list or an
     * empty list shows the no-data text while no rows are held, and productsAr keeps the rows it
     * already holds.
     */
    fun returnFromGetSharedProducts(returnArr: ArrayList<SharedProducts>?, status: String) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        if (status == "Success") {
            if (returnArr != null) {
                if (returnArr.size > 0) {
                    no_data_txt.visibility = View.GONE
                    // The first page keeps rows stacked from the top. A later page with more than
                    // 5 rows switches the list to stack from the bottom, and it stays that way
                    // until returnToStoreList restarts paging at 0.
                    if (firstCallCount == 0) {
                        listView.isStackFromBottom = false
                        firstCallCount = 1
                    } else {
                        firstCallCount = 1
                        if (returnArr.size > 5) {
                            listView.isStackFromBottom = true
                        }
                    }
                    // Rows are appended, never merged, so a page that is returned twice shows its
                    // rows twice.
                    productsAr.addAll(returnArr)
                    myListAdapter.notifyDataSetChanged()
                }
            }
        } else {
            // A failed next page puts the state back to 1, as in the no-network branch, so
            // scrolling can ask again.
            if (firstCallCount == 2) firstCallCount = 1
        }
        no_data_txt.visibility = if (productsAr.isEmpty()) View.VISIBLE else View.GONE
    }

    fun onItemClick (product: SharedProducts){
        val intent = Intent(context, SharedDetailsActivity::class.java)

        // The detail screen gets only the product id, and that id is null when productBo or its id
        // is null.
        intent.putExtra("productId", product.productBo?.productId)
        startActivity(intent)
    }
    fun onSaveButtonClick(product: SharedProducts) {
        convertSharedProductToProduct(product)
    }


    private fun refreshStoreList() {
        myListAdapter.notifyDataSetChanged()
    }

    fun returnToStoreList() {
        // Clears the held rows and the paging state, then reloads from offset 0, so the first page
        // that comes back is stacked from the top again.
        productsAr.clear()
        myListAdapter.notifyDataSetChanged()
        firstCallCount = 0
        getSharedProductList("0")
    }

    fun convertSharedProductToProduct(product: SharedProducts) {
        // Copies the shared product's fields into a new Products object for the save or unsave
        // request. Every field is null when productBo is null.
        val newProduct = Products()

        val productBo = product.productBo
        newProduct.couponCode = productBo?.couponCode
        newProduct.categoryName = productBo?.categoryName
        newProduct.store_name = productBo?.store_name
        newProduct.storeId = productBo?.storeId
        newProduct.discountPrice = productBo?.discountPrice
        newProduct.emailAddress = productBo?.emailAddress
        newProduct.endDate = productBo?.endDate
        newProduct.price = productBo?.price
        newProduct.productDescription = productBo?.productDescription
        newProduct.createdBy = productBo?.createdBy
        newProduct.createdDate = productBo?.createdDate
        newProduct.nutritionAvalible = productBo?.nutritionAvalible
        newProduct.productId = productBo?.productId
        newProduct.productSubtitle = productBo?.productSubtitle
        newProduct.product_Name = productBo?.product_Name

        // Only the product's icon is carried over, as a single Image with an empty type and an
        // empty id.
        val imageList = ArrayList<Image>()
        val image = Image().apply {
            imageUrl = productBo?.imageIcon
            imageType = ""
            id = ""
            productId = productBo?.productId
        }
        imageList.add(image)

        newProduct.image = imageList
        val userBoLoc = UserBo()
        // Only the store name, address, city, opening hours, phone number and country code of the
        // sharing user are copied.
        val productuserBo = product.userBo
        userBoLoc.address =productuserBo?.address
        userBoLoc.storeNameBO =productuserBo?.storeNameBO
        userBoLoc.city =productuserBo?.city
        userBoLoc.openingHours =productuserBo?.openingHours
        userBoLoc.phoneNumber =productuserBo?.phoneNumber
        println("ohh it is ..${productuserBo?.countryCode}")
        userBoLoc.countryCode =productuserBo?.countryCode
        newProduct.userBo = userBoLoc

        val emailId = if (sharedPref.phoneNumber.isEmpty()) sharedPref.email else sharedPref.phoneNumber
        val storeId = productBo?.storeId

        // A product with isSaved "0" takes the save branch. Any other value, and a null productBo,
        // takes the unsave branch. Each branch dismisses the indicator itself when its url or
        // store id is missing, and otherwise leaves it up while the request is sent.
        if (productBo?.isSaved =="0") {
          indicatorview!!.setIndicatorLabel(this.resources.getString(R.string.save_item_ind_title))
            indicatorview!!.show()

            // Only the save branch sets isSaved on the copy.
            newProduct.isSaved = productBo.isSaved

            if (storeId != null) {
                val urlString = databaseHelper.serverUrls.heyq_userproductpreferancesavedlocation
               if (urlString != null) {
                    saveCategoriesToServerWhenClickOnSaveInSharedProducts(emailId, storeId, this as SharedItemsFragment, newProduct, urlString)
                } else {
                    indicatorview!!.dismiss()
                }
            } else {
                indicatorview!!.dismiss()
            }
        } else {
            indicatorview!!.setIndicatorLabel(this.resources.getString(R.string.unsave_item_title))
            indicatorview!!.show()

            val urlString = databaseHelper.serverUrls.heyq_issaveduser
           if (urlString != null) {
                saveCategoriesToServerWhenClickOnUnSave(emailId, this as SharedItemsFragment, newProduct, urlString)
            } else {
                indicatorview!!.dismiss()
            }
        }
    }

    fun onShareButtonClick(product: SharedProducts) {
        val emailId = if (sharedPref.phoneNumber.isEmpty()) sharedPref.email else sharedPref.phoneNumber;
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.share_image_to_social_media, null)
        shareView_social = view
        indicatorview!!.setIndicatorLabel(this.resources.getString(R.string.unique_share_code_title))
        indicatorview!!.show()
        val urlString = databaseHelper.serverUrls.heyq_usersharedimagedetails_insert

        // The share request needs both a store id and a url. The check after this block dismisses
        // the indicator when either one is missing, because then nothing is sent.
        product.productBo?.storeId?.let { storeId ->
            if (urlString != null) {
                // The icon is loaded into the inflated share view before the request, which is
                // sent once the image has loaded, so the view drawn later holds the image.
                val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.share_image_to_social_media, null)
                shareView_social = view

                val text1_productImages = shareView_social.findViewById<ImageView>(R.id.productImage)
                val iconUrl = product.productBo?.imageIcon
                // Wrapped in a lambda so it can run either after the image loads or right away
                // when there is no icon.
                val share = { saveProductDetailsToServerWhenClickOnShare(emailId, storeId, product, urlString) }
                // A null or empty icon url skips image loading and sends the request at once.
                if (iconUrl!=null && iconUrl!!.length>0){
                    Utils.loadImageThen(iconUrl, text1_productImages, share)
                } else share()
            }
        }
        if (urlString == null || product.productBo?.storeId == null) {
            indicatorview!!.dismiss()
        }
    }

    fun saveProductDetailsToServerWhenClickOnShare(email: String, storeId: String, product: SharedProducts, urlString: String) {
        Reachability().updateActionEvent("Save_Item", "Save_Item")

        // Body of the share record: the user key, the discount, the product id, the coupon, a
        // fixed type of "product" and the store id.
        val dataJson = JsonObject().apply {
            addProperty("userId", email)
            addProperty("discount", product.productBo?.discountPrice)
            addProperty("productId", product.productBo?.productId)
            addProperty("coupon", product.productBo?.couponCode)
            addProperty("type", "product")
            addProperty("storeId", storeId)
        }

        RetrofitInstance.getRetroFitInstanceToSaveProductDetailsWhenClickOnShare()
            .create(ApiInterface::class.java)
            .getProductDetailsWhenClickOnShare(urlString, dataJson)
            .enqueue(object : Callback<ProductShareResponse> {
                // Retrofit calls onResponse for any HTTP reply, including error statuses. The body
                // is not read here, so every reply goes on to the share.
                override fun onResponse(call: Call<ProductShareResponse>, response: Response<ProductShareResponse>) {
                    // The reply can arrive after the view is gone. onDestroyView sets
                    // indicatorview to null, and isAdded is false once the fragment is detached,
                    // so either case ends the handler.
                    if (indicatorview == null || !isAdded) return
                    Toast.makeText(activity, this@SharedItemsFragment.resources.getString(R.string.unique_code_gen_title), Toast.LENGTH_SHORT).show()
                    shareImageToSocialMedia(product)
                }

                override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                    if (indicatorview == null || !isAdded) return
                    indicatorview!!.dismiss()
                    indicatorview!!.invalidate()
                    Toast.makeText(activity, "Please check your network connection", Toast.LENGTH_SHORT).show()
                }
            })
    }

    fun shareImageToSocialMedia(productSt: SharedProducts) {
        Reachability().updateActionEvent("Share_Item", "Share_Item")

        // On this path the indicator shown by onShareButtonClick is dismissed here. On the failure
        // path onFailure dismisses it.
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()

        val text1_storeName = shareView_social.findViewById<TextView>(R.id.store_name_text)
        val text2_storeLocation = shareView_social.findViewById<TextView>(R.id.store_location_text)
        val text3_productExp = shareView_social.findViewById<TextView>(R.id.product_expires_text)
        val text4_productCoupon = shareView_social.findViewById<TextView>(R.id.coupon_code_text)
        val text5_productQRcode = shareView_social.findViewById<ImageView>(R.id.shared_qr_code_image)
        val bgLayout = shareView_social


        // A missing store name or city shows "Not available". The end date and coupon are set as
        // they are, so a null gives blank text.
        val storeNameText =   productSt.userBo?.storeNameBO ?: "Not available"
        text1_storeName.text = storeNameText
        val cityText =  productSt.userBo?.city ?: "Not available"
        text2_storeLocation.text = cityText
        text3_productExp.text = productSt.productBo?.endDate
        text4_productCoupon.text = productSt.productBo?.couponCode
        val emailId = if (sharedPref.phoneNumber.isEmpty()) sharedPref.email else sharedPref.phoneNumber

        val data = JsonObject().apply {
            addProperty("storeId", productSt.productBo?.storeId)
            addProperty("productId", productSt.productBo?.productId)
            addProperty("userId", emailId)
        }
        val getDiscount_text = shareView_social.findViewById<TextView>(R.id.dis_per_price)

        // A null price reads as 0.0. A null productBo or a null discount makes the discount equal
        // to the price.
        val productPrice =
            if (productSt.productBo?.price!=null)productSt.productBo?.price?.toDouble()?:0.0 else 0.0
        val discountPrice = if (productSt.productBo!=null && productSt.productBo?.discountPrice!=null) productSt.productBo?.discountPrice?.toDouble() ?: productPrice else productPrice

        // Example: a price of 20 and a discount price of 15 give (5 / 20) * 100, shown as
        // "Get\n25.0% off". When the price is not above the discount, the label is hidden; this
        // covers a null price, which reads as 0.0, and a null discount, which reads as the price. String.format uses the default locale, so the
        // decimal mark can be a comma.
        if (productPrice > discountPrice) {
            val discountPer = 100.0
            val discountPercentage = String.format("%.1f", ((productPrice - discountPrice) / productPrice) * discountPer)
            getDiscount_text.text = "Get\n$discountPercentage% off  "
        } else {
            getDiscount_text.text = ""
            getDiscount_text.visibility = View.GONE
        }

        // Generate QR code from the store, product and user ids
        val qrCodeText = "storeId:${productSt.productBo?.storeId},productId:${productSt.productBo?.productId},userId:$emailId"
        val qrCodeBitmap = generateQRCode(qrCodeText)
        text5_productQRcode.setImageBitmap(qrCodeBitmap)

        // Generate Bitmap from View
        val bitmap: Bitmap? = createBitmapFromView(bgLayout)

        try {
            // The file has a fixed name in the app's external cache, so each share overwrites the
            // previous image.
            val file = File(requireContext().externalCacheDir, "${File.separator}heyQ.jpg")
            // use closes the stream even if compress throws. A null bitmap leaves an empty file.
            FileOutputStream(file).use { outputStream ->
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            file.setReadable(true, false)
            val intent = Intent(Intent.ACTION_SEND).apply {
                // NEW_TASK is set on the inner send intent. The chooser wraps that intent and is
                // started from this fragment.
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The authority must match a FileProvider declared in the manifest, and the file's
            // folder must be in that provider's paths. Otherwise getUriForFile throws
            // IllegalArgumentException, which the catch below handles.
            val photoURI = FileProvider.getUriForFile(requireContext(), "com.melriro.heyq.provider", file)
            intent.putExtra(Intent.EXTRA_STREAM, photoURI)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/jpg"
            intent.putExtra(Intent.EXTRA_TEXT, "Download Hey Q app: ${this.resources.getString(R.string.App_Link)}")
            val chooser = Intent.createChooser(intent, "Share Item")
            // Read and write access to the uri is granted to every app that can handle the send
            // intent, because the app picked in the chooser is not known in advance.
            val resInfoList = requireActivity().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                requireContext().grantUriPermission(packageName, photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Unable to share the item.", Toast.LENGTH_SHORT).show()
        }
    }

    fun onStoreClick(storeId: String) {
        Reachability().updateNavigateEvent("ItemsListScreenLoad", "OrdersFragment")
        // The shared values order_id and update_order_number are both cleared before
        // StoreListActivity starts.
        order_id = ""
        val intent = Intent(requireContext(), StoreListActivity::class.java)
        println("saved product value in list $storeId")
        // The store id is passed under the "email_id" key, and "fromDiscovery" is set to "yes".
        intent.putExtra("email_id", storeId)
        intent.putExtra("fromDiscovery","yes")
        update_order_number = ""
        startActivity(intent)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Release the indicatorview reference along with the view
        indicatorview = null
        // The helper is closed together with the view, and the next onCreateView builds a new one.
        databaseHelper.close()
    }
}
