/*
 * Shows one product opened from a notification. onCreate reads the productId extra, loads that
 * product from the local DatabaseHelper into the product field, and fills the detail views and the
 * image slider from it. It then starts Retrofit requests for the product's QR image, its nutrition
 * tables and a notification-viewed flag. Each request is sent only when its endpoint URL in
 * databaseHelper.serverUrls is non-null, and each callback writes into views bound earlier in
 * loadAllUI. The single indicatorview overlay is shown by onCreate and by the save, unsave and
 * share clicks, and whichever callback runs dismisses it. Save and unsave flip the icon and the
 * local saveStoreRecord at once, undoing both only when the request fails outright. Sharing
 * inflates a card on click, and shareImageToSocialMedia later renders that same card to a JPEG for
 * the system share chooser.
 */
package com.melriro.heyq.Profile.ui.Notifications

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.ProductShareResponse
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.Adapters.ImageSliderAdapter
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.CountryCode.createBitmapFromView
import com.melriro.heyq.CountryCode.generateQRCode
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Models.ImageSliderItem
import com.melriro.heyq.Models.NutritionalTableRowItem
import com.melriro.heyq.R
import com.melriro.heyq.StoreDetails.NutritionInfoparams
import com.melriro.heyq.StoreDetails.QRImageActivity
import com.melriro.heyq.StoreDetails.QrCodeImage
import com.melriro.heyq.StoreDetails.StoreqrData
import com.melriro.heyq.StoreList.StoreListAdapter
import com.melriro.heyq.customViews.IndicatorView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

import java.io.File
import java.io.FileOutputStream

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Views are bound once and then written by click handlers and network callbacks. Retrofit delivers
 * these callbacks on the main thread, so they can touch views directly.
 */
class NotificationsDetailsActivity : AppCompatActivity() {
    /**
     * Supplies the stored product record and the serverUrls endpoints. Any endpoint may be null,
     * and every request in this activity is skipped when its URL is null.
     */
    lateinit var databaseHelper : DatabaseHelper
    /**
     * Assigned in onCreate before any method reads it. Save and unsave clicks change its
     * saveStoreRecord and write it back with insertProduct, so it always reflects the latest local
     * saved state.
     */
    private lateinit var product: Products
    private lateinit var product_title : TextView
    private lateinit var sliderView : SliderView
    /**
     * Created in initProductSliderImages. loadProductImages dereferences it with !!, so it must
     * run after that creation.
     */
    private var adapter : ImageSliderAdapter ?= null
    private lateinit var inflater : LayoutInflater
    private lateinit var rating_text : TextView
    private lateinit var categoryname : TextView
    private lateinit var description : TextView
    private lateinit var actualprice : TextView
    private lateinit var discoutPrice : TextView
    private var myListAdapter : StoreListAdapter?=null
    private var relatedProductsListView: ListView?=null
    private lateinit var saveButton : ImageButton
    private lateinit var sharedPref : SharedPref
    private lateinit var shareButton : ImageButton
    /**
     * Inflated again on every share click. shareImageToSocialMedia reads it, so it works only
     * after a share click; otherwise the lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shareView_social : View
    /**
     * One progress overlay shared by every flow. Each flow sets its own label before show(), and
     * any callback's dismiss() hides it, even while other requests are still pending.
     */
    private lateinit var indicatorview : IndicatorView
    private lateinit var store_name : TextView
    private lateinit var  store_phone_number_text : TextView
    private lateinit var  store_address_text : TextView
    private lateinit var  store_opening_hours_text : TextView
    private lateinit var  store_location : TextView
    private lateinit var  product_coupon_code : TextView
    private lateinit var  website_link_text : TextView
    private lateinit var constraintLayout : ConstraintLayout
    /**
     * Bound in loadAllUI. returnToLoadQRImage later loads the server QR image into it and attaches
     * the click that opens it full screen.
     */
    private lateinit var qr_code_image : ImageButton
    private lateinit var calories_per_serving : TextView
    private lateinit var calories_per_package : TextView
    private lateinit var nutritional_data_View : LinearLayout
    private lateinit var related_product_list_data_View : LinearLayout
    private lateinit var nutritional_info_tableview_layout : LinearLayout
    private lateinit var nutritional_carbs_tableview_layout : LinearLayout

    /**
     * The order matters. product must be set before loadAllUI and initProductSliderImages read it,
     * and the views must be bound before any callback can write to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_details)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.item_details_title)
        Reachability().updateNavigateEvent("ItemNotificationDetailsScreenLoad", "NotificationsDetailsActivity")
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The related-items button from the shared store-details layout is hidden here. INVISIBLE
        // keeps its space in the layout, unlike GONE.
        var button = findViewById<ImageButton>(R.id.relButton)
        button.visibility = View.INVISIBLE
        sharedPref = SharedPref(this)
        databaseHelper = DatabaseHelper(this)
        constraintLayout = findViewById(R.id.store_details_constraint_layout)
        nutritional_data_View = findViewById(R.id.nutritional_data_View)
        related_product_list_data_View = findViewById(R.id.related_product_list_data_View)
        nutritional_info_tableview_layout = findViewById(R.id.nutritional_info_tableview_layout)
        nutritional_carbs_tableview_layout = findViewById(R.id.nutritional_carbs_tableview_layout)
        indicatorview = findViewById<IndicatorView>(R.id.indicatorView)
        indicatorview.setIndicatorLabel(resources.getString(R.string.fetch_item_title))
        indicatorview.show()


        // The caller must pass the productId extra. A null value fails the cast to String and ends
        // onCreate with an exception.
        val id = intent.getStringExtra("productId") as String
        val productSt =databaseHelper.readProductById(id)
        // The product must already be stored locally under this id. A null result makes the !!
        // throw a NullPointerException.
        product = productSt!!
        loadAllUI(id)


        // With a null URL no QR request is sent, and the indicator shown above is left for another
        // callback to dismiss.
        var url = databaseHelper.serverUrls.heyq_product_qrcode_image_generation
        if (url!=null){
            getProductQRCodeImageFromServer(id, url)
        }

        var product_des_space_layout = findViewById<ConstraintLayout>(R.id.description_layout)
        var add_layout = findViewById<LinearLayout>(R.id.addlayout)
        var textline = findViewById<TextView>(R.id.desTextline)

        // These description and add sections of the shared layout are removed entirely in this
        // screen, and GONE frees their space.
        product_des_space_layout.visibility = View.GONE
        add_layout.visibility = View.GONE
        textline.visibility = View.GONE


        // This must come after product is assigned, because it reads product.productId and
        // product.image.
        initProductSliderImages()
        notificationViewFlag(id)
    }

    /**
     * An empty phone number selects the email as the user id, and any other phone number is used
     * itself. Both values are dereferenced with !!, so a null phone number, or a null email when
     * the phone is empty, throws. The request goes out only when the flag URL is non-null.
     */
    fun notificationViewFlag(productId : String){
        var url = databaseHelper.serverUrls.heyq_userflag_notifications
        if (sharedPref.phoneNumber!!.length == 0) {
            if (url != null) {
                setNotificationViewFlagToServer(sharedPref.email!!, productId, this, url!!)
            }
        }else {
            if (url != null) {
                setNotificationViewFlagToServer(sharedPref.phoneNumber!!, productId, this, url!!)
            }
        }
    }

    /**
     * Only the exact status "Success" dismisses the indicator. Any other string, including a
     * different case, leaves it showing.
     */
    fun returnToNotificationsDetails(status: String){
        if (status == "Success"){
            indicatorview.dismiss()
        }
    }

    /**
     * Posts the JSON body {"productId": id} to urlString. A response with a non-null
     * responseMessage is appended to a fixed image base path, passed through
     * RetrofitInstance.onServer, and handed to returnToLoadQRImage, which also dismisses the
     * indicator.
     */
    fun getProductQRCodeImageFromServer(productId : String, urlString : String){
        var params = JsonObject()
        params.addProperty("productId", productId)
        var retrofitInstance = RetrofitInstance.getRetroFitInstanceToGetProductQRCodeImage()
        val service = retrofitInstance.create(ApiInterface::class.java)
        service.getProductQRCodeImage(urlString, params)
            .enqueue(object : Callback<QrCodeImage> {
                // A transport failure only logs and dismisses the indicator, so the QR button
                // keeps its layout image and gets no click handler.
                override fun onFailure(call: Call<QrCodeImage>, t: Throwable) {
                    Log.i("fail", call.toString())
                    indicatorview.dismiss()
                }

                override fun onResponse(
                    call: Call<QrCodeImage>,
                    response: Response<QrCodeImage>
                ) {
                    // Retrofit gives a null body for non-2xx responses. In that case, or when
                    // responseMessage is null, nothing is loaded and this callback leaves the
                    // indicator showing.
                    var qr = response.body()
                    print(qr)
                    Log.i("my response in qrcode", qr?.responseMessage+"")
                    if (qr != null) {
                        var urlImg = qr?.responseMessage
                        if (urlImg != null) {
                            returnToLoadQRImage(RetrofitInstance.onServer("http://app.example:8080/project/images/"+urlImg))
                        }
                    }
                }

            })
    }

    /**
     * Clears rootView first, so loading the same table again replaces its rows instead of
     * appending to them. A header goes first, then one inflated row per item in list order. The
     * units are added here, so item values must be plain numbers: perServing "8" and
     * percPerServing "10" show as "8g" and "10%". An empty list leaves only the header.
     */
    private fun loadNutritionalTableData(rowItems : ArrayList<NutritionalTableRowItem>, rootView : LinearLayout){
        rootView.removeAllViews()
        val headderView = inflater.inflate(R.layout.store_details_nutritional_table_header, null)
        rootView.addView(headderView)
        for (rowItem in rowItems){
            val rowView = inflater.inflate(R.layout.store_details_nutritional_table_row, null)
            val col1Txt = rowView.findViewById<TextView>(R.id.col1_text)
            val col2PerServingTxt = rowView.findViewById<TextView>(R.id.col2_per_serving_text)
            val col2PerServingPercent = rowView.findViewById<TextView>(R.id.col2_perc_per_serving_text)
            val col3PerPackageTxt = rowView.findViewById<TextView>(R.id.col3_per_package_text)
            val col3PerPackageTxtPersent = rowView.findViewById<TextView>(R.id.col3_perc_per_package_text)
            // Main nutrient rows are shown in bold
            if (rowItem.title == "Total Fat" || rowItem.title == "Cholesterol" || rowItem.title == "Sodium" || rowItem.title == "Total Carb" || rowItem.title == "Protein"){
                // The titles are compared as exact strings against those built in the two row-list
                // methods below, so renaming a row there also drops its bold. Each row is freshly
                // inflated, so the other rows never need their typeface reset.
                col1Txt.setTypeface(null, Typeface.BOLD)
            }
            col1Txt.text = rowItem.title
            col2PerServingTxt.text = rowItem.perServing+"g"
            col2PerServingPercent.text = rowItem.percPerServing+"%"
            col3PerPackageTxt.text = rowItem.perPackage+"g"
            col3PerPackageTxtPersent.text = rowItem.percPerPackage+"%"
            rootView.addView(rowView)
        }
    }

    /**
     * Also writes the two calorie texts as a side effect. It returns seven rows in a fixed order,
     * fat through calcium. All 28 amount and percent fields are dereferenced with !!, so any null
     * field throws before a list is returned.
     */
    private fun getNutritionalInfoRowList(productQrData : StoreqrData): ArrayList<NutritionalTableRowItem>{
        var rowList = ArrayList<NutritionalTableRowItem>()
        calories_per_serving.text = productQrData.calories_per_serving //calories
        calories_per_package.text = productQrData.calories_per_package // cal package
        var totalFat = NutritionalTableRowItem("Total Fat", productQrData.total_fat_per_serving!!,productQrData.total_fat_perc_per_serving!!,productQrData.total_fat_per_package!!,productQrData.total_fat_perc_per_package!!)
        rowList.add(totalFat)
        rowList.add(NutritionalTableRowItem("Saturated Fat", productQrData.saturated_fat_per_serving!!,productQrData.saturated_fat_perc_per_serving!!,productQrData.saturated_Fact_per_package!!,productQrData.saturated_fact_perc_per_package!!))
        rowList.add(NutritionalTableRowItem("Trans Fat", productQrData.trans_Fat_per_serving!!,productQrData.trans_fat_perc_per_serving!!,productQrData.trans_Fat_per_package!!,productQrData.trans_fat_perc_per_package!!))
        rowList.add(NutritionalTableRowItem("Cholesterol", productQrData.cholesterol_per_serving!!,productQrData.cholesterol_perc_per_serving!!,productQrData.cholesterol_per_package!!,productQrData.cholesterol_perc_per_package!!))
        rowList.add(NutritionalTableRowItem("Sodium", productQrData.sodium_per_serving!!,productQrData.sodium_perc_per_serving!!,productQrData.sodium_per_package!!,productQrData.sodium_perc_per_package!!))
        rowList.add(NutritionalTableRowItem("Vitamin D", productQrData.vitamin_D_per_serving!!,productQrData.vitamin_D_perc_per_serving!!,productQrData.vitamin_D_per_package!!,productQrData.vitamin_D_perc_per_package!!))
        rowList.add(NutritionalTableRowItem("Calcium", productQrData.calcium_per_serving!!,productQrData.calcium_perc_per_serving!!,productQrData.calcium_per_package!!,productQrData.calcium_perc_per_package!!))
        return rowList
    }

    /**
     * Returns six rows in a fixed order, carbohydrate through potassium. All 24 fields are
     * dereferenced with !!, so any null field throws.
     */
    private fun getNutritionalCarbRowList(productQrData : StoreqrData): ArrayList<NutritionalTableRowItem>{
        var rowList = ArrayList<NutritionalTableRowItem>()
        rowList.add(NutritionalTableRowItem("Total Carb", productQrData.total_carbo_per_serving!!,productQrData.total_carbo_perc_per_serving!!,productQrData.total_carbo_per_package!!,productQrData.total_carbo_perc_per_package!!))
        rowList.add(NutritionalTableRowItem("Dietary Fiber", productQrData.dietary_Fiber_per_serving!!,productQrData.dietary_fiber_perc_per_serving!!,productQrData.dietary_Fiber_per_package!!,productQrData.dietary_fiber_perc_per_package!!))
        rowList.add(NutritionalTableRowItem("Total Sugars", productQrData.total_Sugars_per_serving!!,productQrData.total_sugars_perc_per_serving!!,productQrData.total_Sugars_per_package!!,productQrData.total_sugars_perc_per_package!!))
        rowList.add(NutritionalTableRowItem("Protein", productQrData.protein_per_serving!!,productQrData.protein_perc_per_serving!!,productQrData.protein_per_package!!,productQrData.protein_perc_per_package!!))
        rowList.add(NutritionalTableRowItem("Iron", productQrData.iron_per_serving!!,productQrData.iron_perc_per_serving!!,productQrData.iron_per_package!!,productQrData.iron_perc_per_package!!))
        rowList.add(NutritionalTableRowItem("Potassium", productQrData.potassium_per_serving!!,productQrData.potassium_perc_per_serving!!,productQrData.potassium_per_package!!,productQrData.potassium_perc_per_package!!))
        return rowList
    }

    /**
     * The three sections are made visible before the rows are built. Each table is built with its
     * own list and container, so the two tables never share rows.
     */
    fun returnToLoadNutritionalTables(storeQRData: StoreqrData) {
        nutritional_data_View.visibility = View.VISIBLE
        nutritional_info_tableview_layout.visibility = View.VISIBLE
        nutritional_carbs_tableview_layout.visibility = View.VISIBLE
        var infoTableRowList = getNutritionalInfoRowList(storeQRData)
        loadNutritionalTableData(infoTableRowList, nutritional_info_tableview_layout)
        var carbsTableRowList = getNutritionalCarbRowList(storeQRData)
        loadNutritionalTableData(carbsTableRowList, nutritional_carbs_tableview_layout)
    }

    /**
     * The Glide request is tied to constraintLayout, so the load follows that view's lifecycle.
     * Each call replaces the click listener, and the latest link is the one passed to
     * QRImageActivity under the "qrlink" extra.
     */
    fun returnToLoadQRImage(returnImageLink : String){
        indicatorview.dismiss()
        val builder = Glide.with(constraintLayout)
            .load(returnImageLink)
            .fitCenter()

        // Load the image into the ImageView
        builder.into(qr_code_image)

        qr_code_image.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                println("QR clicked")
                val intent = Intent(this@NotificationsDetailsActivity, QRImageActivity::class.java)
                intent.putExtra("qrlink", returnImageLink)
                startActivity(intent)
            }
        })
    }

    private fun getProductFromDatabase(id : String){
        initProductSliderImages()
    }

    /**
     * Binds the remaining views, fills them through loadAllDetailsOnUI, then sets the save icon
     * and attaches the save and share listeners. These views must be bound before any callback
     * that writes to them can run.
     */
    private fun loadAllUI(productId : String){
        categoryname  = findViewById(R.id.category_name)
        rating_text = findViewById(R.id.rating_text)
        product_title = findViewById(R.id.productTitle)
        actualprice = findViewById(R.id.actualprice)
        description = findViewById(R.id.description)
        discoutPrice = findViewById(R.id.discoutPrice)
        saveButton = findViewById(R.id.saveButton)
        shareButton = findViewById(R.id.shareButton)
        store_name = findViewById(R.id.store_name)
        store_phone_number_text = findViewById(R.id.store_phone_number)
        store_address_text = findViewById(R.id.store_address)
        store_opening_hours_text = findViewById(R.id.store_opening_hours)
        website_link_text = findViewById(R.id.website_link_text)
        qr_code_image = findViewById(R.id.qr_code_image)
        product_coupon_code = findViewById(R.id.product_coupon_code)
        calories_per_serving = findViewById(R.id.calories_per_serving)
        calories_per_package = findViewById(R.id.calories_per_package)

        loadAllDetailsOnUI(productId)

        // The saved flag is the local record's saveStoreRecord: "no" shows the unsaved icon.
        val drawableId = if(product.saveStoreRecord == "no") R.drawable.save_card else R.drawable.saved_card
        saveButton.setBackgroundResource(drawableId)

        // The change is optimistic. The icon flips before the request is sent, and saveStoreRecord
        // is flipped and stored at the end of the click whether or not a request went out. Only a
        // failed request reverts it. For example, "no" shows saved_card, sends the save request
        // and stores "yes".
        saveButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // An empty phone number selects the email, and any other phone number, including
                // null, is used as is. The value is later passed with !!, so it must not be null.
                val email = if (sharedPref.phoneNumber?.length == 0) sharedPref.email else sharedPref.phoneNumber
                if (product.saveStoreRecord == "no"){
                    Reachability().updateActionEvent("Save_Item", "Save_Item")
                    saveButton.setBackgroundResource(R.drawable.saved_card)
                    // The store id is sent as the storeId argument of the save request.
                    var location = product.storeId.toString()

                    indicatorview.setIndicatorLabel(resources.getString(R.string.save_item_ind_title))
                    indicatorview.show()
                    var url = databaseHelper.serverUrls.heyq_userproductpreferancesavedlocation
                    if (url!=null){
                        saveCategoriesToServerWhenClickOnSave(email!!, location, product, url)
                    }else{
                        indicatorview.dismiss()
                    }
                }else{
                    Reachability().updateActionEvent("UnSave_Item", "UnSave_Item")
                    saveButton.setBackgroundResource(R.drawable.save_card)
                    indicatorview.setIndicatorLabel(resources.getString(R.string.unsave_item_title))
                   indicatorview.show()
                    var url = databaseHelper.serverUrls.heyq_issaveduser
                    if (url!=null){
                        saveCategoriesToServerWhenClickOnUnSave(email!!, product, url)
                    }else{
                        indicatorview.dismiss()
                    }
                }
                // This runs after the request is only queued, and the callbacks run later on the
                // main thread. A failure callback therefore sees "yes" or "no" already stored and
                // overwrites it with the previous value.
                product.saveStoreRecord = if (product.saveStoreRecord == "no") "yes" else "no"
                databaseHelper.insertProduct(product)

            }
        })

        // A fresh card is inflated on each click, so card state from an earlier share never
        // carries over. With a non-null URL the share details are sent to the server, and with a
        // null URL only the indicator is dismissed.
        shareButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //get user email or phone
                val email = if (sharedPref.phoneNumber?.length == 0) sharedPref.email else sharedPref.phoneNumber
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                shareView_social = inflater.inflate(R.layout.share_image_to_social_media, null)
                var social_media_product_image = shareView_social.findViewById<View>(R.id.productImage) as ImageView


                indicatorview.setIndicatorLabel(resources.getString(R.string.unique_share_code_title))
                indicatorview.show()

                var url = databaseHelper.serverUrls.heyq_usersharedimagedetails_insert
                if (url!=null){
                    var imgStr = ""
                    // Only the first product image goes on the card. With no images the string
                    // stays empty, and share() runs at once without waiting for an image load.
                    if (product.image.size > 0){
                        imgStr = product.image[0].imageUrl!!
                    }
                    Log.v("product url image", imgStr)
                    var location = product.storeId.toString()
                    val context = this@NotificationsDetailsActivity
                    // The share details are sent once the image has loaded, so the card includes it
                    val share = { saveProductDetailsToServerWhenClickOnShare(email!!, location, context, product, url) }
                    if (imgStr.isNotEmpty()){
                        Utils.loadImageThen(imgStr, social_media_product_image, share)
                    } else share()
                }else{
                    indicatorview.dismiss()
                }
            }
        })
    }

    /**
     * Fills the card inflated by the share click, with "Not available" for absent store, city or
     * end date. It draws a QR code, renders the whole card to a bitmap, writes it as heyQ.jpg in
     * the external cache, and opens a chooser with that image and an app link. The fixed file name
     * means each share overwrites the previous image.
     */
    fun shareImageToSocialMedia(productSt: Products){
        Reachability().updateActionEvent("Share_Item", "Share_Item")
        indicatorview.dismiss()
        var store_name = shareView_social.findViewById<View>(R.id.store_name_text) as TextView
        var store_location_text = shareView_social.findViewById<View>(R.id.store_location_text) as TextView
        var expirein_days_text = shareView_social.findViewById<View>(R.id.product_expires_text) as TextView
        var coupon_code_text = shareView_social.findViewById<View>(R.id.coupon_code_text) as TextView
        var qrcodeImage = shareView_social.findViewById<View>(R.id.shared_qr_code_image) as ImageView
        store_name.setText(productSt.userBo?.storeNameBO ?: "Not available")
        store_location_text.setText(productSt.userBo?.city ?: "Not available")
        expirein_days_text.setText(productSt.endDate ?: "Not available")
        coupon_code_text.setText("Coupon Code: "+ productSt.couponCode)

        println("product value"+productSt.userBo)
        println("product value"+productSt.userBo?.storeNameBO)
        println("product value"+productSt.userBo?.city)

        val email = if (sharedPref.phoneNumber?.length == 0) sharedPref.email else sharedPref.phoneNumber

        val params = JsonObject()
        params.addProperty("storeId", product.storeId.toString())
        params.addProperty("productId", productSt.productId)
        params.addProperty("userId", email)

        // This plain text is the QR payload. For example, storeId 12, productId "p7" and user
        // "a@b" give "storeId:12,productId:p7,userId:a@b".
        var str = ("storeId:"+product.storeId.toString()+",productId:"+productSt.productId+",userId:"+email  )
        
        var discount_per_price_text = shareView_social.findViewById<View>(R.id.dis_per_price) as TextView
        // A missing price counts as 0.0 and a missing discount price as the price.
        var price = productSt.price?.toDouble() ?:0.0
        var price_dis = productSt.discountPrice?.toDouble() ?:price
        // The badge shows only when the discount price is strictly below the price. For example,
        // price 50 and discount 40 give (10/50)*100 = 20.0, shown as "Get\n20.0% off  ". An equal
        // or higher discount price hides the badge.
        if (price > price_dis){
            var per = ((price - price_dis)/price)*100

            // String.format uses the default locale, so the decimal separator can be a comma on
            // some devices.
            var p = String.format("%.1f", per)

            print("my per "+ per +" ** "+p)
            discount_per_price_text.setText("Get\n"+ p +"% off  ")
        }else{
            discount_per_price_text.setText("")
            discount_per_price_text.visibility = View.GONE
        }

        var qrCode = generateQRCode(str)
        qrcodeImage.setImageBitmap(qrCode)

        // The card is never attached to the window, so createBitmapFromView has to measure and
        // draw it itself. If it returns null, nothing is compressed into the file.
        val image = createBitmapFromView(shareView_social)

        try {
            // The FileProvider authority used below must match a provider declared for this app,
            // and its paths must cover the external cache. Otherwise getUriForFile throws and the
            // catch shows the toast.
            val cachePath = File(applicationContext.externalCacheDir, File.separator + "heyQ.jpg")
            val stream = FileOutputStream(cachePath)
            image?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()

            cachePath.setReadable(true, false)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val contentUri = FileProvider.getUriForFile(applicationContext, "com.melriro.heyq.provider", cachePath)

            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = "image/jpg"

            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download Hey Q app: "+resources.getString(R.string.App_Link))
            // Show the chooser dialog
            val chooserIntent = Intent.createChooser(shareIntent, "Share Item")
            // Every package that resolves the share intent gets read and write access to the
            // file URI.
            val resInfoList = this.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                this.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            this.startActivity(chooserIntent)

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Unable to share the item.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * actualprice shows the discounted amount. discoutPrice shows the original price, struck
     * through, and is hidden when both are equal. The currency symbol comes from the store's
     * country code and is empty when that code is null. The id argument is used only for the
     * nutrition request.
     */
    fun loadAllDetailsOnUI(id: String){
        categoryname.text = product.categoryName
        if (product.productRating == "0"){rating_text.text = "No ratings"}else{rating_text.text = product.productRating}
        product_title.text = product.product_Name
        var currencySymbol = if (product.userBo?.countryCode != null) Reachability().getCurrencySymbol(product.userBo!!.countryCode!!) else ""
        actualprice.text = "$currencySymbol ${product.discountPrice?.let { Utils.amountInFormat(it) }}"
        description.text = product.productDescription
        // productDescription is dereferenced with !!, so it must not be null. An empty description
        // is replaced by the placeholder.
        if (product.productDescription!!.length < 1){
            description.text = "Description not available"
        }
        discoutPrice.text = "$currencySymbol ${product.price?.let { Utils.amountInFormat(it) }}"
        discoutPrice.setPaintFlags(discoutPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        if (product.price == product.discountPrice){
            discoutPrice.visibility = View.INVISIBLE
        }

        store_name.text = product.userBo?.storeNameBO ?: "Store Name: N/A" //store name read from userBO
        store_phone_number_text.text = product.userBo?.phoneNumber ?: "Mobile: N/A" //store phone number read from userBO
        // The ?: fallback covers only a null phone number. This check also replaces an empty or
        // one-character number with the placeholder.
        if (store_phone_number_text.text.length < 2){
            store_phone_number_text.text = "Mobile: N/A"
        }
        val store_city = product.userBo?.city ?: ""
        val store_address = product.userBo?.address ?: ""

        // City and address both longer than one character give "address, city". Otherwise any
        // non-empty address is shown alone, for example "1 Main St" with an empty city. An empty
        // address shows the placeholder.
        if (store_city.length > 1 && store_address.length > 1){
            store_address_text.text = store_address+", "+store_city
        }else if (store_address.length > 0){
            store_address_text.text = store_address
        }else
            store_address_text.text = "Address: N/A"  //store address read from userbo
        store_opening_hours_text.text = product.userBo?.openingHours ?: "Timings:N/A"  //store time read from user bo

        website_link_text.text = product.url
        product_coupon_code.text = product.couponCode

        // All nutrition sections start hidden and become visible only in
        // returnToLoadNutritionalTables. The related-products section stays hidden in this screen.
        nutritional_data_View.visibility = View.GONE
        nutritional_info_tableview_layout.visibility = View.GONE
        nutritional_carbs_tableview_layout.visibility = View.GONE
        related_product_list_data_View.visibility = View.GONE
        // The flag must be exactly "yes" for the nutrition request to be sent.
        if (product.nutritionAvalible == "yes"){
            var url = databaseHelper.serverUrls.heyq_nutrition_get
            if (url!=null){
                getProductNutritionalInfoFromserver(id, url!!)
            }
        }
    }

    /**
     * The adapter is keyed by product.productId, which must be non-null. The slider auto-cycles
     * every three seconds and then gets its items from loadProductImages.
     */
    private fun initProductSliderImages(){
        sliderView = findViewById(R.id.product_image_slider)
        adapter = ImageSliderAdapter(this, product.productId!!)
        sliderView.setSliderAdapter(adapter!!)

        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM) //set indicator animation by using SliderLayout.IndicatorAnimations. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        sliderView.setIndicatorSelectedColor(Color.WHITE)
        sliderView.setIndicatorUnselectedColor(Color.GRAY)
        sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :
        sliderView.setAutoCycle(true)
        sliderView.startAutoCycle()

        loadProductImages()
    }

    /**
     * Adds one slide per product image, in the order stored on the product. renewItems replaces
     * the adapter's items. Every imageUrl is dereferenced with !!, so a null URL throws.
     */
    private fun loadProductImages(){
        var sliderItems = ArrayList<ImageSliderItem>()
        product.image.forEach{ image ->
            println("prodcut image in notification detail view "+image.imageUrl)
            sliderItems.add(ImageSliderItem(image.imageUrl!!))
        }
        adapter!!.renewItems(sliderItems)
    }

    /**
     * Only the first entry of bos is shown, and a response with an empty bos list shows nothing.
     * On failure the error is only logged and the nutrition sections stay hidden.
     */
    fun getProductNutritionalInfoFromserver(productId : String, urlString : String){
        var params = JsonObject()
        params.addProperty("productId", productId)
        var retrofitInstance = RetrofitInstance.getRetroFitInstanceToGetNutritionInfoForProduct()
        val service = retrofitInstance.create(ApiInterface::class.java)
        // The body is {"productId": id}. Neither callback touches the indicator.
        service.getNutritionInfoForProductFromServer(urlString, params)
            .enqueue(object : Callback<NutritionInfoparams> {
                override fun onFailure(call: Call<NutritionInfoparams>, t: Throwable) {
                    Log.i("fail", call.toString())
                }

                override fun onResponse(
                    call: Call<NutritionInfoparams>,
                    response: Response<NutritionInfoparams>
                ) {
                    var nutritionInfo = response.body()
                    print(nutritionInfo)
                    println("my product bo "+nutritionInfo?.bos?.firstOrNull()?.calories_per_package)
                    Log.i("my response in qrcode", nutritionInfo?.bos?.firstOrNull()?.calories_per_package+"")
                    nutritionInfo?.bos?.firstOrNull()?.let {
                        returnToLoadNutritionalTables(it)
                    }
                }

            })
    }

    /**
     * The product parameter is the activity's own product field, so the failure revert changes the
     * same object that the screen and database use. location_lnt and location_lang are fixed
     * strings, not values read from the device. is_saved is always "yes".
     */
    fun saveCategoriesToServerWhenClickOnSave(email : String, storeId : String, product : Products, urlString : String){
        val params = JsonObject()
        params.addProperty("store_name", product.userBo?.storeNameBO)
        params.addProperty("price", product.price)
        params.addProperty("productId", product.productId)
        params.addProperty("discount_price", product.discountPrice)
        params.addProperty("location_lnt", "-122.5")
        params.addProperty("location_lang", "37.3")
        params.addProperty("is_saved", "yes")
        params.addProperty("product_name", product.product_Name)
        params.addProperty("product_category", product.categoryName)
        params.addProperty("userId", email)
        println("params oj "+params)
        var retrofitInstance = RetrofitInstance.getRetroFitInstanceToSaveCategories()
        val service = retrofitInstance.create(ApiInterface::class.java)
        service.getProductSaveDetailsFromServer(urlString, params)
            .enqueue(object : Callback<ProductShareResponse> {
                // A transport failure restores "no" in memory, in the database and on the icon,
                // undoing the optimistic change made by the click.
                override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                    Log.i("fail", t.toString())
                    product.saveStoreRecord = "no"
                    databaseHelper.insertProduct(product)
                    saveButton.setBackgroundResource(R.drawable.save_card)
                    returnToStoreList()
                }

                // onResponse runs for every HTTP status, so the indicator is dismissed whatever
                // the server returns. On failure the local saved state is reverted.
                override fun onResponse(
                    call: Call<ProductShareResponse>,
                    response: Response<ProductShareResponse>
                ) {
                    returnToStoreList()
                }

            })
    }

    /**
     * The body uses isSaved "no", together with the product id and the user id. A transport
     * failure restores "yes" in memory, in the database and on the icon. onResponse dismisses the
     * indicator for any HTTP status.
     */
    fun saveCategoriesToServerWhenClickOnUnSave(email : String, product : Products, urlString : String){
        val params = JsonObject()
        params.addProperty("isSaved", "no")
        params.addProperty("productId", product.productId)
        params.addProperty("userId", email)
        println("params oj "+params)

        var retrofitInstance = RetrofitInstance.getRetroFitInstanceToUnSaveCategories()
        val service = retrofitInstance.create(ApiInterface::class.java)
        service.getProductUnSaveDetailsFromServer(urlString, params)
            .enqueue(object : Callback<ProductShareResponse> {
                override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                    Log.i("fail", t.toString())
                    product.saveStoreRecord = "yes"
                    databaseHelper.insertProduct(product)
                    saveButton.setBackgroundResource(R.drawable.saved_card)
                    returnToStoreList()
                }

                override fun onResponse(
                    call: Call<ProductShareResponse>,
                    response: Response<ProductShareResponse>
                ) {
                    returnToStoreList()
                }

            })
    }

    /**
     * Always reports RESULT_OK to the caller, whether or not the saved state changed, and closes
     * the screen.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Up navigation goes through onBackPressed, so both exits return the same result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    /**
     * Only dismisses the indicator. It is the common end point of the save and unsave callbacks.
     */
    fun returnToStoreList(){
        indicatorview.dismiss()
    }
}
