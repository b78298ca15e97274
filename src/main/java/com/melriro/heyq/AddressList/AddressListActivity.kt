/*
 * Shows the user's shipping addresses as checkable rows and returns the chosen one to the calling
 * activity. getAllAddresses shows a progress indicator and requests the list through
 * getShippingAddressesFromServer. returnToAddressListSuccess draws the rows with the first address
 * preselected, and returnToAddressDelete reloads after a successful delete. The selection is held
 * in selectedAddress and compared by identity against the noAddress sentinel; it is sent back as
 * SelectedAddress with addedAddress "Yes", while leaving by back or up sends addedAddress "No".
 * Every onResume refetches, so returning from adding or editing shows the server's current list.
 */
package com.melriro.heyq.AddressList

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import com.melriro.heyq.API.addressList
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Cart.AddAddressActivity
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView

class AddressListActivity : AppCompatActivity() {

    private lateinit var change_address_btn: Button
    private lateinit var addressListView: LinearLayout
    lateinit var inflater : LayoutInflater
    /**
     * Sentinel for "nothing selected". Checks use identity (!==), so only this exact instance
     * counts, never an address that merely looks empty.
     */
    private val noAddress = addressList()
    private var selectedAddress = noAddress
    private lateinit var sharedPref: SharedPref
    private var indicatorview: IndicatorView? = null
    private lateinit var empty_address_text : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPref = SharedPref(this)
        setContentView(R.layout.activity_address_list)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Address list"
        addressListView = findViewById(R.id.address_list_layout)
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        change_address_btn = findViewById(R.id.change_address_btn)
        empty_address_text = findViewById(R.id.empty_address_list)

        Reachability().updateNavigateEvent("AddressListScreenLoad", "AddressesListViewController")

        indicatorview = findViewById(R.id.indicatorView)

        // Only a real selection is returned. While the sentinel is still in place, the screen
        // stays open and asks the user to pick an address.
        change_address_btn.setOnClickListener{

            if (selectedAddress !== noAddress) {
                val intent = Intent()
                intent.putExtra("addedAddress", "Yes")
                intent.putExtra("SelectedAddress", selectedAddress)
                setResult(RESULT_OK, intent)
                finish()
            }else{
                Toast.makeText(this,"Please select address",Toast.LENGTH_SHORT).show()
            }

        }

        getAllAddresses()
    }

    fun getAllAddresses() {

        val reachability = Reachability()
        reachability.updateActionEvent("address_list", "fetch_address_list")

        // When offline, the indicator is not shown and the previous rows stay on screen; a toast
        // is the only feedback.
        if (reachability.isNetworkAvailable(this)) {

            indicatorview!!.setIndicatorLabel(resources.getString(R.string.get_address_list))
            indicatorview!!.show()
            addressListView.removeAllViews()
            getShippingAddressesFromServer(sharedPref.login_token, sharedPref.profile_user_id, this)
        } else {
            val text = resources.getString(R.string.check_network_connection)
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Each call resets the selection first, so a reloaded list never keeps an address object from
     * an earlier fetch. A null list shows the empty-address text. An empty but non-null list hides
     * that text, draws no rows and leaves nothing selected. Otherwise returnArr[0] is checked and
     * selected; for example, when three addresses arrive, the first one is preselected.
     */
    fun returnToAddressListSuccess(status: String, returnArr: ArrayList<addressList>?) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        selectedAddress = noAddress
        if (returnArr != null) {
            empty_address_text.visibility = View.GONE
            if (returnArr.size > 0)
            {
                val address = returnArr[0]
                address.checked = true
                selectedAddress = address
            }
            loadAddressListIntoView(returnArr)
        }else{
            empty_address_text.visibility = View.VISIBLE
        }

    }

    /**
     * Rebuilds every row from returnArr, so the checked flags on the list objects are the only
     * source of check state. The views are discarded on every change.
     */
    private fun loadAddressListIntoView(returnArr: ArrayList<addressList>){

        addressListView.removeAllViews()

        for (address in returnArr) {

            val addressItemView = inflater.inflate(R.layout.address_check_list_item, null)
            val address_check_box = addressItemView.findViewById<AppCompatCheckBox>(R.id.address_check_box)
            address_check_box.text = address.name
            // This is set before the listener below is attached, so restoring the state while
            // building the row does not fire the listener and loop back into a rebuild.
            address_check_box.isChecked = address.checked
            val address_text = addressItemView.findViewById<TextView>(R.id.address_text)
            address_text.text =
                address.address1 + " " + address.address2 + " " + address.city + " " + address.state + " " + address.country + " " + address.zipcode
            val address_edit_btn = addressItemView.findViewById<Button>(R.id.address_edit_button)
            val address_delete_btn = addressItemView.findViewById<Button>(R.id.address_delete_button)
            // Fires on check and uncheck alike. Either way the tapped address ends up checked, so
            // unchecking the current one re-checks it. Only the tapped row's address stays
            // checked.
            address_check_box.setOnCheckedChangeListener { _, _ ->

                address.checked = true
                selectedAddress = address

                for (address_item in  returnArr)
                {
                    address_item.checked = address_item === address
                }

                loadAddressListIntoView(returnArr)
            }

            // Opens the editor without requesting a result; the onResume refetch brings the edits
            // back.
            address_edit_btn.setOnClickListener{

                val intent = Intent(this, AddAddressActivity::class.java)
                intent.putExtra("ediAddress", "Yes")
                intent.putExtra("SelectedAddressDict", address)
                this.startActivity(intent)

            }

            address_delete_btn.setOnClickListener{

                // For a row without an addressId, the delete button does nothing.
                val addressId = address.addressId
                if (addressId != null) {
                    ShowDeleteAlert(addressId)
                }
            }
            addressListView.addView(addressItemView)
        }
    }

    /**
     * Asks for confirmation. Yes shows the indicator and sends the delete; No, or cancelling the
     * dialog, leaves the list unchanged.
     */
    fun ShowDeleteAlert(addressId : String) {

        val builder: AlertDialog.Builder = AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
        builder.setTitle("Alert")
        builder.setMessage(resources.getString(R.string.address_delete_alert))
        builder.setPositiveButton("Yes") { _, _ ->
            indicatorview!!.setIndicatorLabel(resources.getString(R.string.delete_address_alert))
            indicatorview!!.show()

            Reachability().updateActionEvent("address_list", "delete_address")

            deleteAddressFromServer(addressId,sharedPref.login_token, this)

        }

        builder.setNegativeButton("No") { _, _ ->

        }

        val dialog: AlertDialog = builder.create()

        dialog.setCancelable(true)

        dialog.show()
    }

    /**
     * Only the exact status "Success" counts. It refetches the list, which also resets the
     * selection to the first address; any other value only shows the failure toast.
     */
    fun returnToAddressDelete(status: String) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        if (status == "Success") {
            getAllAddresses()
            val text = resources.getString(R.string.address_delete_success)
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        } else {
            val text = resources.getString(R.string.address_delete_fail)
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reports RESULT_OK here as well, so callers must read addedAddress to tell a cancel ("No")
     * from a pick. super is not called; finish ends the screen directly.
     */
    override fun onBackPressed() {

        val intent = Intent()
        intent.putExtra("addedAddress", "No")
        setResult(RESULT_OK, intent)
        finish()
    }


    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()

        getAllAddresses()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_address_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_address -> {

                val intent = Intent(this, AddAddressActivity::class.java)
                // Uses request code 123. The new address appears through the onResume refetch.
                startActivityForResult(intent, 123)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
