/*
 * Shows a help page in a WebView. onCreate inflates the layout, logs a HelpScreenLoad navigation
 * event through Reachability, and then calls showWebView. showWebView binds the WebView, attaches
 * client objects and loads the address held in the helpURL string resource. Links followed inside
 * the page open in the WebView itself because a WebViewClient is set.
 */
package com.melriro.heyq.Help

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R

@Suppress("DEPRECATION")
class HelpActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        Reachability().updateNavigateEvent("HelpScreenLoad","HelpScreen")
        showWebView()
    }

    fun showWebView() {
        webView = findViewById(R.id.help_webview)
        webView.webViewClient = WebViewClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, weburl: String) {
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }
        }
        // The address comes from resources, so changing the helpURL string changes the page
        // without code changes.
        webView.loadUrl(resources.getString(R.string.helpURL))
    }

    override fun onDestroy() {
        println("i am calling help destroy")
        super.onDestroy()

    }
}
