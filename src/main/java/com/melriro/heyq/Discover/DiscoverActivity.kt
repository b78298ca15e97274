/*
 * Shows a list of stores either near the device or in a scanned city, loads it page by page, and
 * lets a search query filter it. The "scanned_city" extra picks the mode: "No" goes through the
 * location permission flow, and any other value is treated as a city name whose first page is
 * requested at once. Requests go out through getSelectedCityStoresList or getStoresList. Replies
 * are merged into productsAr by returnFromGetStores, which also hides the progress indicator and
 * shows or hides the empty-list text. firstCallCount and searchFlag are shared by the scroll
 * listener, the search callbacks and the reply handler, and together they decide when another page
 * may be requested.
 */
package com.melriro.heyq.Discover

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.API.Stores
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.customViews.IndicatorView

class DiscoverActivity : AppCompatActivity() {
    /**
     * Paging gate: it is 0 before any page has arrived, 1 once a non-empty page has been merged,
     * and 2 while a next-page request started by scrolling is outstanding. Only the value 1 lets
     * the scroll listener ask for more.
     */
    private var firstCallCount = 0
    /** The newest store-list request; a reply to an earlier one is dropped. */
    var listRequestId = 0
    private lateinit var indicatorview: IndicatorView
    private lateinit var searchBar: SearchView
    private lateinit var myListAdapter: CityStoresAdapter
    val productsAr = ArrayList<Stores>()
    /**
     * Last coordinates passed to updateLocMethods, reused as the position for scroll-triggered
     * nearby pages; 0.0 until a non-null value arrives.
     */
    private var lattStr = 0.0
    private var longStr = 0.0
    /**
     * Set only while the close button empties the query, so the resulting text-change callback
     * sends no search request.
     */
    private var clearingQuery = false
    lateinit var scanned_city: String
    lateinit var databaseHelper: DatabaseHelper
    lateinit var nodata_text: TextView

    /**
     * Holds the text "true" while a search result is shown and "false" otherwise; it is compared
     * with equals, so any other value counts as neither.
     */
    lateinit var searchFlag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discover)

        nodata_text = findViewById<TextView>(R.id.stores_no_data_title)
        indicatorview = findViewById(R.id.indicatorView)
        searchBar = findViewById(R.id.searchbarStore)
        searchFlag = "false"

        // The value "No" selects nearby mode; any other value is used as the city name in the
        // title and in every city request.
        scanned_city = intent.getSerializableExtra("scanned_city") as String
        databaseHelper = DatabaseHelper(this)

        if(scanned_city.equals("No")){
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = resources.getString(R.string.DiscoverList)
            CurrentLocationManager.disObj = this
            // In nearby mode no request is sent here; the first nearby fetch is made by
            // updateLocMethods.
            CurrentLocationManager.checkLocationPermission(this)
        }else{
            Reachability().updateNavigateEvent("CityStoresScreenLoad","CityStoresScreen")
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = resources.getString(R.string.stores_title)+" - "+scanned_city
            indicatorview.setIndicatorLabel(resources.getString(R.string.fetch_stores_city_title))
            indicatorview.show()
            // First city page: offset 0, no search text, at most 10 stores.
            getSelectedCityStoresList("0","","10")
        }

        // The adapter is built around productsAr, so every change to that list below is followed
        // by notifyDataSetChanged.
        myListAdapter = CityStoresAdapter(this, productsAr,this)
        val storeList: ListView = findViewById(R.id.listViewDiscover)
        storeList.adapter = myListAdapter

        // Attach the listener to the AdapterView onCreate
        findViewById<ListView>(R.id.listViewDiscover).setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Fires when scrolling stops with the last data row in view. With no header or
                // footer and 10 stores, lastVisiblePosition 9 gives 9 >= 10 - 1.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && findViewById<ListView>(R.id.listViewDiscover).lastVisiblePosition - findViewById<ListView>(R.id.listViewDiscover).headerViewsCount - findViewById<ListView>(R.id.listViewDiscover).footerViewsCount >= (myListAdapter.count - 1)
                ) {
                    var s = "scroll reached bottom "+firstCallCount
                    println(s)
                    // More than 9 rows are required, and search results, fetched with a limit of
                    // 100, are never paged. Raising the count to 2 blocks repeat requests until a
                    // reply sets it back.
                    if(firstCallCount==1 && myListAdapter.count>9 && searchFlag.equals("false")) {
                        println("scroll reached bottom")
                        firstCallCount = firstCallCount+1
                        if(scanned_city.equals("No")) {
                            // The offset is the number of stores already held, for example "10"
                            // after one full page.
                            getStoresList(productsAr.size.toString(),longStr,lattStr)
                        }else{
                            getSelectedCityStoresList(productsAr.size.toString(),"","10")
                        }
                    }
                }
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }
        })

        searchBar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                searchBar.onActionViewExpanded()
            }
        })

        searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    Reachability().updateSearchEvent("Search_Stores","Search_Stores_City")
                    // A submitted query restarts from an empty list and fetches up to 100 matches
                    // from offset 0.
                    firstCallCount = 0
                    searchFlag = "true"
                    productsAr.clear()
                    myListAdapter.notifyDataSetChanged()
                    hideKeyboard(this@DiscoverActivity,findViewById<SearchView>(R.id.searchbarStore))
                    indicatorview.setIndicatorLabel(resources.getString(R.string.fetch_stores_city_title))
                    indicatorview.show()
                    getSelectedCityStoresList("0",query,"100")
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each text change requests matches without clearing the list or showing the
                // indicator. returnFromGetStores replaces the list when the reply has stores, or
                // empties it when the reply is empty.
                if (newText != null && !clearingQuery) {
                    firstCallCount = 0
                    searchFlag = "true"
                    getSelectedCityStoresList("0",newText,"100")
                }
                return true
            }
        })

        // Looks up the framework's close button inside the SearchView by its resource name.
        val searchClosebtnId: Int = searchBar.context.resources
            .getIdentifier("android:id/search_close_btn", null, null)
        val searchClose = searchBar.findViewById<View>(searchClosebtnId) as ImageView
        searchClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                println("close called")
                clearingQuery = true
                // setQuery still triggers onQueryTextChange with an empty string; clearingQuery
                // makes that callback skip its request.
                searchBar.setQuery("", false)
                clearingQuery = false
                searchBar.clearFocus()
                searchBar.onActionViewCollapsed()
                hideKeyboard(this@DiscoverActivity,searchBar)

                // Only after a search is the list reloaded: paging is reset and the city's first
                // page of 10 is requested again.
                if(searchFlag.equals("true")){
                    firstCallCount = 0
                    searchFlag = "false"
                    productsAr.clear()
                    myListAdapter.notifyDataSetChanged()
                    indicatorview.setIndicatorLabel(resources.getString(R.string.fetch_stores_city_title))
                    indicatorview.show()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSelectedCityStoresList("0","","10")
                    }
                }
            }
        })

        // Logged in both modes, so city mode records this event as well as the one above.
        Reachability().updateNavigateEvent("NearbyScreenLoad","DiscoverActivity")
    }


    override fun onDestroy() {
        // Location updates are stopped before the activity goes away.
        CurrentLocationManager.stopRequestLocationUpdates()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            123 -> {
                // An empty result means the permission request was interrupted, so nothing is
                // done.
                if (grantResults.isEmpty()) return
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // Denial shows a dialog that can only be closed with OK, which also closes the
                    // activity.
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    builder.setMessage(resources.getString(R.string.location_enable_title))
                        .setTitle(resources.getString(R.string.location_denied_title))
                        .setCancelable(false)
                        .setPositiveButton("OK",
                            DialogInterface.OnClickListener { di, i -> finish() })
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CurrentLocationManager.requestLocationUpdates(this)
                }
            }
        }
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            // Code 55 is the settings-check result: accepting starts location updates, and
            // declining runs the permission check again.
            55 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // All required changes were successfully made
                    CurrentLocationManager.startRequestLocationUpdate(applicationContext)
                    System.out.println(
                        "my lat annd long " + CurrentLocationManager.currentLocation?.getLatitude() + " " + CurrentLocationManager.currentLocation?.getLongitude() + " "
                    )
                }
                Activity.RESULT_CANCELED -> {
                    // The user was asked to change settings, but chose not to
                    Log.d("REQUEST_CHECK_SETTINGS", "RESULT_CANCELED")
                    CurrentLocationManager.checkLocationPermission(this)
                }
                else -> {}
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
                System.out.println(
                    "my lat annd long " + CurrentLocationManager.currentLocation?.getLatitude() + " " + CurrentLocationManager.currentLocation?.getLongitude() + " "
                )
            }
        }
    }


    /**
     * Stores the given coordinates, keeping the previous ones for any null argument. It then
     * requests the first nearby page from offset 0, passing the arguments as they were given.
     */
    fun updateLocMethods(locLongtitude: Double?, locLatitude: Double?){
        if (locLongtitude != null) {
            longStr = locLongtitude
        }
        if (locLatitude != null) {
            lattStr = locLatitude
        }
        var s = "update method called"+locLongtitude+","+locLatitude
        println(s)
        indicatorview.setIndicatorLabel(resources.getString(R.string.fetch_stores_nearby_title))
        indicatorview.show()
        getStoresList("0",locLongtitude,locLatitude)
    }

    // Only reads the discovery URL; no nearby request is sent from here.
    private fun getStoresList(offset: String, locLongtitude: Double?, locLatitude: Double?) {
        var serviceUrl = databaseHelper.serverUrls.storediscovery
    }

    private fun getSelectedCityStoresList(offset: String, searchStr: String, maxResults: String) {

        // No request is sent when the city-scan URL is null or the device runs below API 23.
        var serviceUrl = databaseHelper.serverUrls.cityscan
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (serviceUrl != null) {
                getScannedCityStoressFromServer(scanned_city,offset, this, serviceUrl,searchStr,maxResults)
            }
        }

    }

    /**
     * Handles one reply: the indicator is hidden first in every case, then the page is merged
     * according to status and mode.
     */
    fun returnFromGetStores(returnArr: ArrayList<Stores>?, status: String){
        println("my return str "+returnArr)
        indicatorview.dismiss()
        if(status.equals("Success")){
            if (returnArr != null) {
                // An empty page leaves firstCallCount as it was, and leaves the list unless a
                // search is active. After the last page, the count therefore stays at 2 and
                // scrolling requests nothing more.
                if(returnArr.size==0 && searchFlag.equals("true")){
                    productsAr.clear()
                    myListAdapter.notifyDataSetChanged()
                }
                if(returnArr.size>0){
                    // Search results replace the list, while in browse mode the page is appended.
                    // For example, 10 stores held plus a reply of 5 gives 15, and the next scroll
                    // asks from offset 15.
                    if(searchFlag.equals("true")) {
                        productsAr.clear()
                    }
                    productsAr.addAll(returnArr)
                    var s = "my products " + productsAr
                    println(s)
                    firstCallCount = 1
                    myListAdapter.notifyDataSetChanged()
                }
            }
        }else{
            // On failure a pending scroll request is released, so scrolling to the bottom again
            // retries the same offset.
            if(firstCallCount==2) firstCallCount = 1
            if(scanned_city.equals("No")) {
                Toast.makeText(this,resources.getString(R.string.no_near_stores_title),Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(this,resources.getString(R.string.no_city_stores_title),Toast.LENGTH_SHORT).show()
            }

        }
        // The empty-list text follows the list size after every reply, whatever its status.
        if(productsAr.size==0) {
           nodata_text.visibility = View.VISIBLE
        }else{
            nodata_text.visibility = View.INVISIBLE
        }
    }

    override fun onBackPressed() {
        // Both the back button and the up arrow end with RESULT_OK for the caller.
        setResult(RESULT_OK)
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    fun onItemClick(product: Stores) {
        val intent = Intent(this, StoreListActivity::class.java)
        var s = "saved product value in list " + product.getStoreId()
        println(s)
        // The store id is sent under the key "email_id", with "fromDiscovery" set to "yes".
        intent.putExtra("email_id", product.getStoreId())
        intent.putExtra("fromDiscovery", "yes")

        startActivity(intent)
    }
}
