/*
 * Drives the home scan screen: a tap on the scan image opens the barcode scanner, and the scanned
 * text, or a saved deep link, is routed by its shape to a store, table, menu, product, shared
 * item, city or web link screen. Several routes first make a network call through shared helper
 * functions that take this fragment and report back through its public returnFrom… methods; those
 * methods close the busy indicator and start the next screen. The same pattern runs the account
 * verification flow: a code is generated here, sent by SMS or email, checked in a bottom sheet,
 * then confirmed with the server. State shared between steps lives in SharedPref flags
 * (validation_flag, new_user, version_change, urlData), so later screens see the outcome.
 */
package com.melriro.heyq.Profile.ui.home

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.melriro.heyq.API.ApiInterface
import com.melriro.heyq.API.Orders
import com.melriro.heyq.API.Products
import com.melriro.heyq.API.RetrofitInstance
import com.melriro.heyq.API.ServerUrlsParams
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Cart.getUserOrdersListFromServerCheckNewUser
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.Discover.DiscoverActivity
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Login.sendSmsForToken
import com.melriro.heyq.Login.sendSmsToEmailForToken
import com.melriro.heyq.Login.validateUserAccount
import com.melriro.heyq.Profile.DateUtils
import com.melriro.heyq.Profile.QRCodeCaptureActivity
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.R
import com.melriro.heyq.SharedItems.ProductShareItemActivity
import com.melriro.heyq.StoreDetails.StoreDetailsActivity
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.StoreList.update_order_number
import com.melriro.heyq.StoreList.updateUserDetailsToServer
import com.melriro.heyq.StoreList.updateUserDetailsToServerForProduct
import com.melriro.heyq.StoreList.getProductDetailsFromServer
import com.melriro.heyq.UserLinks.getMenuUrlFromServer
import com.melriro.heyq.UserLinks.UserLinksWebActivity
import com.melriro.heyq.customViews.IndicatorView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.google.zxing.integration.android.IntentIntegrator

import java.net.URI
import java.net.URISyntaxException
import java.security.SecureRandom
import java.util.concurrent.Executors

import retrofit2.Callback
import retrofit2.Response

class HomeFragment : Fragment() {

    private lateinit var sharedPref: SharedPref
    /**
     * Set only when a scan returns contents; reading it before any scan throws, because it is
     * lateinit.
     */
    private lateinit var emailStr: String
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Nullable because onDestroyView clears it; callbacks that use ?. then skip the indicator,
     * while callbacks that use !! expect the view to still exist.
     */
    private var indicatorview: IndicatorView? = null
    private lateinit var scanGifImageView:ImageView
    /**
     * Built in onCreateView for this fragment, so the scan result comes back to this fragment's
     * onActivityResult.
     */
    private lateinit var qrScanIntegrator:IntentIntegrator
    lateinit var databaseHelper: DatabaseHelper
    private lateinit var new_user_layout:LinearLayout
    private lateinit var validate_btn:TextView
    private lateinit var validationlayout:RelativeLayout
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be created first, because the click handlers, the deep-link check and onResume all
        // read it.
        sharedPref = SharedPref(requireContext())
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        scanGifImageView = root.findViewById(R.id.scanGifView)
        validate_btn = root.findViewById(R.id.validation_btn)
        // ORs the underline bit into the existing paint flags, so the other flags on the text are
        // kept.
        validate_btn.setPaintFlags(validate_btn.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        databaseHelper = DatabaseHelper(requireContext())
        new_user_layout = root.findViewById(R.id.newuser_layout)
        validationlayout = root.findViewById(R.id.validation_layout)
        indicatorview = root.findViewById(R.id.indicator_view) as IndicatorView?


        qrScanIntegrator = IntentIntegrator.forSupportFragment(this)
        qrScanIntegrator.setBeepEnabled(false)
        qrScanIntegrator.setCaptureActivity(QRCodeCaptureActivity::class.java)
        qrScanIntegrator.setCameraId(0);
        qrScanIntegrator.setPrompt("SCAN QR-CODE");
        qrScanIntegrator.setOrientationLocked(false)
        qrScanIntegrator.setBarcodeImageEnabled(false)

        scanGifImageView.setOnClickListener (object :View.OnClickListener{
            override fun onClick(view: View) {

                // A validated account scans at once; otherwise a date check decides whether the
                // grace period for unverified users has run out.
                if(sharedPref.validation_flag=="Yes"){
                    openScanCamera()
                }
                else{
                    System.out.print("my date "+sharedPref.date_counter)
                    var diff = 0
                    // Below Android N diff stays 0, so the check never blocks there; on N and
                    // above diff comes from DateUtils.compareDates with the stored date_counter.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val datecompare = DateUtils()
                        diff = datecompare.compareDates(sharedPref.date_counter)!!.toInt()
                        System.out.print("crossed here my date")
                    }
                    // Any diff of 1 or more blocks scanning and shows a toast; 0 or a negative
                    // value still opens the camera.
                    if(diff>=1){
                        Toast.makeText(requireContext(),"You have to verify your account to use app features.", Toast.LENGTH_SHORT).show()
                    }
                    else{
                        openScanCamera()
                    }
                }



            }
        })





        validate_btn.setOnClickListener (object :View.OnClickListener{
            override fun onClick(view: View) {
                sendOTPtoUserEnteredId()
            }
        })
        System.out.println("my url data.."+sharedPref.urlData)
        if (sharedPref.urlData.contains("heyq://")){
            System.out.println("came to recjhvh")
            var strValue=sharedPref.urlData.replace("heyq://","")
            scanResult(strValue)
            System.out.println("came to recjhvh "+strValue)
            // Reset after handling, so the same link isn't processed again when the view is next
            // created.
            sharedPref.urlData="no_url"
        }

        // The flag is cleared before the call; if the fetch fails, its onFailure sets it back to
        // "yes", so the next home screen tries again.
        if (sharedPref.version_change.equals("yes")){
           sharedPref.version_change="no"
            mainVersionChangeCall()
        }



        var reachability = com.melriro.heyq.GlobalClasses.Reachability()

        reachability.updateNavigateEvent("ScanQRScreenLoad","HomeFragment")



        // The verify_user argument is only read and logged; it changes nothing on the screen.
        if (getArguments() != null) {
            val arg_verify_user: String? = arguments?.getString("verify_user")
            System.out.print("my argument $arg_verify_user")
        }





        return root
    }
    override fun onResume() {
        super.onResume()


        System.out.print("my new user.."+sharedPref.new_user)


        // "Unknown" means no order check has been done yet, so it runs on a background thread;
        // "Yes" or "No" are set by returnFromGetOrders and only switch the banner here.
        if(sharedPref.new_user=="Unknown"){
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                if ((com.melriro.heyq.GlobalClasses.Reachability()).isNetworkAvailable(requireContext())) {
                    // Reads the order-list URL from a short-lived helper that is closed right
                    // away, separate from the fragment's own databaseHelper.
                    val currentFragment= requireContext() as Context
                    val databaseHelper = DatabaseHelper(currentFragment)
                    val getuserorderlist = databaseHelper.serverUrls.getuserorderlist
                    databaseHelper.close()


                    var phoneNumberLength: Int
                    // The lookup runs only on Android M and above; it uses the phone number when
                    // one is stored, otherwise the email, and passes this fragment so the helper
                    // can report back.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        phoneNumberLength = sharedPref.phoneNumber.length
                        if (phoneNumberLength == 0) {
                            if (getuserorderlist != null) {
                                getUserOrdersListFromServerCheckNewUser(sharedPref.email,"0",this@HomeFragment, getuserorderlist)
                            }

                        }
                        else {
                            if (getuserorderlist != null) {
                                getUserOrdersListFromServerCheckNewUser(sharedPref.phoneNumber,"0",this@HomeFragment, getuserorderlist)
                            }
                        }
                    }
                }
            }
            // shutdown stops the executor from taking new work but lets the task already submitted
            // finish.
            executor.shutdown()


        }
        else{
            // The new-user banner shows only when new_user is "Yes" and the stored country equals
            // the country_india string; every other case hides it.
            if(sharedPref.new_user=="Yes"){
                if(sharedPref.country_name_string==resources.getString(R.string.country_india)){
                    new_user_layout.visibility=View.VISIBLE
                }
                else{
                    new_user_layout.visibility=View.GONE
                }

            }
            else{
                new_user_layout.visibility=View.GONE
            }
        }

        System.out.print("my validation flag here in hhome "+sharedPref.validation_flag)
        // The validation prompt is hidden only once validation_flag is "Yes"; nothing here makes
        // it visible again.
        if(sharedPref.validation_flag=="Yes"){
            validationlayout.visibility=View.GONE
        }



    }

    /**
     * Turns an order list into the new_user flag: any orders mean "No"; an empty list means "Yes"
     * only for the country_india country, "No" elsewhere. The banner follows the flag. A null list
     * throws on the !!.
     */
    fun returnFromGetOrders(returnArr:ArrayList<Orders>?,status:String){
        System.out.println("my return str "+returnArr)
        if(returnArr!!.size>0){
            sharedPref.new_user="No"
            new_user_layout.visibility=View.GONE
        }
        else{
            if(sharedPref.country_name_string==resources.getString(R.string.country_india)){
                sharedPref.new_user="Yes"
                new_user_layout.visibility=View.VISIBLE
            }
            else{
                sharedPref.new_user="No"
                new_user_layout.visibility=View.GONE
            }
        }



    }



     /**
      * Resets the local database and refills the server URL table; the busy indicator stays up
      * until fetchServerURLS gets a response or fails.
      */
     fun mainVersionChangeCall() {
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.save_settings_title))
        this@HomeFragment.indicatorview!!.show()
        println("hey i have called from receiver")
        val currentFragment= requireContext() as Context
        // The helper is closed before the "HEYQ_DB" file is deleted, and a fresh helper is created
        // afterwards, so later reads of serverUrls use the rebuilt database.
        databaseHelper = DatabaseHelper(currentFragment)
        databaseHelper.close()
        requireContext().deleteDatabase("HEYQ_DB")
        databaseHelper = DatabaseHelper(requireContext())
        fetchServerURLS("Prod")
    }

     fun fetchServerURLS(type: String) {
        val fields = JsonObject()
        // The type picks the single request key: "Dev" sends devUrl, any other value sends
        // prodUrlV2; mainVersionChangeCall always passes "Prod".
        if(type=="Dev") {
            fields.addProperty("devUrl", "devAPi")
        }
        else {
            fields.addProperty("prodUrlV2", "prodAPiV2")
        }
        println("params oj $fields")
        val retrofit = RetrofitInstance.getRetrofitInstance().create(
            ApiInterface::class.java
        )
        // The endpoint comes from a string resource, not from the database being rebuilt, since
        // that table is empty at this point.
        val url = resources.getString(R.string.url_fetch_serviceurl)
        retrofit.getServerUrlsFromServer(url, fields)
            .enqueue(object : Callback<ServerUrlsParams> {
                override fun onFailure(call: retrofit2.Call<ServerUrlsParams>, t: Throwable) {
                    Log.i("fail", t.toString())
                    // No registry came, so the next home screen fetches it again.
                    sharedPref.version_change = "yes"
                    indicatorview?.dismiss()
                }

                override fun onResponse(
                    call: retrofit2.Call<ServerUrlsParams>,
                    response: Response<ServerUrlsParams>
                ) {
                    // Retrofit also calls onResponse for HTTP error codes; then body() is null and
                    // list is null when it is passed to insertServerUrls.
                    val returnData = response.body()
                    val list = returnData?.storeqrData
                    databaseHelper.insertServerUrls(
                        list
                    )
                    indicatorview?.dismiss()
                }
            })
    }

    private fun openScanCamera() {
        qrScanIntegrator.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for results that don't belong to the scanner, so other
        // activity results pass through untouched.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            //if qrcode has nothing in it
            if (result.contents == null) {
                val context = activity?.applicationContext
                Toast.makeText(context, "cancelled", Toast.LENGTH_SHORT).show()
            } else {
                //if qr contains data
                Log.d("MainActivity", "Scanned")
                Log.i("ACtivity", result.contents)
                // The raw scanned text is kept in emailStr and then routed by scanResult.
                emailStr=result.contents
                scanResult(result.contents)
            }
        }
    }

     /**
      * Routes scanned text by shape, with the network checked first. URLs and strings containing
      * "scanapp.example/" are split on "/" and matched from the end; any other text is read as
      * comma-separated "key:value" pairs. Each route logs an action event, and anything that
      * doesn't match falls back to a web link or a store lookup.
      */
     fun scanResult(scannedStr: String) {
        var reachability = com.melriro.heyq.GlobalClasses.Reachability()
        if (reachability.isNetworkAvailable(requireContext())) {
            // A string with the domain but no scheme, such as "scanapp.example/url/x", fails
            // isValidUrl but still passes here because of the second test.
            if ((URLUtil.isValidUrl(scannedStr) || scannedStr.contains("scanapp.example/"))) {
                if(scannedStr.contains("scanapp.example")) {


                    // Checked before any path parsing, so a nearby_stores link opens the side menu
                    // no matter what follows it.
                    if(scannedStr.contains("nearby_stores")){
                        var intent={Intent(requireContext(), SideMenuActivity::class.java)}()
                        intent.putExtra("near_by_stores","nearby_stores")
                        startActivity(intent)
                    }

                    else {
                        val store_details =
                            scannedStr.split("/").toTypedArray()
                        if (store_details.size >= 3) {
                            if (scannedStr.contains("product") && (store_details[store_details.size - 2] == "product")) {
                                val propStr =
                                    store_details[store_details.size - 1]
                                scanProduct(propStr)
                                System.out.println("my product $propStr")
                            } else if (store_details.size >= 6 && (scannedStr.contains("store") && (store_details[store_details.size - 6] == "store") && (scannedStr.contains(
                                    "table_id"
                                ) && store_details[store_details.size - 4] == "table_id") && (scannedStr.contains(
                                    "table_name"
                                ) && store_details[store_details.size - 2] == "table_name"))
                            ) {


                                // Example: ".../store/42/table_id/7/table_name/T1" gives
                                // size-6="store", size-5="42", size-3="7", size-1="T1", so
                                // scanStore gets "42" and the table string "7/T1".
                                val propStr = store_details[store_details.size - 5]
                                val propTask =
                                    store_details[store_details.size - 1]
                                val tableStr =
                                    store_details[store_details.size - 3] + "/" + propTask

                                System.out.println("my store $propStr")
                                scanStore(propStr, tableStr)
                                reachability.updateActionEvent(
                                    "StoreScan_URL",
                                    "StoreScan_URL"
                                )
                            } else if (scannedStr.contains("store") && (store_details[store_details.size - 2] == "store")) {
                                // Plain ".../store/42" takes the last segment as the store id and
                                // passes an empty table, which makes scanStore use its no-table
                                // branch.
                                val propStr =
                                    store_details[store_details.size - 1]
                                System.out.println("my store $propStr")
                                scanStore(propStr, "")
                                reachability.updateActionEvent(
                                    "StoreScan_URL",
                                    "StoreScan_URL"
                                )
                            } else if (scannedStr.contains("url")) {
                                var urlString = scannedStr
                                urlString = urlString.replace("scanapp.example/url/", "")
                                System.out.println("my link..." + urlString)
                                if (!urlString.contains("http")) {
                                    urlString = "https://" + urlString
                                }
                                scanURLLink(urlString)
                                reachability.updateActionEvent("Scan_URL", "Scan_URL")
                            } else {
                                // Domain links with at least three parts that match no known
                                // pattern open as they are in the web view.
                                scanURLLink(scannedStr)
                                reachability.updateActionEvent("Scan_URL", "Scan_URL")
                            }
                        } else {
                            // A domain string with fewer than three "/" parts can't be parsed by
                            // position, so it opens as a link.
                            scanURLLink(scannedStr)
                            reachability.updateActionEvent("Scan_URL", "Scan_URL")
                        }
                    }
                }
                else {
                    // Valid URLs from other domains go straight to the web view.
                    scanURLLink(scannedStr)
                    reachability.updateActionEvent(
                        "Scan_URL",
                        "Scan_URL"
                    )
                }
            }
            else {
                // Non-URL text is logged as a shared-item scan before the branch is known, so
                // store, menu and product scans here log a second event too.
                reachability.updateActionEvent(
                    "Scan_SharedItem",
                    "Scan_SharedItem"
                )
                // The shared-item form needs at least three comma parts, in the order storeId,
                // productId, userId.
                if(scannedStr.contains("productId")&&scannedStr.contains("userId")&&scannedStr.split(",").size>=3){
                    val intent={Intent(requireContext(), ProductShareItemActivity::class.java)}()
                    // Whitespace is removed before splitting, e.g. "storeId:S1, productId:P2,
                    // userId:U3" gives S1, P2 and U3 once the key prefixes are removed.
                    val store_details =
                        scannedStr.replace("\\s+".toRegex(), "").split(",").toTypedArray()
                    val props_store =
                        store_details[0].removePrefix("storeId:")
                    System.out.println(" store id after sca $props_store")
                    val product_id =
                        store_details[1].removePrefix("productId:")
                    System.out.println(" store id after sca $product_id")
                    val userId_label =
                        store_details[2].removePrefix("userId:")
                    System.out.println(" store id after sca $userId_label")
                    val urlStr =
                        databaseHelper.serverUrls.heyq_productQRcodeinsert
                    // The user is identified by phone number when one is stored, otherwise by
                    // email; the same rule is used in scanStore, scanStoreMenu and
                    // returnFromGetProductDetails.
                    val emailId: String = if (sharedPref.phoneNumber.length == 0) {
                        sharedPref.email
                    } else {
                        sharedPref.phoneNumber
                    }
                    // The server update is sent only when the URL is in the database, but the
                    // shared-item screen opens either way.
                    if (urlStr != null) {
                        updateUserDetailsToServerForProduct(product_id, props_store, this, emailId, urlStr)
                    }
                    intent.putExtra("product_id", product_id)
                    intent.putExtra("user_id", userId_label)

                    startActivity(intent)
                }

                else if(scannedStr.contains("storeId")&&scannedStr.contains("tableId")&&scannedStr.contains("type")){
                    // The whole string goes to scanStore, which parses the storeId, tableId and
                    // type pairs itself.
                    scanStore(scannedStr,"")
                    reachability.updateActionEvent(
                        "Scan_StoreTable",
                        "StoreScan_Table"
                    )
                }
                else if(scannedStr.contains("storeId")&&scannedStr.contains("menutype")){
                    // Tested after the shared-item and table cases, so text that has storeId but
                    // no tableId or type can reach the menu route.
                    scanStoreMenu(scannedStr)
                    reachability.updateActionEvent(
                        "Scan_Menu",
                        "Scan_Menu"
                    )
                }
                else if(scannedStr.contains("productId")){
                    reachability.updateActionEvent(
                        "Scan_Store",
                        "Scan_Store"
                    )
                    // After whitespace is removed, only a leading "productId:" is dropped; any
                    // other text stays in the id.
                    val props = scannedStr.replace("\\s+".toRegex(), "")
                    val propStr =
                        props.removePrefix("productId:")
                    scanProduct(propStr)
                }
                else if (scannedStr.contains("CityName")) {
                    reachability.updateActionEvent(
                        "Scan_City",
                        "Scan_City"
                    )
                    // Trims before and after removing the "CityName:" prefix, so " CityName: Pune
                    // " yields "Pune".
                    val scanned_str = scannedStr.trim()
                    val str = scanned_str.removePrefix("CityName:").trim()
                    val intent = Intent(context, DiscoverActivity::class.java)
                    intent.putExtra("scanned_city", str)
                    startActivity(intent)
                }
                else {
                    // Text that matches no key pattern is treated as a bare store id.
                    scanStore(scannedStr,"")
                }
            }
        } else {
            // With no network nothing is parsed, and the scan is lost apart from this toast.
            Toast.makeText(requireContext(), resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
        }
    }

     /**
      * Every link route ends here; the "qr" type tells UserLinksWebActivity that the link came
      * from a scan.
      */
     fun scanURLLink(scannedStr:String){
            val intent = Intent(context, UserLinksWebActivity::class.java)
            intent.putExtra("linkURL", scannedStr)
            intent.putExtra("type", "qr")
            startActivity(intent)
    }

     /**
      * Opens StoreListActivity in one of three ways: a "storeId:…, tableId:…, type:…" string, a
      * bare store id with a table string longer than two characters, or a bare store id with empty
      * table and type. Each branch first reports the visit to the server when the URL is in the
      * database.
      */
     fun scanStore(scannedStr:String,table:String){
        val emailId: String =  if (sharedPref.phoneNumber.length == 0) {
            sharedPref.email
        } else {
            sharedPref.phoneNumber
        }

        val urlStr = databaseHelper.serverUrls.heyq_storeQRcodeinsert
        val intent = Intent(context, StoreListActivity::class.java)

        // props is the id with all whitespace removed; the two bare-id branches send it as
        // email_id, while the server update gets scannedStr unchanged.
        val props =scannedStr.replace("\\s+".toRegex(), "")
        // The key check and a count of at least three comma parts keep the indexed reads below in
        // range.
        if (scannedStr.contains("storeId") && scannedStr.contains("tableId")&& scannedStr.contains("type")&& scannedStr.split(",").size>=3) {
            // Parts are trimmed, not stripped, and read by position, so storeId must come first,
            // tableId second and type third.
            val store_details = scannedStr.split(",").map { it.trim() }.toTypedArray()
            val props_store = store_details[0].removePrefix("storeId:")
            if (urlStr != null) {
                updateUserDetailsToServer(props_store, this, emailId, urlStr)
            }
            val props_table = store_details[1].removePrefix("tableId:")
            val props_type= store_details[2].removePrefix("type:")
            System.out.println("my emil $props")
            intent.putExtra("email_id", props_store)
            intent.putExtra("tableId", props_table)
            intent.putExtra("type", props_type)
            intent.putExtra("fromScan","Yes")
            // The shared order_id and update_order_number values imported from StoreList are
            // cleared before each store launch in all three branches.
            order_id=""
            update_order_number=""
            startActivity(intent)
        } else if (table.length>2) {
            if (urlStr != null) {
                updateUserDetailsToServer(scannedStr, this, emailId, urlStr)
            }
            System.out.println("my emil $props")
            intent.putExtra("email_id",props)
            intent.putExtra("tableId", table)
            intent.putExtra("type", "Restaurant")
            intent.putExtra("fromScan","Yes")
            order_id=""
            update_order_number=""
            startActivity(intent)
        }
        else{
            if (urlStr != null) {
                updateUserDetailsToServer(scannedStr, this, emailId, urlStr)
            }
            System.out.println("my emil $props")
            intent.putExtra("email_id",props)
            intent.putExtra("tableId", "")
            intent.putExtra("type", "")
            intent.putExtra("fromScan","Yes")
            order_id=""
            update_order_number=""
            startActivity(intent)
        }
    }

    /**
     * Shows the indicator before the fetch; returnFromGetProductDetails is the place that
     * dismisses it and opens the item.
     */
    fun scanProduct(productId:String){
        var reachability = com.melriro.heyq.GlobalClasses.Reachability()

        reachability.updateActionEvent("Scan_Item", "Scan_Item")
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_item_title))
            indicatorview!!.show()
        val urlStr = databaseHelper.serverUrls.productiddetails_productqrcode;
        System.out.println("my  product details fetch url "+urlStr)
        // When no product-details URL is stored, no request is made and the indicator stays shown.
        if (urlStr != null) {
            getProductDetailsFromServer(productId, this, urlStr)
        }

    }

    /**
     * Needs a "storeId:…, menutype:…" string with at least two comma parts; any other input does
     * nothing. The visit is reported, then the menu URL is fetched and handled by
     * returnFromStoreMenu.
     */
    fun scanStoreMenu(scannedStr:String){
        val emailId: String =  if (sharedPref.phoneNumber.length == 0) {
            sharedPref.email
        } else {
            sharedPref.phoneNumber
        }

        val urlStr = databaseHelper.serverUrls.heyq_storeQRcodeinsert

        val props = scannedStr.replace("\\s+".toRegex(), "")
        if (scannedStr.contains("storeId") && scannedStr.contains("menutype")&& scannedStr.split(",").size>=2) {

            val store_details = scannedStr.split(",").map { it.trim() }.toTypedArray()
            val props_store = store_details[0].removePrefix("storeId:")
            val props_table = store_details[1].removePrefix("menutype:")
            if (urlStr != null) {
                updateUserDetailsToServer(props_store, this, emailId, urlStr)
            }




            // The inner urlStr hides the outer one; this one is the menu lookup URL, the outer one
            // the store visit URL.
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_menu_store))
            indicatorview!!.show()

            val urlStr = databaseHelper.serverUrls.getstoreidmenupdfrecent;
            if (urlStr != null) {
                getMenuUrlFromServer(props_store, props_table, this,   urlStr)
            }

        }

    }



        /**
         * Closes the menu indicator and opens the returned link on "Success". A link containing
         * ".pdf" anywhere is wrapped in an embedded viewer URL, since the web view opens it as a
         * page.
         */
        fun returnFromStoreMenu(returnUrl:String,status:String){
            indicatorview!!.dismiss()


if (status=="Success") {
    Toast.makeText(requireContext(), "Navigating to store menu.", Toast.LENGTH_SHORT).show()
    println("hey my menu link " + returnUrl)
    if (returnUrl.contains(".pdf")) {


        scanURLLink("https://docs.google.com/gview?embedded=true&url=" + returnUrl)

    } else {
        scanURLLink(returnUrl.toString())

    }
}
else{
    Toast.makeText(requireContext(), "Unable to fetch store menu.", Toast.LENGTH_SHORT).show()
}


        }








    /**
     * Returns true only when the whole string matches the platform's EMAIL_ADDRESS pattern, not
     * just a part of it.
     */
    private fun isValidEmail(email: String): Boolean {
        val EMAIL_ADDRESS_PATTERN = Patterns.EMAIL_ADDRESS
        val pattern = EMAIL_ADDRESS_PATTERN
        return pattern.matcher(email).matches()
    }


     /**
      * A generic two-button alert whose buttons only show toasts.
      */
     fun showAlert(alertTit:String,alertDes:String) {

        val alert= AlertDialog.Builder(requireContext())
        alert.setTitle(alertTit)
        alert.setMessage(alertDes)
        alert.setPositiveButton("Ok", object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                Toast.makeText(requireContext(), "clicked ok", Toast.LENGTH_SHORT).show()
            }
        })
        alert.setNeutralButton("Cancel", object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                Toast.makeText(requireContext(), "clicked cancel\n operation cancel.", Toast.LENGTH_SHORT).show()
            }
        })
        val dialog = alert.create()
        // Not cancelable, so back or an outside tap won't close it; only the two buttons do.
        dialog.setCancelable(false)
        dialog.show()

    }


    /**
     * The indicator is dismissed on every status, but a screen opens only on "Success" with a
     * non-empty list, and only the first product is used.
     */
    fun returnFromGetProductDetails(returnArr:ArrayList<Products>?,status:String){
        System.out.println("my return str "+returnArr)
        indicatorview!!.dismiss()
        if (status=="Success") {

            // An empty or null list with "Success" shows the cannot-fetch toast; any other status
            // shows nothing.
            if (returnArr != null && returnArr.size > 0) {
                val intent = Intent(requireContext(), StoreDetailsActivity::class.java)
                val productStr: String? = returnArr.get(0).productId;
                val emailId: String? = returnArr.get(0).emailAddress
                // Two ids are in play: emailId is the address stored on the product, emailID is
                // the current user's phone or email.
                val emailID: String = if (sharedPref.phoneNumber.length == 0) {
                    sharedPref.email
                } else {
                    sharedPref.phoneNumber
                }

                val urlStr = databaseHelper.serverUrls.heyq_productQRcodeinsert;
                // The visit update needs all three values; the details screen opens even if it is
                // skipped, with the whole first Products object in the intent.
                if (productStr != null && emailId != null && urlStr != null) {
                    updateUserDetailsToServerForProduct(productStr,emailId,this,emailID,urlStr )
                }
                println(" store id after sca $productStr")
                intent.putExtra("productId", productStr)
                intent.putExtra("emailId", emailId)
                intent.putExtra("fromScan", "Yes")
                intent.putExtra("product", returnArr.get(0))
                startActivity(intent)
            } else {
                Toast.makeText(requireContext(), resources.getString(R.string.unable_fetch_item_title), Toast.LENGTH_SHORT).show()
            }
        }
    }


     /**
      * URI throws URISyntaxException for malformed input, and the caller has to handle it.
      */
     @Throws(URISyntaxException::class)
     fun getDomainName(url: String): String {
        val uri = URI(url)
        val host: String = uri.host
        return if (host.startsWith("www.")) host.substring(4) else host
    }

    /**
     * Network callbacks can still arrive after this; they run against a null indicator and a
     * closed helper.
     */
    override fun onDestroyView() {
        println("i am calling help  destroy")
        super.onDestroyView()
        // Drops the reference to the destroyed view's indicator, so late callbacks that use ?.
        // skip it.
        indicatorview = null
        databaseHelper.close()

    }



     /**
      * The same phone-first rule as the scan routes: SMS when a phone number is stored, email
      * otherwise.
      */
     private fun sendOTPtoUserEnteredId() {
        if (sharedPref.phoneNumber.length == 0) {
            onEmailSendOtpBtnClick(sharedPref.email)
        }
        else {
            onPhoneSendOtpBtnClick(sharedPref.phoneNumber)
        }
    }

    /**
     * Generates a code, shows the indicator and sends the SMS; returnFromSMS closes the indicator
     * and opens the entry sheet with the same code.
     */
    private fun onPhoneSendOtpBtnClick(phone_number: String) {
        if (Reachability().isNetworkAvailable(requireContext())) {
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.sending_otp_title))
            indicatorview!!.show()

                // The random form always gives five digits in 10000–29999, e.g. nextInt(2)=1 and
                // nextInt(10000)=437 give 20437.
                val random = SecureRandom()
                // fixed code for the test account, five random digits otherwise
                val randomString = if(phone_number=="5550100100") {"12345"}
                else{
                    ((random.nextInt(2) + 1) * 10000 + random.nextInt(10000)).toString()
                }
            sendSmsForToken(phone_number, randomString, "Login code:$randomString - sent from Hey Q app",this)

        }  else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT
            ).show()
        }

    }

     /**
      * The SMS event is logged on every status, and the code sheet opens only on "Success"; pwd is
      * the code generated before sending.
      */
     fun returnFromSMS(returnStr:String,pwd:String,mobileNumber:String){
        System.out.println("my return str from mobile otp"+returnStr)
        Reachability().updateActionEvent("SentSMS","SentSMS")
        indicatorview?.dismiss()
        if (returnStr == "Success") {
            showValidateAlertDialog(pwd)
        }

    }

    /**
     * An empty email shows the invalid-email toast and sends nothing; the network is checked
     * first.
     */
    private fun onEmailSendOtpBtnClick(email: String) {
        if (Reachability().isNetworkAvailable(requireContext())) {

            if (email.isNotEmpty()) {
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.sending_otp_title))
                indicatorview!!.show()
                val random = SecureRandom()
                // The same 10000–29999 range as the SMS path, with no fixed-code case; the code is
                // passed as both token and message.
                val randomString = ((random.nextInt(2) + 1) * 10000 + random.nextInt(10000)).toString()
                sendSmsToEmailForToken(email, randomString, randomString,this)

            } else {
                Toast.makeText(requireContext(), resources.getString(R.string.valid_email_title), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
        }

    }


     /**
      * Unlike returnFromSMS, the email event is logged only on success.
      */
     fun returnFromSMSEmail(returnStr:String,pwd:String,email:String){
         System.out.println("my return str sms email"+returnStr)
        indicatorview?.dismiss()
        if(returnStr=="Success"){
            Reachability().updateActionEvent("SentSMS_Email","SentSMS_Email")
            showValidateAlertDialog(pwd)
        }

    }


    /**
     * Each sheet keeps the code it was opened with, so a resend opens a new sheet with the new
     * code, and the old code no longer matches there.
     */
    fun showValidateAlertDialog(sentOTP:String) {
        val alertDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.otp_validation_alert_dialog, null)
        alertDialog.setContentView(view)
        alertDialog.show()
        val closeButton = view.findViewById<ImageButton>(R.id.close_button)
        closeButton.setOnClickListener {
            alertDialog.dismiss()
            Reachability().updateActionEvent("Verification_Cancel","Verification_Cancel")
            Toast.makeText(requireContext(), "Verification Postponed", Toast.LENGTH_SHORT).show()
        }

        var otp_test=view.findViewById<EditText>(R.id.otp_text)

        val validateButton = view.findViewById<Button>(R.id.validateButton)
        validateButton.setOnClickListener {
            // The entered text is compared exactly with sentOTP, so spaces around the digits cause
            // a mismatch.
            if(otp_test.text.toString()==sentOTP){

                indicatorview!!.setIndicatorLabel(resources.getString(R.string.validate_title))
                indicatorview!!.show()

                // On a match the account is confirmed with the login token and profile id, and
                // returnFromValidation takes the result; the sheet closes at once and the
                // indicator shows progress.
                val urlStr = resources.getString(R.string.customer_Rest_URL)
                if (urlStr != null) {
                    validateUserAccount(this, urlStr,sharedPref.login_token,sharedPref.profile_user_id)
                }
                alertDialog.dismiss()
            }
            else{
                Toast.makeText(requireContext(), "Wrong OTP. Please check.", Toast.LENGTH_SHORT).show()
            }
        }

        val resentOtpButton = view.findViewById<TextView>(R.id.resend_otp_btn)
        // A resend closes this sheet first, then runs the whole send flow again with a new code.
        resentOtpButton.setOnClickListener {
            alertDialog.dismiss()
            sendOTPtoUserEnteredId()
        }

        val valiadet_later_btn = view.findViewById<Button>(R.id.ValidateLaterButton)
        valiadet_later_btn.setOnClickListener {

            Reachability().updateActionEvent("Verification_Cancel","Verification_Cancel")
            Toast.makeText(requireContext(), "Verification Postponed", Toast.LENGTH_SHORT).show()
            alertDialog.dismiss()
        }

    }

    /**
     * Every status closes the indicator; only "Success" changes state.
     */
    fun returnFromValidation(status:String){
        indicatorview?.dismiss()
        if (status=="Success") {

            Reachability().updateActionEvent("Verification_Success","Verification_Success")
            Toast.makeText(requireContext(), "Verified Successfully", Toast.LENGTH_SHORT).show()
            validationlayout.visibility=View.GONE
            // Setting the flag to "Yes" makes later scan taps skip the date check and onResume
            // keep the validation prompt hidden.
            sharedPref.validation_flag="Yes"
        }
       else{

            Reachability().updateActionEvent("Verification_Fail","Verification_Fail")
        }

    }



}
