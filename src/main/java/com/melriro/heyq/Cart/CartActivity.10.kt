package com.melriro.heyq.Cart

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.API.ReferAndEarn
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.CountryCode.getJsonDataFromAsset
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.R
import com.melriro.heyq.StoreList.order_id
import com.melriro.heyq.country.Country
import com.melriro.heyq.customViews.IndicatorView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CartActivity : AppCompatActivity() {
    private var heyq_discount = "0"
    private var usedReferralCredits = 0f
    private var indicatorview: IndicatorView? = null
    private lateinit var sharedPref: SharedPref
    private lateinit var new_order: String
    private lateinit var apply_referral_checkbox: CheckBox
    lateinit var referralDisLayout: RelativeLayout
    lateinit var newuserDisLayout: RelativeLayout
    lateinit var apply_referredPoints_layout: LinearLayout
    private var referralDiscounStr = "0"
    private var referralString = ""
    private var referralCheck: String? = null

    fun showAlert(neworderId: String) {
        val builder = AlertDialog.Builder(
            this@CartActivity,
            R.style.MyAlertDialogStyle
        )

        // Set the alert dialog title
        builder.setTitle("Success!!")

        // Display a message on alert dialog
        if (new_order == "Yes") {
            builder.setMessage(resources.getString(R.string.order_success_title))
        } else {
            builder.setMessage(resources.getString(R.string.order_updated_title))
        }
        // Set a positive button and its click listener on alert dialog

        builder.setPositiveButton(resources.getString(R.string.goto_orders_title)) { dialog, which ->
            gotoOrdersList()
        }
        // Create the alert dialog

        val dialog = builder.create()

        // Finally, display the alert dialog

        dialog.setCancelable(false)

        dialog.show()
    }


    /**
     * Returns the phoneCode of the first country whose code matches. Returns an empty string if
     * nothing matches or the list is empty.
     */
    private fun getCountryCodeForSymbol(countrySymbol: String): String {
        val jsonFileString: String? = getJsonDataFromAsset(applicationContext, "ContriesList.json")

        val gson = Gson()
        val listPersonType = object : TypeToken<List<Country>>() {}.type

        val countryList: List<Country> = gson.fromJson(jsonFileString, listPersonType)
        countryList.forEachIndexed { idx, person -> Log.i("data", "> Item $idx:\n$person") }
        // Skips the loop when the list is empty.
        if (0 <= countryList.size - 1) {
            for (i in 0..countryList.size - 1) {
                if (countryList[i].code == countrySymbol) {
                    return countryList[i].phoneCode
                }
                if (i == countryList.size - 1) {
                    return ""
                }
            }
        }
        return ""
    }

    fun gotoOrdersList() {
        val intent = Intent(this@CartActivity, SideMenuActivity::class.java)

        // Clears the shared order id so the next cart does not continue the order just saved.
        order_id = ""

        // CLEAR_TASK works only together with NEW_TASK. With both, the back stack is wiped, so
        // Back cannot return to this cart.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
            "save_order",
            "Yes"
        )

        startActivity(intent)
    }

    fun showNewUserLayoutInPrice() {

        // "Unknown" means the new-user status is not known yet. Only this branch leaves the
        // indicator showing and hands off to getOrdersList.
        if (sharedPref.new_user == "Unknown") {
            getOrdersList("0")
        }
        else {
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()

            if (sharedPref.new_user == "Yes") {
                if (sharedPref.country_name_string == resources.getString(R.string.country_india)) {
                    newuserDisLayout.visibility = VISIBLE
                    getReferAndEarnList()
                } else {
                    newuserDisLayout.visibility = GONE
                    heyq_discount = "0"
                    ShowCartWithProductDetails("No")
                }
            } else {
                newuserDisLayout.visibility = GONE
                heyq_discount = "0"

                // Users who are not new still get the referral-credit check, but only in India.
                if (sharedPref.country_name_string == resources.getString(R.string.country_india)) {
                    getReferAndEarnList()
                } else {
                    newuserDisLayout.visibility = GONE
                    heyq_discount = "0"
                    ShowCartWithProductDetails("No")


                }
            }
        }
     }

    private fun getReferAndEarnList() {
        val isOnline = Reachability().isNetworkAvailable(this@CartActivity)
        if (isOnline) {
            val databaseHelper = DatabaseHelper(this@CartActivity)
            val Url_url = databaseHelper.serverUrls.getcreditscoredata
            databaseHelper.close()

            // Below API 23, or with no URL, no request is made and the indicator is not shown.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (Url_url != null) {
                    indicatorview!!.setIndicatorLabel(resources.getString(R.string.new_user_check_title))
                    indicatorview!!.show()
                    fetchUserReferCodeOnLoad(sharedPref.profile_user_id, this@CartActivity, Url_url)
                }
            }
        } else {
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()

            Toast.makeText(
                this@CartActivity,
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Called with the referral result. A null result clears every referral discount and shows the
     * cart without it.
     */
    fun returnFromGetReferandEarn(returnArr: ReferAndEarn?, status: String) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()

        if (returnArr != null) {
            var currency_symbol = ""
            val reachability = Reachability()
            if (returnArr.country != null) {
                // If no country code is found, the null from ?.let becomes the text "null" through
                // toString().
                currency_symbol =
                    reachability.getCountryCode(returnArr.country!!)?.let { reachability.getCurrencySymbol(it) }
                        .toString()

            } else {
                currency_symbol =
                    reachability.getCountryCode(sharedPref.country_name_string)?.let { reachability.getCurrencySymbol(it) }
                        .toString()

            }

            // A new user who has not reached 5 credits gets no referral discount. The credits are
            // stored but not applied.
            if (sharedPref.new_user == "Yes" && returnArr.totalNoCreditsadded!! != "5") {

                heyq_discount = "${returnArr.creditScore}"
                referralString = "${returnArr.referString}"
                referralCheck = "No"

                referralDisLayout.visibility = GONE
                referralDiscounStr = "0"

                heyq_discount = "0"
                if (heyq_discount.length > 0) {
                    heyq_discount = "${(heyq_discount.toInt() / 1000)}"
                }
                ShowCartWithProductDetails("")

            } else {
                // An empty or "0" credit count goes to the last branch. A null count throws here
                // because of !!.
                if (!returnArr.totalNoCreditsadded!!.isEmpty() && returnArr.totalNoCreditsadded!! != "0") {
                    // creditScore must be numeric. toInt() throws on any other text.
                    if (returnArr.totalNoCreditsadded!! == "5" && returnArr.creditScore!!.toInt() > 0) {

                        // Reaching 5 credits with a positive score ends new-user status for later
                        // visits.
                        sharedPref.new_user = "No"

                        referralDisLayout.visibility = VISIBLE
                        newuserDisLayout.visibility = GONE
                        // Integer division by 1000, so 2500 points gives "2" and 999 gives "0".
                        referralDiscounStr = "${(returnArr.creditScore!!.toInt() / 1000)}"
                        apply_referredPoints_layout.visibility = VISIBLE
                        // Checked before the listener is attached, so this initial tick does not
                        // run the toggle.
                        apply_referral_checkbox.setChecked(true)
                        referralString = "${returnArr.referString}"
                        referralCheck = "Yes"
                        ShowCartWithProductDetails("")
                        // The toggle follows referralCheck, not isChecked. Each tap flips between
                        // the applied and removed states.
                        apply_referral_checkbox.setOnCheckedChangeListener { _, isChecked ->
                            if (referralCheck == "Yes") {
                                apply_referral_checkbox.setChecked(false)
                                referralCheck = "No"
                                referralDiscounStr = "0"
                                referralDisLayout.visibility = GONE
                                // Removing the discount also resets the credits counted as used.
                                usedReferralCredits = 0F
                                ShowCartWithProductDetails("")

                            } else {
                                apply_referral_checkbox.setChecked(true)
                                referralCheck = "Yes"
                                // Recomputed from creditScore on each re-apply, so 7400 points
                                // shows as "7" after the currency symbol.
                                referralDiscounStr = "${returnArr.creditScore}"
                                referralDiscounStr = "${(referralDiscounStr.toInt() / 1000)}"
                                heyq_referral_discount_text.setText("-$currency_symbol $referralDiscounStr")
                                referralDisLayout.visibility = VISIBLE
                                ShowCartWithProductDetails("")

                            }
                        }
                    } else {

                        referralDisLayout.visibility = GONE
                        referralDiscounStr = "0"
                        apply_referredPoints_layout.visibility = GONE
                        apply_referral_checkbox.setChecked(false)
                        referralCheck = "No"
                        usedReferralCredits = 0F
                        ShowCartWithProductDetails("")
                    }
                } else {
                    // No credits added yet: hide both discount rows
                    referralDisLayout.visibility = GONE
                    newuserDisLayout.visibility = GONE
                    referralDiscounStr = "0"
                    apply_referredPoints_layout.visibility = GONE
                    apply_referral_checkbox.setChecked(false)
                    referralCheck = "No"
                    ShowCartWithProductDetails("")
                }

            }
        } else {
            referralDisLayout.visibility = GONE
            referralDiscounStr = "0"
            apply_referredPoints_layout.visibility = GONE
            apply_referral_checkbox.setChecked(false)
            referralCheck = "No"
            usedReferralCredits = 0F
            ShowCartWithProductDetails("")
        }
    }

}
