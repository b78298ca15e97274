/*
 * Shows the customer-care screen and turns taps on its email, phone and three social-media labels
 * into outside intents. onCreateView inflates the layout, wires each label to its own method and
 * makes a screen-load call on Reachability. The phone path needs the CALL_PHONE runtime
 * permission: callCustomerCare asks for it with requestCall as the request code, and
 * onRequestPermissionsResult calls callCustomerCare again once it is granted, which then places
 * the call. The view model is fetched in onActivityCreated, after the view exists.
 */
package com.melriro.heyq.CustomerCare

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R

class CustomerCareFragment : Fragment() {

    companion object {
        fun newInstance() =
            CustomerCareFragment()
    }
    /**
     * Request code sent with the CALL_PHONE request; onRequestPermissionsResult acts only on
     * results carrying this same value, so the two uses must stay equal.
     */
    var requestCall : Int = 100;
    private lateinit var viewModel: CustomerCareViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.customer_care_fragment, container, false)
        val customerCarePhoneNum : TextView = view.findViewById(R.id.care_phonenum)

        val customerCareEmailAdress : TextView = view.findViewById(R.id.care_email)
        val fb_title : TextView = view.findViewById(R.id.fb_title)
        val lin_title : TextView = view.findViewById(R.id.lin_title)
        val insta_title : TextView = view.findViewById(R.id.insta_title)
        customerCareEmailAdress.setOnClickListener {
            emailCustomerCare()
        }
        customerCarePhoneNum.setOnClickListener {
            callCustomerCare()

        }
        fb_title.setOnClickListener {
            gotoFacebookPage();
        }

        lin_title.setOnClickListener {
            gotoLinkidInPage()
        }
        insta_title.setOnClickListener {
            gotoInstaPage()
        }


        // This call runs on every onCreateView, so a recreated view, such as after a rotation,
        // makes it again.
        Reachability().updateNavigateEvent("CustomerCarwScreenLoad","CustomerCareFragment")
        return view;
    }

    private fun emailCustomerCare() {
        Reachability().updateActionEvent("Email","SignUp")
        val email = "support@customercare.example"
        // ACTION_VIEW with a mailto: URI lets the system pick any app registered for that scheme;
        // when none is installed startActivity throws ActivityNotFoundException, which is caught
        // below and shown as a toast instead of crashing the screen.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email))
        intent.putExtra(Intent.EXTRA_TEXT, "")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(),"No email app available",Toast.LENGTH_SHORT).show()
        }
    }
    private fun callCustomerCare() {
        Reachability().updateActionEvent("Call","SignUp")
        val tollFreeNum = resources.getString(R.string.toll_free_number)
        // A blank toll-free string resource skips both the permission request and the call, and
        // the user gets no message.
        if(tollFreeNum.trim().isNotEmpty()) {
            // ACTION_CALL without CALL_PHONE granted throws a SecurityException, so the permission
            // is asked for first and the call waits for the result callback.
            if(ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                // The request goes through this fragment, so its result reaches the override below.
                requestPermissions(arrayOf(android.Manifest.permission.CALL_PHONE), requestCall)
            }else{
                val dial = "tel:"+tollFreeNum
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse(dial)))
            }
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // Results for other request codes are ignored. An empty grantResults, which Android
        // delivers when the request is interrupted, is treated as a denial. Re-entering
        // callCustomerCare rereads the number and repeats its Call action event before dialling.
        if(requestCode == requestCall) {
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callCustomerCare()
            } else{
                Toast.makeText(requireContext(),"Permission DENIED", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the URL string resource with ACTION_VIEW so a browser or matching app handles it;
     * gotoLinkidInPage and gotoInstaPage follow the same steps with their own resources.
     */
    fun gotoFacebookPage() {
        var url: String = resources.getString(R.string.app_fb_url)
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.setData(Uri.parse(url))
        startActivity(browserIntent)
    }
    fun gotoLinkidInPage() {
        var url: String = resources.getString(R.string.app_lin_url)
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.setData(Uri.parse(url))
        startActivity(browserIntent)
    }
    fun gotoInstaPage() {
        var url: String = resources.getString(R.string.app_insta_url)
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.setData(Uri.parse(url))
        startActivity(browserIntent)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same CustomerCareViewModel instance comes back for as
        // long as the fragment lives, including across configuration changes.
        viewModel = ViewModelProviders.of(this).get(CustomerCareViewModel::class.java)
    }

}
