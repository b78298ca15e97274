/*
 * Lists the user's saved links in a ListView and pages through them. The first page is fetched
 * when the view is created. Each time the list stops scrolling at its end, the next page is
 * requested, using the number of links already held as the offset. Results arrive in
 * returnFromGetSavedLinks, which appends them to savedLinksAr, the list the adapter reads.
 * firstCallCount keeps a second page request from starting while one is pending, and tapping an
 * item opens its link in UserLinksWebActivity.
 */
package com.melriro.heyq.Profile.ui.gallery

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.melriro.heyq.R
import com.melriro.heyq.API.SavedLinks
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.UserLinks.SavedLinksAdapter
import com.melriro.heyq.UserLinks.addMetaDataUrlForLinks
import com.melriro.heyq.UserLinks.getSavedLinksListFromServer
import com.melriro.heyq.UserLinks.UserLinksWebActivity
import com.melriro.heyq.customViews.IndicatorView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SavedLinksFragment : Fragment() {

    private lateinit var viewModel: SavedLinksViewModel
    private lateinit var myListAdapter: SavedLinksAdapter;
    lateinit var listview: ListView;
    private lateinit var sharedPref:SharedPref
    /**
     * Shared with the adapter; pages are appended here, and its size is the offset for the next
     * page.
     */
    val savedLinksAr = ArrayList<SavedLinks>()
    lateinit var databaseHelper: DatabaseHelper
    private var indicatorview : IndicatorView? = null
    /**
     * 0 before any successful load, 1 when a next page may be requested, and 2 while a page
     * request is pending; a failed status or no network turns 2 back to 1.
     */
    private var firstCallCount = 0
    lateinit var nodata_text: TextView


    companion object {
        fun newInstance() = SavedLinksFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sharedPref = SharedPref(requireContext())
        val root = inflater.inflate(R.layout.saved_links_fragment, container, false)

        listview = root.findViewById(R.id.list_view_savedlinks) as ListView

        Reachability().updateNavigateEvent("SavedLinksScreenLoad","SavedLinksFragment")

        nodata_text = root.findViewById<TextView>(R.id.no_data_title)
        myListAdapter = SavedLinksAdapter(this, savedLinksAr , this)
        listview.adapter = myListAdapter

        databaseHelper = DatabaseHelper(requireContext())


        indicatorview =  root.findViewById<View>(R.id.indicator_view) as IndicatorView
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_saved_links_title))
        indicatorview!!.show()

        getSavedLinksList("0")

        listview.setOnScrollListener(object : AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // check for scroll event
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){

                    // With no header or footer views and 10 items, last visible position 9 gives 9
                    // >= 9, so the end has been reached.
                    if (listview.lastVisiblePosition - listview.headerViewsCount -
                        listview.footerViewsCount >= (myListAdapter.count - 1)) {
                        println("scroll reached bottom $firstCallCount")

                        // Now your listview has hit the bottom
                        if (firstCallCount == 1 && myListAdapter.count > 9){
                            println("scroll reached bottom")
                            // Paging starts only once more than 9 items are shown; moving to 2
                            // stops repeated idle scrolls from sending more requests, so holding
                            // 10 links sends offset "10" once.
                            firstCallCount += 1
                            getSavedLinksList(savedLinksAr.size.toString())
                        }



                    }

                }

            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

            }
        })



        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SavedLinksViewModel::class.java)
    }

    /**
     * A request is sent only with a network, API 23 or higher and a non-null endpoint from the
     * database; it is keyed by phone number, or by email when the phone number is empty.
     */
    private fun getSavedLinksList(offset:String) {

        var serverurls = databaseHelper.serverUrls
        var recentUrl = serverurls.getuserlinks

        if (Reachability().isNetworkAvailable(requireContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (sharedPref.phoneNumber.length == 0) {
                    if (recentUrl != null) {
                        getSavedLinksListFromServer(sharedPref.email, offset, this, recentUrl)
                    }
                } else {
                    if (recentUrl != null) {
                        getSavedLinksListFromServer(sharedPref.phoneNumber, offset, this, recentUrl)
                    }
                }
            }
        }
        else{
            indicatorview!!.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
            Toast.makeText(requireContext(), resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Only status "Success" changes the list, and then returnList must be non-null; any other
     * status just unlocks a pending page request.
     */
    fun returnFromGetSavedLinks(returnList:ArrayList<SavedLinks>?, status:String){
        if (status == "Success"){
            CoroutineScope(Dispatchers.Main).launch {

                val list = addMetaDataUrlForLinks(returnList!!)

                // Null once onDestroyView has run, so a late result skips the dismiss.
                if (indicatorview != null){
                    indicatorview!!.dismiss()
                }
                if (list != null) {
                    savedLinksAr.addAll(list)

                    // The first page fills from the top; later pages stack the list from the
                    // bottom once more than 5 links are held.
                    if (this@SavedLinksFragment.firstCallCount == 0){
                        listview.isStackFromBottom = false
                        firstCallCount = 1
                    }
                    else {
                        firstCallCount = 1
                        if (savedLinksAr.size > 5){
                            listview.isStackFromBottom = true
                        }

                    }

                    myListAdapter.notifyDataSetChanged()
                    // The empty-state text shows only when no links are held.
                    if (savedLinksAr.size == 0){
                        nodata_text.visibility = View.VISIBLE

                    }
                    else{
                        nodata_text.visibility = View.INVISIBLE
                    }
                }
            }

        } else if (firstCallCount == 2) {
            firstCallCount = 1
        }


    }

    fun onItemClick(product: SavedLinks) {
        val intent = Intent(context, UserLinksWebActivity::class.java)
        intent.putExtra("linkURL",product.siteLink)
        intent.putExtra("type","Saved Link")
        startActivity(intent)
    }

    override fun onDestroyView() {
        println("i am calling saved links destroy")
        super.onDestroyView()
        // Lets the null check in returnFromGetSavedLinks skip the indicator after the view is
        // gone.
        indicatorview =  null
        databaseHelper.close()
    }
}
