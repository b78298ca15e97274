/*
 * Lists nearby stores and lets the user search them, page through them and pick one. On creation
 * the fragment either shows a location rationale dialog or checks the network, then hands itself
 * to CurrentLocationManager and starts the permission check. Coordinates arrive in
 * updateLocMethods, which requests the first ten stores. Results come back through
 * returnFromGetStores, which fills productsAr, the list DiscoverAdapter shows. firstCallCount and
 * searchFlag decide whether scrolling loads another page and whether results replace rows or are
 * appended. Tapping a store offers to create an order or open the store.
 */
package com.melriro.heyq.Discover

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.melriro.heyq.API.Stores
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.ManualOrder.ManualOrderActivity
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.customViews.IndicatorView

import java.io.Serializable

class DiscoverFragment : Fragment() {
    /**
     * This same list instance is given to DiscoverAdapter, so it is always changed in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    var productsAr = ArrayList<Stores>()
    private lateinit var viewModel: DiscoverViewModel

    /**
     * Paging state: 0 means no page has loaded yet or the list was reset, 1 means a page loaded
     * and another may be fetched, and 2 means a scroll page request is pending. A successful empty
     * page leaves it at 2, which stops further paging.
     */
    private var firstCallCount = 0
    /**
     * True only while the close button clears the text, so onQueryTextChange does not fire a
     * search for the empty string.
     */
    private var clearingQuery = false
    lateinit var nodata_text: TextView
    lateinit var databaseHelper: DatabaseHelper
    lateinit var scanned_city: String
    private var indicatorview: IndicatorView? = null
    /**
     * Last known coordinates, 0.0 until updateLocMethods receives non-null values; paging and
     * search reuse them.
     */
    private var longStr: Double = 0.0
    private var lattStr: Double = 0.0
    private lateinit var listView: ListView
    private lateinit var searchBar: SearchView
    private lateinit var myListAdapter: DiscoverAdapter
    /**
     * Holds the string "true" while a search is active, which turns paging off and makes results
     * replace rows instead of being appended.
     */
    private lateinit var searchFlag:String

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view= inflater.inflate(R.layout.discover_fragment, container, false)
        nodata_text = view.findViewById(R.id.stores_no_data_title)
        databaseHelper = DatabaseHelper(requireContext())
        indicatorview = view.findViewById(R.id.indicator_view)

        // Records the screen-load navigation event before any location work starts.
        val updateEventInfo=Reachability()
        updateEventInfo.updateNavigateEvent("NearbyStoresScreenLoad","NearbyStoresScreen")
        // If the location rationale should be shown, the dialog appears first and the location
        // request starts once the user taps OK.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
            val builder = AlertDialog.Builder(requireActivity(), R.style.MyAlertDialogStyle)

            builder.setMessage(resources.getString(R.string.location_enable_title))
                    .setTitle(resources.getString(R.string.location_denied_title))
            builder.setPositiveButton("OK") { dialog, id ->
                dialog.dismiss()
                // User clicked OK button
                CurrentLocationManager.disFrObj=this@DiscoverFragment
                CurrentLocationManager.checkLocationPermission(requireActivity())
            }

            val dialog: AlertDialog = builder.show()
        }else{
            // Without a network no location request is started, so the list stays empty apart from
            // the toast.
            val isConnected=Reachability().isNetworkAvailable(requireActivity())
            if(isConnected){
                System.out.println("i am reached here dicover")
                CurrentLocationManager.disFrObj=this
                CurrentLocationManager.checkLocationPermission(requireActivity())
            }else{
                Toast.makeText(requireActivity(),resources.getString(R.string.check_network_connection),Toast.LENGTH_SHORT).show()
            }

        }
        listView = view.findViewById(R.id.listViewDiscover) as ListView
        searchBar = view.findViewById(R.id.searchbar_store)
        searchFlag = "false"
        myListAdapter = DiscoverAdapter(requireActivity(), productsAr, this)
        listView.adapter = myListAdapter
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Zero is AbsListView.SCROLL_STATE_IDLE, so the bottom check runs only once
                // scrolling stops.
                if (scrollState == 0) {

                    // With 10 rows and no headers or footers, a last visible position of 9 gives 9
                    // >= 9, so the bottom has been reached.
                    if (listView.lastVisiblePosition - listView.headerViewsCount - listView.footerViewsCount >= myListAdapter.count - 1) {
                        System.out.println("scroll reached bottom " +firstCallCount)
                        // The next page is fetched only after a first page has loaded, with at
                        // least 10 rows and no active search. With 10 rows, the offset "10" asks
                        // for rows 10 to 19, and firstCallCount becomes 2 so repeated idle events
                        // send no duplicate request.
                        if(firstCallCount==1&&myListAdapter.count>9&&searchFlag=="false") {
                            System.out.println("scroll reached bottom")
                            firstCallCount+=1
                            getStoresList(productsAr.size.toString(), longStr, lattStr, "", "10")

                        }



                    }

                }

            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

            }
        })
        // Tapping anywhere on the bar expands it, not only on the icon.
        searchBar.setOnClickListener(View.OnClickListener {
            searchBar.onActionViewExpanded()
        })
        searchBar.setOnQueryTextListener(object : android.widget.SearchView.OnQueryTextListener {
            // On submit the rows are cleared and the indicator shown, then the first 100 matches
            // are requested from offset 0.
            override fun onQueryTextSubmit(query:String?): Boolean {

                if (query != null) {
                    val updateSearchEvent=Reachability()
                    updateSearchEvent.updateSearchEvent("Search_Stores","Search_Stores_Nearby")
                    firstCallCount=0
                    searchFlag="true"
                    productsAr.clear()
                    myListAdapter.notifyDataSetChanged()
                    hideKeyboard(requireContext(), requireView().findViewById(R.id.searchbar_store))
                    indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_stores_nearby_title))
                    indicatorview!!.show()

                    getStoresList("0", longStr, lattStr, query, "100")
                }
                return true
            }

            // Every keystroke also sends a search without clearing rows first. Each response then
            // replaces the list because searchFlag is "true".
            override fun onQueryTextChange(query:String?): Boolean {
                System.out.println("my text " +query)
                if (query != null && !clearingQuery) {
                    firstCallCount=0

                    searchFlag="true"
                    getStoresList("0", longStr, lattStr, query, "100")
                }
                return true
            }
        })
        // The platform close button has no public id, so it is looked up by its resource name.
        val searchClose: ImageView = searchBar
                .findViewById(searchBar.context
                        .resources
                        .getIdentifier("android:id/search_close_btn", null, null))
        searchClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                System.out.println("close called")
                // setQuery triggers onQueryTextChange, so the flag is raised around it and lowered
                // straight after.
                clearingQuery = true
                searchBar.setQuery("", false)
                clearingQuery = false
                searchBar.clearFocus()
                searchBar.onActionViewCollapsed()
                hideKeyboard(requireActivity(), searchBar)
                // The nearby list is reloaded only when leaving search mode, with the paging state
                // reset to its start.
                if(searchFlag=="true"){
                    firstCallCount=0
                    searchFlag="false"

                    productsAr.clear()
                    myListAdapter.notifyDataSetChanged()
                    indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_stores_nearby_title))
                    indicatorview!!.show()

                    // Below API 23 no reload is sent and the indicator stays shown; getStoresList
                    // repeats the same check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getStoresList("0", longStr, lattStr, "", "10")
                    }

                }





            }
        })


        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(DiscoverViewModel::class.java)
    }

    /**
     * Location updates are stopped when the fragment is destroyed.
     */
    override fun onDestroy() {
        CurrentLocationManager.stopRequestLocationUpdates()
        super.onDestroy()
    }

    companion object {
        fun newInstance() = DiscoverFragment()
    }

    override fun onResume() {
        super.onResume()
        System.out.println("hey am need resume")
    }

    /**
     * Shows a non-cancelable notice; its OK button only closes the dialog.
     */
    fun showLocationDeniedAlert() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this.requireContext())
        builder.setMessage(resources.getString(R.string.location_enable_title))
            .setTitle(resources.getString(R.string.location_denied_title))
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { dialog, id ->
            // User clicked OK button

        }
        builder.show()


    }

    fun showLocationIndicator() {


    }

    override
    /**
     * For request code 55, OK starts location updates with the application context, while cancel
     * runs the permission check again. Other codes go to the default handling.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        System.out.println("i got result")
        when (requestCode) {
            55 ->
                when (resultCode) {
                    Activity.RESULT_OK -> {

                        System.out.println("i am reacing here result ok")
                        CurrentLocationManager.startRequestLocationUpdate(requireActivity().applicationContext)
                        System.out.println("my lat annd long "+  CurrentLocationManager.currentLocation?.latitude+" "+ CurrentLocationManager.currentLocation?.longitude+" " )

                    }
                    Activity.RESULT_CANCELED -> {
                        Log.d("REQUEST_CHECK_SETTINGS","RESULT_CANCELED")
                        CurrentLocationManager.checkLocationPermission(requireActivity())

                    }
                }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
                System.out.println("i am reacing here")
                System.out.println("my lat annd long "+  CurrentLocationManager.currentLocation?.latitude+" "+ CurrentLocationManager.currentLocation?.longitude+" " )

            }

        }
    }

    /**
     * Hides the loading indicator without touching the list.
     */
    fun stopIndicator(){
        indicatorview!!.dismiss()

    }
    /**
     * The indicator is dismissed and shown again with the nearby label. Null coordinates keep the
     * stored values, yet the request still uses the arguments as given.
     */
    fun updateLocMethods(locLongtitude:Double?,locLatitude:Double?){

        indicatorview!!.dismiss()
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_stores_nearby_title))
        indicatorview!!.show()
        if(locLongtitude!=null) {
            longStr = locLongtitude!!
        }
        if(locLatitude!=null) {
            lattStr = locLatitude!!
        }
        System.out.println("update method called"+locLongtitude+","+locLatitude)
        getStoresList("0",locLongtitude,locLatitude,"","10")
    }

    /**
     * Reads the store-discovery URL from DatabaseHelper.serverUrls. If the URL is null or the API
     * level is below 23, nothing is requested and no callback follows. The server call takes
     * latitude before longitude.
     */
    private fun getStoresList(offset: String, locLongtitude: Double?, locLatitude: Double?, searchStr:String, maxResults:String){
        val storeUrl=databaseHelper.serverUrls.storediscovery

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            if(storeUrl!=null) {
                getNearByStoresFromServer("30",locLatitude,locLongtitude,offset,this,storeUrl,searchStr,maxResults)
            }
        }

    }

    /**
     * Status must be exactly "Success" to be treated as a result; the indicator is dismissed on
     * every path.
     */
    fun returnFromGetStores(returnArr: ArrayList<Stores>?,status: String){
        System.out.println("my return str " +returnArr)
        indicatorview!!.dismiss()
        if(status=="Success"){
            if(returnArr!=null){
                // A null or empty success leaves firstCallCount as it was, and leaves the rows
                // unless a search is active.
                if(returnArr.size==0 && searchFlag=="true"){
                    productsAr.clear()
                    myListAdapter.notifyDataSetChanged()
                }
                // In search mode the new rows replace the old ones. Otherwise they are appended,
                // so a second page grows 10 rows to 20.
                if(returnArr.size > 0){
                    if(searchFlag=="true"){
                        productsAr.clear()
                    }
                    productsAr.addAll(returnArr!!)

                    if(productsAr.size>1){
                        // The whole list is re-sorted by bestshop, highest first, so appended rows
                        // can land among earlier ones.
                        productsAr.sortByDescending {
                            it.bestshop
                        }
                    }

                    System.out.println("my products " +productsAr)
                    // Setting this back to 1 allows the next scroll to the bottom to fetch another
                    // page.
                    firstCallCount=1
                    myListAdapter.notifyDataSetChanged()

                }
            }
        }else{
            // A failed page request moves the state from 2 back to 1, so scrolling can try that
            // page again.
            if(firstCallCount==2) firstCallCount=1
            Toast.makeText(requireContext(),resources.getString(R.string.no_near_by_stores),Toast.LENGTH_SHORT).show()

        }
        // The empty-state text follows the final list size, whichever branch ran above.
        if(productsAr.size==0){
            nodata_text.visibility=View.VISIBLE
            nodata_text.setText(resources.getString(R.string.no_near_by_stores))
        }else{
            nodata_text.visibility=View.INVISIBLE
        }


    }

    /**
     * Offers three actions for the tapped store in a cancelable dialog.
     */
    fun onItemClick(product: Stores){
        val builder = AlertDialog.Builder(requireContext(),R.style.MyAlertDialogStyle)
        builder.setTitle("What would you like to do?")
        builder.setPositiveButton("Create order") { dialog, id ->
            val intent = Intent(requireContext(), ManualOrderActivity::class.java)
            intent.putExtra("scannedStoreId", product.storeId)
            // The store object is attached only when the list has rows; the store id is always
            // sent.
            if(productsAr.size>0){
                intent.putExtra("product", product as Serializable)
            }

            startActivity(intent)

        }

        builder.setNegativeButton("Go to Store") { dialog, id ->
            val intent = Intent(requireContext(), StoreListActivity::class.java)
            System.out.println("saved product value in list "+product.storeId)
            // The store id is sent under the "email_id" key, together with the marker
            // "fromDiscovery" = "yes".
            intent.putExtra("email_id", product.storeId)
            intent.putExtra("fromDiscovery", "yes")
            startActivity(intent)
        }
        builder.setNeutralButton("Cancel") { dialog, id ->
            // User cancelled the dialog
        }
        val dialog: AlertDialog = builder.create()
        dialog.setCancelable(true)
        dialog.show()

    }
    /**
     * Drops the indicator reference and closes the database helper; onCreateView creates both
     * again when the view is rebuilt.
     */
    override fun onDestroyView() {
        System.out.println("i am calling scanned stores destroy")
        super.onDestroyView()
        indicatorview =null
        databaseHelper.close()
    }
}
