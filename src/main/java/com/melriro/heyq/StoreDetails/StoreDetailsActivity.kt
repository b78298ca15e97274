/*
 * Shows one product's detail screen. The product is read from the local database by the id in the
 * launching intent, and its prices, store contact data, images, related items and optional
 * nutrition tables are bound to the views; cart, save and share actions then act on it. Quantity
 * edits only change product.quantity. refreshCart later writes that quantity into the module-level
 * cartItemsArr, and refreshRelatedProductsQuantities reads the cart back after CartActivity or
 * RelatedProductActivity returns. The public returnTo methods accept results such as a QR image
 * link, nutrition data or related products and update the views. onCreate must read the product
 * before loadAllUI binds it, and a share click must inflate the share card before
 * shareImageToSocialMedia renders it.
 */
package com.melriro.heyq.StoreDetails

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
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
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melriro.heyq.API.Products
import com.melriro.heyq.Adapters.ImageSliderAdapter
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.AppPreferences.Utils
import com.melriro.heyq.Cart.CartActivity
import com.melriro.heyq.Cart.previousOrdersItemArr as cartPreviousOrdersItemArr
import com.melriro.heyq.Cart.previous_Order_Amount as cartPreviousOrderAmount
import com.melriro.heyq.CountryCode.createBitmapFromView
import com.melriro.heyq.CountryCode.generateQRCode
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Models.ImageSliderItem
import com.melriro.heyq.Models.NutritionalTableRowItem
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.ItemClickListener
import com.melriro.heyq.StoreList.cartItemsArr
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.StoreList.previousOrdersItemArr
import com.melriro.heyq.StoreList.previous_Order_Amount
import com.melriro.heyq.customViews.IndicatorView
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Implements ItemClickListener so the related-items adapter, which is built with this activity,
 * can call back into onItemClick, onSaveButtonClick and onShareButtonClick for its rows.
 */
class StoreDetailsActivity : AppCompatActivity(), ItemClickListener {
    /**
     * The nullable view fields below stay null until loadAllUI binds them, so every method that
     * dereferences them with !! must run after loadAllUI.
     */
    private var description:TextView? = null
    private var discoutPrice:TextView? = null
    private var store_name:TextView? = null
    private var store_phone_number_text:TextView? = null
    private var store_address_text:TextView? = null
    private var store_opening_hours_text:TextView? = null
    private var product_title:TextView? = null
    private var website_link_text:TextView? = null
    private var product_coupon_code:TextView? = null
    private var qr_code_image:ImageButton? = null
    private var saveButton:ImageButton? = null
    private var shareButton:ImageButton? = null
    private var indicatorview:IndicatorView? = null
    private var sliderView: SliderView? = null
    private var adapter: ImageSliderAdapter? = null
    private var rating_text:TextView? = null
    private var actualprice:TextView? = null
    lateinit var productdetail: Products
    private lateinit var sharedPref: SharedPref
    /**
     * tableId and storeType come from optional intent extras, default to empty, and are passed on
     * unchanged to CartActivity and RelatedProductActivity.
     */
    private var tableId = ""
    private var storeType = ""
    lateinit var databaseHelper: DatabaseHelper
    private lateinit var categoryname:TextView
    /**
     * The product the cart controls edit. It is reassigned by getProductFromDatabase and again by
     * loadAllDetailsOnUI, so the quantity is copied onto it only after both have run.
     */
    private lateinit var product:Products
    private lateinit var calories_per_serving:TextView
    private lateinit var calories_per_package:TextView
    private lateinit var constraintLayout:ConstraintLayout
    /**
     * Inflated only inside the share handlers; shareImageToSocialMedia reads it, so calling that
     * method before any share click throws because the lateinit is unset.
     */
    private lateinit var shareView_social: View
    private lateinit var nutritional_data_View: LinearLayout
    private lateinit var nutritional_info_tableview_layout: LinearLayout
    private lateinit var nutritional_carbs_tableview_layout: LinearLayout
    /**
     * Starts as the "emailId" extra and is overwritten with the product's storeId on each save;
     * its current value becomes the storeId part of the shared QR code.
     */
    private lateinit var scannedEmailID:String
    private lateinit var inflater: LayoutInflater
    private lateinit var related_product_list_data_View: LinearLayout
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a return
     * from the cart apart from a return from a related product.
     */
    private val cartRequestCode = 103
    private val relatedDetailCode = 105
    /**
     * "Yes" means the screen was opened from a scan: the cart controls are hidden, and refreshCart
     * and refreshRelatedProductsQuantities do nothing.
     */
    private var fromScan = ""
    private lateinit var myListAdapter: RelatedItemsRecycleAdapter
    /**
     * The adapter's backing list. Items are added to this same instance, so notifyDataSetChanged
     * is enough to show new or changed rows.
     */
    private val relatedProducts = ArrayList<Products>()
    /**
     * Empty until returnToLoadQRImage stores a link; the QR click handler passes whatever value it
     * holds at that moment to QRImageActivity.
     */
    private lateinit var qrURL:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_details)

        supportActionBar?.setDisplayHomeAsUpEnabled(true) // show back button
        supportActionBar?.title = "Item details"
        Reachability().updateNavigateEvent("ItemDetailsScreenLoad","StoreDetailsActivity")
        // Initialising the lateinit here keeps a QR tap that happens before the image link arrives
        // from throwing.
        qrURL = ""
        // Kept as a field because loadNutritionalTableData inflates one view per table row with
        // it.
        inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        sharedPref = SharedPref(this)
        databaseHelper = DatabaseHelper(this)
        constraintLayout = findViewById(R.id.store_details_constraint_layout)
        nutritional_data_View = findViewById(R.id.nutritional_data_View)
        related_product_list_data_View = findViewById(R.id.related_product_list_data_View)
        nutritional_info_tableview_layout = findViewById(R.id.nutritional_info_tableview_layout)
        nutritional_carbs_tableview_layout = findViewById(R.id.nutritional_carbs_tableview_layout)
        if(intent.getStringExtra("fromScan") != null) {
            fromScan = intent.getStringExtra("fromScan")!!
        }
        val rViewRelted: RecyclerView = findViewById(R.id.recyclerView)
        // The adapter and this activity share relatedProducts; the activity also acts as the click
        // listener for its rows.
        myListAdapter = RelatedItemsRecycleAdapter(relatedProducts, this, this)
        myListAdapter.fromScan = fromScan
        val myLayoutManager = LinearLayoutManager(applicationContext)
        myLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rViewRelted.layoutManager = myLayoutManager
        rViewRelted.itemAnimator = DefaultItemAnimator()
        rViewRelted.adapter = myListAdapter
        indicatorview = findViewById(R.id.indicatorView)
        // productId is required: the !! throws if the extra is missing, before anything is read
        // from the database.
        val productId = intent.getStringExtra("productId")!!

        if(intent.getStringExtra("tableId") != null) {
            tableId = intent.getStringExtra("tableId")!!
        } else {
            tableId = ""
        }
        if(intent.getStringExtra("type") != null) {
            storeType = intent.getStringExtra("type")!!
        } else {
            storeType = ""
        }
        // emailId is also required, and the "product" extra must be a serialized Products, or the
        // cast on the next line throws.
        scannedEmailID = intent.getStringExtra("emailId")!!
        var productBefore = intent.getSerializableExtra("product") as Products
        // order_id is a module-level value shared with the store list; it is replaced only when
        // this intent carries one, otherwise the earlier value stays in effect.
        if(intent.hasExtra("order_id")) {
            order_id = intent.getStringExtra("order_id")!!
        }
        // Order matters: getProductFromDatabase loads the product and its slider, loadAllUI then
        // binds the views and re-reads the same id, and only after that does the quantity from the
        // intent's copy go onto the final product object.
        getProductFromDatabase(productId)
        loadAllUI(productId)
        product.quantity = productBefore.quantity
        val serverURLObject = databaseHelper.serverUrls
        val serverQRImageURL = serverURLObject.heyq_product_qrcode_image_generation
        // The QR image is requested only when the server URL table has an entry for it; otherwise
        // the QR button shows no image.
        if(serverQRImageURL != null) {
            getProductQRCodeImageFromServer(productId ,this, serverQRImageURL)
        }
        val addBtn: Button = findViewById(R.id.addButton)
        val gotocartButton: Button = findViewById(R.id.goto_cart_button)
        val cartConstLayout: ConstraintLayout = findViewById(R.id.constLayout)
        val plusButton: TextView = findViewById(R.id.plusButton)
        val minusButton: TextView = findViewById(R.id.minusButton)
        val quanBtn: TextView = findViewById(R.id.quanButton)
        val quantityRelativeLayout: RelativeLayout = findViewById(R.id.quantity_layout)
        val addLayout: LinearLayout = findViewById(R.id.addlayout)
        // Scanned items are for viewing only, so the stepper, divider and add layout are hidden
        // but still take up space.
        if (fromScan == "Yes") {
            quantityRelativeLayout.visibility = View.INVISIBLE
            val lineView: TextView = findViewById(R.id.desTextline)
            lineView.visibility = View.INVISIBLE
            addLayout.visibility = View.INVISIBLE
        } else {
            // A quantity carried in from the caller shows the stepper at once; zero shows the Add
            // button instead.
            if (product.quantity != 0) {
                addBtn.visibility = View.GONE
                cartConstLayout.visibility = View.VISIBLE
                quanBtn.text = product.quantity.toString()
            } else {
                addBtn.visibility = View.VISIBLE
                cartConstLayout.visibility = View.GONE
                quanBtn.text = "0"
            }
            gotocartButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(arg0: View) {
                    // The current quantity has to be in cartItemsArr before that list goes into
                    // the cart intent, so the cart is synced first.
                    refreshCart()
                    var phoneNumber = ""
                    phoneNumber = product.userBo?.phoneNumber ?: ""
                    var countryCode: String = ""
                    countryCode = product.userBo?.countryCode ?: ""
                    var storeNameBO: String = ""
                    if (product.userBo?.storeNameBO == null) {
                        storeNameBO = resources.getString(R.string.no_name_title)
                    } else {
                        storeNameBO = product.userBo?.storeNameBO.toString()
                    }
                    val cartIntent = Intent(this@StoreDetailsActivity, CartActivity::class.java)
                    // An existing order is being edited: its extras are forwarded, and the
                    // previous items and amount are copied into the cart module's own variables,
                    // which are imported under the cart… aliases.
                    if (order_id.length > 0) {
                        cartIntent.putExtra("order_id", order_id)
                        cartIntent.putExtra(
                            "from_orders",
                            intent.getStringExtra("from_orders")
                        )
                        cartIntent.putExtra(
                            "order_number",
                            intent.getStringExtra("order_number")
                        )
                        cartPreviousOrdersItemArr = previousOrdersItemArr
                        cartPreviousOrderAmount = previous_Order_Amount
                    }
                    cartIntent.putExtra("cartArr", cartItemsArr)
                    cartIntent.putExtra("scannedStoreId", scannedEmailID)
                    cartIntent.putExtra("tableId", tableId)
                    cartIntent.putExtra("store_phoneNumber", phoneNumber)
                    cartIntent.putExtra("store_cc", countryCode)
                    cartIntent.putExtra("store_name", storeNameBO)
                    cartIntent.putExtra("storeType", storeType)
                    // Started for a result so that onActivityResult can reload quantities from the
                    // cart once the user comes back.
                    startActivityForResult(cartIntent, cartRequestCode)

                }
            })
            // Add only sets the quantity to 1 and swaps in the stepper; cartItemsArr stays
            // unchanged until refreshCart runs on back, go-to-cart or a related click.
            addBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(arg0: View) {
                    Reachability().updateCartEvent("UpdateCart","Add_ItemToCart")
                    addBtn.visibility = View.GONE
                    cartConstLayout.visibility = View.VISIBLE
                    product.quantity = 1
                    quanBtn.text = product.quantity.toString()
                }
            })
            plusButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(arg0: View) {
                    Reachability().updateCartEvent("UpdateCart","IncreaseCount_Cart")
                    // The count is read back from the label rather than from the product. The
                    // limit is 20: at 20, countIncr is 21, the check fails and the label stays at
                    // 20.
                    val countIncr = quanBtn.text.toString().toInt() + 1
                    if (countIncr < 21) {
                        quanBtn.text = countIncr.toString()
                        product.quantity = quanBtn.text.toString().toInt()
                    }
                }
            })
            minusButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(arg0: View) {
                    Reachability().updateCartEvent("UpdateCart","DecreaseCount_Cart")
                    // At a count of 1, countDes is 0, so the stepper is hidden, Add returns and
                    // the quantity becomes 0; refreshCart later removes the product from the cart.
                    val countDes = quanBtn.text.toString().toInt() - 1
                    if (countDes >= 1) {
                        quanBtn.text = countDes.toString()
                        product.quantity = quanBtn.text.toString().toInt()
                    } else {
                        addBtn.visibility = View.VISIBLE
                        cartConstLayout.visibility = View.GONE
                        product.quantity = 0
                    }
                    println("cart items in detail" + cartItemsArr)
                }
            })
        }
        var relbutton: ImageButton = findViewById(R.id.relButton)
        relbutton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                // With no related products loaded there is nothing to scroll to, so only a toast
                // is shown.
                if (relatedProducts.size > 0) {
                    val scrollView: NestedScrollView = findViewById(R.id.store_details_scroll)
                    val relView: LinearLayout = findViewById(R.id.related_product_list_data_View)
                    // scroll down to the related items list
                    scrollView.post {
                        scrollView.smoothScrollTo(0, relView.top)
                    }
                } else {
                    Toast.makeText(this@StoreDetailsActivity, "No related items found.", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
    /**
     * Fills one nutrition table: rootView is cleared first, so calling it again replaces the rows
     * instead of adding to them, and then one header plus one inflated row per item are added in
     * list order.
     */
    private fun loadNutritionalTableData(rowItems: ArrayList<NutritionalTableRowItem>, rootView: LinearLayout) {
        rootView.removeAllViews()
        val headerView = inflater.inflate(R.layout.store_details_nutritional_table_header, null)
        rootView.addView(headerView)
        for (item in rowItems) {
            val rowView = inflater.inflate(R.layout.store_details_nutritional_table_row, null)
            val col1TextView = rowView.findViewById<TextView>(R.id.col1_text)
            val col2PerServingTextView = rowView.findViewById<TextView>(R.id.col2_per_serving_text)
            val col2PercPerServingTextView = rowView.findViewById<TextView>(R.id.col2_perc_per_serving_text)
            val col3PerPackageTextView = rowView.findViewById<TextView>(R.id.col3_per_package_text)
            val col3PercPerPackageTextView = rowView.findViewById<TextView>(R.id.col3_perc_per_package_text)
            // Only these five titles are drawn in bold; every other nutrient title keeps the row
            // layout's normal style.
            if(item.title == "Total Fat" || item.title == "Cholesterol" || item.title == "Sodium" || item.title == "Total Carb" || item.title == "Protein") {
                col1TextView.setTypeface(null, Typeface.BOLD)
            }
            col1TextView.text = item.title
            // Units are added to the raw strings: a perServing of "3" shows as "3g" and a
            // percPerServing of "5" as "5%". An empty value shows just the unit.
            col2PerServingTextView.text = item.perServing + "g"
            col2PercPerServingTextView.text = item.percPerServing + "%"
            col3PerPackageTextView.text = item.perPackage + "g"
            col3PercPerPackageTextView.text = item.percPerPackage + "%"
            rootView.addView(rowView)
        }
    }

    /**
     * Builds the seven main rows in a fixed order (Total Fat through Calcium) and also fills the
     * two calorie labels as a side effect. Each !! throws if any of the 28 fields is null, so the
     * data must be complete.
     */
    private fun getNutritionalInfoRowList(storeQRCodeDetails: StoreqrData): ArrayList<NutritionalTableRowItem> {
        val rowList = ArrayList<NutritionalTableRowItem>()
        calories_per_serving.text = storeQRCodeDetails.calories_per_serving
        calories_per_package.text = storeQRCodeDetails.calories_per_package
        rowList.add(NutritionalTableRowItem(
            "Total Fat",
            storeQRCodeDetails.total_fat_per_serving!!,
            storeQRCodeDetails.total_fat_perc_per_serving!!,
            storeQRCodeDetails.total_fat_per_package!!,
            storeQRCodeDetails.total_fat_perc_per_package!!
            ))
        rowList.add(NutritionalTableRowItem(
            "Saturated Fat",
            storeQRCodeDetails.saturated_fat_per_serving!!,
            storeQRCodeDetails.saturated_fat_perc_per_serving!!,
            storeQRCodeDetails.saturated_Fact_per_package!!,
            storeQRCodeDetails.saturated_fact_perc_per_package!!
        ))

        rowList.add(NutritionalTableRowItem(
            "Trans Fat",
            storeQRCodeDetails.trans_Fat_per_serving!!,
            storeQRCodeDetails.trans_fat_perc_per_serving!!,
            storeQRCodeDetails.trans_Fat_per_package!!,
            storeQRCodeDetails.trans_fat_perc_per_package!!
        ))


        rowList.add(NutritionalTableRowItem(
            "Cholesterol",
            storeQRCodeDetails.cholesterol_per_serving!!,
            storeQRCodeDetails.cholesterol_perc_per_serving!!,
            storeQRCodeDetails.cholesterol_per_package!!,
            storeQRCodeDetails.cholesterol_perc_per_package!!
        ))

        rowList.add(NutritionalTableRowItem(
            "Sodium",
            storeQRCodeDetails.sodium_per_serving!!,
            storeQRCodeDetails.sodium_perc_per_serving!!,
            storeQRCodeDetails.sodium_per_package!!,
            storeQRCodeDetails.sodium_perc_per_package!!
        ))

        rowList.add(NutritionalTableRowItem(
            "Vitamin D",
            storeQRCodeDetails.vitamin_D_per_serving!!,
            storeQRCodeDetails.vitamin_D_perc_per_serving!!,
            storeQRCodeDetails.vitamin_D_per_package!!,
            storeQRCodeDetails.vitamin_D_perc_per_package!!
        ))


        rowList.add(NutritionalTableRowItem(
            "Calcium",
            storeQRCodeDetails.calcium_per_serving!!,
            storeQRCodeDetails.calcium_perc_per_serving!!,
            storeQRCodeDetails.calcium_per_package!!,
            storeQRCodeDetails.calcium_perc_per_package!!
        ))
        return rowList
    }
    /**
     * Builds the six carbohydrate-section rows, Total Carb through Potassium, with the same !!
     * rule: any null field throws.
     */
    private fun getNutritionalCarbRowList(storeQRCodeDetails: StoreqrData): ArrayList<NutritionalTableRowItem> {
        val rowList = ArrayList<NutritionalTableRowItem>()
        rowList.add(NutritionalTableRowItem(
            "Total Carb",
            storeQRCodeDetails.total_carbo_per_serving!!,
            storeQRCodeDetails.total_carbo_perc_per_serving!!,
            storeQRCodeDetails.total_carbo_per_package!!,
            storeQRCodeDetails.total_carbo_perc_per_package!!
        ))
        rowList.add(NutritionalTableRowItem(
            "Dietary Fiber",
            storeQRCodeDetails.dietary_Fiber_per_serving!!,
            storeQRCodeDetails.dietary_fiber_perc_per_serving!!,
            storeQRCodeDetails.dietary_Fiber_per_package!!,
            storeQRCodeDetails.dietary_fiber_perc_per_package!!
        ))

        rowList.add(NutritionalTableRowItem(
            "Total Sugars",
            storeQRCodeDetails.total_Sugars_per_serving!!,
            storeQRCodeDetails.total_sugars_perc_per_serving!!,
            storeQRCodeDetails.total_Sugars_per_package!!,
            storeQRCodeDetails.total_sugars_perc_per_package!!
        ))


        rowList.add(NutritionalTableRowItem(
            "Protein",
            storeQRCodeDetails.protein_per_serving!!,
            storeQRCodeDetails.protein_perc_per_serving!!,
            storeQRCodeDetails.protein_per_package!!,
            storeQRCodeDetails.protein_perc_per_package!!
        ))

        rowList.add(NutritionalTableRowItem(
            "Iron",
            storeQRCodeDetails.iron_per_serving!!,
            storeQRCodeDetails.iron_perc_per_serving!!,
            storeQRCodeDetails.iron_per_package!!,
            storeQRCodeDetails.iron_perc_per_package!!
        ))

        rowList.add(NutritionalTableRowItem(
            "Potassium",
            storeQRCodeDetails.potassium_per_serving!!,
            storeQRCodeDetails.potassium_perc_per_serving!!,
            storeQRCodeDetails.potassium_per_package!!,
            storeQRCodeDetails.potassium_perc_per_package!!
        ))
        return rowList
    }
    /**
     * Public entry point for nutrition data. It makes visible the three sections that
     * loadAllDetailsOnUI hid, then fills both tables; a missing field throws while the lists are
     * being built.
     */
    public fun returnToLoadNutritionalTables(storeQRData: StoreqrData) {
        nutritional_data_View.visibility = View.VISIBLE
        nutritional_info_tableview_layout.visibility = View.VISIBLE
        nutritional_carbs_tableview_layout.visibility = View.VISIBLE
        val rowInfoList = getNutritionalInfoRowList(storeQRData)
        loadNutritionalTableData(rowInfoList, nutritional_info_tableview_layout)

        val rowCarbsList = getNutritionalCarbRowList(storeQRData)
        loadNutritionalTableData(rowCarbsList, nutritional_carbs_tableview_layout)
    }
    /**
     * Hides the progress indicator that the save and share actions show.
     */
    public fun indicatorDismiss() {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
    }
    /**
     * Stores the link for the QR click handler and loads the image with Glide, tied to the
     * lifecycle of constraintLayout. qr_code_image must already be bound, so this may only run
     * after loadAllUI.
     */
    public fun returnToLoadQRImage(returnImageLink:String) {
        qrURL = returnImageLink
        val builder = Glide.with(constraintLayout).load(returnImageLink).fitCenter()
        builder.into(qr_code_image!!)
    }
    private fun loadRelatedProducts() {
        relatedProducts.add(product)
        myListAdapter.notifyDataSetChanged()
    }
    /**
     * The !! throws when no product row exists for the id. The slider is set up here because the
     * slider adapter needs product.productId and the image list.
     */
    private fun getProductFromDatabase(productId: String) {
        product = databaseHelper.readProductById(productId)!!
        initProductSliderImages()
    }
    /**
     * Binds every detail view first, because loadAllDetailsOnUI writes into them straight away.
     */
    private fun loadAllUI(productId: String) {
        categoryname = findViewById(R.id.category_name)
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
    }
    /**
     * Public so it can be called again to rebind from the database. It reassigns product to
     * whatever readProductById returns, which is why onCreate applies the intent's quantity only
     * afterwards.
     */
    public fun loadAllDetailsOnUI(id: String) {
        println("reached update ui")
        product = databaseHelper.readProductById(id)!!
        categoryname.text = product.categoryName
        product_title!!.text = product.product_Name
        // A rating stored as the string "0" is shown as "No ratings"; any other value is shown as
        // it is.
        if (product.productRating == "0") {
            rating_text!!.text = "No ratings"
        } else {
            rating_text!!.text = product.productRating
        }
        val reach = Reachability()
        var countryCode = ""
        // The currency symbol is looked up only for a non-empty country code. userBo and its
        // countryCode must not be null, or the !! throws; an empty code leaves the prices with
        // just a leading space.
        if (product.userBo!!.countryCode!!.isNotEmpty()) {
            countryCode = reach.getCurrencySymbol(product.userBo!!.countryCode!!)
        }
        // actualprice shows discountPrice, the price paid, while discoutPrice below shows price
        // with a strike-through as the original price.
        actualprice!!.text = countryCode + " " + product.discountPrice?.let { Utils.amountInFormat(it) }
        description!!.text = product.productDescription
        // An empty description is replaced by the no-description string.
        if (product.productDescription!!.isEmpty() || product.productDescription!!.length < 1) {
            description!!.text = resources.getString(R.string.no_desc_title)
        }
        discoutPrice!!.text = countryCode + " " + product.price?.let { Utils.amountInFormat(it) }
        // The strike-through flag is ORed into the existing paint flags, so the other flags on the
        // text are kept.
        discoutPrice!!.paintFlags = discoutPrice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // When there is no reduction the struck price is hidden with INVISIBLE, so the layout
        // keeps its space.
        if (product.price == product.discountPrice) {
            discoutPrice!!.visibility = View.INVISIBLE
        }
        // A missing discountPrice falls back to the price itself, so no percentage appears.
        // Example: price 200 and discount 150 give (200-150)/200*100 = 25.0, shown as "25.0% off".
        // Since price must exceed disPrice, a zero price never reaches the division.
        val price = if (product.price != null) product.price!!.toDouble() else 0.0
        val disPrice = if (product.discountPrice != null) product.discountPrice!!.toDouble() else price
        if(price > disPrice) {
            val perOff = (price - disPrice)/price * 100
            // "%.1f" keeps one decimal and uses the device's default locale for the decimal
            // separator.
            val perOffStr = String.format("%.1f", perOff)
            print("my per $perOff ** $perOffStr")
            findViewById<TextView>(R.id.per_price).text = "$perOffStr% off"
        } else {
            findViewById<TextView>(R.id.per_price).text = ""
        }
        if (product.userBo?.storeNameBO == null) {
            store_name!!.text = resources.getString(R.string.no_name_title)
        } else {
            store_name!!.text = product.userBo?.storeNameBO
        }
        if(product.userBo?.phoneNumber == null) {
            store_phone_number_text!!.text = resources.getString(R.string.no_mblnumber_title)
        } else if(product.userBo!!.phoneNumber!!.length > 10 && product.userBo?.phoneNumber != null) {
            var phoneNum:String = product.userBo!!.phoneNumber!!
            var num1 = phoneNum.dropLast(10)
            var num2 = phoneNum.takeLast(10)
            store_phone_number_text!!.text =  "(" + num1 + ") " + num2
        } else {
            store_phone_number_text!!.text = product.userBo?.phoneNumber
        }
        // This also catches an empty or one-character phone value that got through the branches
        // above and replaces it with the no-number string.
        if (store_phone_number_text!!.text.length < 2) {
            store_phone_number_text!!.text = resources.getString(R.string.no_mblnumber_title).toString()
        }
        var storeAddress = product.userBo?.city
        // Only the address is used: a null address becomes "", and an empty value shows "Address:
        // N/A".
        storeAddress = if(product.userBo?.address != null) product.userBo?.address else ""
        if (storeAddress!!.isNotEmpty() && storeAddress.length > 0) {
            store_address_text!!.text = storeAddress
        } else {
            store_address_text!!.text = "Address: N/A"
        }
        println("my addres " + store_address_text!!.text)
        if (product.userBo?.openingHours == null) {
            store_opening_hours_text!!.text = resources.getString(R.string.no_timings_title)
        } else {
            store_opening_hours_text!!.text = product.userBo?.openingHours
        }
        website_link_text!!.text = product.url
        product_coupon_code!!.text = product.couponCode
        // The nutrition sections start hidden and are shown only by returnToLoadNutritionalTables.
        // A request is sent only when nutritionAvalible is exactly "yes" and a URL is configured.
        nutritional_data_View.visibility = View.GONE
        nutritional_info_tableview_layout.visibility = View.GONE
        nutritional_carbs_tableview_layout.visibility = View.GONE
        if(product.nutritionAvalible == "yes"){
            val serverURLObject = databaseHelper.serverUrls
            val serverURL = serverURLObject.heyq_nutrition_get
            if (serverURL != null) {
                getProductNutritionalInfoFromserver(id, this, serverURL)
            }
        }
        // Related ids come from the intent's serialized product, not the database copy. With none,
        // the section is removed from the layout.
        var tempProduct = intent.getSerializableExtra("product") as Products
        if(tempProduct.relatedProductsBos.size == 0) {
            related_product_list_data_View.visibility = View.GONE
        } else {
            val layoutParams = findViewById<LinearLayout>(R.id.related_product_list_data_View).layoutParams
            // The container height is set to a fixed 500 pixels, whatever the number of related
            // items.
            layoutParams.height = 500
            println("my size " + tempProduct.relatedProductsBos.size * 600)
            findViewById<LinearLayout>(R.id.related_product_list_data_View).requestLayout()
            // One request is sent per related id, and null ids are skipped. Each result is
            // appended separately through returnFromGetRelatedStoreProducts, so the rows come in
            // as responses arrive.
            for(i in 0 until tempProduct.relatedProductsBos.size) {
                var pId = tempProduct.relatedProductsBos[i].actual_related_ProductId
                println("my rel type " + i)
                println("Product read i detail " + tempProduct.relatedProductsBos[i].actual_related_ProductId)
                if (pId != null) {
                    val serverURLObject = databaseHelper.serverUrls
                    val serverURL = serverURLObject.related_products_IOS
                    if (serverURL != null) {
                        getRelatedProductDetailFromServer(pId, this, serverURL)
                    }
                }
            }
        }
        println("product saverecirdid " + product.saveStoreRecord)
        println("saved product name in list " + product.product_Name)
        qr_code_image!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(arg0: View) {
                println("QR clicked")
                // qrURL is read at click time, so a tap before the QR link has arrived opens
                // QRImageActivity with an empty link.
                val qrCodeIntent = Intent(this@StoreDetailsActivity, QRImageActivity::class.java)
                qrCodeIntent.putExtra("qrlink", qrURL)
                startActivity(qrCodeIntent)
            }
        });
        // The saved state is kept on the intent's copy: "0" means unsaved and any other value
        // saved. It picks the first icon, and the click handler toggles it.
        val productSt = intent.getSerializableExtra("product") as Products
        if (productSt.isSaved == "0") {
            saveButton!!.setBackgroundResource(R.drawable.save_card)
        }
        else{
            saveButton!!.setBackgroundResource(R.drawable.saved_card)
        }
        saveButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (productSt.isSaved == "0") {
                    saveButton!!.setBackgroundResource(R.drawable.save_card)
                }
                else {
                    saveButton!!.setBackgroundResource(R.drawable.saved_card)
                }
                // The user id sent to the server is the stored phone number when it is non-empty,
                // otherwise the email.
                var emailID = sharedPref.email
                if (sharedPref.phoneNumber.length != 0){
                    emailID = sharedPref.phoneNumber
                }
                // Saving sets the flag to "1" and the icon to the saved card before the request is
                // made, so the button changes at once. The flag and icon change even when no save
                // URL is configured.
                if (productSt.isSaved == "0") {
                    indicatorview!!.indicatorLabel = resources.getString(R.string.save_item_ind_title)
                    indicatorview!!.show()
                    productSt.isSaved = "1"
                    if(productSt.isSaved == "0") {
                        saveButton!!.setBackgroundResource(R.drawable.save_card)
                    }
                    else{
                        saveButton!!.setBackgroundResource(R.drawable.saved_card)
                    }
                    // From here on, the QR code built for sharing uses this store id in place of
                    // the emailId extra.
                    scannedEmailID = productSt.storeId.toString()
                    val serverURLObject = databaseHelper.serverUrls
                    val serverURL = serverURLObject.heyq_userproductpreferancesavedlocation
                    if (serverURL != null) {
                        saveCategoriesToServerWhenClickOnSave(emailID, scannedEmailID, this@StoreDetailsActivity, product, serverURL)
                    }
                }
                else{
                    indicatorview!!.indicatorLabel = resources.getString(R.string.unsave_item_title)
                    indicatorview!!.show()
                    val serverURLObject = databaseHelper.serverUrls
                    val serverURL = serverURLObject.heyq_issaveduser
                    productSt.isSaved = "0"
                    if(productSt.isSaved == "0") {
                        saveButton!!.setBackgroundResource(R.drawable.save_card)
                    }
                    else{
                        saveButton!!.setBackgroundResource(R.drawable.saved_card)
                    }
                    if (serverURL != null) {
                        saveCategoriesToServerWhenClickOnUnSave(emailID, this@StoreDetailsActivity, product, serverURL)
                    }
                }
            }
        })
        // Sharing inflates a fresh share card into shareView_social and puts the product's first
        // image into it, then sends the share details; a product without images sends them at
        // once.
        shareButton!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(arg0: View) {
                var emailID = sharedPref.email
                if (sharedPref.phoneNumber.length != 0) {
                    emailID = sharedPref.phoneNumber
                }
                indicatorview!!.indicatorLabel = resources.getString(R.string.unique_share_code_title)
                indicatorview!!.show()
                val serverURLObject = databaseHelper.serverUrls
                val serverURL = serverURLObject.heyq_usersharedimagedetails_insert
                if (serverURL != null) {
                    shareView_social =  (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.share_image_to_social_media, null)
                    val imageView = shareView_social.findViewById<ImageView>(R.id.productImage)
                    var img_str:String = ""
                    if(product.image.size > 0) {
                        img_str = product.image[0].imageUrl!!
                    }
                    val storeId = product.storeId.toString()
                    // The share details are sent once the image has loaded, so the card includes it
                    val share = { saveProductDetailsToServerWhenClickOnShare(emailID, storeId, this@StoreDetailsActivity, product, serverURL) }
                    if (img_str.length > 0) {
                        Utils.loadImageThen(img_str, imageView, share)
                    } else share()
                }
            }
        })
    }
    /**
     * Reloads quantities from cartItemsArr after another screen may have changed the cart. An
     * empty cart sets every related item and the main product to 0. Otherwise each related item
     * takes the quantity of the first cart entry with the same productId, or 0. Example: cart [A
     * x3] and related [A, B] give A=3 and B=0.
     */
    public fun refreshRelatedProductsQuantities() {
        if (fromScan != "Yes") {
            val cartItems = cartItemsArr
            var productExist1 = "no"
            if (relatedProducts.size > 0) {
                if (cartItems.size == 0) {
                    println("i am reaching here")
                    for (k in 0 until relatedProducts.size) {
                        val relProduct = relatedProducts[k]
                        relProduct.quantity = 0
                    }
                    product.quantity = 0
                    val constLayout: ConstraintLayout = findViewById(R.id.constLayout)
                    constLayout.visibility = View.GONE
                    val addBtn: Button = findViewById(R.id.addButton)
                    addBtn.visibility = View.VISIBLE
                    myListAdapter.notifyDataSetChanged()
                } else {
                    for (k in 0 until relatedProducts.size) {
                        val relProduct = relatedProducts[k]
                        var productExist = "no"
                        for (i in 0 until cartItems.size) {
                            val productCart = cartItems[i]
                            if (productCart.productId == relProduct.productId) {
                                relProduct.quantity = productCart.quantity
                                productExist = "yes"
                                break
                            }
                        }
                        if (productExist == "no") {
                            relProduct.quantity = 0
                        }
                    }
                    myListAdapter.notifyDataSetChanged()
                }
            }
            // The main product is matched separately because the step above skips it when no
            // related items exist; a match shows the stepper with the cart quantity, and no match
            // resets it to Add.
            for (i in 0 until cartItems.size) {
                val productCart = cartItems[i]
                if(productCart.productId == product.productId) {
                    productExist1 = "yes"
                    product.quantity = productCart.quantity
                    val quanButton = findViewById<TextView>(R.id.quanButton)
                    quanButton.text = product.quantity.toString()
                    val addBtn: Button = findViewById(R.id.addButton)
                    addBtn.visibility = View.GONE
                    val constLayout: ConstraintLayout = findViewById(R.id.constLayout)
                    constLayout.visibility = View.VISIBLE
                    break
                }
            }
            if (productExist1 == "no") {
                product.quantity = 0
                val constLayout: ConstraintLayout = findViewById(R.id.constLayout)
                constLayout.visibility = View.GONE
                val addBtn: Button = findViewById(R.id.addButton)
                addBtn.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Accepts one batch of related products; anything other than "Success" or a null list is
     * ignored. Batches are appended, so several related ids add up.
     */
    public fun returnFromGetRelatedStoreProducts(returnArr:ArrayList<Products>?, status: String) {
        println("my return str " + returnArr)
        if (status == "Success") {
            if(returnArr!= null) {
                relatedProducts.addAll(returnArr)
                println("my related products " + relatedProducts)
                myListAdapter.notifyDataSetChanged()
                val rViewRelted: RecyclerView = findViewById(R.id.recyclerView)
                rViewRelted.adapter = myListAdapter
                // The stepper's unsynced quantity is written into the cart first, because the
                // refresh after it rebuilds both the main product's and the related items'
                // quantities from the cart.
                refreshCart()
                refreshRelatedProductsQuantities()
            }
        }
    }
    /**
     * Sets up the image slider to cycle automatically every 3 seconds with white and grey
     * indicators, then fills it from product.image.
     */
    private fun initProductSliderImages() {
        sliderView = findViewById(R.id.product_image_slider)
        adapter = ImageSliderAdapter(this, product.productId!!)
        sliderView!!.setSliderAdapter(adapter!!)
        sliderView!!.setIndicatorAnimation(IndicatorAnimationType.WORM)
        sliderView!!.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        sliderView!!.setIndicatorSelectedColor(Color.WHITE)
        sliderView!!.setIndicatorUnselectedColor(Color.GRAY)
        sliderView!!.setScrollTimeInSec(3)
        sliderView!!.setAutoCycle(true)
        sliderView!!.startAutoCycle()
        loadProductImages()
    }
    /**
     * One slider item per product image, in list order; a null imageUrl throws at the !!.
     * renewItems gets the complete list, so an empty image list gives an empty slider.
     */
    private fun loadProductImages() {
        val sliderItems: MutableList<ImageSliderItem> = ArrayList()
        for (sImg in product.image) {
            println("i am coming in image add")
            val im1 = ImageSliderItem(sImg.imageUrl!!)
            sliderItems.add(im1)
        }
        adapter!!.renewItems(sliderItems)
    }
    override fun onItemClick(product: Products) {
        // Syncing the cart before leaving lets the related screen see this product's current
        // quantity in the shared cartItemsArr. The local intent here shadows the activity's own
        // intent.
        refreshCart()
        val intent = Intent(this@StoreDetailsActivity, RelatedProductActivity::class.java)
        if(order_id.length > 0) {
            intent.putExtra("order_id", order_id)
        }
        intent.putExtra("productId", product.productId)
        intent.putExtra("product", product)
        intent.putExtra("fromScan", fromScan)
        intent.putExtra("tableId", tableId)
        intent.putExtra("type", storeType)
        startActivityForResult(intent, relatedDetailCode)
    }
    override fun showToast() {
        TODO("Not yet implemented")
    }
    /**
     * Same save toggle as the detail save button, but on the row's product; the related list is
     * then redrawn so that row shows its new saved state.
     */
    override fun onSaveButtonClick(product: Products, saveString: String) {
        Reachability().updateActionEvent("Save_Item","Save_Item")
        var emailID = sharedPref.email
        if (sharedPref.phoneNumber.length != 0) {
            emailID = sharedPref.phoneNumber
        }
        if (product.isSaved == "0") {
            indicatorview!!.indicatorLabel = resources.getString(R.string.save_item_ind_title)
            indicatorview!!.show()
            product.isSaved = "1"
            scannedEmailID = product.storeId.toString()
            val serverURLObject = databaseHelper.serverUrls
            val serverURL = serverURLObject.heyq_userproductpreferancesavedlocation
            if (serverURL != null) {
                saveCategoriesToServerWhenClickOnSave(emailID, scannedEmailID, this@StoreDetailsActivity, product, serverURL)
            }
        }
        else {
            indicatorview!!.indicatorLabel = resources.getString(R.string.unsave_item_title)
            indicatorview!!.show()
            val serverURLObject = databaseHelper.serverUrls
            val serverURL = serverURLObject.heyq_issaveduser
            product.isSaved = "0"
            if (serverURL != null) {
                saveCategoriesToServerWhenClickOnUnSave(emailID, this@StoreDetailsActivity, product, serverURL)
            }
        }
        refreshStoreList()
    }
    private fun refreshStoreList() {
        myListAdapter.notifyDataSetChanged()
    }
    /**
     * Dismisses the save or unsave indicator the same way indicatorDismiss does.
     */
    public fun returnToStoreList() {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
    }
    /**
     * Same sharing flow as the detail share button, using the tapped related product and its
     * storeId.
     */
    override fun onShareButtonClick(product: Products) {
        var emailID = sharedPref.email
        if (sharedPref.phoneNumber.length != 0) {
            emailID = sharedPref.phoneNumber
        }
        indicatorview!!.indicatorLabel = resources.getString(R.string.unique_share_code_title)
        indicatorview!!.show()
        val serverURLObject = databaseHelper.serverUrls
        val serverURL = serverURLObject.heyq_usersharedimagedetails_insert
        if (serverURL != null) {
            shareView_social =  (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.share_image_to_social_media, null)
            val imageView = shareView_social.findViewById<ImageView>(R.id.productImage)
            var img_str:String = ""
            if(product.image.size > 0) {
                img_str = product.image[0].imageUrl!!
            }
            // The share details are sent once the image has loaded, so the card includes it
            val share = { saveProductDetailsToServerWhenClickOnShare(emailID, product.storeId.toString(), this@StoreDetailsActivity, product, serverURL) }
            if (img_str.length > 0) {
                Utils.loadImageThen(img_str, imageView, share)
            } else share()
        }
    }
    override fun onStoreClick(storeId: String) {
        TODO("Not yet implemented")
    }
    /**
     * Renders the share card filled in by a share click into a JPEG and opens the system chooser.
     * The progress indicator is dismissed first, and missing store name, city or end date show
     * "Not available".
     */
    public fun shareImageToSocialMedia(productSt: Products) {
        Reachability().updateShareEvent("Share_Item","Share_Item")
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        val storeName = shareView_social.findViewById<TextView>(R.id.store_name_text)
        val storeLocation = shareView_social.findViewById<TextView>(R.id.store_location_text)
        val productExpiresDate = shareView_social.findViewById<TextView>(R.id.product_expires_text)
        val couponCode = shareView_social.findViewById<TextView>(R.id.coupon_code_text)
        val qrImageView = shareView_social.findViewById<ImageView>(R.id.shared_qr_code_image)
        storeName.text = productSt.userBo?.storeNameBO ?: "Not available"
        storeLocation.text = productSt.userBo?.city ?: "Not available"
        productExpiresDate.text = productSt.endDate ?: "Not available"
        couponCode.text = "Coupon Code: " + productSt.couponCode
        println("product value" + productSt.userBo)
        println("product value" + productSt.userBo?.storeNameBO)
        println("product value" + productSt.userBo?.city)
        var emailID = sharedPref.email
        if (sharedPref.phoneNumber.length != 0) {
            emailID = sharedPref.phoneNumber
        }
        val perPriceTextView = shareView_social.findViewById<TextView>(R.id.dis_per_price)
        val price = if (productSt.price != null) productSt.price!!.toDouble() else 0.0
        // Unlike loadAllDetailsOnUI, a null discountPrice counts as 0.0 here. Example: price 80
        // and discount 60 give 25.0, shown as "Get\n25.0% off"; when there is no reduction the
        // label is removed.
        val disPrice = if (productSt.discountPrice != null) productSt.discountPrice!!.toDouble() else 0.0
        if(price > disPrice) {
            val perOff = (price - disPrice)/price * 100
            val perOffStr = String.format("%.1f", perOff)
            print("my per $perOff ** $perOffStr")
            perPriceTextView.text = "Get\n$perOffStr% off  "
        } else {
            perPriceTextView.text = ""
            perPriceTextView.visibility = View.GONE
        }
        // The QR payload is "storeId:<id>,productId:<id>,userId:<user>", built from
        // scannedEmailID, the product id and the user id chosen above.
        val qrCodeContent = "storeId:"+scannedEmailID+",productId:"+productSt.productId+",userId:"+emailID
        qrImageView.setImageBitmap(generateQRCode(qrCodeContent))
        // The card is rendered to a bitmap without being attached to the window; the bitmap call
        // below runs only when the result is not null.
        val bitmap = createBitmapFromView(shareView_social)
        try {
            // A fixed file name in the external cache is used, so each share overwrites the
            // previous image.
            val cachePath = File(applicationContext.externalCacheDir, File.separator + "heyQ.jpg")
            val stream = FileOutputStream(cachePath)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()
            cachePath.setReadable(true, false)
            val intent = Intent(Intent.ACTION_SEND)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws and the catch shows the failure toast.
            val photoURI = FileProvider.getUriForFile(
                applicationContext,
                "com.melriro.heyq.provider",
                cachePath
            )
            intent.putExtra(Intent.EXTRA_STREAM, photoURI)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/jpg"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Download Hey Q app: " + resources.getString(R.string.App_Link)
            )
            val chooser = Intent.createChooser(intent, "Share Item")
            // The target app the user will pick is not known in advance, so every activity the
            // share intent can resolve is granted access to the URI.
            val resInfoList: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            // Any failure while writing the file, building the URI or starting the chooser ends in
            // the catch below, which shows a toast instead of closing the screen.
            startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this@StoreDetailsActivity, "Unable to share the item.", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Writes product.quantity into cartItemsArr, except for scanned items. An empty cart with
     * quantity > 0 gets the product added. Otherwise a matching entry with quantity <= 0 is
     * removed, a matching entry gets the new quantity, and a product not found is added only when
     * its quantity is > 0. Example: cart [X x2] with X now at 0 removes X.
     */
    public fun refreshCart() {
        if(fromScan != "Yes") {
            if(cartItemsArr.size == 0 && product.quantity!! > 0) {
                cartItemsArr.add(product)
            } else {
                println("cart count." + cartItemsArr.size)
                var productExist = "no"
                for (i in 0 until cartItemsArr.size) {
                    println("reacing here// *" + i + "*")
                    val productCart = cartItemsArr[i]
                    if (productCart.productId == product.productId) {
                        productExist = "yes"
                        if (product.quantity!! <= 0) {
                            cartItemsArr.remove(productCart)
                            break
                        }
                        productCart.quantity = product.quantity
                    }
                }
                if (productExist == "no" && product.quantity!! > 0) {
                    cartItemsArr.add(product)
                }
            }
        }
    }
    /**
     * Syncs the cart, then returns RESULT_OK so the caller's own onActivityResult can reload
     * quantities.
     */
    override fun onBackPressed() {
        refreshCart()
        setResult(RESULT_OK)
        finish()
    }
    /**
     * The toolbar up arrow goes through the same cart sync and result as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("reached from back click also store details  " + requestCode)
        // Both request codes lead to the same reload, and only on RESULT_OK; other results leave
        // the quantities as they are.
        if((requestCode == relatedDetailCode) && (resultCode == RESULT_OK)) {
            refreshRelatedProductsQuantities()
        } else if ((requestCode == cartRequestCode) && (resultCode == RESULT_OK)) {
            refreshRelatedProductsQuantities()
        }
    }
    fun doInBackground(imageURL: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val urlIn: URL = URL(imageURL)
            bitmap = BitmapFactory.decodeStream(urlIn.openStream())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
    override fun setTabcartCount() {

    }
    /**
     * Closes the database helper that this activity opened in onCreate and drops the indicator
     * reference.
     */
    override fun onDestroy() {
        println("i am calling saved items destroy")
        super.onDestroy()
        indicatorview = null
        databaseHelper.close()
    }
}
