/*
 * Shows one of two policy pages in a WebView under an action bar with an up button. onCreate logs
 * a navigation event and picks the title from whether the launching intent carries a "fromStr"
 * extra. showWebView then loads the matching URL string resource using the same test. Both the
 * hardware back key and the up button end the activity with RESULT_OK, so a caller waiting on a
 * result always sees success.
 */
package com.melriro.heyq.PrivacyPolicy

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R

class PrivacyPolicyActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        //set event
        Reachability().updateNavigateEvent("PrivacyPolicyScreenLoad","PrivacyPolicy")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacypolicy)
        //to show back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only the presence of "fromStr" matters, not its value; showWebView repeats the same
        // test, so the title and the loaded page always match.
        if(intent.hasExtra("fromStr")){
            supportActionBar?.setTitle("Cancellation & Refund Policy")
        }else{
            supportActionBar?.setTitle("Privacy Policy")
        }

        showWebView()
    }

    //if click on phone back button
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    //if click on back icon button on title
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun showWebView() {
        webView = findViewById(R.id.webview)
        webView.webViewClient = WebViewClient()

        // Replaces the plain client set just above; because a WebViewClient is set, links tapped
        // in the page load inside this view.
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, weburl: String) {
            }

        }

        // chrome client for web view
        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {

            }

        }
        // Both URLs come from string resources, so changing the target pages needs no code change.
        if(intent.hasExtra("fromStr")){
            webView.loadUrl(resources.getString(R.string.cancellationRefundPolicyUrl))
        }else{
            webView.loadUrl(resources.getString(R.string.privacypolicyURL))
        }

    }

    override fun onDestroy() {
        println("i am calling privacy destroy")
        super.onDestroy()
    }
}
