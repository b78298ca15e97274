/*
 * Collects a delivery address from seven text fields and a country picker, and passes it to a
 * package-level saveAddressToServer call when every field is filled and the network is available.
 * If the launching intent carries "ediAddress", the form is filled from the serialized addressList
 * in "SelectedAddressDict" and that address's id goes with the save; otherwise an empty id is
 * sent. The country fields start from the device's user country, or fall back to India, and are
 * updated whenever the picker reports a change. returnAddAddress takes the save status, dismisses
 * the progress indicator and finishes with RESULT_OK in both outcomes, with a toast for success or
 * failure.
 */
package com.melriro.heyq.Cart

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.API.addressList
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.CountryCode.getJsonDataFromAsset
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView
import com.hbb20.CountryCodePicker

class AddAddressActivity : AppCompatActivity() , CountryCodePicker.OnCountryChangeListener {

    private var indicatorview : IndicatorView? = null

    private lateinit var firstNameEditText: EditText
    private lateinit var phoneNumEditText: EditText
    private lateinit var address1EditText: EditText
    private lateinit var address2EditText: EditText
    private lateinit var cityEditText: EditText
    private lateinit var stateEditText: EditText
    private lateinit var zipcodeEditText: EditText

    private lateinit var btnDone: Button

    /**
     * Bound in getAllAddressTextViews, which registers this activity as its country-change
     * listener, so the three country fields below follow its selection; only countryName is sent
     * with the address.
     */
    private var ccp: CountryCodePicker? = null
    private var countryCode: String? = null
    private var countryName: String? = null
    private  var countryCodeAlphabates: String? = null

    var countrycode: String=""

    private lateinit var sharedPref: SharedPref
    private var idStr : String? = null

    lateinit var databaseHelper: DatabaseHelper

    override fun onCreate(savedInstanceState: Bundle?) {

        sharedPref = SharedPref(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)

        Reachability().updateNavigateEvent("AddAddressScreenLoad","ShippingViewController")


        // Resizes the window when the soft keyboard opens, so the lower fields and the done button
        // can still be reached.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        databaseHelper = DatabaseHelper(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only the presence of the "ediAddress" key is checked, never its value; the same test
        // switches prefilling in getAllAddressTextViews and the address id in saveAddressToServer.
        if (intent.hasExtra("ediAddress")) {
            val addedAddress = intent.getSerializableExtra("SelectedAddressDict") as addressList
            supportActionBar?.title = "Edit Delivery Address"
        } else {
            supportActionBar?.title = "Add Delivery Address"
        }

        // Must run before the done button can be pressed, because it binds every lateinit EditText
        // that saveAddressToServer reads and seeds the country fields.
        getAllAddressTextViews()

        indicatorview = findViewById(R.id.indicatorView)
        btnDone = findViewById(R.id.done_button)


        btnDone.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                Reachability().updateActionEvent("save_address","save_address")
                saveAddressToServer()
            }
        })

        // Reads the bundled "ContriesList.json" asset and logs its text; a null result is skipped.
        val data = getJsonDataFromAsset(applicationContext, "ContriesList.json")
        if (data != null) {
            Log.i("data", data)
        }

    }

    /**
     * All seven fields must be non-empty, and whitespace counts as content. Any empty field shows
     * the enter_all_fields toast and sends nothing; with no network a different toast is shown
     * instead.
     */
    private fun saveAddressToServer() {

        if (Reachability().isNetworkAvailable(this)) {
            if (address1EditText.text.isNotEmpty() && address2EditText.text.isNotEmpty() && firstNameEditText.text.isNotEmpty() &&
                phoneNumEditText.text.isNotEmpty() && cityEditText.text.isNotEmpty() && stateEditText.text.isNotEmpty() &&
                zipcodeEditText.text.isNotEmpty()
            ) {

                // This indicator stays up until returnAddAddress dismisses it.
                indicatorview!!.setIndicatorLabel(resources.getString(R.string.address_save_title))
                indicatorview!!.show()

                var addressID = ""
                // In edit mode the existing address id is read from the same serialized extra used
                // for prefilling; a new address keeps addressID empty.
                if (intent.hasExtra("ediAddress")) {
                    val addedAddress1 = intent.getSerializableExtra("SelectedAddressDict") as addressList
                    addressID = addedAddress1.addressId.toString()
                }

                // The request is built only when countryName is non-null, and the phone number is
                // sent as typed, without countryCode.
                countryName?.let {
                    saveAddressToServer(
                        this, sharedPref.profile_user_id,
                        sharedPref.login_token,
                        firstNameEditText.text.toString(),
                        phoneNumEditText.text.toString(),
                        address1EditText.text.toString(),
                        address2EditText.text.toString(),
                        cityEditText.text.toString(),
                        stateEditText.text.toString(),
                        it,
                        zipcodeEditText.text.toString(),
                        addressID
                    )
                }

            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.enter_all_fields),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Called by the picker on each selection change, so countryCode, countryName and
     * countryCodeAlphabates always describe the current selection.
     */
    override fun onCountrySelected() {

        countryCode = ccp!!.getSelectedCountryCode()
        countryName = ccp!!.getSelectedCountryName()
        countryCodeAlphabates = ccp!!.getSelectedCountryNameCode()
    }

    /**
     * Binds every form field and the picker, chooses the starting country, and in edit mode copies
     * the stored address into the fields.
     */
    private fun getAllAddressTextViews() {

        firstNameEditText=findViewById(R.id.et_first_name)
        phoneNumEditText=findViewById(R.id.et_phone_number)
        address1EditText=findViewById(R.id.et_address1)
        address2EditText=findViewById(R.id.et_address2)
        cityEditText=findViewById(R.id.et_city)
        stateEditText=findViewById(R.id.et_state)

        val reachability = Reachability()

        ccp = findViewById<View>(R.id.country_code_picker_login) as CountryCodePicker
        ccp!!.setOnCountryChangeListener(this)
        zipcodeEditText=findViewById(R.id.et_zipcode)


        // A known user country is selected in the picker and the fields are read back from it;
        // otherwise "in" is selected and the fields are set directly to "91", "in" and "India".
        val userCountry = reachability.getUserCountry(this)
        System.out.println("my country $userCountry")
        if (userCountry != null) {

            ccp!!.setCountryForNameCode(userCountry)
            countryCode = ccp!!.getSelectedCountryCode()
            countryCodeAlphabates = userCountry
            countryName = ccp!!.getSelectedCountryName()
            println("my details.." + countryCode + " " + countryCodeAlphabates)
        } else {

            ccp!!.setCountryForNameCode("in")
            countryCode = "91"
            countryCodeAlphabates = "in"
            countryName = "India"
        }


        if (intent.hasExtra("ediAddress")) {

            val addressDict = intent.getSerializableExtra("SelectedAddressDict") as addressList

            firstNameEditText.setText(addressDict.name)
            phoneNumEditText.setText(addressDict.phone_number)
            address1EditText.setText(addressDict.address1)
            address2EditText.setText(addressDict.address2)
            cityEditText.setText(addressDict.city)
            stateEditText.setText(addressDict.state)
            zipcodeEditText.setText(addressDict.zipcode)
            // The stored country is a name, so getCountryCode turns it into a name code for the
            // picker; if that returns null, the raw stored value is passed instead, and a null
            // country is looked up as an empty key.
            ccp!!.setCountryForNameCode(reachability.getCountryCode(addressDict.country ?: "") ?: addressDict.country)
        }

    }

    /**
     * Only the exact string "Success" counts: it finishes with an empty RESULT_OK intent and a
     * saved or updated toast, depending on edit mode. Any other status goes through onBackPressed,
     * so the caller receives "addedAddress" = "No".
     */
    fun returnAddAddress(status: String) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        if (status == "Success"){
            var returnIntent = Intent()
            setResult(RESULT_OK, returnIntent);
            finish()
            if (intent.hasExtra("ediAddress")){
                Toast.makeText(
                    this,
                    resources.getString(R.string.address_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }else{
                Toast.makeText(
                    this,
                    resources.getString(R.string.address_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }else{
            onBackPressed()
            Toast.makeText(
                this,
                resources.getString(R.string.unable_to_add_address),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Back and up both return RESULT_OK with "addedAddress" = "No", while a successful save
     * returns RESULT_OK without that extra; callers must check the extra to tell the two apart.
     */
    override fun onBackPressed() {
        var returnIntent = Intent()
        returnIntent.putExtra("addedAddress","No")
        setResult(RESULT_OK, returnIntent);
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
