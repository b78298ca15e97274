/*
 * Shows a link passed in by the launching Intent inside an in-app WebView, and lets the user share
 * that link or send it to a server. onCreate sets up the WebView and reads the "linkURL" and
 * "type" extras into linkStr and type. onResume then loads linkStr and installs a client that
 * opens and closes a Progress dialog around each page load. The options menu sends save and share
 * taps to their handlers, and it hides save when type is "Saved Link". Back presses first step
 * through the WebView history, then need a second press within two seconds before the activity
 * finishes with RESULT_OK.
 */
package com.melriro.heyq.UserLinks

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.customViews.IndicatorView
import com.google.android.material.snackbar.Snackbar

import java.net.URI

class UserLinksWebActivity : AppCompatActivity() {
    /**
     * URL that is loaded, shared and saved. It holds the "linkURL" extra once onCreate has run and
     * is empty before that.
     */
    var linkStr = ""
     /**
      * Compared against "Saved Link" in onCreateOptionsMenu to decide whether the save item is
      * hidden.
      */
     var type = ""
    private lateinit var webView: WebView
    private lateinit var sharedPref: SharedPref
    private var indicatorview: IndicatorView? = null
    /**
     * Set by the first back press on the first history page and cleared by a post delayed 2000 ms,
     * so only a second press inside that window exits.
     */
    private var doubleBackToExitPressedOnce = false
    private var progress: Progress? = null
    /**
     * Set to true when a page finishes and to false when a load error is reported.
     */
    private var isLoaded = false
    lateinit var databaseHelper: DatabaseHelper

    @SuppressLint("SetJavaScriptEnabled", "Range")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_links_web)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.title = "Store"
        Reachability().updateNavigateEvent("BrowserScreenLoad", "UserLinksWebActivity")
        webView = findViewById(R.id.userlink_webview)
        println("enter this settt")

        // Turns on JavaScript and DOM storage, uses a wide viewport with overview mode so pages
        // fit the screen width, and allows pinch zoom with no on-screen zoom buttons. The plain
        // WebViewClient set here is replaced in loadWebView.
        var webSettings: WebSettings = webView.settings
        webSettings.loadsImagesAutomatically = true
        var settings: WebSettings = webView.getSettings()
        settings.setJavaScriptEnabled(true)
        webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.useWideViewPort = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.webViewClient = WebViewClient()
        webView?.settings?.setSupportZoom(true)
        webView?.settings?.setBuiltInZoomControls(true)
        webView?.settings?.setDisplayZoomControls(false)

        sharedPref = SharedPref(this@UserLinksWebActivity)
        databaseHelper   = DatabaseHelper(this)

        // The cast throws if either extra is missing or is not a String, so every caller must put
        // both.
        linkStr = this.intent.getSerializableExtra("linkURL") as String
        type = this.intent.getSerializableExtra("type") as String
        println("my url mennu.. ${linkStr}")



    }
    fun saveBtnClick(){
        // getDomainName needs linkStr to parse as a URI that has a host.
        var dom =  getDomainName(linkStr)
        var r = Reachability()
        r.updateActionEvent("Save_URL", "Save_URL")
        if(r.isNetworkAvailable(this)){
            indicatorview = findViewById(R.id.indicator_view)
            val indicatLabel = resources.getString(R.string.save_link_title)
            indicatorview!!.setIndicatorLabel(indicatLabel)
            indicatorview!!.show()
            // When insertuserlinks is null, the indicator is shown but no request is made.
            var servers =  databaseHelper.serverUrls
            var insertLinksUrl = servers.insertuserlinks
            // The user is identified by email when the stored phone number is empty and by phone
            // number otherwise.
            if(sharedPref.phoneNumber.length == 0){
                if (insertLinksUrl != null) {
                setURLSaveToServer(dom, linkStr,sharedPref.email,this,insertLinksUrl)
            }
            }else{
                if (insertLinksUrl != null) {
                setURLSaveToServer(dom, linkStr,sharedPref.phoneNumber,this,insertLinksUrl)
            }
            }


        }else{
            Toast.makeText(this@UserLinksWebActivity, resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareBtnClick(){
        if(Reachability().isNetworkAvailable(this)){
            Reachability().updateActionEvent("Share_URL", "Share_URL")
            // Inside apply, type and action refer to the Intent's properties, not to this
            // activity's type field.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, linkStr)
            }

            // The chooser lets the user pick which app receives the plain-text link.
            val shareIntent = Intent.createChooser(sendIntent, "Share data using")
            startActivity(shareIntent)
        }else{
            Toast.makeText(this@UserLinksWebActivity, resources.getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.web_activity_options_menu, menu)
        val item = menu?.findItem(R.id.save_button)
        // A link that is already saved offers only share, so the save item is hidden.
        if (type == "Saved Link"){
            if (item != null) {
                item.isVisible = false
            }
        }
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // These ids are different, so at most one branch runs, and super is called in every case.
        if( id == R.id.save_button){
            println("save clicked")
            saveBtnClick()
        }
        if( id == R.id.share_button){
            println("share clicked")
            shareBtnClick()

        }
        return super.onOptionsItemSelected(item)
    }
    fun getDomainName(url: String):String {
        val uri = URI(url)
        val domain: String = uri.host
        println("my dom ${domain}")
        return if (domain.startsWith("www.")) domain.substring(4) else domain
    }
    override fun onBackPressed() {
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onResume() {
        println("came herte resume")
        // Runs on every resume, for example after returning from the share chooser, so the WebView
        // loads linkStr again even if the user had moved on to another page.
        loadWebView()
        super.onResume()
    }
    @Suppress("OverridingDeprecatedMember")
    private fun loadWebView() {

        println("my web link.." + linkStr)
         webView.loadUrl(linkStr)

        webView.setWebViewClient(object : WebViewClient() {
            // Loads every requested URL in this same WebView and returns true, so links do not
            // open in an outside browser.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }

            // Each page start dismisses the previous Progress and builds a new one.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                setProgressDialogVisibility(true)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                isLoaded = true
                setProgressDialogVisibility(false)
                super.onPageFinished(view, url)
            }

            // Shows a toast with the error, marks the page as not loaded, and closes the progress
            // dialog.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                isLoaded = false

                showToast("Got Error! $error")
                setProgressDialogVisibility(false)
                super.onReceivedError(view, request, error)

            }

            // Older overload. Returning false lets the WebView load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        })
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Takes over the back key: it steps back in page history when it can, otherwise it arms or
        // completes the double-press exit, and it always consumes the event.
        if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                showToastToExit()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)

    }
    private fun showToastToExit() {
        if (doubleBackToExitPressedOnce) {
            onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        showToast(getString(R.string.back_again_to_exit))
        // Looper.myLooper() is non-null here because key events arrive on the main thread.
        Handler(Looper.myLooper()!!).postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }
    /**
     * Passing false only closes an existing dialog. If none was ever created, nothing happens.
     */
    private fun setProgressDialogVisibility(visible: Boolean) {
        if (visible) {
            progress?.dismiss()
            progress = Progress(this@UserLinksWebActivity, R.string.please_wait, true)
        }
        if (progress != null) {
            if (visible) progress!!.show() else progress!!.dismiss()
        }
    }
    /**
     * Returns true only when the active network has a cellular, Wi-Fi or ethernet transport. If
     * there is no active network, capabilities is null and the result is false.
     */
    private fun isOnline(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        return false
    }
    private fun showToast(message: String) {
        Toast.makeText(this@UserLinksWebActivity, message, Toast.LENGTH_SHORT).show()
    }
    private fun showNoNetSnackBar() {
        // The indefinite snackbar stays until it is dismissed, and its action opens the system
        // Wi-Fi settings.
        val snack = Snackbar.make(findViewById<ConstraintLayout>(R.id.webviewLayout), getString(R.string.no_internet), Snackbar.LENGTH_INDEFINITE)
        snack.setAction(
            getString(R.string.settings),
            View.OnClickListener { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) })
        snack.show()
    }

    fun resposeFromSaveLink(status:String){
        // Needs indicatorview to have been set by saveBtnClick first, because the !! throws if it
        // is null.
        indicatorview!!.dismiss()
        if (status == "Success"){

        }else{

        }
    }
    override fun onDestroy() {
        println("i am calling saved items destroy")
        super.onDestroy()
        // Drops the view and dialog references and closes the database helper opened in onCreate.
        indicatorview = null
        progress = null
        databaseHelper.close()
    }
}
