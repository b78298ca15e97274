/*
 * Hosts the drawer-based main screen. It reads launch extras, fills the drawer header from
 * SharedPref, wires the Navigation component to the drawer, and gates drawer choices for
 * unverified users. Intent extras decide which destination opens first (nearby stores, home,
 * notifications or orders), and onCreate ends by asking for fine location. onResume reloads the
 * header photo. When the top-level versionCheck flag is "Yes", it also fetches the latest version
 * through getCurrentVersionFromServer, whose callback returnFromGetVersions compares it with the
 * installed versionCode and may show an update dialog.
 */
package com.melriro.heyq.Profile

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.melriro.heyq.API.Versions
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Discover.CurrentLocationManager
import com.melriro.heyq.R
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.Picasso
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.ArrayList

/**
 * File-level flag. onResume runs a version check only when it is "Yes" and then sets it to "No",
 * so the check runs once until something sets it again.
 */
var versionCheck = ""

class SideMenuActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var user_imageview: ImageView
    private lateinit var sharedPref: SharedPref
    lateinit var drawerLayout: DrawerLayout
    lateinit var navController: NavController

    /**
     * Starts as "" and is replaced only by a non-null url_data extra, so it is never null when
     * onCreate routes on it.
     */
    private var urldata: String? = "";
    private lateinit var gotPush:String
    private lateinit var gotPushType:String
    private lateinit var placedOrder:String
    private lateinit var verify_user:String

    override fun onCreate(savedInstanceState: Bundle?) {
        // These lateinit fields, like gotPush and gotPushType below, are given "" first so the
        // equals checks at the end of onCreate never hit an uninitialized property when an extra
        // is missing.
        placedOrder = ""
        verify_user = ""

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_side_menu)
        setSupportActionBar(findViewById(R.id.toolbar))
        Reachability().updateNavigateEvent("SideMenuScreenLoad","SideMenuActivity")
        sharedPref = SharedPref(this)
        print("my date counter " + sharedPref.date_counter)

        gotPush = ""
        gotPushType = ""
        urldata = ""
        // Each extra is read only if present; a missing one leaves its field at "". The casts
        // require the extras to have been put as Strings.
        if (intent.getSerializableExtra("url_data") != null) {
            urldata  = intent.getSerializableExtra("url_data") as String?
        }
        if (intent.getSerializableExtra("got_push") != null) {
            gotPush  = intent.getSerializableExtra("got_push") as String
        }
        if (intent.getSerializableExtra("type") != null) {
            gotPushType  = intent.getSerializableExtra("type") as String
        }
        if (intent.getSerializableExtra("save_order") != null) {
            placedOrder = intent.getSerializableExtra("save_order") as String
        }
        if (intent.getSerializableExtra("verify_user") != null) {
            verify_user  = intent.getSerializableExtra("verify_user") as String
        }
        var fromNearby = ""
        if (intent.getSerializableExtra("near_by_stores") != null) {
            fromNearby  = intent.getSerializableExtra("near_by_stores") as String
        }

        println("i am from nearby " + fromNearby)
        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        val headerView: LinearLayout = navView.getHeaderView(0) as LinearLayout
        val nav_Menu: Menu = navView.menu
        val navReferEarn = nav_Menu.findItem(R.id.nav_refer_and_earn)
        // refer and earn is only shown for India
        var from_country = sharedPref.country_name_string

        if(from_country.equals(resources.getString(R.string.country_india))) {
        navReferEarn.setVisible(true)
        } else{
            navReferEarn.setVisible(false)
        }
        val nameTv : TextView = headerView.findViewById(R.id.profile_name)
        val numberTv : TextView =  headerView.findViewById(R.id.profile_number)
        user_imageview = headerView.findViewById(R.id.imageView)
        nameTv.text = sharedPref.user_name
        // A number longer than 10 characters is split into a prefix and its last ten, e.g.
        // "441234567890" becomes "(44) 1234567890". Ten or fewer characters are shown as stored,
        // and an empty number shows the email instead.
        if(sharedPref.phoneNumber.length > 0){
            if(sharedPref.phoneNumber.length > 10) {
                var str = sharedPref.phoneNumber
                str = "(" + str.dropLast(10) + ")" + " " + str.takeLast(10)
                numberTv.text =  str
            }else {
                numberTv.text =  sharedPref.phoneNumber
            }
        }else {

            numberTv.text =  sharedPref.email
        }
        // Tapping the header, or the edit button below, opens ProfileActivity with fromHome set to
        // "No".
        headerView.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view:View){
                startActivity(Intent(this@SideMenuActivity, ProfileActivity::class.java).putExtra("fromHome","No"))
            }
        })

        val editProfile:Button = headerView.findViewById(R.id.navProfileButton)
        editProfile.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view:View) {

                startActivity(Intent(this@SideMenuActivity, ProfileActivity::class.java).putExtra("fromHome","No"))
            }
        })
        navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
                setOf(
                        R.id.nav_home, R.id.nav_orders,R.id.nav_kiranastores,
                        R.id.nav_notifications, R.id.nav_saved_products,
                        R.id.nav_saved_links,R.id.nav_shared_items,
                        R.id.nav_scanned_stores,R.id.nav_about_us,R.id.nav_customer_care,
                        R.id.nav_refer_and_earn ,R.id.nav_help, R.id.nav_settings
                ), drawerLayout
        )

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        // This replaces the listener that setupWithNavController installed. Every selection
        // therefore goes through the verification gate below and must navigate and close the
        // drawer itself.
        navView.setNavigationItemSelectedListener(object :
                NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                val no_of_days: String
                // When validation_flag is "No", the day count comes from
                // DateUtils.compareDates(date_counter) parsed as an Int. Below API 24 (N) the
                // count stays 0, so those devices always take the trial branch.
                if(sharedPref.validation_flag.equals("No") ) {
                    val dateUtils = DateUtils()
                    var date_diff_count = 0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        no_of_days = dateUtils.compareDates(sharedPref.date_counter)!!
                        date_diff_count = no_of_days.toInt()
                    }
                    // Once the count reaches 1 or more, only Settings opens; any other item shows
                    // the verify toast and lands on home. E.g. a count of 2 with Orders tapped
                    // gives the toast and nav_home.
                    if(date_diff_count >= 1) {
                        if(menuItem.itemId == R.id.nav_settings){
                            NavigationUI.onNavDestinationSelected(menuItem,navController)
                            drawerLayout.closeDrawer(GravityCompat.START)
                            return true;
                        }
                        Toast.makeText(getApplicationContext(),"You have to verify your account to use app features.",
                                Toast.LENGTH_SHORT).show();
                        val bundle = Bundle()
                        bundle.putString("verify_user", "yes")
                            navController.navigate(R.id.nav_home)
                        drawerLayout.closeDrawer(GravityCompat.START)

                        return true
                    }else { // trial period normal flow
                        // Home is navigated to explicitly before onNavDestinationSelected handles
                        // the item; every other item goes through onNavDestinationSelected alone.
                        if(menuItem.itemId == R.id.nav_home){
                            val bundle = Bundle()
                            bundle.putString("verify_user", "yes")
                            navController.navigate(R.id.nav_home)
                        }
                        NavigationUI.onNavDestinationSelected(menuItem,navController)
                        drawerLayout.closeDrawer(GravityCompat.START)
                        return true;
                    }

                }else{ // normal flow
                    if(menuItem.itemId == R.id.nav_home){
                        val bundle = Bundle()
                        bundle.putString("verify_user", "yes")
                        navController.navigate(R.id.nav_home)
                    }
                    NavigationUI.onNavDestinationSelected(menuItem,navController)
                    drawerLayout.closeDrawer(GravityCompat.START)
                    return true;
                }

            }
        })
        // Nearby stores wins when url_data contains "nearby_stores" or the near_by_stores extra
        // equals it. Otherwise, because urldata is never null here, the url (possibly "") is saved
        // to SharedPref.urlData and home opens. The push, order and verify checks below each
        // navigate in turn, so with several flags set the last one taken ends up on top.
        if( (urldata != null && urldata!!.contains("nearby_stores") ) ||  fromNearby.equals("nearby_stores")) {
            navController.navigate(R.id.nav_kiranastores)

        }else if(urldata != null)  {
            sharedPref.urlData = urldata!!
            navController.navigate(R.id.nav_home)
        }
        if(gotPush.equals("Yes")){
            gotPush = "No"
            // The push type is stored in SharedPref before navigating, so it is already saved when
            // the notifications destination opens.
            sharedPref.pushType = gotPushType
            navController.navigate(R.id.nav_notifications)
        }
        if(placedOrder.equals("Yes")){
            placedOrder = "No"
            navController.navigate(R.id.nav_orders)
        }
        if(verify_user.equals("Yes")){
            verify_user = "No"
            navController.navigate(R.id.nav_home)
        }
        askLocationpermission()
    }
    /**
     * Requests ACCESS_FINE_LOCATION with request code 123 only when it is not yet granted; the
     * answer arrives in onRequestPermissionsResult.
     */
    fun askLocationpermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 123)
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Nearby stores asks from this activity, so its answer is handed on while that screen is shown.
        if (navController.currentDestination?.id == R.id.nav_kiranastores)
            CurrentLocationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    override fun onResume() {
        super.onResume()

        // The photo is reloaded on every resume, so a newly stored user_image appears when the
        // activity comes back to the front. An empty url keeps the current image.
        val photoUrl: String = sharedPref.user_image
        if (photoUrl.length > 0) {
            Picasso.get().load(photoUrl).placeholder(R.drawable.my_profile_icon).into(user_imageview)
        }
        // check for version..
        if (versionCheck == "Yes") {
            // The background block only starts the fetch, because getCurrentVersionFromServer
            // enqueues its call. The answer arrives later in returnFromGetVersions, and
            // versionCheck is reset here whatever the outcome.
            doAsync {
                val app_token = resources.getString(R.string.app_token)
                val create_url = resources.getString(R.string.create_version_url)
                getCurrentVersionFromServer(app_token, create_url, this@SideMenuActivity)
                versionCheck = "No"

                uiThread {

                }
            }
        }

    }
    private fun loadFragment(fragment: Fragment) {
        val transaction =  supportFragmentManager.beginTransaction()
        transaction.replace(R.id.nav_home, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }
    fun doThis() {
       println("Item selected")
    }
    /**
     * navigateUp with appBarConfiguration opens the drawer on a top-level destination and goes
     * back otherwise; super handles the case where the nav controller cannot navigate up.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
    fun returnFromGetVersions(returnArr: ArrayList<Versions>?, status: String) {
        // callback from the version fetch, offers an update when the server has a newer version
        println("my return str " + returnArr)
        // Only the first Versions entry in a non-empty list is checked.
        if( status == "Success" ) {
            if(returnArr != null && returnArr!!.size > 0) {
                val versionObj = returnArr!!.get(0)
                println("my vfersion num " + versionObj.version_number + " ** " + versionObj.mandatory)

                val manager = this.packageManager
                val info = manager.getPackageInfo(
                        this.packageName, 0
                )
                val version = info.versionCode
                println("my current vesrion..." + version)
                // version_number is parsed as a Double and compared with the integer versionCode.
                // E.g. "12" becomes 12.0, which beats an installed 11 and shows the dialog, while
                // "11" does not. A non-numeric value throws NumberFormatException.
                val versionToDbl:Double = versionObj.version_number!!.toDouble()
                println("my current vesrion..dbl." + versionToDbl)
                if(versionToDbl > version ) {

                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("Get the latest version")
                    builder.setMessage(resources.getString(R.string.update_version_alertStr))
                    builder.setPositiveButton("Update Now", DialogInterface.OnClickListener { di, i ->
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +  packageName) ))
                        } catch (e:ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="  + packageName )))
                        }
                    })
                    // For mandatory "yes" there is no Later button, and setCancelable(false) stops
                    // the back key from closing the dialog, so Update Now is the only way out.
                    if(versionObj.mandatory != "yes") {
                        builder.setNegativeButton("Later",
                                DialogInterface.OnClickListener { dialog, which ->
                                    // Do nothing
                                })
                    }
                    val alert1: AlertDialog = builder.create()
                    alert1.setCancelable(false)
                    alert1.show()
                }
            }
        }
    }
}
