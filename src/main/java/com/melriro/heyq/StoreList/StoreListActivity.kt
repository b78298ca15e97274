/*
 * Shows one store's products in a paged list and lets the user search, filter, sort, save, share
 * and put items into a cart kept in package-level lists. StoreListActivity owns productsAr, the
 * same list its StoreListAdapter draws, so each reload clears it and each reply appends to it
 * before the adapter is notified. returnFromGetStoreProducts takes a reply, fills the rows and
 * copies cart quantities onto them through refreshItemQuantities. The adapter edits cartItemsArr
 * and calls back through ItemClickListener for badge updates, saves, shares and detail views.
 * Paging, search, filter and sort state sits in plain fields (firstCallCount, searchFlag,
 * categories, sort_type) that each entry point resets before loading from offset 0.
 */
package com.melriro.heyq.StoreList

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.melriro.heyq.API.OrderedProducts
import com.melriro.heyq.API.Products
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Cart.CartActivity
import com.melriro.heyq.Cart.previousOrdersItemArr as cartPreviousOrdersItemArr
import com.melriro.heyq.Cart.previous_Order_Amount as cartPreviousOrderAmount
import com.melriro.heyq.CountryCode.createBitmapFromView
import com.melriro.heyq.CountryCode.generateQRCode
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.Database.SavedProductsDBHelper
import com.melriro.heyq.Filter.FilterProductActivity
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.R
import com.melriro.heyq.StoreDetails.StoreDetailsActivity
import com.melriro.heyq.customViews.AlertView
import com.melriro.heyq.customViews.IndicatorView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonObject
import com.melriro.heyq.AppPreferences.Utils

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * The cart shared with StoreListAdapter.checkItemToAddCart, which adds, updates and removes
 * entries in it; the badge shows its size after each setTabcartCount, and the cart button sends it
 * to CartActivity.
 */
var cartItemsArr: ArrayList<Products> = ArrayList()
/**
 * Items of the order being edited; when order_id is set, the cart and details paths copy this list
 * into the Cart package's previousOrdersItemArr before starting the next screen.
 */
var previousOrdersItemArr :ArrayList<OrderedProducts>  = ArrayList()
/**
 * Non-empty while an existing order is being edited: it is taken from the intent's order_id,
 * forwarded to CartActivity and StoreDetailsActivity, and cleared by onBackPressed, the
 * leave-store confirmation and the scan button.
 */
var order_id = ""
/**
 * Set from the intent's order_number and cleared in the same places as order_id.
 */
var update_order_number = ""
/**
 * Amount of the edited order, copied into the Cart package's previous_Order_Amount alongside
 * previousOrdersItemArr.
 */
var previous_Order_Amount = ""

/**
 * Implements ItemClickListener so the adapter's row buttons call straight back into this screen.
 */
class StoreListActivity: AppCompatActivity(), ItemClickListener {

    /**
     * The very list handed to StoreListAdapter, so clearing or appending here changes the rows
     * once notifyDataSetChanged runs.
     */
    lateinit var productsAr: ArrayList<Products>
    lateinit var savedProductDatabaseHelper: SavedProductsDBHelper
    lateinit var databaseHelper: DatabaseHelper
    private lateinit var myListAdapter: StoreListAdapter
    /**
     * Store id from the launching intent's email_id extra; it goes with the list, search, filter,
     * save and share requests and to the cart and details screens.
     */
    private lateinit var scannedEmailID: String
    /**
     * Loading overlay; each request path shows it with its own label, and the reply or failure
     * paths dismiss it. onDestroy sets it to null.
     */
    private var indicatorview: IndicatorView? = null
    private lateinit var filterBtn: View
    /**
     * Filter selection returned by FilterProductActivity, entries joined by ", "; empty means no
     * filter. A non-empty value routes getStoreProductList to the filtered request, later pages
     * included.
     */
    lateinit var categories: String
    /**
     * store_phone, store_name and store_cc start empty and are filled from the first loaded
     * product's userBo; they are forwarded to the cart and details screens.
     */
    lateinit var store_phone: String
    lateinit var store_name: String
    lateinit var store_cc: String
    lateinit var fromScan: String
    private var alertView: AlertView? = null
    /**
     * Set to "Yes" only when the scan button opens the leave-store confirmation, so confirming
     * goes to SideMenuActivity instead of back; showAlert resets it to "No".
     */
    var scan_button_string: String = "No"

    /**
     * Request codes matched in onActivityResult to tell the filter, store details and cart results
     * apart.
     */
    private val filterCategoryRequestCode = 101
    private val cartRequestCode = 103
    private val storeDetailRequestCode = 102
    private val messageReqCode = 104
    private lateinit var sharedPref: SharedPref
    /**
     * Sort key sent with every list request: "popularity", "lowtohigh", "hightolow", or empty for
     * What's New. showAlertDialog sets it and checks the matching radio button from it.
     */
    lateinit var sort_type: String
    /**
     * Paging state: 0 before any page has arrived, 1 once a page with rows has arrived, 2 while a
     * next-page request is out. Only 1 lets the scroll listener ask for more; an empty reply
     * leaves 2, which stops paging, and a failure or no network turns 2 back to 1 so scrolling
     * retries.
     */
    private var firstCallCount: Int = 0
    /** The newest product-list request; a reply to an earlier one is dropped. */
    var listRequestId = 0
    private var btnDone: Button? = null
    private lateinit var filterFlag: String
    private lateinit var backBtn: ImageButton
    private lateinit var including_gst_text: TextView
    /**
     * Share card inflated by onShareButtonClick and later filled and rendered by
     * shareImageToSocialMedia, so the card must exist before that method runs.
     */
    private lateinit var shareView_social: View

    /**
     * "true" while search results are shown: replies then replace the rows and the scroll listener
     * asks for no more pages. Applying a filter and closing the search set it back to "false".
     */
    private lateinit var searchFlag: String
    /**
     * Table id from the intent, or empty; it is only forwarded to the cart and details screens.
     */
    private lateinit var tableId: String
    /**
     * Starts from the intent's type extra and is overwritten by the first loaded product's store
     * type, or by "Store" when that product has no usable store name or no userBo.
     */
    private lateinit var storeType: String

    /**
     * Sets up the screen and every listener, then requests the first page with offset "0" and
     * draws the badge.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // cartItemsArr is reset before anything else reads it, so every new store list starts with
        // an empty cart and a zero badge. A screen recreated from its saved state (a turn) keeps it.
        if (savedInstanceState == null) cartItemsArr = ArrayList<Products>()
        productsAr = ArrayList<Products>()
        categories = ""
        fromScan = ""
        store_phone = ""
        store_name = ""
        store_cc = ""
        super.onCreate(savedInstanceState)
        setContentView(R.layout.storelist)
        databaseHelper = DatabaseHelper(this)
        val reachability = Reachability()
        reachability.updateNavigateEvent("ItemsListScreenLoad","StoreListActivity")
        sharedPref = SharedPref(this)
        // The adapter gets productsAr itself, not a copy, and this activity as its
        // ItemClickListener.
        this.myListAdapter = StoreListAdapter(this, this.productsAr, this)
        val listView: ListView = findViewById(R.id.listViewStore)
        listView.setAdapter(this.myListAdapter)
        // The intent must carry email_id: the cast to String fails when the extra is missing.
        this.scannedEmailID = intent.getStringExtra("email_id") as String
        if (getIntent().getStringExtra("fromScan") != null) {
            this.fromScan = getIntent().getStringExtra("fromScan") as String
        }
        // tableId and storeType fall back to empty strings when their extras are absent, so the
        // lateinit fields are always set before any putExtra reads them.
        if (getIntent().getStringExtra("tableId") != null) {
            this.tableId = getIntent().getStringExtra("tableId") as String
        } else {
            this.tableId = ""
        }
        if (getIntent().getStringExtra("type") != null) {
            this.storeType = getIntent().getStringExtra("type") as String
        } else {
            this.storeType = ""
        }

        val findViewById = findViewById<IndicatorView>(R.id.indicator_view)
        indicatorview = findViewById
        // The indicator stays up until returnFromGetStoreProducts or the no-network path of
        // getStoreProductList dismisses it.
        indicatorview!!.setIndicatorLabel(this.resources.getString(R.string.load_items_ind_title))
        indicatorview!!.show()

        this.filterFlag = "false"
        this.searchFlag = "false"
        val findViewById2 = findViewById<View>(R.id.view2)
        this.filterBtn = findViewById2
        // Opens the filter screen with the current selection; its RESULT_OK answer comes back in
        // onActivityResult under filterCategoryRequestCode.
        findViewById2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(this@StoreListActivity, FilterProductActivity::class.java)
                intent.putExtra("email_id", this@StoreListActivity.scannedEmailID)
                intent.putExtra("categories", categories)
                startActivityForResult(intent, filterCategoryRequestCode)
            }
        })
        val findViewById3 = findViewById<ImageButton>(R.id.scanButton)
        findViewById3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A non-empty cart needs confirmation first; marking scan_button_string "Yes" and
                // passing "No" as backClick makes showAlert's Yes go to the side menu.
                if (cartItemsArr.size > 0) {
                        scan_button_string = "Yes"
                        showAlert("Alert!!", resources.getString(R.string.cart_remove_title),"No")
                } else {
                    // With an empty cart the order state is cleared and SideMenuActivity starts as
                    // a new task with the existing task cleared, so this screen goes away.
                    order_id = ""
                    update_order_number = ""
                    val intent = Intent(this@StoreListActivity, SideMenuActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }}
        })
        val findViewById4 = findViewById<ImageButton>(R.id.cart_button)
        findViewById4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Opens the cart with cartItemsArr and the store details; its RESULT_OK answer
                // makes onActivityResult copy quantities back onto the rows.
                var intent = Intent(this@StoreListActivity, CartActivity::class.java)
                intent.putExtra("cartArr", cartItemsArr)
                // Only when editing an order: the order ids are forwarded and the previous order's
                // items and amount are written into the Cart package's variables before
                // CartActivity starts.
                if (order_id.length > 0) {
                    intent.putExtra("order_id",order_id)
                    var previous_order_number = "from order " + getIntent().getStringExtra("from_orders")
                    print(previous_order_number)
                    var order_number_in_list = "from order number in list " + getIntent().getStringExtra("order_number")
                    print(order_number_in_list)

                    intent.putExtra("from_orders",getIntent().getStringExtra("from_orders"))
                    intent.putExtra("order_number",getIntent().getStringExtra("order_number"))
                    cartPreviousOrdersItemArr = previousOrdersItemArr
                    cartPreviousOrderAmount = previous_Order_Amount
                }
                intent.putExtra("scannedStoreId",this@StoreListActivity.scannedEmailID)
                intent.putExtra("tableId",this@StoreListActivity.tableId)
                intent.putExtra("store_phoneNumber", store_phone)
                intent.putExtra("store_cc",store_cc)
                intent.putExtra("store_name",store_name)
                intent.putExtra("storeType",storeType)

                startActivityForResult(intent, cartRequestCode)
            }
        })
        val findViewById5 = this.findViewById<View>(R.id.view1) as LinearLayout
        findViewById5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The sort bar opens the sort bottom sheet.
                this@StoreListActivity.showAlertDialog()
            }
        })
        // What's New sort and offset "0" for the first page.
        this.sort_type = ""
        getStoreProductList("0")
        val findViewById6 = this.findViewById<View>(R.id.topBtn) as FloatingActionButton
        findViewById6.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                println("top me click")
                var findViewById6 = this@StoreListActivity.findViewById<View>(R.id.listViewStore) as ListView
                // Jumps the list back to its first row.
                findViewById6.setSelectionFromTop(0,0)
            }
        })
        val findViewById7 = this.findViewById<View>(R.id.searchbarStore) as SearchView
        findViewById7.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the search view expands it for typing.
                findViewById<SearchView>(R.id.searchbarStore).onActionViewExpanded()
            }
        })
        val findViewById8 = this.findViewById<View>(R.id.searchbarStore) as SearchView
        findViewById8.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting a query drops any filter and its label, clears the rows, shows the search
            // indicator and sends the search.
            override fun onQueryTextSubmit(str: String?): Boolean {
                if (str != null) {
                    val reachability = Reachability()
                    reachability.updateSearchEvent("Search_Items","ItemsList_Search")

                    firstCallCount = 0
                    filterFlag = "false"
                    this@StoreListActivity.categories = ""
                    val findViewById = this@StoreListActivity.findViewById<View>(R.id.filter_type_text) as TextView
                    findViewById.visibility = View.GONE
                    searchFlag = "true"
                    this@StoreListActivity.productsAr.clear()
                    this@StoreListActivity.refreshStoreList()
                    hideKeyboard(this@StoreListActivity,this@StoreListActivity.findViewById(R.id.searchbarStore))
                    val findViewById2 = this@StoreListActivity.findViewById<IndicatorView>(R.id.indicator_view)
                    this@StoreListActivity.indicatorview = findViewById2
                    val indicatorView = this@StoreListActivity.indicatorview
                    indicatorView!!.setIndicatorLabel(
                        this@StoreListActivity.resources.getString(
                            R.string.load_search_items_title
                        )
                    )
                    val indicatorView2 = this@StoreListActivity.indicatorview
                    indicatorView2!!.show()
                    this@StoreListActivity.getSearchedStoreProductList(str)
                }
                return true
            }

            // Every non-empty change of the text starts a new search at once, after the same
            // resets as a submit but without showing the indicator.
            override fun onQueryTextChange(str: String?): Boolean {
                val str2 = "my text $str"
                println(str2)
                // An emptied box (the close button, a filter's collapse) sends nothing: those load the list themselves.
                if (str != null && str.isNotEmpty()) {
                    firstCallCount = 0
                    filterFlag = "false"
                    this@StoreListActivity.categories = ""
                    val findViewById = this@StoreListActivity.findViewById<View>(R.id.filter_type_text) as TextView
                    findViewById.visibility = View.GONE
                    searchFlag = "true"
                    this@StoreListActivity.productsAr.clear()
                    this@StoreListActivity.refreshStoreList()
                    this@StoreListActivity.getSearchedStoreProductList(str)
                }
                return true
            }
        })
        val findViewById9 = this.findViewById<View>(R.id.searchbarStore) as SearchView
        // The close button is the framework's own search_close_btn, looked up by name through
        // getIdentifier.
        val closeButton =
            findViewById9.findViewById<View>(findViewById9.context.resources.getIdentifier("android:id/search_close_btn", null, null)) as ImageView
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                println("close called")
                findViewById<SearchView>(R.id.searchbarStore).setQuery("", false)
                findViewById<SearchView>(R.id.searchbarStore).clearFocus()
                findViewById<SearchView>(R.id.searchbarStore).onActionViewCollapsed()
                hideKeyboard(this@StoreListActivity,this@StoreListActivity.findViewById(R.id.searchbarStore))
                findViewById<SearchView>(R.id.searchbarStore).queryHint = "Search by item name"
                // The full list is reloaded from offset "0" only when search results are showing;
                // closing a box that was never searched changes nothing else.
                if (searchFlag == "true") {
                    firstCallCount = 0
                    searchFlag = "false"
                    this@StoreListActivity.productsAr.clear()
                    this@StoreListActivity.refreshStoreList()
                    this@StoreListActivity.indicatorview!!.setIndicatorLabel("We are loading items")
                    this@StoreListActivity.indicatorview!!.show()
                    // Below API 23 the reload is skipped, the same limit getStoreProductList
                    // applies inside.
                    if (Build.VERSION.SDK_INT >= 23) {
                        getStoreProductList("0")
                    }

                }
            }
        })
        // Loads the next page once the list has been scrolled to the bottom
        this.findViewById<ListView>(R.id.listViewStore).setOnScrollListener(object :
            AbsListView.OnScrollListener {
            override fun onScroll(
                absListView: AbsListView,
                i: Int,
                i2: Int,
                i3: Int
            ) {

            }

            override fun onScrollStateChanged(absListView: AbsListView, i: Int) {
                // Scroll state 0 is SCROLL_STATE_IDLE. The bottom counts as reached when the last
                // visible position, less header and footer counts, is at least the adapter count
                // minus one: with 10 rows and no header or footer, a last visible position of 9
                // passes (9 >= 9).
                if (i == 0 && (this@StoreListActivity.findViewById<View>(R.id.listViewStore) as ListView).lastVisiblePosition - (this@StoreListActivity.findViewById<View>(
                        R.id.listViewStore
                    ) as ListView).headerViewsCount - (this@StoreListActivity.findViewById<View>(
                        R.id.listViewStore
                    ) as ListView).footerViewsCount >= this@StoreListActivity.myListAdapter.count - 1) {
                    val str = "scroll reached bottom $firstCallCount"
                    println(str)
                    // A next page is asked only in state 1, outside search, and once more than 9
                    // rows are listed; the offset is the number of rows already loaded, so 20 rows
                    // give "20". Moving to state 2 first keeps further scrolls from sending the
                    // same request while it is out.
                    if (firstCallCount == 1 && searchFlag == "false" && myListAdapter.count > 9) {
                        println("scroll reached bottom")
                        firstCallCount = (firstCallCount + 1)
                        getStoreProductList(this@StoreListActivity.productsAr.size.toString())
                    }
                }
            }
        })
        this.backBtn = findViewById<ImageButton>(R.id.back_button) as ImageButton
        this.including_gst_text = findViewById<TextView>(R.id.including_gst_text)
        this.backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Back with a non-empty cart asks first; backClick "Yes" makes showAlert's
                // confirmation finish this screen.
                if (cartItemsArr.size > 0) {
                    this@StoreListActivity.showAlert("Alert!!", this@StoreListActivity.resources.getString(R.string.cart_remove_title),"Yes")
                }
                else {
                    this@StoreListActivity.onBackPressed()}
            }
        })


        // The back button is made visible only when the intent's fromDiscovery extra is "yes";
        // otherwise it keeps the layout's visibility.
        if (getIntent().hasExtra("fromDiscovery")) {
            if (getIntent().getStringExtra("fromDiscovery") == "yes") {
                this.backBtn.visibility = View.VISIBLE
            }
        }
        // order_id and update_order_number are shared across screens. They are set here from the
        // intent and are cleared on back navigation and when the scan button leaves the store.
        if (getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id")!!
        }
        if (getIntent().hasExtra("order_number")) {
            update_order_number = getIntent().getStringExtra("order_number")!!
        }
        // Draws the badge from cartItemsArr as it stands after the reset at the top.
        setTabcartCount()
    }

    /**
     * Shows the sort options in a bottom sheet. Each option stores its key in sort_type, writes
     * its label into sort_type_text, empties the rows, closes the sheet and reloads from offset
     * "0"; any category filter stays, since getStoreProductList still reads categories.
     */
    private fun showAlertDialog() {
        val alertDialogBuilder = BottomSheetDialog(this)
        val inflate = layoutInflater.inflate(R.layout.sort_alert_dialog, null)
        alertDialogBuilder.setContentView(inflate)
        alertDialogBuilder.show()
        (inflate.findViewById<View>(R.id.close_button) as ImageButton).setOnClickListener(View.OnClickListener { alertDialogBuilder.dismiss() })
        val findViewById = inflate.findViewById<View>(R.id.popularity_rb) as RadioButton
        // Popularity is checked at first; the when block at the end then also checks the option
        // for the current sort_type.
        findViewById.isChecked = true
        findViewById.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@StoreListActivity.sort_type = "popularity"
                val findViewById = this@StoreListActivity.findViewById<View>(R.id.sort_type_text) as TextView
                findViewById.setText("(Popularity)")
                this@StoreListActivity.productsAr.clear()
                this@StoreListActivity.refreshStoreList()
                alertDialogBuilder.dismiss()
                this@StoreListActivity.indicatorview!!.setIndicatorLabel("We are loading items")
                this@StoreListActivity.indicatorview!!.show()
                if (Build.VERSION.SDK_INT >= 23) {
                    getStoreProductList("0")
                }
            }
        })
        val findViewById2 = inflate.findViewById<View>(R.id.price_low_high_rb) as RadioButton
        findViewById2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@StoreListActivity.sort_type = "lowtohigh"
                val findViewById = this@StoreListActivity.findViewById<View>(R.id.sort_type_text) as TextView
                findViewById.setText("(Low to High)")
                alertDialogBuilder.dismiss()
                this@StoreListActivity.productsAr.clear()
                this@StoreListActivity.refreshStoreList()
                this@StoreListActivity.indicatorview!!.setIndicatorLabel("We are loading items")
                this@StoreListActivity.indicatorview!!.show()
                if (Build.VERSION.SDK_INT >= 23) {
                    getStoreProductList("0")
                }
            }
        })
        val findViewById3 = inflate.findViewById<View>(R.id.price_high_low_rb) as RadioButton
        findViewById3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@StoreListActivity.sort_type = "hightolow"
                val findViewById = this@StoreListActivity.findViewById<View>(R.id.sort_type_text) as TextView
                findViewById.setText("(High to Low)")
                alertDialogBuilder.dismiss()
                this@StoreListActivity.productsAr.clear()
                this@StoreListActivity.refreshStoreList()
                this@StoreListActivity.indicatorview!!.setIndicatorLabel("We are loading items")
                this@StoreListActivity.indicatorview!!.show()
                if (Build.VERSION.SDK_INT >= 23) {
                    getStoreProductList("0")
                }
            }
        })
        val findViewById4 = inflate.findViewById<View>(R.id.new_rb) as RadioButton
        findViewById4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@StoreListActivity.sort_type = ""
                val findViewById = this@StoreListActivity.findViewById<View>(R.id.sort_type_text) as TextView
                findViewById.setText("(What's New)")
                alertDialogBuilder.dismiss()
                this@StoreListActivity.productsAr.clear()
                this@StoreListActivity.refreshStoreList()
                this@StoreListActivity.indicatorview!!.setIndicatorLabel("We are loading items")
                this@StoreListActivity.indicatorview!!.show()
                if (Build.VERSION.SDK_INT >= 23) {
                    getStoreProductList("0")
                }

            }
        })
        // Marks the option for the current sort_type; any value other than the three keys, empty
        // included, means What's New.
        val str = this.sort_type
        when (str) {
            "popularity" -> findViewById.isChecked = true
            "lowtohigh" -> findViewById2.isChecked = true
            "hightolow" -> findViewById3.isChecked = true
            else -> findViewById4.isChecked = true

        }
    }

    override fun showToast() {
        TODO("Not yet implemented")
    }


    /**
     * Writes cartItemsArr's size into the badge; the adapter calls this after each cart change,
     * and onCreate and onResume call it too.
     */
    override fun setTabcartCount() {
        val findViewById = findViewById<View>(R.id.cart_badge) as TextView
        findViewById.setText(cartItemsArr.size.toString())
    }

    /**
     * Confirms leaving the store while the cart holds items. backClick "Yes" (back button) clears
     * the order state and finishes; otherwise scan_button_string chooses between the side menu
     * (scan button) and onBackPressed. "No" leaves everything as it was. The cart is not emptied
     * here; the next fresh StoreListActivity starts an empty one.
     */
    fun showAlert(alertTit: String, alertDes: String, backClick: String) {
        val builder1 = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
        builder1.setTitle(alertTit)
        builder1.setMessage(alertDes)
        builder1.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                if (backClick == "Yes") {
                    order_id = ""
                    update_order_number = ""
                    this@StoreListActivity.finish()
                }
                else {
                    if (scan_button_string == "Yes") {
                        scan_button_string = "No"
                        order_id = ""
                        update_order_number = ""
                        val intent = Intent(this@StoreListActivity, SideMenuActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    else {
                        this@StoreListActivity.onBackPressed()
                    }
                }
            }
        })
        builder1.setNegativeButton("No", DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() })
        val alert11: AlertDialog = builder1.create()
        // Show the Alert Dialog box
        alert11.setCancelable(true)
        alert11.show()
    }
    /**
     * Redraws the badge on each return to this screen so it matches cartItemsArr.
     */
    override fun onResume() {
        super.onResume()
        setTabcartCount()
        val str = "my cart arr $cartItemsArr"
        println(str)
    }

    /**
     * Requests one page of products starting at totalRecords, the number of rows already loaded as
     * a string. A non-empty categories sends the filtered request with ", " collapsed to ",", so
     * "Fruits, Dairy" becomes "Fruits,Dairy"; otherwise the store request goes out with the user
     * id. Nothing is sent below API 23 or without a product_list URL.
     */
    private fun getStoreProductList(totalRecords: String) {
        if (Reachability().isNetworkAvailable(this)) {
            val getProductListUrl = databaseHelper.serverUrls.product_list
            val str = "my store products fetch url $getProductListUrl"
            println(str)
            if (Build.VERSION.SDK_INT >= 23 && getProductListUrl != null) {
                if (this.categories.length > 0) {
                    var str2: String
                    val categories = this.categories
                    if (categories.contains(", ")) {
                        str2 = categories.replace(", ", ",")
                    } else {
                        str2 = categories
                    }
                    getFilteredProductsFromServer(
                        this.scannedEmailID,
                        str2,
                        this,
                        totalRecords,
                        getProductListUrl,
                        this.sort_type
                    )
                } else {
                    // The user id is the stored phone number, or the email when no phone number is
                    // stored; views, saves and shares use the same rule.
                    val phoneNumber = if (sharedPref.phoneNumber.length == 0) {
                        sharedPref.email
                    } else {
                        sharedPref.phoneNumber
                    }
                    getStoreDetailsFromServer(
                        this.scannedEmailID,
                        totalRecords,
                        this,
                        getProductListUrl,
                        this.sort_type,
                        phoneNumber
                    )
                }
            }
        } else {
            // Without a network: toast, dismiss the indicator, and turn paging state 2 back to 1
            // so a later scroll to the bottom retries.
            Toast.makeText(this, resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT)
                .show()
            indicatorview?.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
        }
    }

    /**
     * Sends a search for searchTxt with the current sort; a search carries no offset, and while
     * searchFlag is "true" the scroll listener never asks for a next page.
     */
    private fun getSearchedStoreProductList(searchTxt: String) {
        val getProductListUrl = databaseHelper.serverUrls.product_list
        if (Reachability().isNetworkAvailable(this)) {
            if (Build.VERSION.SDK_INT >= 23 && getProductListUrl != null) {
                getSearchedStoreDetailsFromServer(
                    this.scannedEmailID,
                    searchTxt,
                    this,
                    getProductListUrl,
                    this.sort_type
                )
            }
        } else {
            Toast.makeText(
                this,
                this.resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
            indicatorview?.dismiss()
        }
    }

    /**
     * Takes a product reply: on "Success" it dismisses the indicator, appends the products (after
     * clearing in search mode), sets the header from the first product and copies cart quantities
     * onto the rows; any other status shows an error toast.
     */
    fun returnFromGetStoreProducts(returnArr: ArrayList<Products>?, status: String) {
        val str2 = "my return str $returnArr"
        println(str2)
        // Only a "Success" status changes the list.
        if (status == "Success") {
            val indicatorView = this.indicatorview
            indicatorView?.dismiss()
            if (returnArr != null) {
                // Search results replace the rows (each keystroke and the submit send a search).
                if (searchFlag == "true") this.productsAr.clear()
                // An empty page leaves firstCallCount as it was; after a next-page request that is
                // 2, so the scroll listener asks for nothing more.
                if (returnArr.size > 0) {
                    this.productsAr.addAll(returnArr)
                    val str3 = "my products ${this.productsAr}"
                    println(str3)
                    this.myListAdapter.notifyDataSetChanged()
                    // Both branches set 1: a page has arrived, so the next scroll to the bottom
                    // may ask for more.
                    if (this.firstCallCount == 0) {
                        this.firstCallCount = 1
                    } else {
                        this.firstCallCount = 1
                        returnArr.size
                    }
                    hideKeyboard(this,this.findViewById(R.id.searchbarStore))

                    // Store details come from the first listed product's userBo and fill the
                    // title, action bar, storeType and the tax line.
                    if (this.productsAr.size > 0) {
                        if (this.productsAr.get(0).userBo != null) {
                            // A store name of one character or less counts as missing and shows
                            // "Store".
                            if (this.productsAr.get(0).userBo?.storeNameBO.toString().length > 1) {
                                findViewById<TextView>(R.id.titleStore).setText((this.productsAr.get(0)).userBo!!.storeNameBO.toString())
                                store_name = (this.productsAr.get(0)).userBo!!.storeNameBO.toString()

                                val supportActionBar = supportActionBar
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                val supportActionBar2 = supportActionBar
                                supportActionBar2?.title = (this.productsAr.get(0)).userBo!!.storeNameBO.toString()
                                storeType = (this.productsAr.get(0)).userBo!!.storeType.toString()
                                val store_gst_text = (this.productsAr.get(0)).userBo!!.store_gst.toString()

                                // Restaurants with store_gst "1" show the sum of store_cgst and
                                // store_sgst, so "2.5" and "2.5" give "Extra 5.0% "; other
                                // restaurants show 0%, and every other store type gets the store
                                // text.
                                if (storeType == "Restaurant") {
                                    if (store_gst_text == "1") {
                                        var gst_text = (this.productsAr.get(0)).userBo?.store_cgst?.toFloat()?.plus((this.productsAr.get(0)).userBo?.store_sgst!!.toFloat())
                                        including_gst_text.setText("Extra " + gst_text + "% " + resources.getString(R.string.gst_text_restaurant))
                                    }
                                    else {
                                        including_gst_text.setText("Extra 0% " + resources.getString(R.string.gst_text_restaurant))
                                    }
                                }
                                else {
                                    including_gst_text.setText(resources.getString(R.string.gst_text_store))
                                }
                            }
                            else {
                                findViewById<TextView>(R.id.titleStore).setText("Store")
                                storeType = "Store"
                            }
                            // Phone and country code are taken only when longer than one
                            // character; otherwise the earlier values stay.
                            if (((this.productsAr.get(0)).userBo?.phoneNumber ?: "").toString().length > 1) {
                                store_phone = (this.productsAr.get(0)).userBo?.phoneNumber.toString()
                            }
                            if (((this.productsAr.get(0)).userBo?.countryCode ?: "").toString().length > 1) {
                                store_cc = (this.productsAr.get(0)).userBo?.countryCode.toString()
                            }
                        }
                        else {
                            findViewById<TextView>(R.id.titleStore).setText("Store")
                            storeType = "Store"
                        }
                        val reachability = Reachability()
                        reachability.updateNavigateEvent("ItemsListLoad","StoreListActivity")
                    }
                }
                else {
                    // Empty page: the rows are only redrawn, which shows a cleared search result
                    // as an empty list.
                    hideKeyboard(this,this.findViewById(R.id.searchbarStore))
                    myListAdapter.notifyDataSetChanged()
                }
                // Every successful non-null reply, empty or not, re-applies cart quantities to all
                // rows.
                refreshItemQuantities()
            }

        } else {
            // Any status other than "Success" gets the same rollback of paging state from 2 to 1
            // as the no-network path, so the page can be asked for again.
            indicatorview?.dismiss()
            Toast.makeText(this, "Unable to load items.", Toast.LENGTH_SHORT).show()
            if (firstCallCount == 2) firstCallCount = 1
        }
    }

    /**
     * Records a view of the product when the count URL is known, then opens StoreDetailsActivity
     * with the store, table, product and store contact. When editing an order it also forwards the
     * order ids and fills the Cart package's previous-order variables; a RESULT_OK return
     * refreshes row quantities.
     */
    override fun onItemClick(product: Products) {
        val phoneNumber =
            if (sharedPref.phoneNumber.length == 0) sharedPref.email else sharedPref.phoneNumber
        val viewsCountUrl = databaseHelper.serverUrls.insertproductviewcount

        if (viewsCountUrl != null) {
            insertViewsForProduct(
                product.productId!!,
                this,
                phoneNumber,
                viewsCountUrl.toString()
            )
        }
        val intent = Intent(this, StoreDetailsActivity::class.java)

        if (order_id.length > 0) {
            intent.putExtra("order_id",order_id)
        }

        val str = "saved product value in list ${product.saveStoreRecord}"
        println(str)
        val str1 = "saved product name in list ${product.product_Name}"
        println(str1)
        intent.putExtra("emailId", this.scannedEmailID)
        intent.putExtra("tableId", this.tableId)
        intent.putExtra("type", this.storeType)
        intent.putExtra("productId", product.productId)
        intent.putExtra("product", product)
        intent.putExtra("store_phoneNumber", store_phone)
        intent.putExtra("store_cc",store_cc)
        intent.putExtra("store_name",store_name)
        intent.putExtra("storeType",storeType)
        if (order_id.length > 0) {
            intent.putExtra("order_id",order_id)
            intent.putExtra("from_orders",getIntent().getStringExtra("from_orders"))
            intent.putExtra("order_number",getIntent().getStringExtra("order_number"))
            cartPreviousOrdersItemArr = previousOrdersItemArr
            cartPreviousOrderAmount = previous_Order_Amount
        }

        startActivityForResult(
            intent,
            this.storeDetailRequestCode
        )
    }

    /**
     * Marks the product saved for "yes" or unsaved for any other value, shows the indicator and
     * sends the matching request when its URL is known, then redraws the rows so the button
     * follows isSaved.
     */
    override fun onSaveButtonClick(product: Products, saveString: String) {
        val reachability = Reachability()
        reachability.updateActionEvent("Save_Item","Save_Item")
        val phoneNumber =
            if (sharedPref.phoneNumber.length == 0) sharedPref.email else sharedPref.phoneNumber
        if (saveString == "yes") {
            val indicatorView = this.indicatorview
            indicatorView!!.setIndicatorLabel(this.resources.getString(R.string.save_item_ind_title))
            val indicatorView2 = this.indicatorview
            indicatorView2!!.show()
            // isSaved changes before the request is sent, so the redraw at the end shows the new
            // state before any answer.
            product.isSaved = "1"
            val heyq_userproductpreferancesavedlocation =
                this.databaseHelper.serverUrls.heyq_userproductpreferancesavedlocation
            if (heyq_userproductpreferancesavedlocation != null) {

                saveCategoriesToServerWhenClickOnSave(
                    phoneNumber,
                    this.scannedEmailID,
                    this,
                    product,
                    heyq_userproductpreferancesavedlocation
                )
            }
        } else {
            val indicatorView3 = this.indicatorview
            indicatorView3!!.setIndicatorLabel(this.resources.getString(R.string.unsave_item_title))
            val indicatorView4 = this.indicatorview
            indicatorView4!!.show()
            product.isSaved = "0"
            val heyq_issaveduser = this.databaseHelper.serverUrls.heyq_issaveduser
            if (heyq_issaveduser != null) {
                saveCategoriesToServerWhenClickOnUnSave(
                    phoneNumber,
                    this,
                    product,
                    heyq_issaveduser
                )
            }
        }
        refreshStoreList()
    }

    /**
     * Only dismisses the loading indicator; the list is left as it is.
     */
    fun returnToStoreList() {
        val indicatorView = this.indicatorview
        indicatorView!!.dismiss()
    }

    /**
     * Starts sharing: shows the indicator, inflates the off-screen share card and sends the share
     * details once the card's image is in place. Without a share URL nothing is sent.
     */
    override fun onShareButtonClick(product: Products) {
        val phoneNumber =
            if (sharedPref.phoneNumber.length == 0) sharedPref.email else sharedPref.phoneNumber
        val indicatorView = this.indicatorview
        indicatorView!!.setIndicatorLabel(this.resources.getString(R.string.unique_share_code_title))
        val indicatorView2 = this.indicatorview
        indicatorView2!!.show()
        val insertSharedImageDetailsUrl =
            this.databaseHelper.serverUrls.heyq_usersharedimagedetails_insert
        if (insertSharedImageDetailsUrl != null) {
            // The share card is inflated off screen, and the share details are sent once its
            // product image has loaded, so the card includes it.
            shareView_social = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.share_image_to_social_media, null
            )
            val findViewById = shareView_social.findViewById<View>(R.id.productImage) as ImageView
            // Only the first product image goes on the card; with no image the details are sent at
            // once.
            var imageURL = ""
            if (product.image.size > 0) {
                imageURL = product.image[0].imageUrl!!
            }
            // Wrapped in a lambda so it can run either as the image-load callback or straight
            // away.
            val share = {
                saveProductDetailsToServerWhenClickOnShare(
                    phoneNumber,
                    this.scannedEmailID,
                    this,
                    product,
                    insertSharedImageDetailsUrl
                )
            }
            if (imageURL.length > 0) {
                Utils.loadImageThen(imageURL, findViewById, share)
            } else share()
        }
    }

    /**
     * Builds and shares the card for a share reply: fills store, location, expiry, coupon and
     * discount, draws a QR code, renders the card to a JPEG in the external cache and offers it
     * through a share chooser with the app link. The indicator is dismissed whatever the status.
     */
    fun shareImageToSocialMedia(productSt: Products, status: String) {
        val indicatorView = this.indicatorview
        indicatorView!!.dismiss()

        if (status == "Success") {
            val reachability = Reachability()
            reachability.updateShareEvent("Share_Item","Share_Item")


            val name = shareView_social.findViewById<View>(R.id.store_name_text) as TextView
            val location = shareView_social.findViewById<View>(R.id.store_location_text) as TextView
            val dateTime = shareView_social.findViewById<View>(R.id.product_expires_text) as TextView
            val couponCode = shareView_social.findViewById<View>(R.id.coupon_code_text) as TextView
            val percentage = shareView_social.findViewById<View>(R.id.dis_per_price) as TextView
            val qrImage = shareView_social.findViewById<View>(R.id.shared_qr_code_image) as ImageView

            // "Not available" covers both a missing userBo and a missing field.
            name.text = productSt.userBo?.storeNameBO ?: "Not available"
            location.text = productSt.userBo?.city ?: "Not available"
            val dateUtils = DateUtils()
            var finalStr = productSt.endDate.toString()
            // The end date is reformatted through DateUtils only on API 24 and up; older versions
            // show endDate as it is.
            if (Build.VERSION.SDK_INT >= 24) {
                finalStr = dateUtils.getPushNotificationsDate(finalStr).toString()
            }
            // A missing price counts as 0.0 and a missing discount price as the full price, so
            // neither shows a discount.
            val productPrice = productSt.price?.toDouble() ?: 0.00
            val productDiscountPrice = productSt.discountPrice?.toDouble() ?: productPrice

            if (productPrice > productDiscountPrice) {
                // Discount percent: price 200 and discount price 150 give (200 - 150) / 200 * 100
                // = 25.0, shown as 25.0% off after "Get" and a line break.
                val per = (productPrice - productDiscountPrice) / productPrice * 100.00
                var formatted = "%.1f".format(per)
                print("my per $per ** $formatted")
                percentage.setText("Get\n" + formatted + "% off  ")
            }
            else {
                // No discount: the label is emptied and hidden.
                percentage.setText("")
                percentage.visibility = View.GONE
            }
            dateTime.setText(finalStr)
            couponCode.setText("Coupon Code: " + productSt.couponCode)

            println("product value${productSt.userBo}")
            println("product value${productSt.userBo?.storeNameBO}")
            println("product value${productSt.userBo?.city}")

            val insertEmail: String
            if (sharedPref.phoneNumber.length == 0) {
                insertEmail = sharedPref.email
            } else {
                insertEmail = sharedPref.phoneNumber
            }
            var jsonObject = JsonObject()
            jsonObject.addProperty("storeId", scannedEmailID)
            jsonObject.addProperty("productId", productSt.productId)
            jsonObject.addProperty("userId", insertEmail)

            // QR payload: store id, product id and user id as comma-separated key:value pairs.
            var qardCodeStr = "storeId:$scannedEmailID,productId:${productSt.productId},userId:$insertEmail"
            println("qrcodegenerate string : $qardCodeStr")
            val bitmap = generateQRCode(qardCodeStr)
            qrImage.setImageBitmap(bitmap)
            // The card is drawn to a bitmap only now, after every field and the QR image are set.
            val imageBitmap = createBitmapFromView(shareView_social)

            try {
                // The file name is the same on every share, so each share overwrites the previous
                // image.
                val file = File(
                    getApplicationContext().getExternalCacheDir(),
                    File.separator + "heyQ.jpg"
                )
                // use closes the stream even when compress or flush throws; the JPEG is written at
                // quality 100.
                FileOutputStream(file).use { fOut ->
                    imageBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                    fOut.flush()
                }
                file.setReadable(true, false)
                val intent = Intent(Intent.ACTION_SEND)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // FileProvider gives a content URI for the cached file; the authority must match a
                // provider declared for that location, or getUriForFile throws and the catch shows
                // the error toast.
                val photoURI = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "com.melriro.heyq.provider",
                    file
                )
                intent.putExtra(Intent.EXTRA_STREAM, photoURI)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setType("image/jpg")
                intent.putExtra(Intent.EXTRA_TEXT, "Download Hey Q app: " + this.resources.getString(R.string.App_Link))
                val chooser = Intent.createChooser(intent, "Share Item")
                val list = packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                // Every app that can receive the share needs access to the image
                for (info in list) {
                    grantUriPermission(
                        info.activityInfo.packageName,
                        photoURI,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                startActivity(chooser)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Unable to share the item.", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Unable to share the item.", Toast.LENGTH_SHORT).show()
        }
    }

    fun createShareImage() {
    }

    /**
     * Only tells the adapter to redraw; callers clear productsAr first so the old rows vanish at
     * once.
     */
    private fun refreshStoreList() {
        this.myListAdapter.notifyDataSetChanged()
    }

    /**
     * resultCode -1 is RESULT_OK. A filter result passes its CATEGORIES extra to
     * getProductsByFilteredCategories; a details or cart result re-applies cart quantities.
     * Cancelled results change nothing.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val str = "reached from back click also $requestCode"
        println(str)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.filterCategoryRequestCode && resultCode == -1) {
            this.filterFlag = "true"
            // A RESULT_OK from the filter screen must carry an intent, since data is forced
            // non-null here.
            val stringValue = data!!.getStringExtra("CATEGORIES")

            if (stringValue != null) {
                this.getProductsByFilteredCategories(stringValue)
            }
        } else if (requestCode == this.storeDetailRequestCode && resultCode == -1) {
            println("i am reaching here in detail back")
            refreshItemQuantities()
        } else if (resultCode == -1 && requestCode == this.cartRequestCode) {
            refreshItemQuantities()

        }
    }

    // Copies the cart quantities onto the listed products; products not in the cart get 0
    fun refreshItemQuantities() {
        val str = "i am reaching here $cartItemsArr"
        println(str)
        // Empty cart: every row drops to 0 without searching.
        if (cartItemsArr.size == 0) {
            println("i am reaching here")

            var i = 0

            val size = productsAr.size
            while (i < size) {
                productsAr[i].quantity = 0
                i = i + 1
            }
            myListAdapter.notifyDataSetChanged()
        }
        else {
            // Each row takes the quantity of the first cart entry with the same productId, else 0;
            // with rows A and B and a cart holding B at 3, A shows 0 and B shows 3.
            val size_2 = productsAr.size
            var i2 = 0

            while (i2 < size_2) {
                val cartSi = productsAr[i2]
                var boo_value = "no"

                val size2 = cartItemsArr.size
                var i3 = 0

                while (i3 < size2) {
                    val listdata = cartItemsArr[i3]


                    if (listdata.productId ==  cartSi.productId) {
                        cartSi.quantity = listdata.quantity
                        boo_value = "yes"
                        break
                    }
                    i3 = i3 + 1
                }
                if (boo_value == "no") {
                    cartSi.quantity = 0
                }
                i2 = i2 + 1
            }
            myListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Applies a filter selection. A non-empty value shows "(n Filters)" with n one more than its
     * ", " separators, so "Fruits, Dairy, Snacks" shows "(3 Filters)"; it then leaves search mode,
     * collapses the search box and loads the filtered first page. An empty value hides the label
     * and reloads the unfiltered first page.
     */
    private fun getProductsByFilteredCategories(categoriesObj: String) {
        val getProductListUrl = this.databaseHelper.serverUrls.product_list
        // Stored before the request so later pages from getStoreProductList use the same filter.
        this.categories = categoriesObj
        if (categoriesObj.length > 0) {
            val findViewById = findViewById<View>(R.id.filter_type_text) as TextView
            findViewById.visibility = View.VISIBLE
            val countMatches = countMatches(this.categories, ", ")
            val i = countMatches + 1
            println(countMatches)
            val findViewById2 = findViewById<View>(R.id.filter_type_text) as TextView
            findViewById2.setText("($i Filters)")
            this.productsAr.clear()
            this.refreshStoreList()
            this.searchFlag = "false"
            hideKeyboard(this,this.findViewById(R.id.searchbarStore))
            findViewById<SearchView>(R.id.searchbarStore).onActionViewCollapsed()
            val indicatorView = this.indicatorview
            indicatorView!!.setIndicatorLabel(this.resources.getString(R.string.filter_items_title))
            val indicatorView2 = this.indicatorview
            indicatorView2!!.show()
            if (getProductListUrl != null) {
                var finalStr: String
                val str2 = this.categories
                if (str2.contains(", ")) {
                    finalStr = str2.replace(", ", ",")
                } else {
                    finalStr = str2
                }
                getFilteredProductsFromServer(this.scannedEmailID, finalStr, this, "0", getProductListUrl, this.sort_type)
            }
        } else {
            val findViewById3 = findViewById<View>(R.id.filter_type_text) as TextView
            findViewById3.visibility = View.GONE
            val findViewById4 = findViewById<View>(R.id.filter_type_text) as TextView
            findViewById4.setText("")
            this.productsAr.clear()
            this.refreshStoreList()
            val indicatorView3 = this.indicatorview
            indicatorView3!!.setIndicatorLabel(this.resources.getString(R.string.load_items_ind_title))
            val indicatorView4 = this.indicatorview
            indicatorView4!!.show()
            val phoneNumber = if (sharedPref.phoneNumber.length == 0) {
                sharedPref.email
            } else {
                sharedPref.phoneNumber
            }
            if (getProductListUrl != null) {
                getStoreDetailsFromServer(
                    this.scannedEmailID,
                    "0",
                    this,
                    getProductListUrl,
                    this.sort_type,
                    phoneNumber
                )
            }
        }
    }
    /**
     * Counts non-overlapping matches of pattern in string; pattern is read as a regular
     * expression, which for ", " is the literal text, so "a, b, c" gives 2.
     */
    fun countMatches(string: String, pattern: String): Int {
        val matcher = Pattern.compile(pattern).matcher(string)
        var count = 0
        while (matcher.find()) {
            count++
        }
        return count
    }

    /**
     * Clears the shared order state before finishing, so a later store list does not forward this
     * order's id.
     */
    override fun onBackPressed() {
        order_id = ""
        update_order_number = ""
        if (this.fromScan == "Yes") {
            finish()
        } else {
            finish()
        }
    }

    /**
     * Drops the indicator and closes the database helper; indicatorview is null from here on.
     */
    override fun onDestroy() {
        println("i am calling saved items destroy")
        super.onDestroy()
        this.indicatorview = null
        this.databaseHelper.close()
    }

    override fun onStoreClick(storeId: String) {
        TODO("Not yet implemented")
    }
}
