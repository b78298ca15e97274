/*
 * Shows the user's referral earnings and lets them share a referral code. When the view is
 * created, the fragment checks the network and reads a server URL from DatabaseHelper. It then
 * starts a request with that URL and shows the IndicatorView while the request runs.
 * returnFromGetReferandEarn fills the amount, points, greeting and progress views from a
 * ReferAndEarn result. The share button reuses the cached referString, or first fetches it through
 * getReferStringUsingWS; returnFromGetReferString stores a successful string and opens the share
 * sheet. referString and referredMembersCount are the state shared between the load path and the
 * share path.
 */
package com.melriro.heyq.Referandearn

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.melriro.heyq.API.ReferAndEarn
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView

class ReferandEarn : Fragment() {

    /**
     * Holds the raw totalNoCreditsadded string from the last load; onShareButtonClick compares it
     * with the referral_credit_count resource to decide whether sharing is allowed.
     */
    private var referredMembersCount: String = ""


    private lateinit var referredListLayout: LinearLayout
    private lateinit var inflater: LayoutInflater
    private lateinit var refer_friends_text: TextView
    private lateinit var credit_points: TextView
    private lateinit var referee_title: TextView
    private lateinit var referee_amount: TextView
    private lateinit var referral_count: TextView
    private lateinit var referral_progress_bar: ProgressBar
    private lateinit var referral_progress_text: TextView
    /**
     * Cached referral code text; while it is empty, the share button fetches it from the server
     * before sharing.
     */
    private var referString: String = ""
    private lateinit var share_invite_code_button: Button
    private lateinit var sharedPref: SharedPref
    lateinit var databaseHelper: DatabaseHelper

    /**
     * Nullable so onDestroy can drop it; every use dereferences it with !!, so it must be bound in
     * onCreateView before any request or result handler touches it.
     */
    private var indicatorview: IndicatorView? = null

    companion object {
        fun newInstance(): ReferandEarn {
            return ReferandEarn()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val rootView = inflater.inflate(R.layout.fragment_referand_earn, container, false)
        // Kept so loadReferredFriendsList can inflate rows outside onCreateView.
        this.inflater = inflater
        sharedPref = SharedPref(requireContext())

        // Bound before getReferAndEarnList runs below, because that call shows or dismisses this
        // indicator straight away.
        indicatorview = rootView.findViewById<View>(R.id.indicatorView) as IndicatorView

        //Tracking
        Reachability().updateNavigateEvent("ReferAndEarnScreenLoad","ReferAndEarnActivity")
        // Starts the load before the text views below are looked up; the result handler writes to
        // those views, so they must be bound by the time the response is handled.
        getReferAndEarnList()

        share_invite_code_button = rootView.findViewById(R.id.share_invite_code_button);
        referee_amount = rootView.findViewById(R.id.referee_amount);
        credit_points = rootView.findViewById(R.id.credit_points);
        referral_count = rootView.findViewById(R.id.referral_count);
        referee_title = rootView.findViewById(R.id.referee_title);
        referral_progress_bar = rootView.findViewById(R.id.referral_progress_bar);
        referral_progress_text = rootView.findViewById(R.id.referral_progress_text);
        refer_friends_text = rootView.findViewById(R.id.refer_friends_text)
        share_invite_code_button.setOnClickListener {
            onShareButtonClick()
        }

        return rootView
    }

    private fun loadReferredFriendsList() {
        // Clearing first means repeated calls leave a single inflated referre_person row.
        referredListLayout.removeAllViews() // Clear the previous list

        val referredFriendLayout = inflater.inflate(R.layout.referre_person, null)
        val referralNameTextView = referredFriendLayout.findViewById<TextView>(R.id.referral_name)
        val referredDateTextView = referredFriendLayout.findViewById<TextView>(R.id.referred_date)

        referredListLayout.addView(referredFriendLayout)

    }

    /**
     * The server URL comes from a fresh DatabaseHelper that is closed right after the read. A null
     * URL or an API level below M sends no request and leaves the indicator hidden. When offline,
     * the indicator is dismissed and a toast is shown.
     */
    private fun getReferAndEarnList() {
        if (Reachability().isNetworkAvailable(requireContext())) {

            val helper = DatabaseHelper(requireContext())
            val getcreditscoredata: String? = helper.serverUrls.getcreditscoredata
            helper.close()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getcreditscoredata != null) {
                    indicatorview!!.setIndicatorLabel(resources.getString(R.string.referral_title))
                    indicatorview!!.show()
                    fetchUserReferCodeOnLoad(sharedPref.profile_user_id, this, getcreditscoredata)
                }
            }
        } else {
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Dismisses the indicator whatever the outcome; a null result leaves all views unchanged, and
     * status is not read.
     */
    fun returnFromGetReferandEarn(returnArr: ReferAndEarn?, status: String) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()

        if (returnArr != null) {
            val reachability = Reachability()
            reachability.updateActionEvent("Get_Refer_Details", "Get_Refer_Details")

            var currencyType = ""
            // The currency symbol comes from the result's country when one is present, otherwise
            // from the country stored in SharedPref; both branches give the friends text the same
            // suffix.
            if (returnArr.country != null) {
                val country = reachability.getCountryCode(returnArr.country!!)
                currencyType = country?.let { reachability.getCurrencySymbol(it) } ?: ""
                refer_friends_text.text = resources.getString(R.string.referred_friends_text)+ " Rs. 250."
            } else {
                currencyType =
                    reachability.getCurrencySymbol(sharedPref.country_name_string).toString()
                refer_friends_text.text = resources.getString(R.string.referred_friends_text)+ " Rs. 250."
            }
            if (returnArr.creditScore !!.isNotEmpty()) {
                var total_credit_score = returnArr.creditScore
                if (total_credit_score != null) {
                    // The score is read as points, divided by 1000 and formatted with two
                    // decimals: "2500" becomes 2.5 and then "2.50", shown as the currency symbol,
                    // a space and "2.50", with "(2500 Points)" beside it.
                    var total_credit_score_int = ((total_credit_score
                        .toString()
                        .toFloat() / 1000).toString())
                        .toFloat()
                    total_credit_score = String.format("%.2f", total_credit_score_int).toString()
                }
                referee_amount.text = currencyType + " " + total_credit_score
                credit_points.text = "(" + returnArr.creditScore.toString() + " Points)"

            } else {
                // An empty score hides the points line instead of showing zero.
                referee_amount.text = "No Credits"
                credit_points.visibility = View.GONE
            }
            if (returnArr.referString != null) {
                referString = returnArr.referString.toString()
            }
            // The greeting uses the result's first name when it is non-empty, otherwise the stored
            // user name.
            if (returnArr.firstName!!.isNotEmpty()) {
                if (returnArr.firstName.toString() == "") {
                    referee_title.text =
                        "Hey! " + sharedPref.user_name + " " + "you have earned"
                } else {

                    referee_title.text =
                        "Hey! " + returnArr.firstName.toString() + " " + "you have earned"
                }
            }else {
                referee_title.text =
                    "Hey! " + sharedPref.user_name+" " + "you have earned"
            }

            if (returnArr.totalNoCreditsadded!!.isNotEmpty()) {
                val totalNoCreditsadded = returnArr.totalNoCreditsadded

                // Parsed with toInt, so a non-numeric count throws here.
                val number = totalNoCreditsadded?.toInt()

                if (number != null) {
                    referral_progress_bar.progress = number

                    // The referral_credit_count string resource must hold an integer, because it
                    // is parsed with toInt.
                    val referralCreditCount = resources.getString(R.string.referral_credit_count).toInt()

                    // Remaining referrals until the credit count is reached
                    val limit = referralCreditCount.minus(number)
                    // A count of 5 shows the completed message. Otherwise the remaining count
                    // picks a word: with 3 referred and a credit count of 5, limit is 2 and the
                    // text starts with "Two". Limits outside 1 to 5 give an empty word.
                    if (number == 5) {
                        referral_progress_text.text = resources.getString(R.string.completed_referrals_string)
                    } else {
                        val referralCountMap = mapOf(
                            1 to "One",
                            2 to "Two",
                            3 to "Three",
                            4 to "Four",
                            5 to "Five"
                        )
                        val referralText = referralCountMap[limit] ?: ""
                        referral_progress_text.text = "$referralText ${resources.getString(R.string.shared_referred_friends)}"
                    }

                    // Shown as count over target, for example "3/5" when the resource reads 5.
                    referral_count.text = totalNoCreditsadded.toString() + "/" + resources.getString(R.string.referral_credit_count)
                    if (totalNoCreditsadded != null) {
                        // Saved so onShareButtonClick can stop sharing once this count matches the
                        // target text exactly.
                        referredMembersCount = totalNoCreditsadded
                    }
                }

            }


        }

    }

    /**
     * Only a "Success" status stores the code and opens sharing; any other status just dismisses
     * the indicator.
     */
    fun returnFromGetReferString(referStr: String, status: String) {
        indicatorview!!.dismiss()
        indicatorview!!.invalidate()
        if (status == "Success") {
            referString = referStr
            shareToSocialMedia()

        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent holding the code and the app link and starts it
     * directly, without a chooser. It reads referString as it stands, so that field should be
     * filled first.
     */
    fun shareToSocialMedia() {
        val reachability = Reachability()
        val downloadLink = referString.toString()
        val downloadAppUrl = resources.getString(R.string.appTestFlightURL)
        reachability.updateShareEvent("Share_referral_code", "Share_ReferCode")
        val textToShare = "Download HeyQ app and use my referral code:\n$downloadLink\n" +downloadAppUrl
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare)
        shareIntent.type = "text/plain"
        startActivity(shareIntent)
    }


    /**
     * An empty code means fetching it first. When a code exists and the referred count equals the
     * credit-count resource string, a toast is shown instead of sharing.
     */
    fun onShareButtonClick() {
        if (referString.isEmpty()) {
            getReferStringUsingWS()
        }else{
            if(referredMembersCount == resources.getString(R.string.referral_credit_count)){
                Toast.makeText(requireContext(), resources.getString(R.string.shared_referral_count), Toast.LENGTH_SHORT).show()
            }
            else {
                shareToSocialMedia()
            }
        }
    }

    /**
     * Mirrors getReferAndEarnList but uses the insertreferearnshare URL and the refer_title label;
     * the same API-level and null-URL conditions skip the request without any message.
     */
    fun getReferStringUsingWS() {
        if (Reachability().isNetworkAvailable(requireContext())) {

            val helper = DatabaseHelper(requireContext())
            val getReferStringData: String? = helper.serverUrls.insertreferearnshare
            helper.close()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getReferStringData != null) {
                    indicatorview!!.setIndicatorLabel(resources.getString(R.string.refer_title))
                    indicatorview!!.show()
                    getReferStringFromServer(sharedPref.profile_user_id, this,getReferStringData)
                }
            }
        } else {
            indicatorview!!.dismiss()
            indicatorview!!.invalidate()
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    override fun onDestroy() {
        println("i am calling profile destroy")
        super.onDestroy()
        // The indicator reference is cleared after the superclass call, so any later use through
        // !! would throw.
        indicatorview = null
    }

}
