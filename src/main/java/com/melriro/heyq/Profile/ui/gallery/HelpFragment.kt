/*
 * Shows the help page in a WebView. onCreateView inflates the layout, finds the WebView, calls
 * showWebView and reports a navigation event. showWebView turns on JavaScript, DOM storage, wide
 * viewport and zoom, loads the page from the helpURL string resource and installs a client that
 * routes taps. mailto links become an e-mail send intent, tel links open the dialer, and other
 * links load in place. openLink starts each intent and prints the link when no app can handle it.
 */
package com.melriro.heyq.Profile.ui.gallery

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R

class HelpFragment : Fragment() {

    companion object {
        fun newInstance() = HelpFragment()
    }

    private lateinit var viewModel: HelpViewModel
    /**
     * Assigned in onCreateView before showWebView runs, which needs it initialised.
     */
    private lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.help_fragment, container, false)
        webView = view.findViewById(R.id.help_webview)
        showWebView()

        // Passes the event name and this fragment's name each time the view is created, so
        // returning to the screen reports it again.
        val event = Reachability()
        event.updateNavigateEvent("HelpScreenLoad","HelpFragment")
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(HelpViewModel::class.java)
    }

    /**
     * Settings are applied before loadUrl so the first page load already uses them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun showWebView() {
        println("apply settings")
        webView.settings.loadsImagesAutomatically = true
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.webViewClient = WebViewClient()
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.settings.displayZoomControls = false
        webView.loadUrl(resources.getString(R.string.helpURL))
        // mailto: links open an e-mail app and tel: links open the dialer; everything else stays in the WebView
        webView.webViewClient = object: WebViewClient(){
            // This overload takes the WebResourceRequest, which WebView passes from API 24 on.
            // Here the e-mail always gets the fixed subject and body Hey Q and no cc, whatever the
            // link carries.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                println("hey i am should here")
                if (request.url.toString().startsWith("mailto:")) {
                    val activity: Activity = requireActivity()
                    // mailTo.to!! throws if the link names no recipient, so every mailto link on
                    // the page must carry an address.
                    val mailTo = MailTo.parse(request.url.toString())
                    openLink(newEmailIntent(activity, mailTo.to!!, "Hey Q", "Hey Q", ""), request.url)
                    view.reload()
                    return true
                } else if (request.url.toString().startsWith("tel:")) {
                    openLink(Intent(Intent.ACTION_DIAL, request.url), request.url)
                    view.reload()
                    return true
                }
                view.loadUrl(request.url.toString())
                return true
            }

            // Older WebViews call this overload with the URL as a string. Here the subject, body
            // and cc come from the link, each empty when missing, so a link without cc adds no
            // EXTRA_CC.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                println("reach here")
                if (url.startsWith("mailto:")) {
                    val activity: Activity = requireActivity()
                    val mailTo = MailTo.parse(url)
                    openLink(newEmailIntent(activity, mailTo.to!!, mailTo.subject ?: "", mailTo.body ?: "", mailTo.cc ?: ""), url)
                    view.reload()
                    return true
                } else if (url.startsWith("tel:")) {
                    openLink(Intent(Intent.ACTION_DIAL, Uri.parse(url)), url)
                    view.reload()
                    return true
                }
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, weburl: String) {
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }
        }
    }
    /** Opens a tapped mail or phone link; one that no app on the phone can open is only printed. */
    private fun openLink(intent: Intent, link: Any) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            println("no app to open..$link")
        }
    }

    /**
     * Builds an ACTION_SEND intent for one recipient; the message/rfc822 type limits the chooser
     * to e-mail apps, and cc is added as a one-element array only when it is non-empty.
     */
    private fun newEmailIntent(
        context: Context,
        address: String,
        subject: String,
        body: String,
        cc: String
    ): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (cc.isNotEmpty()) intent.putExtra(Intent.EXTRA_CC, arrayOf(cc))
        intent.type = "message/rfc822"
        return intent
    }

}
