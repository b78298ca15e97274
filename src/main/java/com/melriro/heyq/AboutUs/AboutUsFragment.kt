/*
 * Shows a web page, read from the about_us_url string resource, inside a WebView that onCreateView
 * configures and loads as soon as the layout is inflated. loadWebView installs a WebViewClient
 * whose page callbacks drive a single shared progress dialog, and whose link handling sends every
 * followed URL to an outside app. The progress dialog, isLoaded and the double-back flag are the
 * fragment's shared state, while the ViewModel is fetched later, in onActivityCreated.
 */
package com.melriro.heyq.AboutUs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.melriro.heyq.UserLinks.Progress
import com.google.android.material.snackbar.Snackbar

class AboutUsFragment : Fragment() {
    /**
     * Set true when a page finishes and back to false on any reported load error.
     */
    private var isLoaded: Boolean = false
    /**
     * Holds the one progress dialog in use, replaced each time a page starts.
     */
    private var progress: Progress? = null
    /**
     * Stays true for 2000 ms after the exit hint toast, during which further calls show nothing.
     */
    private var doubleBackToExitPressedOnce = false
    private lateinit var viewModel: AboutUsViewModel
    private lateinit var webView:WebView
    companion object {
        fun newInstance() = AboutUsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view=inflater.inflate(R.layout.about_us_fragment, container, false)
        webView=view.findViewById(R.id.aboutus_webview)
        // Must run after webView is assigned above, since showWebView uses the lateinit field
        // straight away.
        showWebView()
        Reachability().updateNavigateEvent("AboutUsScreenLoad","AboutUsFragment")
        return  view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(AboutUsViewModel::class.java)
    }
fun showWebView(){
    println("apply settings")
    webView.getSettings().setLoadsImagesAutomatically(true);
    webView.getSettings().javaScriptEnabled = true;
    webView.getSettings().javaScriptCanOpenWindowsAutomatically = true;
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.getSettings().setJavaScriptEnabled(true);  // Enable Javascript
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().loadWithOverviewMode = true;
    // A plain client for now; loadWebView below replaces it with the one that handles links and
    // progress.
    webView.setWebViewClient(WebViewClient())
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().builtInZoomControls = true;
    webView.getSettings().displayZoomControls = false;
    webView.loadUrl(resources.getString(R.string.about_us_url))
    loadWebView()

    webView.setWebChromeClient( object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }
    })
}
    private fun loadWebView(){
        webView.setWebViewClient(object : WebViewClient() {

            // Every navigation the page attempts is handed to an ACTION_VIEW intent, and returning
            // true stops the WebView from loading it itself; if no app can open the URL, it is
            // only logged.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                println("i am getting into it..$url")
                try {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    println("no app to open..$url")
                }
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                setProgressDialogVisibility(true)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                isLoaded = true
                setProgressDialogVisibility(false)
                super.onPageFinished(view, url)
            }

            // Clears isLoaded and hides the dialog so a failed load does not leave the spinner
            // showing.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                isLoaded = false
                showToast("Got Error! $error")
                setProgressDialogVisibility(false)
                super.onReceivedError(view, request, error)
            }
        })
    }
    private fun showToastToExit() {
        if (!doubleBackToExitPressedOnce) {
            this.doubleBackToExitPressedOnce = true
            val message = getString(R.string.back_again_to_exit)
            showToast(message)

            // myLooper() is non-null only on a looper thread, such as the main thread; elsewhere
            // the !! throws.
            Handler(Looper.myLooper()!!).postDelayed(object : Runnable {
                override fun run() {
                    doubleBackToExitPressedOnce = false
                }
            }, 2000)
        }
    }
    private fun setProgressDialogVisibility(visible: Boolean) {
        if (visible) {
            // Dismissing the old dialog before creating a new one keeps a second page start from
            // stacking dialogs; when hiding, the existing dialog is dismissed but kept.
            progress?.dismiss()
            progress = Progress(requireContext(), R.string.please_wait, true)
        }
        progress?.let {
            if (visible) it.show() else it.dismiss()
        }
    }
    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
    private fun showNoNetSnackBar() {
        // requireView throws if called before onCreateView has returned a view or after that view
        // is destroyed.
        val snackBar = Snackbar.make(
            requireView().findViewById<ConstraintLayout>(R.id.webviewLayout),
            getString(R.string.no_internet),
            Snackbar.LENGTH_INDEFINITE
        )
        // The indefinite snackbar stays up until dismissed; its action opens the system Wi-Fi
        // settings screen.
        snackBar.setAction(getString(R.string.settings), object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        })
        snackBar.show()
    }
}
