package com.melriro.heyq

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.ReplacementServer
import java.io.File

/**
 * The start command (README): the replacement server starts on 127.0.0.1 (on the port given by
 * -Dheyq.port, else a free one) and the app is pointed at it (heyq.server); then Robolectric, the
 * app's host, starts the manifest's launcher activity; the texts of the first screen are printed and
 * a screenshot is written to target/screenshots/start.png.
 * Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        AppHost.startProviders()
        val server = ReplacementServer(System.getProperty("heyq.port")?.toIntOrNull() ?: 0).start()
        System.setProperty("heyq.server", server.baseUrl)
        println("== replacement server: ${server.baseUrl} ==")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.idleUntil(1000)
        val screen = activity.window.decorView
        println("== ${activity.javaClass.simpleName} shows ==")
        AppHost.texts(screen).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${png.absolutePath} ==")
        server.stop()
    }
}
