/*
 * Shows the user's order, product-item and campaign notifications in one ListView, with three
 * buttons acting as tabs and the starting tab taken from a push type saved in shared preferences,
 * which is then cleared. Switching tabs swaps the list adapter, empties all three backing lists,
 * shows the loading indicator and requests the first page at offset "0". A page passed to the
 * matching returnFromGet method is appended, the count title is updated and the adapter refreshed.
 * Scrolling to the last row asks for the next page, using the current list size as the offset, and
 * firstCallCount allows only one such request at a time. Requests identify the user by phone
 * number, or by email when no phone number is stored, and read their URLs from DatabaseHelper;
 * tapping a row opens a details screen.
 */
package com.melriro.heyq.Profile.ui.Notifications

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.melriro.heyq.API.CampaignDetails
import com.melriro.heyq.API.Notifications
import com.melriro.heyq.API.OrderPushes
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.OrderDetails.OrderDetailsActivity
import com.melriro.heyq.Profile.ui.gallery.GalleryViewModel
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.StoreListActivity
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.StoreList.update_order_number
import com.melriro.heyq.customViews.IndicatorView

class NotificationsFragment : Fragment() {

    private lateinit var galleryViewModel: GalleryViewModel
    private lateinit var myListAdapter: NotificationsListAdapter
    private lateinit var pro_btn: Button
    private lateinit var camp_btn: Button
    private lateinit var order_btn: Button
    /**
     * The three backing lists for the tabs are only changed in place, through addAll and clear,
     * and never replaced. Each change is followed by notifyDataSetChanged on the adapter that was
     * built over that list.
     */
    val notificationsAr: ArrayList<Notifications> = ArrayList<Notifications>()
    private lateinit var camListAdapter: CampaigsListAdapter
    val campaignsAr: ArrayList<CampaignDetails> = ArrayList<CampaignDetails>()
    private lateinit var orderListAdapter: OrderPushListAdapter
    val ordersAr: ArrayList<OrderPushes> = ArrayList<OrderPushes>()
    private lateinit var sharedPref: SharedPref
    lateinit var listview: ListView
    lateinit var titlenoti: TextView
    /**
     * Holds "Orders", "product" or "campaign". loadCall turns any other value into "Orders". The
     * scroll listener reads it to pick the adapter and the fetch to use for paging.
     */
    lateinit var type:String
    /**
     * Paging gate. 0 means no page has arrived yet, 1 means ready for another page and 2 means a
     * next-page request is in flight. Only the scroll listener sets it to 2. A non-empty
     * successful page sets it back to 1, and so do a failure or a missing network when it is 2. An
     * empty successful page leaves it at 2, so scrolling asks for no further pages until a fetch
     * sets it to 1 again.
     */
    private var firstCallCount=0
    lateinit var databaseHelper: DatabaseHelper
    /**
     * Nullable because onDestroyView clears it. It is looked up again from the inflated root in
     * onCreateView and in each tab listener.
     */
    private var indicatorview:IndicatorView?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // for push notifications
        type="Orders"
        // The stored push type is read once and then reset to "", so a later recreation of this
        // view opens on the Orders tab unless a new push type has been saved. Both null and ""
        // keep the "Orders" default.
        sharedPref = SharedPref(requireContext())
        if(sharedPref.pushType!=null) {
            if (sharedPref.pushType != "") {
                type = sharedPref.pushType
                println("my push type// $type" )
                sharedPref.pushType=""
            }
        }


        galleryViewModel =
            ViewModelProviders.of(this).get(GalleryViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_notifications, container, false)
        listview = root.findViewById(R.id.listView_notifications)
        databaseHelper = DatabaseHelper(requireContext())
        // Counted before loadCall empties the lists. The order and campaign listeners below reuse
        // this captured value in their title, and the returnFromGet methods later overwrite the
        // title with the loaded count.
        val count = notificationsAr.size.toString()
        titlenoti = root.findViewById(R.id.textView_noti_unread)
        titlenoti.text = "You have  $count unread order notifications"
        indicatorview= root.findViewById(R.id.indicatorView)
        // the order list adapter is the default
        orderListAdapter = OrderPushListAdapter(this, ordersAr, this)
        listview.adapter = orderListAdapter
        pro_btn = root.findViewById(R.id.btn_products)
        camp_btn = root.findViewById(R.id.btn_campaigns)
        order_btn = root.findViewById(R.id.btn_orders)
        // Must run after the list, title, indicator and all three buttons are bound, because it
        // sets each of them for the tab chosen from type.
        loadCall()
        // Orders tab: rebuilds the adapter over ordersAr, empties every list and reloads from
        // offset "0". White text marks the active button and light gray the other two. The same
        // pattern is repeated in the product and campaign listeners.
        order_btn.setOnClickListener {
            Reachability().updateNavigateEvent("OrderNotificationsScreenLoad","OrderNotifications")
            orderListAdapter = OrderPushListAdapter(this, ordersAr, this)
            listview.adapter = orderListAdapter
            titlenoti.text = "You have  $count unread order notifications"
            clearAllarrays()
            type = "Orders"
            indicatorview = root.findViewById(R.id.indicatorView)
            this.indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_order_push_title))
            this.indicatorview!!.show()
            getOrderNotificationsList("0")
            order_btn.setTextColor(Color.WHITE)
            pro_btn.setTextColor(Color.LTGRAY)
            camp_btn.setTextColor(Color.LTGRAY)
        }
        // Product tab: the lists are cleared before the adapter is built, and the title starts at
        // 0 until the first page comes back.
        pro_btn.setOnClickListener {

            Reachability().updateNavigateEvent("ItemNotificationsScreenLoad","ItemNotifications")
            clearAllarrays()
            titlenoti.text = "You have 0 unread notifications"
            myListAdapter = NotificationsListAdapter(this, notificationsAr, this)
            listview.adapter = myListAdapter
            type = "product"
            indicatorview = root.findViewById(R.id.indicatorView)
            this.indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_notifications_title))
            this.indicatorview!!.show()
            getStoreProductList("0")
            order_btn.setTextColor(Color.LTGRAY)
            camp_btn.setTextColor(Color.LTGRAY)
            pro_btn.setTextColor(Color.WHITE)

        }
        camp_btn.setOnClickListener {
            Reachability().updateNavigateEvent("CampaignNotificationsScreenLoad","CampaignNotifications")
            camListAdapter = CampaigsListAdapter(this, campaignsAr, this)
            listview.adapter = camListAdapter
            titlenoti.text = "You have  $count unread campaigns"
            clearAllarrays()
            type = "campaign"
            indicatorview = root.findViewById(R.id.indicatorView)
            this.indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_campaigns_title))
            this.indicatorview!!.show()
            getCampaignsList("0")
            order_btn.setTextColor(Color.LTGRAY)
            pro_btn.setTextColor(Color.LTGRAY)
            camp_btn.setTextColor(Color.WHITE)
        }

        // loads the next page when the list is scrolled to the bottom
        listview.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Only the tab in type is checked. The else branch serves "product", which is the
                // only other value loadCall leaves in type.
                when (type) {
                    "campaign" -> {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            // The last row counts as visible when lastVisiblePosition minus
                            // headers and footers reaches count - 1. For example, with 20 rows, no
                            // headers or footers and lastVisiblePosition 19, the check is 19 >=
                            // 19, which is true.
                            if (requireView().findViewById<ListView>(R.id.listView_notifications).lastVisiblePosition - requireView().findViewById<ListView>(R.id.listView_notifications).headerViewsCount -
                                requireView().findViewById<ListView>(R.id.listView_notifications).footerViewsCount >= camListAdapter.count - 1) {
                                println("scroll reached bottom " + firstCallCount)
                                // Needs an idle gate (1) and more than 18 loaded campaigns. With
                                // 20 rows it sets the gate to 2 and requests offset "20", so
                                // further idle events at the bottom do nothing until the result
                                // arrives.
                                if (firstCallCount == 1 && camListAdapter.count > 18) {
                                    println("scroll reached bottom")
                                    firstCallCount += 1
                                    getCampaignsList(campaignsAr.size.toString())
                                }
                            }
                        }
                    }
                    "Orders" -> {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            if (requireView().findViewById<ListView>(R.id.listView_notifications).lastVisiblePosition - requireView().findViewById<ListView>(R.id.listView_notifications).headerViewsCount -
                                requireView().findViewById<ListView>(R.id.listView_notifications).footerViewsCount >= orderListAdapter.count - 1) {
                                println("scroll reached bottom " + firstCallCount)
                                // Same gate as the campaign branch, using the order list. A list
                                // of 18 rows or fewer is never paged.
                                if (firstCallCount == 1 && orderListAdapter.count > 18) {
                                    println("scroll reached bottom")
                                    firstCallCount += 1
                                    getOrderNotificationsList(ordersAr.size.toString())
                                }
                            }
                        }
                    }
                    else -> {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            if (requireView().findViewById<ListView>(R.id.listView_notifications).lastVisiblePosition - requireView().findViewById<ListView>(R.id.listView_notifications).headerViewsCount -
                                requireView().findViewById<ListView>(R.id.listView_notifications).footerViewsCount >= myListAdapter.count - 1) {
                                println("scroll reached bottom " + firstCallCount)
                                // The product list pages once it holds more than 9 rows. With 10
                                // rows it requests offset "10".
                                if (firstCallCount == 1 && myListAdapter.count > 9) {
                                    println("scroll reached bottom")
                                    firstCallCount += 1
                                    getStoreProductList(notificationsAr.size.toString())
                                }
                            }
                        }
                    }
                }

            }

            // Left empty on purpose. Paging is triggered only when scrolling settles, in
            // onScrollStateChanged.
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }
        })
        return root
    }

    override fun onResume() {
        super.onResume()
    }



    /**
     * Empties all three lists, not only the active one. A tab switch therefore always starts from
     * an empty list at offset "0", and the other tabs keep no data.
     */
    fun clearAllarrays(){
        notificationsAr.clear()
        campaignsAr.clear()
        ordersAr.clear()
    }

    /**
     * Sets up the tab named by type and fetches its first page. Any value other than "product" or
     * "campaign" falls through to the Orders branch, which rewrites type to "Orders".
     * indicatorview must already be bound, because it is dereferenced with !!.
     */
    fun loadCall(){
        clearAllarrays()
        if (type=="product"){
            myListAdapter = NotificationsListAdapter(this, notificationsAr, this)
            listview.adapter = myListAdapter
            titlenoti.text = "You have 0 unread notifications"
            type = "product"
            this.indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_notifications_title))
            this.indicatorview!!.show()
            getStoreProductList("0")
            order_btn.setTextColor(Color.LTGRAY)
            camp_btn.setTextColor(Color.LTGRAY)
            pro_btn.setTextColor(Color.WHITE)
        }else if (type=="campaign"){
            camListAdapter = CampaigsListAdapter(this, campaignsAr, this)
            listview.adapter = camListAdapter
            titlenoti.text = "You have 0 unread campaigns"
            type = "campaign"
            this.indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_campaigns_title))
            this.indicatorview!!.show()
            getCampaignsList("0")
            order_btn.setTextColor(Color.LTGRAY)
            pro_btn.setTextColor(Color.LTGRAY)
            camp_btn.setTextColor(Color.WHITE)
        }else{
            orderListAdapter = OrderPushListAdapter(this, ordersAr, this)
            listview.adapter = orderListAdapter
            titlenoti.text = "You have 0 unread order notifications"
            type = "Orders"
            this.indicatorview!!.setIndicatorLabel(resources.getString(R.string.fetch_order_push_title))
            this.indicatorview!!.show()
            getOrderNotificationsList("0")
            order_btn.setTextColor(Color.WHITE)
            pro_btn.setTextColor(Color.LTGRAY)
            camp_btn.setTextColor(Color.LTGRAY)
        }
    }

    //fetching notifications of orders
    private fun getOrderNotificationsList(offset: String) {
        // Nothing is requested unless the network is reachable and the device runs API level M or
        // higher. A null URL from DatabaseHelper also skips the request.
        if (Reachability().isNetworkAvailable(requireContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val dataBaseURLsorders = databaseHelper.serverUrls.ordernotificationlistcustomer
                println("my notification products fetch url $dataBaseURLsorders")
                // An empty stored phone number means the email is sent as the user identifier;
                // otherwise the phone number is sent.
                if (sharedPref.phoneNumber.length==0) {
                    if (dataBaseURLsorders != null) {
                        getOrderNotificationsFromServer(sharedPref.email, offset, this, dataBaseURLsorders!!)
                    }
                }else{
                    if (dataBaseURLsorders != null) {
                        getOrderNotificationsFromServer(sharedPref.phoneNumber, offset, this, dataBaseURLsorders!!)
                    }
                }
            }
        } else {
            // With no network the indicator is hidden. A pending page gate (2) is put back to 1 so
            // a later scroll to the bottom can retry.
            this.indicatorview?.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun getStoreProductList(offset:String){
        // Same flow as getOrderNotificationsList, using the product-notifications URL.
        if(Reachability().isNetworkAvailable(requireContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val dataBaseURLsnotifications = databaseHelper.serverUrls.heyq_userlistview_notifications
                println("my notification products fetch url $dataBaseURLsnotifications")
                if (sharedPref.phoneNumber.length==0) {
                    if (dataBaseURLsnotifications != null) {
                        getNotificationsListFromServer(sharedPref.email, offset, this, dataBaseURLsnotifications!!)
                    }
                }else{
                    if (dataBaseURLsnotifications != null) {
                        getNotificationsListFromServer(sharedPref.phoneNumber, offset, this, dataBaseURLsnotifications!!)
                    }
                }
            }
        }else{
            this.indicatorview?.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun getCampaignsList(offset:String){
        // The campaigns URL is read before the network check, but it is only used when the network
        // is available.
        val dataBaseURLscampaigns = databaseHelper.serverUrls.getlistusercampaigndetails
        if(Reachability().isNetworkAvailable(requireContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (sharedPref.phoneNumber.length==0) {
                    if (dataBaseURLscampaigns != null) {
                        getCampaignsListFromServer(sharedPref.email, offset, this, dataBaseURLscampaigns!!)
                    }
                }else{
                    if (dataBaseURLscampaigns != null) {
                        getCampaignsListFromServer(sharedPref.phoneNumber, offset, this, dataBaseURLscampaigns!!)
                    }
                }
            }
        }else{
            this.indicatorview?.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // result of the order notifications fetch
    fun returnFromGetOrders(returnArr: ArrayList<OrderPushes>?, status: String) {
        // The indicator is hidden on every outcome. On "Success", returnArr must be non-null
        // because of the !!.
        this.indicatorview!!.dismiss()
        if (status == "Success") {
            if (returnArr!!.size > 0) {
                Toast.makeText(
                    requireContext(),
                    "Fetched order notification records.",
                    Toast.LENGTH_SHORT
                ).show()
                ordersAr.addAll(returnArr)
                // The title shows how many rows are loaded so far, not a count from the server.
                // For example, two pages of 20 rows give "40".
                val count = ordersAr.size.toString()
                titlenoti.text="You have  $count unread order notifications"
                println("my products "+ordersAr)
                // The first page always turns off stack-from-bottom. Later pages do so only once
                // the list holds more than 5 rows. Both paths reopen the paging gate at 1.
                if(firstCallCount==0) {
                    requireView().findViewById<ListView>(R.id.listView_notifications).isStackFromBottom = false
                    firstCallCount = 1
                }else{
                    firstCallCount = 1
                    if(ordersAr.size>5) {
                        requireView().findViewById<ListView>(R.id.listView_notifications)
                            .setStackFromBottom(false)
                    }
                }
                orderListAdapter.notifyDataSetChanged()
            } else {
                // An empty successful page keeps the rows already loaded and does not change
                // firstCallCount.
                val count = ordersAr.size.toString()
                titlenoti.text="You have  $count unread order notifications"
                this.indicatorview!!.dismiss()
                orderListAdapter.notifyDataSetChanged()
            }
        } else {
            val count = ordersAr.size.toString()
            titlenoti.text="You have  $count unread order notifications"
            this.indicatorview!!.dismiss()
            // A failed page reopens the gate only if a next-page request was pending, so the same
            // offset can be requested again on the next scroll.
            if (firstCallCount == 2) firstCallCount = 1
            orderListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Same merge as returnFromGetOrders for campaigns. Here the indicator is dismissed inside each
     * status branch rather than once at the top.
     */
    fun returnFromGetCampaigns(returnArr: ArrayList<CampaignDetails>?, status: String) {
        println("my return str "+returnArr)
        if (status == "Success") {
            this.indicatorview!!.dismiss()
            if (returnArr!!.size > 0) {
                Toast.makeText(
                    requireContext(),
                    "Fetched campaign records.",
                    Toast.LENGTH_SHORT
                ).show()
                campaignsAr.addAll(returnArr)
                val count = campaignsAr.size.toString()
                titlenoti.text="You have  $count unread campaigns"

                println("my products "+campaignsAr)
                if(firstCallCount==0) {
                    requireView().findViewById<ListView>(R.id.listView_notifications).isStackFromBottom = false
                    firstCallCount = 1
                }else{
                    firstCallCount = 1
                    if(campaignsAr.size>5) {
                        requireView().findViewById<ListView>(R.id.listView_notifications)
                            .setStackFromBottom(false)
                    }
                }
                camListAdapter.notifyDataSetChanged()
            } else {

                val count = campaignsAr.size.toString()
                titlenoti.text="You have  $count unread campaignns"
                this.indicatorview!!.dismiss()
                camListAdapter.notifyDataSetChanged()
            }
        } else {
            val count = campaignsAr.size.toString()
            titlenoti.text="You have  $count unread campaignns"
            this.indicatorview!!.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
            camListAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Same merge for product notifications, without the "Fetched" toast that the other two tabs
     * show.
     */
    fun returnFromGetNotifications(returnArr: ArrayList<Notifications>?, status: String) {
        println("my return str "+returnArr)
        if(status=="Success"){
            this.indicatorview!!.dismiss()
            if(returnArr!!.size>0){
                notificationsAr.addAll(returnArr)
                val count = notificationsAr.size.toString()
                titlenoti.text="You have  $count unread notifications"

                println("my products "+notificationsAr)
                if(firstCallCount==0) {
                    requireView().findViewById<ListView>(R.id.listView_notifications).isStackFromBottom = false
                    firstCallCount = 1
                }else{
                    firstCallCount = 1
                    if(notificationsAr.size>5) {
                        requireView().findViewById<ListView>(R.id.listView_notifications)
                            .setStackFromBottom(false)
                    }
                }
                myListAdapter.notifyDataSetChanged()
            }else{
                val count = notificationsAr.size.toString()
                titlenoti.text="You have  $count unread notifications"
                this.indicatorview!!.dismiss()
                myListAdapter.notifyDataSetChanged()
            }
        }else{
            val count = notificationsAr.size.toString()
            titlenoti.text="You have  $count unread notifications"
            this.indicatorview!!.dismiss()
            if (firstCallCount == 2) firstCallCount = 1
            myListAdapter.notifyDataSetChanged()
        }
    }


    // notifications Products onclick
    fun onNotificationDetailClick(product: Notifications) {
        // Only the productId is passed to the details screen.
        val intent = Intent(context, NotificationsDetailsActivity::class.java)
        intent.putExtra("productId", product.productId)
        startActivity(intent)
    }

    // campaign onclick
    fun onCampaignItemClick(product: CampaignDetails) {
        // Passes the campaign's fields as extras. product.userId is sent under both
        // "campaignAdmin" and "userId".
        val intent = Intent(requireContext(), CampaignDetailsActivity::class.java)
        intent.putExtra("campaignName", product.campaignName)
        intent.putExtra("campaignDesc", product.campaignDescription)
        intent.putExtra("campaignAdmin", product.userId)
        intent.putExtra("campaignId", product.campaignId)
        intent.putExtra("userId", product.userId)
        intent.putExtra("campaign_image", product.campaign_image)
        startActivity(intent)
    }

    // orders push on clcik
    fun onOrderItemClick(order: OrderPushes) {
        // The viewed flag is sent only when orderId is non-null. The details screen opens either
        // way, with "From" set to "Notifications".
        val orderid_push = order.orderId
        if(orderid_push!=null){
            orderPushViewFlag(orderid_push)
        }
        // go to Order details screen
        val intent = Intent(context, OrderDetailsActivity::class.java)
        intent.putExtra("OrderId", order.orderId)
        intent.putExtra("From", "Notifications")
        startActivity(intent)
    }

    // updating order flag on the server when the order push info is clicked
    fun orderPushViewFlag(orderId:String) {
        // Uses the same phone-or-email choice as the fetches. No network check is made here, and a
        // null URL sends nothing.
        val dataBaseURLsupdateflag = databaseHelper.serverUrls.updateordernotificationflag
        if (sharedPref.phoneNumber.length == 0) {
            if (dataBaseURLsupdateflag != null) {
                setOrderViewFlagToServer(sharedPref.email,orderId,this,dataBaseURLsupdateflag!!)
            }
        } else {
            if (dataBaseURLsupdateflag != null) {
                setOrderViewFlagToServer(sharedPref.phoneNumber,orderId,this,dataBaseURLsupdateflag!!)
            }
        }
    }

    // store onclick
    fun onStoreClick(storeId:String){

        // The shared order_id and update_order_number from the StoreList package are reset to ""
        // before StoreListActivity starts. storeId is passed under the "email_id" key together
        // with fromDiscovery "yes".
        Reachability().updateNavigateEvent("ItemsListScreenLoad","OrdersFragment")

        order_id = ""
        val intent = Intent(requireContext(), StoreListActivity::class.java)
        println("saved product value in list " + storeId)
        intent.putExtra("email_id", storeId)
        intent.putExtra("fromDiscovery", "yes")
        update_order_number = ""
        startActivity(intent)
    }



    /**
     * Shows the no-store-found message.
     */
    fun showToast(){
        Toast.makeText(
            requireContext(),
            resources.getString(R.string.no_store_found),
            Toast.LENGTH_SHORT
        ).show()
    }
    /**
     * Releases the view-bound indicator and closes the database helper. onCreateView sets up both
     * again when the view is recreated.
     */
    override fun onDestroyView() {
        println("i am calling notifications items destroy")
        super.onDestroyView()
        indicatorview = null
        databaseHelper.close()
    }

}
