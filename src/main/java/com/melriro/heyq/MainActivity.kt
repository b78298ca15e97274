/*
 * Serves as the launch screen: onCreate creates the notification channel, turns on analytics, asks
 * for the push token and warns when offline, then reads the stored phone number or email and the
 * user name from SharedPref. When both pass their checks it starts SideMenuActivity in a cleared
 * task, passing a push flag or the launch intent's data URI as extras; otherwise the sign-up,
 * sign-in and privacy-policy controls stay in use. The push token arrives later in a listener and
 * is saved to SharedPref.push_deviceid. onCreate writes the top-level mainObject and reads and
 * resets the top-level gotPush.
 */
package com.melriro.heyq

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat

import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.Login.NewLoginActivity
import com.melriro.heyq.Login.SignUpActivity
import com.melriro.heyq.PrivacyPolicy.PrivacyPolicyActivity
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.customViews.IndicatorView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

import java.io.File

class MainActivity : AppCompatActivity() {
lateinit var databaseHelper: DatabaseHelper
/**
 * Evaluates to "String", the simple name of the String class, and that is the tag on this
 * activity's log lines.
 */
val TAG = String::class.java.simpleName
private val SPLASH_TIME_OUT:Long = 3000
private lateinit var signUpButton: Button
private lateinit var signInButton: Button
private lateinit var sharedPref:SharedPref
private lateinit var privacyPolicyTextView: TextView
private var clickMeButton: Button? = null
private var loginButton: Button? = null
private var indicatorview: IndicatorView? = null


/**
 * onCreate neither returns nor calls finish after starting SideMenuActivity, so the click
 * listeners below are still attached.
 */
override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  this.setContentView(R.layout.activity_main)



  this.window.addFlags( android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON )
  sharedPref = SharedPref(this)
  var myIntent:Intent = getIntent()
  var myActionIntent:String? = myIntent.action  // get the action
  var myDataIntent:Uri? = null
  if(myActionIntent == Intent.ACTION_VIEW)
    myDataIntent = myIntent.data // get the data

  // Runs on every launch, before the redirect checks; creating a channel that already exists is
  // allowed.
  createNotificationChannel()
  // Unlike myDataIntent, url is read whatever the intent action is, and only url decides whether
  // the url_data branch below runs.
  var url =myIntent.data
  println("my data " + url)

  // Stores this instance in the top-level mainObject; the token listener sets it again when the
  // token request succeeds.
  mainObject = this

  // Kept in the top-level mFirebaseAnalytics; the "LoadMain" event carries one string pair, with
  // key MainActivity and value MainScreenLoad.
  mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
  mFirebaseAnalytics!!.setAnalyticsCollectionEnabled(true)
  val bundle = Bundle()
  bundle.putString("MainActivity", "MainScreenLoad")
  mFirebaseAnalytics!!.logEvent("LoadMain", bundle)

  var reach = Reachability()

  reach.updateNavigateEvent("MainScreenLoad","MainActivity")
  // Starts an asynchronous token request; the return value is not used here, and the listener
  // stores the token.
  returnMeFCMtoken()
  // Being offline only shows a toast, and the redirect checks below still run.
  if(!reach.isNetworkAvailable(this)) {
    Toast.makeText(
      this@MainActivity, resources.getString(R.string.check_network_connection),
      Toast.LENGTH_SHORT
    ).show()
  }
  var userName = ""
  if(sharedPref.phoneNumber.length == 0)
    userName = sharedPref.email
  else
    userName = sharedPref.phoneNumber


  var user_name = sharedPref.user_name
  println(("hhere in main activity $userName ** $user_name"))
  // The redirect needs a userName longer than 5 characters and a non-empty user_name; for example,
  // phone "12345" alone has length 5, fails, and the screen stays.
  if (userName.length > 5) {

    if (user_name.length > 0) {
      println("my push// "+gotPush)
      // Matches "Yes" exactly, case-sensitive; it is reset to "No" before the start, so a later
      // onCreate in the same process takes the URL branch or the plain branch.
      if(gotPush == "Yes") {
        gotPush = "No" // reset push value for future
        // CLEAR_TASK with NEW_TASK makes SideMenuActivity the root of a fresh task and drops this
        // screen from the back stack; got_push is "Yes" here and "no" in both other branches.
        var mainData = Intent(this@MainActivity, SideMenuActivity::class.java).addFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("got_push","Yes")
        startActivity(mainData)
      }
      else {
        // The data URI goes on as its string form in url_data, along with got_push "no".
        if(url != null) {
          var apiUrl = url.toString()
          var mainData = Intent(this@MainActivity, SideMenuActivity::class.java).addFlags(
                                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          }.putExtra("got_push","no").putExtra("url_data",apiUrl)
          startActivity(mainData)
        }
        else{
          var mainData =
            Intent(this@MainActivity, SideMenuActivity::class.java).addFlags(
              Intent.FLAG_ACTIVITY_CLEAR_TASK
            ).apply {
              addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.putExtra("got_push","no")

          startActivity(mainData)
        }
      }
    }
  }

  // Each click listener replaces the shared reach variable with a new Reachability and then calls
  // updateActionEvent with the name of the target screen.
  privacyPolicyTextView = findViewById(R.id.privacypolicy_text) as TextView
  privacyPolicyTextView.setOnClickListener(object : View.OnClickListener {
    override fun onClick(v: View?) {
  reach = Reachability()
  reach.updateActionEvent("Screen_Navigation","PrivacyPolicy")
  val intent = Intent(this@MainActivity, PrivacyPolicyActivity::class.java)
  startActivity(intent)

    }
  })
  // Keeps screen on
  this.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  signUpButton = findViewById(R.id.phone_sign_up_button)
  signInButton = findViewById(R.id.phone_sign_in_button)
  signUpButton.setOnClickListener(object: View.OnClickListener {
    override fun onClick(v: View?) {
      reach = Reachability()
      reach.updateActionEvent("Screen_Navigation","SignUp")
        val intent = Intent(this@MainActivity, SignUpActivity::class.java)
        startActivity(intent)
    }
  })
  signInButton.setOnClickListener(object: View.OnClickListener {
    override fun onClick(v: View?) {
      reach = Reachability()
      reach.updateActionEvent("Screen_Navigation","Login")
      val intent = Intent(this@MainActivity, NewLoginActivity::class.java)
      startActivity(intent)
    }
  })
  // A status of missing or outdated Google Play services only produces a warning, and nothing else
  // changes.
  if(!checkGooglePlayServices()) {
    Log.w(TAG, "Device doesn't have google play services")
  }
}

    /**
     * Sends the token request and returns fcmtoken right away; the listener fills fcmtoken and
     * sharedPref.push_deviceid only when the task completes.
     */
    fun returnMeFCMtoken():String{
      var fcmtoken = ""
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(object: OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
          // The token is stored only when the task has succeeded.
          if (task.isSuccessful()) {
            fcmtoken = task.result.toString()
            sharedPref.push_deviceid = fcmtoken.toString()
            // Stores this activity in mainObject again once a token is in hand.
            mainObject = this@MainActivity
            println("my push token received")
            Log.e("AppConstants", "onComplete: new Token got")
          }
        }

      })
      return fcmtoken
    }

  /*
   * Checks whether Google Play services are available on the device.
   */

  private fun checkGooglePlayServices(): Boolean {
    // Any status other than ConnectionResult.SUCCESS, such as SERVICE_MISSING or
    // SERVICE_VERSION_UPDATE_REQUIRED, returns false.
    val status:Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
    if(status != ConnectionResult.SUCCESS) {
      Log.e(TAG, "Error")
      return false
    }
    else {
      Log.i(TAG,"Google play services updated")
    }
    return true
  }

  /**
   * Sends a fixed text through the system chooser, so the user picks the target app on each share.
   */
  fun sharePlainText() {
    val sendIntent: Intent = Intent().apply {
      action = Intent.ACTION_SEND
      putExtra(Intent.EXTRA_TEXT, "This is my first plain text share from HeyQ")
      type = "text/plain"
    }

    val shareIntent = Intent.createChooser(sendIntent, "Share data using")
    startActivity(shareIntent)
  }
  fun shareHtmlText() {
    val sendIntent: Intent = Intent().apply {
      action = Intent.ACTION_SEND
      putExtra(Intent.EXTRA_TEXT,
        HtmlCompat.fromHtml("This is my first html text share from HeyQ", HtmlCompat.FROM_HTML_MODE_LEGACY))
      type = "text/html"
    }

    val shareIntent = Intent.createChooser(sendIntent, "Share data using")
    startActivity(shareIntent)
  }

  fun shareImage() {
    // The file sits in app-private storage; the authority must match a FileProvider in the
    // manifest whose paths cover filesDir, or getUriForFile throws IllegalArgumentException.
    val file = File(filesDir, "foo.jpg")

    val uri = FileProvider.getUriForFile(this, "com.melriro.heyq.provider", file)
    val sendIntent: Intent = Intent().apply {
      action = Intent.ACTION_SEND
      putExtra(Intent.EXTRA_STREAM, uri)
      // Without this grant the receiving app cannot open the content URI.
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      type = "image/jpg"
    }
    val shareIntent = Intent.createChooser(sendIntent, "Share image using")
    startActivity(shareIntent)
  }

  /**
   * Only request code 1 is handled, and only its first grant result is read; other codes fall
   * through with no effect.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    when (requestCode) {
      1 -> {
        // An empty grantResults, as when the request is cancelled, takes the denied branch.
        if ((grantResults.isNotEmpty() && grantResults[0]
          == PackageManager.PERMISSION_GRANTED)
        ) {
          // Checks fine location itself, so the granted toast appears only while that permission
          // is held, whatever permission was requested.
          if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
          ) {
            Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show()
          }
        } else {
          Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
        }
        return
      }
    }
  }

  /**
   * Yes starts SideMenuActivity without clear-task flags, so this activity stays on the back
   * stack; No only dismisses the dialog.
   */
  fun showAlert(alertTit:String,alertDes:String) {
    val dialogBuilder = AlertDialog.Builder(this@MainActivity)
    dialogBuilder.setTitle(alertTit)
    dialogBuilder.setMessage(alertDes)
    dialogBuilder.setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, which ->
      val intent = Intent(this@MainActivity, SideMenuActivity::class.java)

      startActivity(intent)
    })
    dialogBuilder.setNegativeButton("No", DialogInterface.OnClickListener { dialog, which ->

    })
    val b = dialogBuilder.create()
    // Back presses and touches outside do not dismiss the dialog, so one of the two buttons must
    // be chosen.
    b.setCancelable(false)
    b.show()
  }
  /**
   * Android keeps a channel's sound and importance from its first creation, so edits to them here
   * do not reach installs that already have channel "Skynet123"; the name and description can
   * still update.
   */
  fun createNotificationChannel() {
    // Create the NotificationChannel, but only on API 26+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Tags the channel sound with alarm usage instead of notification usage.
      val att = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                         .setUsage(AudioAttributes.USAGE_ALARM)
                                         .build()

      val name = getString(R.string.channel_name)
      val descriptionText = getString(R.string.channel_description)
      val channelId = "Skynet123"
      val importance = NotificationManager.IMPORTANCE_DEFAULT
      val channel = NotificationChannel(channelId, name, importance).apply {

        // Builds an android.resource URI from the package name and the raw resource id of
        // alarm_sound.
        setSound(Uri.parse("android.resource://" + packageName + "/" + R.raw.alarm_sound), att)
        description = descriptionText
        setShowBadge(true)
      }
      // Register the channel with the system
      val notificationManager: NotificationManager =
        getSystemService (Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(channel)
    }

  }

}
