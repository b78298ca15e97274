/*
 * Settings screen with two rows: one opens the privacy policy, and the other asks for confirmation
 * and then signs the user out. onCreateView wires both rows and logs a navigation event. The
 * logout row leads to showAlert, whose Yes button calls signOut. signOut resets the stored profile
 * to empty or sentinel values and restarts at NewLoginActivity in a new task.
 */
package com.melriro.heyq

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Login.NewLoginActivity
import com.melriro.heyq.PrivacyPolicy.PrivacyPolicyActivity

class SettingsFragment : Fragment() {

    companion object {
        fun newInstance() = SettingsFragment()
    }

    private lateinit var viewModel: SettingsViewModel
    private lateinit var sharedPref: SharedPref
    lateinit var logoutBtn: TableRow
    lateinit var privacy : TableRow

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created before the listeners are set, because signOut, reached from the logout row,
        // reads it.
        sharedPref = SharedPref(requireContext())
        val view = inflater.inflate(R.layout.settings_fragment, container, false)
        logoutBtn = view.findViewById(R.id.secondrow)
        logoutBtn.setOnClickListener{
            val alertTit = resources.getString(R.string.logout_alert_title)
            showAlert("Alert!!", alertTit)


        }
        // Logged each time the view is created, including on return from the back stack.
        Reachability().updateNavigateEvent("SettingsScreenLoad","SettingsFragment")
        privacy = view.findViewById(R.id.firstrow)
        privacy.setOnClickListener{
            var privacyIntent = Intent(requireContext(),PrivacyPolicyActivity::class.java)
            startActivity(privacyIntent)
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
    }
    fun signOut(){
        // Clearing phone, email and user name makes the signed-in check in
        // MyFirebaseMessagingService fail after logout; new_user, user_refer_string and
        // validation_flag get the sentinels Unknown, notExist and No instead of blanks.
        sharedPref.phoneNumber = ""
        sharedPref.email = ""
        sharedPref.user_name = ""
        sharedPref.new_user = "Unknown"
        sharedPref.user_image = ""
        sharedPref.push_deviceid = ""
        sharedPref.user_refer_string = "notExist"
        sharedPref.profile_user_id = ""
        sharedPref.validation_flag = "No"
        sharedPref.date_counter = ""
        Reachability().updateActionEvent("Logout","Logout")

        var intent = Intent(requireContext(), NewLoginActivity::class.java)
        // CLEAR_TASK works only together with NEW_TASK; combined, they discard the current back
        // stack, so Back cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
    fun showAlert(alertTit: String, alertDes: String) {
        val builder = AlertDialog.Builder(requireContext(), R.style.MyAlertDialogStyle)
        builder.setTitle(alertTit)
        builder.setMessage(alertDes)

        builder.setPositiveButton("Yes") { dialog, which ->
            signOut()
        }
        builder.setNegativeButton("No") { dialog, which ->

        }
        // Cancelable, so Back or a tap outside dismisses the dialog the same way as No, without
        // signing out.
        val dialog = builder.create();
        dialog.setCancelable(true)
        dialog.show()

    }

    override fun onDestroyView() {
        println("i am calling settings destroy")
        super.onDestroyView()
    }

}
