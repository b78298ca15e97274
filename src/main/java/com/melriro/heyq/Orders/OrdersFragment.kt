/*
 * Shows a paged list of orders fetched for the phone number kept in shared preferences, or for the
 * email when no phone number is stored. Each request goes through getOrdersList with an offset
 * equal to the number of orders already held. returnFromGetOrders takes a page together with its
 * offset, replacing the list for offset 0 and appending otherwise. The firstCallCount field gates
 * paging: 0 before any data, 1 once a page has arrived, 2 while a further page is in flight, and
 * back to 1 if that request fails. Resume and swipe-to-refresh both restart from offset 0, and
 * taps on rows open the details or store screens.
 */
package com.melriro.heyq.Orders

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

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melriro.heyq.API.Orders
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.OrderDetails.OrderDetailsActivity
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.StoreList.update_order_number
import com.melriro.heyq.customViews.IndicatorView

class OrdersFragment : Fragment() {

    companion object {
        fun newInstance() = OrdersFragment()
    }
    /**
     * Paging gate: a value of 1 lets the next page load when the list reaches the bottom, and the
     * scroll handler raises it to 2 so only one page request runs at a time. If a later page comes
     * back empty it stays at 2, and further scrolling requests nothing.
     */
    private var firstCallCount: Int = 0
    lateinit var nodata_text: TextView
    private lateinit var viewModel: OrdersViewModel
    lateinit var listview: ListView
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is then
     * notified, so this reference must never be replaced.
     */
    val ordersArr: java.util.ArrayList<Orders> = arrayListOf()
    lateinit var databaseHelper: DatabaseHelper
    private lateinit var myListAdapter: OrdersAdapter
    private var indicatorview: IndicatorView? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var sharedPref: SharedPref
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.orders_fragment, container, false)
        sharedPref = SharedPref(requireContext())
        Reachability().updateNavigateEvent("OrdersScreenLoad", "OrdersListScreen")
        listview = view.findViewById(R.id.listView_orders)

        myListAdapter = OrdersAdapter(this, ordersArr, this)
        listview.adapter = myListAdapter
        databaseHelper = DatabaseHelper(requireContext())
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        nodata_text = view.findViewById(R.id.order_no_data_title)
        indicatorview = view.findViewById<View>(R.id.indicatorView) as IndicatorView
        indicatorview!!.setIndicatorLabel(resources.getString(R.string.orders_ind_title))

        indicatorview!!.show()
        setupSwipeToRefresh()
        // Load the next page once the list is scrolled to its bottom
        listview.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Position of the last visible row with header and footer rows removed,
                    // compared against the last index. Example: 10 orders, no headers, last
                    // visible position 9 and count 10 gives 9 >= 9, so the bottom is reached.
                    val lastItem = (requireView().findViewById<ListView>(R.id.listView_orders).lastVisiblePosition - requireView().findViewById<ListView>(R.id.listView_orders).headerViewsCount -
                            requireView().findViewById<ListView>(R.id.listView_orders).footerViewsCount)
                    val totalItemCount = requireView().findViewById<ListView>(R.id.listView_orders).count - 1

                    if (lastItem >= totalItemCount) {
                        println("scroll reached bottom $firstCallCount")
                        // Needs a prior successful page and more than 9 rows. The offset sent is
                        // the current size, e.g. "10" after a first page of 10 orders.
                        if (firstCallCount == 1 && myListAdapter.count > 9) {
                            println("scroll reached bottom")
                            firstCallCount++
                            getOrdersList(ordersArr.size.toString())

                        }
                    }
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

            }
        })

        return view
    }

    fun setupSwipeToRefresh() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary))
        swipeRefreshLayout.setOnRefreshListener {
            // This method performs the actual data-refresh operation.
            indicatorview!!.show()
            // Emptying the list before the request means a failed refresh leaves the list empty.
            // Progress is shown by the indicator view, so the refresh spinner is turned off
            // straight away.
            ordersArr.clear()
            myListAdapter.notifyDataSetChanged()
            getOrdersList("0")
            // pass false to indicate we are no longer in a "refreshing" state
            swipeRefreshLayout.isRefreshing = false
        }

    }

    override fun onResume() {
        super.onResume()
        // Orders are only requested on API level M and above, both here and again inside
        // getOrdersList.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getOrdersList("0")
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(OrdersViewModel::class.java)
    }

    private fun getOrdersList(offset: String) {
        if (Reachability().isNetworkAvailable(
                        requireContext(),
                ))
        {
            // When the server URL is null no request is made, and the indicator shown in
            // onCreateView is not dismissed.
            val url = databaseHelper.serverUrls.getuserorderlist
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                when {
                    // The phone number is the preferred key; the email is used only when no phone
                    // number is stored.
                    sharedPref.phoneNumber.isEmpty() -> if (url != null) {
                        getOrdersListFromServer(
                                sharedPref.email,
                                offset,
                                this, url
                        )
                    }
                    else -> if (url != null) {
                        getOrdersListFromServer(
                                sharedPref.phoneNumber,
                                offset,
                                this,url
                        )
                    }
                }
            }
        }
        else{
            indicatorview!!.dismiss()

            indicatorview!!.invalidate()
            // Undoes the in-flight mark set by the scroll handler, so the next scroll to the
            // bottom retries the same offset.
            if (firstCallCount == 2) firstCallCount = 1
            Toast.makeText(requireContext(), resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * Only status "Success" is treated as data, and returnArr must then be non-null because it is
     * force-unwrapped. Offset "0" replaces the list, while any other offset appends to it.
     */
    fun returnFromGetOrders(returnArr: java.util.ArrayList<Orders>?, status: String, offset: String) {
        println("my return str $returnArr")
        if (status == "Success") {
            indicatorview!!.dismiss()

            indicatorview!!.invalidate()
            if (returnArr!!.size > 0) {

                if (offset == "0") {
                    ordersArr.clear()
                }
                // new_user becomes "No" whenever orders arrive, and "Yes" only when the first page
                // is empty.
                sharedPref.new_user = "No"
                ordersArr.addAll(returnArr)
                println("my products $ordersArr")
                // Reopens paging, including after the very first load, which moves the gate from 0
                // to 1.
                firstCallCount = 1
                myListAdapter.notifyDataSetChanged()
            } else {
                if (offset == "0") {
                    sharedPref.new_user = "Yes"
                }

                if (ordersArr.isEmpty()) {
                    Toast.makeText(requireContext(), resources.getString(R.string.no_orders_title), Toast.LENGTH_SHORT).show()
                }
                indicatorview!!.dismiss()

            }
        } else {
            indicatorview!!.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
        }
        // The empty-state text depends on the whole list rather than on this page, so an empty
        // later page keeps it hidden.
        if (ordersArr.size == 0) {
            nodata_text.visibility = View.VISIBLE
        } else {
            nodata_text.visibility = View.INVISIBLE

        }
    }

    /**
     * Clears the shared order_id and update_order_number values before starting the store list,
     * passing storeId under the "email_id" key.
     */
    fun onStoreClick(storeId: String) {
        Reachability().updateNavigateEvent("ItemsListScreenLoad", "OrdersFragment")
        order_id = ""
        val i = Intent(requireContext(), StoreListActivity::class.java)
        println("saved product value in list $storeId")
        i.putExtra("email_id",storeId)
        i.putExtra("fromDiscovery", "yes")
        update_order_number = ""
        startActivity(i)
    }

    fun onItemClick(orderId: String) {
        val i = Intent(context, OrderDetailsActivity::class.java)

        i.putExtra("OrderId", orderId)
        i.putExtra("From", "Orders")
        startActivity(i)

    }

    override fun onDestroyView() {
        println("i am calling orders  destroy")
        super.onDestroyView()
        // Dropped together with the view because the fragment instance can outlive it, and the
        // database helper opened in onCreateView is closed here.
        indicatorview = null
        databaseHelper.close()
    }

}
