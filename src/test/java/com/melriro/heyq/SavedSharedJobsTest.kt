package com.melriro.heyq

import android.content.Intent
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.melriro.heyq.API.SavedLinks
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.UserLinks.UserLinksWebActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ReplacementServer
import stubserver.SavedLink
import java.net.InetSocketAddress

/** Jobs 29–31: saved products, saved links and the in-app browser, shared items; and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class SavedSharedJobsTest {
    private lateinit var server: ReplacementServer
    private var pages: HttpServer? = null

    @Before
    fun host() {
        AppHost.startProviders()
        server = AppHost.startServer()
    }

    @After
    fun stop() {
        server.stop()
        pages?.stop(0)
    }

    /** Web pages on this machine, path -> HTML, as the sites behind saved links; returns the base URL. */
    private fun servePages(vararg page: Pair<String, String>): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        page.forEach { (path, html) ->
            http.createContext(path) { ex ->
                val bytes = html.toByteArray()
                ex.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
        }
        http.start()
        pages = http
        return "http://127.0.0.1:${http.address.port}"
    }

    /** Opens the drawer's item [itemId] as a user taps it, and returns the fragment it shows. */
    private fun openFromDrawer(itemId: Int): Fragment {
        val drawer = Robolectric.buildActivity(SideMenuActivity::class.java).setup().get()
        drawer.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        AppHost.idleUntil(500)
        return drawer.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    /** Scrolls [list] to its last row and lets it come to rest there, as a user's fling does. */
    private fun scrollToBottom(list: ListView) {
        list.setSelection(list.adapter.count - 1)
        AppHost.idleUntil(100)
        shadowOf(list).onScrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
    }

    @Test
    fun job30SavedLinksWithPreviewsAndTheBrowser() {
        val user = AppHost.signIn(server)
        val site = servePages("/shop" to """<html><head><meta property="og:image" content="/img/shop.png"></head><body>Shop</body></html>""")
        server.state.saved.links.add(SavedLink(user.phoneNumber, "127.0.0.1", "$site/shop", server.state.now()))
        val unreachable = "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/gone"
        server.state.saved.links.add(SavedLink(user.phoneNumber, "127.0.0.1", unreachable, server.state.now()))

        val fragment = openFromDrawer(R.id.nav_saved_links)
        val list = fragment.requireView().findViewById<ListView>(R.id.list_view_savedlinks)
        assertTrue(AppHost.idleUntil(15000) { list.adapter.count == 2 })
        val rows = (0 until 2).map { list.adapter.getItem(it) as SavedLinks }
        assertEquals(listOf(unreachable, "$site/shop"), rows.map { it.siteLink })
        assertEquals(listOf("", "$site/img/shop.png"), rows.map { it.imageUrl })
        val shown = (0 until 2).map { list.adapter.getView(it, null, list) }
        assertEquals(listOf(View.GONE, View.VISIBLE), shown.map { it.findViewById<View>(R.id.link_preview).visibility })

        // A row opens the browser on its link, as a saved link (no Save there).
        shown[1].performClick()
        val open = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(UserLinksWebActivity::class.java.name, open.component!!.className)
        val saved = Robolectric.buildActivity(UserLinksWebActivity::class.java, open).setup().get()
        assertEquals("$site/shop", shadowOf(saved.findViewById<android.webkit.WebView>(R.id.userlink_webview)).lastLoadedUrl)
        val savedMenu = MenuBuilder(saved).also { saved.onCreateOptionsMenu(it) }
        assertFalse(savedMenu.findItem(R.id.save_button).isVisible)

        // A link opened from a scan: Save stores it on the server, Share sends the URL once.
        val browser = Robolectric.buildActivity(UserLinksWebActivity::class.java,
            Intent(saved, UserLinksWebActivity::class.java).putExtra("linkURL", "https://www.example.org/menu").putExtra("type", "qr")).setup().get()
        val menu = MenuBuilder(browser).also { browser.onCreateOptionsMenu(it) }
        assertTrue(menu.findItem(R.id.save_button).isVisible)
        browser.onOptionsItemSelected(menu.findItem(R.id.save_button))
        assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() == "Saved Link." })
        assertEquals(listOf("example.org" to "https://www.example.org/menu"),
            server.state.saved.linksOf(user.phoneNumber).take(1).map { it.siteName to it.siteLink })

        shadowOf(browser).clearNextStartedActivities()
        browser.onOptionsItemSelected(menu.findItem(R.id.share_button))
        val chooser = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "https://www.example.org/menu", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(shadowOf(browser).nextStartedActivity)
    }

    @Test
    fun previewImageChoiceFromPageTags() {
        val user = AppHost.signIn(server)
        val site = servePages(
            "/og" to """<head><meta property="og:image" content="https://cdn.example.org/og.jpg"><link rel="image_src" href="/src.png"><link rel="icon" href="/icon.png"></head>""",
            "/src" to """<head><meta property="og:image" content=""><link rel="image_src" href="img/src.png"><link rel="icon" href="/icon.png"></head>""",
            "/apple" to """<head><link rel="apple-touch-icon" href="/touch.png"><link rel="icon" href="/icon.png"></head>""",
            "/icon" to """<head><link rel="icon" href="/favicon.ico"></head>""",
            "/none" to """<head><title>No image</title></head>"""
        )
        val paths = listOf("/og", "/src", "/apple", "/icon", "/none")
        paths.forEach { server.state.saved.links.add(SavedLink(user.phoneNumber, "127.0.0.1", site + it, server.state.now())) }

        val list = openFromDrawer(R.id.nav_saved_links).requireView().findViewById<ListView>(R.id.list_view_savedlinks)
        assertTrue(AppHost.idleUntil(15000) { list.adapter.count == paths.size })
        val chosen = (0 until paths.size).associate { (list.adapter.getItem(it) as SavedLinks).let { l -> l.siteLink.removePrefix(site) to l.imageUrl } }
        assertEquals(mapOf(
            "/og" to "https://cdn.example.org/og.jpg",   // og:image first, absolute as given
            "/src" to "$site/img/src.png",              // an empty og:image falls to image_src, resolved against the page
            "/apple" to "$site/touch.png",              // then apple-touch-icon
            "/icon" to "$site/favicon.ico",             // then icon
            "/none" to ""                               // none: no preview
        ), chosen)
    }
}
