/*
 * Shows one product, loaded from the local database by the intent's productId, with an image
 * slider, prices, store contact details, a server-generated QR image, save and share actions, and
 * cart quantity controls. onCreate loads `product`, and loadAllUI binds the views and fills them
 * through loadAllDetailsOnUI. The quantity controls change only product.quantity, and refreshCart
 * merges that value into the shared cartItemsArr before the cart opens or the screen closes.
 * Sharing inflates a card, loads its image, posts share details to the server, and then
 * shareImageToSocialMedia renders the card to a JPEG and offers it through a chooser. Save and
 * unsave write locally and then post to the server.
 */
package com.melriro.heyq.StoreDetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import com.melriro.heyq.Cart.CartActivity
import com.melriro.heyq.CountryCode.createBitmapFromView
import com.melriro.heyq.CountryCode.generateQRCode
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Models.ImageSliderItem
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.cartItemsArr
import com.melriro.heyq.customViews.IndicatorView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import com.melriro.heyq.AppPreferences.Utils

import java.io.File
import java.io.FileOutputStream
import java.io.Serializable

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Detail screen for a product reached from a related-items list; it reuses the store-details
 * layout and hides the nutrition and related-product sections.
 */
class RelatedProductActivity : AppCompatActivity(){
    private lateinit var sliderView: SliderView
    private var adapter: ImageSliderAdapter? = null

    //product details
    private lateinit var categoryname: TextView
    private lateinit var product_title: TextView
    private lateinit var actualprice: TextView
    private lateinit var rating_text: TextView
    private lateinit var description: TextView
    private lateinit var discoutPrice: TextView
    private lateinit var saveButton: ImageButton
    private lateinit var shareButton: ImageButton

    /**
     * Single product instance that every handler reads and changes; its quantity is what
     * refreshCart writes into cartItemsArr.
     */
    private lateinit var product: Products
    /**
     * Nullable so onDestroy can drop it; the save and share click handlers dereference it with !!,
     * while the dismiss paths use safe calls.
     */
    private var indicatorview: IndicatorView? = null

    //store info
    private lateinit var store_name: TextView
    private lateinit var store_phone_number_text: TextView
    private lateinit var store_address_text: TextView
    private lateinit var store_opening_hours_text: TextView
    private lateinit var website_link_text: TextView
    private lateinit var qr_code_image: ImageButton
    private lateinit var product_coupon_code: TextView
    /**
     * Assigned only inside the share click handler, so shareImageToSocialMedia works only after
     * that handler has inflated the card.
     */
    private lateinit var shareView_social: View
    private lateinit var sharedPref: SharedPref
    /**
     * Holds product.storeId as a string; it is sent to the cart as scannedStoreId and put into the
     * shared QR payload.
     */
    private lateinit var scannedEmailID: String
    private lateinit var nutritional_data_View: LinearLayout
    private lateinit var related_product_list_data_View: LinearLayout
    private lateinit var constraintLayout: ConstraintLayout 
    private lateinit var nutritional_info_tableview_layout: LinearLayout
    private lateinit var nutritional_carbs_tableview_layout: LinearLayout
    lateinit var databaseHelper: DatabaseHelper
    private lateinit var inflater: LayoutInflater
    /**
     * Passed to startActivityForResult for the cart; onActivityResult checks only the result code,
     * not this value.
     */
    private val cartRequestCode = 103
    /**
     * Set only when the intent carries order_id; the cart click checks isInitialized before
     * forwarding it.
     */
    private lateinit var order_id: String
    private lateinit var storeType: String
    private lateinit var tableId: String
    /**
     * The value "Yes" hides all quantity controls and makes refreshRelatedProductsQuantities do
     * nothing.
     */
    private var fromScan: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_details)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Related Item details"
        Reachability().updateNavigateEvent("RelatedItemsScreenLoad", "RelatedProductActivity")
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        databaseHelper = DatabaseHelper(this)
        constraintLayout = findViewById(R.id.store_details_constraint_layout)
        nutritional_data_View = findViewById(R.id.nutritional_data_View)
        related_product_list_data_View = findViewById(R.id.related_product_list_data_View)
        nutritional_info_tableview_layout = findViewById(R.id.nutritional_info_tableview_layout)
        nutritional_carbs_tableview_layout = findViewById(R.id.nutritional_carbs_tableview_layout)
        // The related-item view has no nutrition tables or nested related list, so these sections
        // of the shared layout start hidden.
        nutritional_data_View.visibility = View.GONE
        related_product_list_data_View.visibility = View.GONE
        nutritional_info_tableview_layout.visibility = View.GONE
        nutritional_carbs_tableview_layout.visibility = View.GONE
        sharedPref = SharedPref(this)
        // Access the values from the intent
        val productId = intent.getStringExtra("productId")
        // Both non-null assertions throw if the intent has no productId or the database has no row
        // for it.
        product = databaseHelper.readProductById(productId!!)!!
        scannedEmailID = product.storeId.toString()

        // The passed product is used only for its quantity, which replaces the stored quantity
        // below so the screen shows the caller's cart count.
        val serializedProduct = intent.getSerializableExtra("product") as Products
        if(intent.getStringExtra("fromScan") != null){
             fromScan = intent.getStringExtra("fromScan")!!

        }
        // tableId and storeType fall back to "" so the cart intent always has a value for them.
        if(intent.getStringExtra("tableId") != null)
        {
            tableId = intent.getStringExtra("tableId")!!
        }else{
            tableId = ""
        }
        if(intent.getStringExtra("type") != null)
        {
            storeType = intent.getStringExtra("type")!!
        }else{
            storeType = ""
        }
        if(intent.hasExtra("order_id"))
        {
            order_id =  intent.getStringExtra("order_id")!!
        }
        product.quantity = serializedProduct?.quantity
        // Runs before the listeners and the QR fetch below because it assigns qr_code_image and
        // the other view fields that they use.
        loadAllUI(productId)

        val addButton = findViewById<Button>(R.id.addButton)
        val plusButton = findViewById<TextView>(R.id.plusButton)
        val minusButton = findViewById<TextView>(R.id.minusButton)
        var quantityButton = findViewById<TextView>(R.id.quanButton)
        val quanLayout = findViewById<RelativeLayout>(R.id.quantity_layout)
        val desText = findViewById<TextView>(R.id.desTextline)
        val addLayout = findViewById<LinearLayout>(R.id.addlayout)
        val constLayout = findViewById<ConstraintLayout>(R.id.constLayout)
        val goto_cart_button = findViewById<Button>(R.id.goto_cart_button)


        // refreshCart runs first so the cart list reflects the quantity chosen here; missing store
        // phone and country code are sent as "".
        goto_cart_button.setOnClickListener {
            refreshCart()
            var store_pho = product.userBo?.phoneNumber ?: ""
            var store_cc = product.userBo?.countryCode ?: ""
            var storeNameUser: String? = product.userBo?.storeNameBO ?: resources.getString(R.string.no_name_title)
            val intent = Intent(this, CartActivity::class.java)
            if(this::order_id.isInitialized)
            {
                intent.putExtra("order_id", order_id)
                intent.putExtra("from_orders", "Orders")
            }
            intent.putExtra("cartArr", cartItemsArr as Serializable)
            intent.putExtra("scannedStoreId",scannedEmailID)
            intent.putExtra("tableId",tableId)
            intent.putExtra("store_phoneNumber",store_pho)
            intent.putExtra("store_cc",store_cc)
            intent.putExtra("store_name",storeNameUser)
            intent.putExtra("storeType",storeType)
            // When the cart returns RESULT_OK, onActivityResult resyncs this screen's quantity
            // from cartItemsArr.
            startActivityForResult(intent, cartRequestCode)
        }
        if(fromScan == "Yes")
        {
            constLayout.visibility = View.GONE
            desText.visibility = View.GONE
            addLayout.visibility = View.GONE
        }else{
            val immQua = product.quantity
            // A quantity of 0 shows the Add button. Any other value, null included, shows the
            // stepper with that value as its label.
            if(immQua == 0)
            {
                addButton.visibility = View.VISIBLE
                constLayout.visibility = View.GONE
                quantityButton.text = "0"
            }else{
                addButton.visibility = View.GONE
                constLayout.visibility = View.VISIBLE
                quantityButton.text = "${product.quantity}"
            }
            // Add starts the stepper at 1 and changes only product.quantity; the cart list is not
            // touched until refreshCart runs.
            addButton.setOnClickListener {
                addButton.visibility = View.GONE
                constLayout.visibility = View.VISIBLE
                product.quantity = 1
                quantityButton.text = "${product.quantity}"
            }
            // Reads the current count back from the label. The check caps it at 20: from 20 the
            // new value is 21, which fails newQu < 21, so the label stays 20.
            plusButton.setOnClickListener {
                var presentQu = quantityButton.text.toString().toInt()
                var newQu = presentQu + 1
                if(newQu < 21){
                    quantityButton.text = "${newQu}"
                    product.quantity = quantityButton.text.toString().toInt()
                }
            }
            // At 1, a press gives 0, which fails the check: the stepper hides, Add returns and the
            // quantity becomes 0. The label keeps "1", but pressing Add resets it to 1 anyway.
            minusButton.setOnClickListener {
                var presentQu = quantityButton.text.toString().toInt()
                var newQu = presentQu - 1
                if(newQu >= 1){
                    quantityButton.text = "${newQu}"
                    product.quantity = quantityButton.text.toString().toInt()
                }else{
                    addButton.visibility = View.VISIBLE
                    constLayout.visibility = View.GONE
                    product.quantity = 0
                }
                println("cart items in detail" + cartItemsArr.toString())

            }
        }
        val relButton = findViewById<ImageButton>(R.id.relButton)
        relButton.visibility = View.INVISIBLE
        indicatorview = findViewById<IndicatorView>(R.id.indicatorView)
        // The endpoint comes from the server URL table in the local database; with no stored URL,
        // no QR image is requested.
        var qrcodestoreurl = databaseHelper.serverUrls.heyq_product_qrcode_image_generation
        if (qrcodestoreurl != null) {
            getProductQRCodeImageFromServer(productId, qrcodestoreurl)
        }
    }
    /// product qr code image
    fun getProductQRCodeImageFromServer(productId:String ,urlString:String) {
        var cd0 = JsonObject()
        cd0.addProperty("productId",productId)
        val RegD = RetrofitInstance.getRetroFitInstanceToGetProductQRCodeImage().create(ApiInterface::class.java)
        val call = RegD.getProductQRCodeImage(urlString, cd0)
        call.enqueue(object : Callback<QrCodeImage> {
            override fun onFailure(call: Call<QrCodeImage>, t: Throwable) {
                Log.i("fail", call.toString())
            }

            @SuppressLint("SuspiciousIndentation")
            override fun onResponse(call: Call<QrCodeImage>, response: Response<QrCodeImage>) {

                val ResD = response.body()
                System.out.print(ResD)
                Log.i("my response in qrcode", "${ResD?.responseMessage}")
                if (ResD != null) {
                    val qrCodeImageURL = ResD.responseMessage
                    if(qrCodeImageURL != null)
                    {
                        val store_server_base_url = "http://app.store-images.example:8080/project/images/" + qrCodeImageURL
                        returnToLoadQRImage(RetrofitInstance.onServer(store_server_base_url))
                    }
                }
            }
        })
    }
    /**
     * Glide is tied to constraintLayout's lifecycle; qr_code_image must already have been assigned
     * by loadAllUI, which onCreate guarantees.
     */
    fun returnToLoadQRImage(returnImageLink:String)
    {
        Glide.with(constraintLayout)
            .load(returnImageLink)
             .fitCenter()
            .into(qr_code_image)
    }

    /**
     * Looks up the product and store views, then fills them; loadAllDetailsOnUI reads these
     * fields, so this lookup must come first.
     */
    private fun loadAllUI(prId: String) {
        categoryname = findViewById<TextView>(R.id.category_name)
        rating_text = findViewById<TextView>(R.id.rating_text)
        product_title = findViewById<TextView>(R.id.productTitle)
        actualprice = findViewById<TextView>(R.id.actualprice)
        description = findViewById<TextView>(R.id.description)
        discoutPrice = findViewById<TextView>(R.id.discoutPrice)
        saveButton = findViewById<ImageButton>(R.id.saveButton)
        shareButton = findViewById<ImageButton>(R.id.shareButton)
        // store details
        store_name = findViewById<TextView>(R.id.store_name)
        store_phone_number_text = findViewById<TextView>(R.id.store_phone_number)
        store_address_text = findViewById<TextView>(R.id.store_address)
        store_opening_hours_text = findViewById<TextView>(R.id.store_opening_hours)
        website_link_text = findViewById<TextView>(R.id.website_link_text)
        qr_code_image = findViewById<ImageButton>(R.id.qr_code_image)
        product_coupon_code = findViewById<TextView>(R.id.product_coupon_code)

        loadAllDetailsOnUI(prId)
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun loadAllDetailsOnUI(id: String) {

        //product description

        categoryname.text = product.categoryName
        product_title.text = product.product_Name
        // The rating is compared as the string "0"; any other value, including a decimal such as
        // "0.0", is shown as it is.
        if(product.productRating == "0")
        {
            rating_text.text = "No ratings"
        }else{
            rating_text.text = product.productRating
        }


        //calculating currency symbol based on country code
        var reach = Reachability()
        var currencySymbol = ""
         // The assertions throw when userBo or its countryCode is null. An empty code leaves the
         // symbol blank, so a price shows with a leading space.
         if(product.userBo?.countryCode!!.length > 0) {
             currencySymbol = reach.getCurrencySymbol(product.userBo?.countryCode!!)!!
         }

        // The main price view shows discountPrice, and the view named discoutPrice shows the
        // original price struck through. With price "10", discountPrice "8" and symbol "$", they
        // read "$ 8" and a struck "$ 10", and the struck one hides when the two strings are equal.
        actualprice.text = "${currencySymbol}" + " " + product.discountPrice
        description.text = product.productDescription
        // Throws if productDescription is null; an empty description shows the placeholder string
        // instead.
        if(product.productDescription!!.length < 1)
        {
            description.text = resources.getString(R.string.no_desc_title)
        }
        discoutPrice.text = "${currencySymbol}" + " " + product.price
        discoutPrice.paintFlags = discoutPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        if (product.price == product.discountPrice) {
            discoutPrice.visibility = View.INVISIBLE
        }

        //store details

        var storeName = product.userBo?.storeNameBO ?: resources.getString(R.string.no_name_title)
        store_name.text = storeName
        var ppn = product.userBo?.phoneNumber ?: resources.getString(R.string.no_mblnumber_title)
        store_phone_number_text.text = ppn
        // The fallback above applies only when phoneNumber is null, so an empty or one-character
        // number is caught here and shown as "Mobile: N/A".
        if(store_phone_number_text.text.length < 2)
        {
            store_phone_number_text.text = "Mobile: N/A"
        }
        var ccd = product.userBo?.city ?: ""
        var  addstr = product.userBo?.address ?: ""
        // Both parts need more than one character to be joined. Address "5 Main St" with city "Ro"
        // gives "5 Main St, Ro". With a one-character city only the address shows, and an empty
        // address gives "Address: N/A".
        if(ccd.length > 1 && addstr.length > 1)
        {
            var addStr = addstr + ", " + ccd
            store_address_text.text = addStr
        } else if (addstr.length > 0){
            store_address_text.text = addstr
        } else{
            store_address_text.text = "Address: N/A"
        }
        var ohours = product.userBo?.openingHours ?: resources.getString(R.string.no_timings_title)
        store_opening_hours_text.text = ohours
        website_link_text.text = product.url

        product_coupon_code.text = product.couponCode
        initProductSliderImages()

        // Only the exact value "no" shows the unsaved icon; "yes", null or any other value shows
        // the saved icon.
        var savedImage =  if (product.saveStoreRecord.equals("no")) R.drawable.save_card else R.drawable.saved_card

        saveButton.setBackgroundResource(savedImage)

        // Flips the flag, persists the whole product locally through insertProduct, swaps the
        // icon, and then tells the server. The user id is the stored phone number, or the email
        // when the phone is empty.
        saveButton.setOnClickListener {
            product.saveStoreRecord = if (product.saveStoreRecord.equals("no")) "yes" else "no"
            databaseHelper.insertProduct(product)
            val SV = if (product.saveStoreRecord.equals("no")) R.drawable.save_card else R.drawable.saved_card
            saveButton.setBackgroundResource(SV)

           var userEmailIDS = if(sharedPref.phoneNumber.length == 0) sharedPref.email else sharedPref.phoneNumber
            if (product.saveStoreRecord.equals("yes")) {
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.save_item_ind_title))
                indicatorview!!.show()
                var savecaturl = databaseHelper.serverUrls.heyq_userproductpreferancesavedlocation

                 scannedEmailID = product.storeId.toString()
                // The server call runs only when the matching endpoint is stored; otherwise the
                // indicator stays shown, because only the request callbacks dismiss it.
                savecaturl?.let {
                    saveCategoriesToServerWhenClickOnSave(userEmailIDS,scannedEmailID, product, savecaturl)
                }
            } else{
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.unsave_item_title))
                indicatorview!!.show()
                var savecaturl = databaseHelper.serverUrls.heyq_issaveduser
                savecaturl?.let {
                    saveCategoriesToServerWhenClickOnUnSave(userEmailIDS, product , savecaturl)
                }
            }
        }
        // A fresh share card is inflated on every press and kept in shareView_social for
        // shareImageToSocialMedia to fill and render.
        shareButton.setOnClickListener {
            var userEmailIDS = if(sharedPref.phoneNumber.length == 0) sharedPref.email else sharedPref.phoneNumber

            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            shareView_social = inflater.inflate(R.layout.share_image_to_social_media, null)
            ///product Image
            var productImg: ImageView = shareView_social.findViewById<ImageView>(R.id.productImage)
            // The card shows the first product image; with no images the URL is "" and the share
            // request goes out at once.
            var img1 =  if(product.image.size > 0) product.image.get(0).imageUrl!! else ""

            indicatorview!!.setIndicatorLabel(resources.getString(R.string.unique_share_code_title))
            indicatorview!!.show()
            var savecaturl = databaseHelper.serverUrls.heyq_usersharedimagedetails_insert
            // The share details are sent once the image has loaded, so the card includes it
            val share: () -> Unit = {
                savecaturl?.let {
                    saveProductDetailsToServerWhenClickOnShare(userEmailIDS,product.storeId.toString(),product,savecaturl)
                }
            }
            if (img1 != null) {
                if(img1.length > 0)
                {
                    Utils.loadImageThen(img1, productImg, share)
                } else share()

            }
        }
    }

    /**
     * Posts userId, discount, productId, coupon, storeId and type "product". The date and time
     * lines only print to the log and are not sent.
     */
    fun saveProductDetailsToServerWhenClickOnShare(email:String,storeId: String,product: Products, urlString:String) {

        var dateVal = DateUtils()
        println("my date ${dateVal.getTodayDate("")}")
        println("my time ${dateVal.getTodayTime("")}")
        var cd0 = JsonObject()
        cd0.addProperty("userId",email )

        cd0.addProperty("discount",product.discountPrice)
        cd0.addProperty("productId",product.productId)
        cd0.addProperty("coupon",product.couponCode)
        cd0.addProperty("type","product")
        cd0.addProperty("storeId",storeId)
        println("params oj " + cd0.toString())
        val RegD = RetrofitInstance.getRetroFitInstanceToSaveProductDetailsWhenClickOnShare().create(ApiInterface::class.java)
        val call = RegD.getProductDetailsWhenClickOnShare(urlString, cd0)
        call.enqueue(object : Callback<ProductShareResponse> {
            override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                Log.i("fail", t.toString())
                returnToStoreList()
                Toast.makeText(this@RelatedProductActivity, resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<ProductShareResponse>, response: Response<ProductShareResponse>) {
                Toast.makeText(this@RelatedProductActivity, resources.getString(R.string.unique_code_gen_title), Toast.LENGTH_SHORT).show()
                // Retrofit also calls onResponse for HTTP error statuses, so the share sheet opens
                // for any server reply. A network failure dismisses the indicator, and no share happens.
                shareImageToSocialMedia(product)
            }
        })
    }
        @SuppressLint("WrongViewCast")
        private fun initProductSliderImages() {

            // Initialize the Slider view and Adapter
            sliderView = findViewById<SliderView>(R.id.product_image_slider)
            // The adapter is keyed by productId, which must be non-null; the slider auto-cycles
            // every 3 seconds.
            adapter = ImageSliderAdapter(this, product.productId!!)

            // Set the Adapter object to the Slider View
            sliderView.setSliderAdapter(adapter!!)

            // Initialize other customization
            sliderView.indicatorAnimation = IndicatorAnimationType.WORM
            sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
            sliderView.indicatorSelectedColor = Color.WHITE
            sliderView.indicatorUnselectedColor = Color.GRAY
            sliderView.scrollTimeInSec = 3
            sliderView.isAutoCycle = true
            sliderView.startAutoCycle()
            loadProductImages()
        }

        /**
         * Replaces the adapter's items with one slider item per product image in list order. A
         * null imageUrl throws, and an empty image list gives an empty slider.
         */
        private fun loadProductImages() {
            val imageList = mutableListOf<ImageSliderItem>()
            for (image in product.image) {
                imageList.add(ImageSliderItem(image.imageUrl!!))
            }
            adapter!!.renewItems(imageList)
        }

        @SuppressLint("WrongViewCast")
        fun shareImageToSocialMedia(productSt: Products) {
            Reachability().updateActionEvent("Share_Item", "Share_Item")
            indicatorview?.dismiss()
            indicatorview?.invalidate()

            ///store name

            var storeName: TextView = shareView_social.findViewById<TextView>(R.id.store_name_text)
            var storeNameUser = productSt.userBo?.storeNameBO ?: "Not available"
            storeName.text = storeNameUser

            //expires on text
            var expires: TextView = shareView_social.findViewById<TextView>(R.id.product_expires_text)
            expires.text = productSt.endDate

            ///coupon code
            var couponCodeText: TextView = shareView_social.findViewById<TextView>(R.id.coupon_code_text)
            couponCodeText.text = "Coupon Code: " + productSt.couponCode

            ///qr code image
            var qrCodeImage = shareView_social.findViewById<ImageView>(R.id.shared_qr_code_image)
            println("product value" + productSt.userBo.toString())
            println("product value" + productSt.userBo?.storeNameBO)
            println("product value" + productSt.userBo?.city)
            var userEmailIDS = if(sharedPref.phoneNumber.length == 0) sharedPref.email else sharedPref.phoneNumber
            val param = JsonObject();
            param.addProperty("storeId", product.storeId.toString())
            param.addProperty("productId", productSt.productId)
            param.addProperty("userId", userEmailIDS)

            //%offer percentage
            var perText: TextView = shareView_social.findViewById<TextView>(R.id.dis_per_price)
            // A null price counts as 0.0, and a null discount falls back to the price, which hides
            // the badge. With price 50 and discount 40: (50 - 40) / 50 * 100 = 20.0, and the badge
            // reads "Get\n20.0% off".
            var mainPrice = if(productSt.price != null) productSt.price?.toDouble() ?: 0.0 else 0.0
            var discountPrice = if(productSt.discountPrice != null) productSt.discountPrice?.toDouble() ?: mainPrice else mainPrice
            if(mainPrice > discountPrice)
            {
                var per = ((mainPrice - discountPrice)/ mainPrice) * 100
                var orderId = "%.1f".format(per)
                print("my per " + per + " ** " + orderId)
                perText.text = "Get\n" + "${orderId}% off  "
            }else{
                perText.text =  ""
                perText.visibility = View.GONE
            }
            // The QR payload has the form "storeId:<store id>,productId:<product id>,userId:<phone
            // or email>".
            qrCodeImage.setImageBitmap(generateQRCode("storeId:$scannedEmailID" + ",productId:" + productSt.productId + ",userId:" + userEmailIDS))
            // Create a bitmap from the view to share
            val shareBitmap = createBitmapFromView(shareView_social)


            // Each share overwrites the same heyQ.jpg in the external cache. Any exception from
            // writing, resolving the FileProvider URI or starting the chooser is caught and ends
            // in a toast.
            try {
                val cachePath = File(applicationContext.externalCacheDir, File.separator + "heyQ.jpg")
                val stream = FileOutputStream(cachePath)
                shareBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                stream.close()
                cachePath.setReadable(true, false)
                val intent = Intent()
                intent.action =  Intent.ACTION_SEND
                intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
                // FileProvider.getUriForFile throws unless a provider with this authority is
                // configured and its paths cover the external cache file.
                val photoURI =  FileProvider.getUriForFile(applicationContext, "com.melriro.heyq.provider", cachePath)
                intent.putExtra(Intent.EXTRA_STREAM, photoURI)
                intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.type = "image/jpg"
                intent.putExtra(Intent.EXTRA_TEXT, "Download Hey Q app: " + resources.getString(R.string.App_Link))
                val chooser = Intent.createChooser(intent, "Share File")

                // Grants read and write access on the image URI to every package resolving the
                // share intent.
                val resInfoList: List<ResolveInfo> =
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName: String = resolveInfo.activityInfo.packageName
                    grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
             startActivity(chooser)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Unable to share the item.", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Posts the product's store name, prices, id, name and category with is_saved "yes", the
         * user id and fixed location strings. Success and failure both only dismiss the indicator.
         */
        fun saveCategoriesToServerWhenClickOnSave(email:String,storeId: String,product: Products, urlString:String) {
            Reachability().updateActionEvent("Save_Item", "Save_Item")
            var cd0 = JsonObject()
            cd0.addProperty("store_name",product.userBo?.storeNameBO )
            cd0.addProperty("price",product.price )
            cd0.addProperty("productId",product.productId )
            cd0.addProperty("discount_price",product.discountPrice)
            cd0.addProperty("location_lnt","-122.5")
            cd0.addProperty("location_lang","37.3")
            cd0.addProperty("is_saved","yes")
            cd0.addProperty("product_name",product.product_Name)
            cd0.addProperty("product_category",product.categoryName)
            cd0.addProperty("userId",email )
            println("params oj " + cd0.toString())
            val RegD = RetrofitInstance.getRetroFitInstanceToSaveCategories().create(ApiInterface::class.java)
            val call = RegD.getProductSaveDetailsFromServer(urlString, cd0)
            call.enqueue(object : Callback<ProductShareResponse> {
                override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                    Log.i("fail", t.toString())
                    returnToStoreList()
                }

                @SuppressLint("SuspiciousIndentation")
                override fun onResponse(call: Call<ProductShareResponse>, response: Response<ProductShareResponse>){
                    // Both save and unsave replies, and failures, only dismiss the indicator.
                    returnToStoreList()
                }
            })
        }
        /**
         * Posts isSaved "no" with productId and userId; the local database was already updated by
         * the click handler before this call.
         */
        fun saveCategoriesToServerWhenClickOnUnSave(email:String,product: Products, urlString:String) {
            val cd0 = JsonObject()
            cd0.addProperty("isSaved","no" )
            cd0.addProperty("productId",product.productId )
            cd0.addProperty("userId",email )
            println("params oj " + cd0.toString())

            val RegD = RetrofitInstance.getRetroFitInstanceToUnSaveCategories().create(ApiInterface::class.java)
            val call = RegD.getProductUnSaveDetailsFromServer(urlString, cd0)
            call.enqueue(object : Callback<ProductShareResponse> {
                override fun onFailure(call: Call<ProductShareResponse>, t: Throwable) {
                    Log.i("fail", t.toString())
                    returnToStoreList()
                }

                override fun onResponse(call: Call<ProductShareResponse>,response: Response<ProductShareResponse>,) {
                    returnToStoreList()
                }
            })
        }
        /**
         * Despite its name, this only hides and redraws the progress indicator; it does not
         * navigate.
         */
        fun returnToStoreList(){
            indicatorview?.dismiss()
            indicatorview?.invalidate()
        }
        /**
         * The action-bar up arrow goes through onBackPressed, so the cart merge and RESULT_OK also
         * happen on that path.
         */
        override fun onSupportNavigateUp(): Boolean {
            onBackPressed()
            return true
        }
    /**
     * Merges product.quantity into cartItemsArr by productId. With an empty cart, a positive
     * quantity is appended and the method returns. Otherwise a match gets the new quantity, or is
     * removed when the quantity is 0, and an unmatched positive quantity is appended. For example,
     * with cart [A×2] and A now 0, A is removed. A null quantity throws.
     */
    fun refreshCart(){
        if(cartItemsArr.size == 0)
        {
            if(product.quantity!! > 0)
            {
                cartItemsArr.add(product)
                return
            }
        }
        var ch = "no"
        println("cart count." + cartItemsArr.size)
        for (i in 0..cartItemsArr.size-1)
        {
            println("reacing here// *" + i  + "*")
            var proVal = cartItemsArr.get(i)
            if(proVal.productId == product.productId)
            {
                ch = "yes"
                if(product.quantity!! > 0)
                {
                    cartItemsArr.get(i).quantity  = product.quantity
                }else{
                    cartItemsArr.remove(proVal)
                    // Leaving right after the removal stops the loop from indexing past the
                    // shortened list.
                    break
                }
            }
        }
        if(ch == "no")
        {
            if(product.quantity!! > 0){
                cartItemsArr.add(product)
            }
        }
    }
    /**
     * Merges the current quantity into the cart before reporting RESULT_OK, so the caller sees the
     * updated cartItemsArr.
     */
    override fun onBackPressed(
    ) {
        refreshCart()

        setResult(AppCompatActivity.RESULT_OK )   // return the result to the calling activity
        finish()
    }
    /**
     * Only the cart is started for a result here, so any RESULT_OK means cartItemsArr may have
     * changed and the stepper is resynced.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == AppCompatActivity.RESULT_OK) {
            refreshRelatedProductsQuantities()
        }
    }
    /**
     * Copies this product's quantity back from cartItemsArr after the cart closes. An empty cart,
     * or a cart without this product, resets the quantity to 0 and brings back the Add button.
     */
    fun refreshRelatedProductsQuantities(){
        if(fromScan == "Yes")
        {

        }else{
        if(cartItemsArr.size == 0)
        {
            println("i am reaching here")
            product.quantity = 0
            findViewById<ConstraintLayout>(R.id.constLayout).visibility = View.GONE
            findViewById<Button>(R.id.addButton).visibility = View.VISIBLE
        }else{
            // If the cart is non-empty but lacks this product, its quantity resets to 0 and the
            // Add button returns.
            var found = false
            for (i in 0..cartItemsArr.size-1)
            {
                var proVal = cartItemsArr.get(i)
                if(proVal.productId == product.productId)
                {
                    found = true
                    product.quantity = proVal.quantity
                    findViewById<TextView>(R.id.quanButton).text = "${product.quantity}"
                    findViewById<Button>(R.id.addButton).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.constLayout).visibility = View.VISIBLE
                }
            }
            if(!found)
            {
                product.quantity = 0
                findViewById<ConstraintLayout>(R.id.constLayout).visibility = View.GONE
                findViewById<Button>(R.id.addButton).visibility = View.VISIBLE
            }
        }
        }
    }
    /**
     * Drops the indicator reference and closes the database helper that onCreate opened.
     */
    override fun onDestroy() {
        println("i am calling saved items destroy")
        super.onDestroy()
        indicatorview = null
        databaseHelper.close()
    }
    }
