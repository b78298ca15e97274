/*
 * Shows the user's scanned stores in a paged list, with a search box and block and unblock actions
 * for each store. getScannedStoresList sends a request that names the user by phone number, or by
 * email when no phone is saved. The reply comes back through returnFromGetStores, which fills
 * storesAr and refreshes the adapter. Paging is gated by firstCallCount: 1 means a page has
 * arrived and another may be asked for, 2 means a load-more has started, and 0 means nothing has
 * arrived since the last reset. searchFlag switches between appending 10-row pages and replacing
 * the list with up to 100 search results.
 */
package com.melriro.heyq.Stores

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.melriro.heyq.API.Stores
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.CountryCode.hideKeyboard
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.customViews.IndicatorView

class ScannedStoresFragment : Fragment() {

    companion object {
        fun newInstance() = ScannedStoresFragment()
    }

    private lateinit var viewModel: ScannedStoresViewModel
    /**
     * Rows shown by the list, passed to the adapter when it is built; each change here is followed
     * by notifyDataSetChanged, either directly or through refreshStoreList.
     */
    val storesAr=ArrayList<Stores>()
    private lateinit var myListAdapter: ScannedStoresAdapter
    lateinit var listview: ListView
    lateinit var nodata_text: TextView
    private lateinit var sharedPref: SharedPref
    lateinit var databaseHelper: DatabaseHelper
    private var indicatorview: IndicatorView? = null

    private lateinit var searchBar: SearchView
    /**
     * "true" while search results are shown and "false" for the paged list; every check compares
     * it as a string.
     */
    private lateinit var searchFlag:String

    /**
     * Paging gate: set to 1 when a non-empty page arrives, raised to 2 when a load-more starts,
     * put back from 2 to 1 when a request fails, and reset to 0 whenever the mode switches.
     */
    private var firstCallCount = 0
    /** The newest store-list request; a reply to an earlier one is dropped. */
    var listRequestId = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sharedPref = SharedPref(requireContext())
        val view: View = inflater.inflate(R.layout.scanned_stores_fragment, container, false)
        nodata_text=view.findViewById(R.id.stores_no_data_title)
        listview = view.findViewById(R.id.list_view_scannedstores)
        searchBar = view.findViewById(R.id.searchbar_store) as SearchView
        searchFlag="false"
        myListAdapter = ScannedStoresAdapter(this, storesAr,this)
        listview.adapter = myListAdapter
        databaseHelper= DatabaseHelper(requireContext())
        Reachability().updateNavigateEvent("ScannedStoresScreenLoad","ScannedStoresFragment")
        indicatorview =view. findViewById<IndicatorView>(R.id.indicatorView) as IndicatorView
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_scanned_title))
        indicatorview!!.show()
        // First page: offset 0, no search text, up to 10 rows.
        getScannedStoresList("0","","10")
        listview.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // You have reached the list bottom
                    if(requireView().findViewById<ListView>(R.id.list_view_scannedstores).lastVisiblePosition - requireView().findViewById<ListView>(R.id.list_view_scannedstores).headerViewsCount - requireView().findViewById<ListView>(R.id.list_view_scannedstores).footerViewsCount >= (myListAdapter.count - 1)) {
                        // Load more event
                        println("scroll reached bottom $firstCallCount")
                        // A further page is asked for only after a first page has arrived, only
                        // when the list holds at least 10 rows, and never in search mode. For
                        // example, with 10 rows and no headers or footers, the last row visible
                        // gives 9 - 0 - 0 >= 9, so the next call asks for offset 10.
                        if(firstCallCount==1&&myListAdapter.count>9&&searchFlag=="false") {
                            println("scroll reached bottom")
                            // Raising the count to 2 blocks further load-more calls until a
                            // non-empty reply sets it back to 1.
                            firstCallCount++
                            getScannedStoresList(storesAr.size.toString(),"","10")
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
        searchBar.setOnClickListener {
            searchBar.onActionViewExpanded()
        }
        searchBar.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Submitting clears the list at once and shows the indicator, then asks for up to 100
            // matches from offset 0.
            override fun onQueryTextSubmit(newText: String?): Boolean {
                if (newText != null) {
                    Reachability().updateSearchEvent("Search_Stores","Search_Stores_Scanned")
                    firstCallCount=0
                    searchFlag="true"
                    storesAr.clear()
                    refreshStoreList()
                    hideKeyboard(
                        requireContext(),
                        requireView().findViewById<SearchView>(R.id.searchbar_store)
                    )
                    indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_scanned_title))
                    indicatorview!!.show()
                    getScannedStoresList("0",newText,"100")
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null && newText.isEmpty()) {
                    // An empty query returns to the paged list.
                    if (searchFlag == "true") {
                        firstCallCount=0
                        searchFlag="false"
                        storesAr.clear()
                        refreshStoreList()
                        getScannedStoresList("0","","10")
                    }
                } else if (newText != null) {
                    // Each typed change starts a new search without clearing the list first; the
                    // reply replaces the list, or empties it when nothing matches.
                    firstCallCount=0
                    searchFlag="true"
                    getScannedStoresList("0",newText,"100")
                }
                return true
            }
        })
        // The close button is the SearchView's own platform view, found by its resource name
        // through getIdentifier.
        val id: Int = searchBar.context.resources.getIdentifier("android:id/search_close_btn", null, null)
        val closeButton: ImageView = searchBar.findViewById<View>(id) as ImageView
        closeButton.setOnClickListener {
            println("close called")
            // Clears the text without submitting it, then drops focus and collapses the field.
            searchBar.setQuery("",false);
            searchBar.clearFocus();
            searchBar.onActionViewCollapsed()
            hideKeyboard(
                requireContext(),
                searchBar
            )
            // Only leaving search mode reloads the first 10-row page; closing while the paged list
            // is already shown just collapses the field.
            if(searchFlag=="true"){
                firstCallCount=0
                searchFlag="false"
                storesAr.clear()
                refreshStoreList()
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_scanned_title))
                indicatorview!!.show()
                if (Build.VERSION.SDK_INT >= 23) {
                    getScannedStoresList("0","","10")
                }
            }

        }
        return view;
    }
    /**
     * Marks the store locally first, as blocked for "1" and unblocked for any other value, then
     * sends the change for the current user, named by phone number or, when none is saved, by
     * email.
     */
    fun onBlockButtonClick(store:Stores,blockStr:String){
        store.set_blocked(blockStr)
        val email:String = if(sharedPref.phoneNumber.isEmpty()){
            sharedPref.email
        }else{
            sharedPref.phoneNumber
        }
        if(blockStr=="1"){
            Reachability().updateActionEvent("Block_Store","Block_Store")
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.block_store_title))
            indicatorview!!.show()
            // The request is skipped when the server URL is null; returnFromGetBlockstatus hides
            // the indicator.
            val url = databaseHelper.serverUrls.insertblocknotifications
            if (url != null) {
                blockStoreByUser(email,
                    store.storeId!!,
                    this,
                    url,"1",sharedPref.user_name)
            }
        } else {
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.unblock_store_title))
            indicatorview!!.show()
            Reachability().updateActionEvent("UnBlock_Store","UnBlock_Store")
            val url = databaseHelper.serverUrls.insertblocknotifications
            if (url != null) {
                blockStoreByUser(email,
                        store.storeId!!,
                        this,
                        url,"0",sharedPref.user_name)
            }
        }
        // Redraws at once, so the row shows its new state before any server reply.
        refreshStoreList()
    }
    private fun refreshStoreList() {
        (myListAdapter).notifyDataSetChanged()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment.
        viewModel = ViewModelProviders.of(this).get(ScannedStoresViewModel::class.java)
    }

    /**
     * offset, searchStr and maxResults go to the server as strings; when paging, offset is the
     * number of rows already held. With no network the indicator is hidden, and a started
     * load-more (count 2) is rolled back to 1 so a later scroll can retry.
     */
    private fun getScannedStoresList(offset:String,searchStr:String,maxResults:String) {
        val url=databaseHelper.serverUrls.userscannedstores
        if (Reachability().isNetworkAvailable(requireContext())) {
            if (Build.VERSION.SDK_INT >= 23) {
                // The phone number names the user when one is saved, otherwise the email.
                if(sharedPref.phoneNumber.isEmpty()){
                    if (url != null) {
                        getUserScannedStoressFromServer(sharedPref.email, offset, this,
                            url,searchStr,maxResults)
                    }
                } else {
                    if (url != null) {
                        getUserScannedStoressFromServer(sharedPref.phoneNumber, offset, this,
                            url,searchStr,maxResults)
                    }
                }
            }
        } else {
            indicatorview!!.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
            val toast = Toast.makeText(
                requireContext(),
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }
    /**
     * Ends a block or unblock request; the indicator is hidden whatever the status.
     */
    fun returnFromGetBlockstatus(status:String){
        if(status=="Success") {

        }
        indicatorview!!.dismiss()
    }
    /**
     * Handles a store-list reply. On success, a non-empty result is appended, or replaces the list
     * in search mode. On failure, a started load-more is rolled back from 2 to 1 and a toast is
     * shown.
     */
    fun returnFromGetStores(returnArr:ArrayList<Stores>?, status: String){
        println("my return str $returnArr")
        if (status == "Success") {
            indicatorview!!.dismiss();
            if(returnArr!=null) {
                // An empty search reply clears rows left over from an earlier query.
                if(returnArr.isEmpty() && searchFlag=="true") {
                    storesAr.clear()
                    refreshStoreList()
                }
                if(returnArr.isNotEmpty()) {
                    // In search mode each result replaces the list, and otherwise pages are
                    // appended. A null or empty result leaves firstCallCount unchanged, so an
                    // empty page stops further paging; an empty search result empties the list.
                    if(searchFlag=="true"){
                        storesAr.clear()
                    }
                    storesAr.addAll(returnArr)
                    println("my products $storesAr")
                    // A page has arrived, so the next scroll to the bottom may ask for more.
                    firstCallCount=1
                    (myListAdapter).notifyDataSetChanged()
                }

            }
        } else {
            indicatorview!!.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
            val toast = Toast.makeText(requireContext(), "No stores found", Toast.LENGTH_SHORT)
            toast.show();
        }
        // The empty-state text follows the final list, whatever the status.
        if (storesAr.isEmpty()) {
            nodata_text.setVisibility(View.VISIBLE);
        } else {
            nodata_text.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Opens the store's screen, passing the store id under the "email_id" key and "fromDiscovery"
     * set to "yes".
     */
    fun onItemClick(product: Stores) {
        val intent = Intent(requireContext(), StoreListActivity::class.java)
        println("saved product value in list ${product.storeId}");
        intent.putExtra("email_id", product.storeId)
        intent.putExtra("fromDiscovery","yes")

        startActivity(intent)
    }

    override fun onDestroyView() {
        println("i am calling scanned stores destroy")
        super.onDestroyView()
        // Drops the indicator reference along with the view and closes the database helper opened
        // in onCreateView.
        indicatorview=null
        databaseHelper.close()

    }

}
