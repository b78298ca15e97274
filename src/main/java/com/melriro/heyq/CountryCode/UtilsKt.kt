/*
 * Stateless top-level helpers, exposed to Java as UtilsKt, for reading assets as text, turning
 * text or views into bitmaps, and dismissing the soft keyboard.
 */
@file:JvmName("UtilsKt")

package com.melriro.heyq.CountryCode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import java.io.IOException

// Reads a whole asset file as UTF-8 text, or null if it can't be read
fun getJsonDataFromAsset(context: Context, fileName: String): String? {
    val jsonString: String
    try {
        // use closes the reader whether or not readText succeeds; an IOException from opening or
        // reading is caught below.
        jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (ioException: IOException) {
        ioException.printStackTrace()
        return null
    }
    return jsonString
}

/**
 * Encodes text as a QR matrix sized to 500 by 500 and copies each module to one pixel, black when
 * set and white when not. If encoding fails, the message is printed and the bitmap is returned
 * without any pixels set.
 */
fun generateQRCode(text: String): Bitmap {
    val width = 500
    val height = 500
    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val writer = MultiFormatWriter()
    try {
        val matrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height)

        for (x in 0 until width) {
            for (y in 0 until height) {
                bmp.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }

    } catch (e: WriterException) {
        val tempString = "generateQRCode ${e.message}"
        println(tempString)
    }

    return bmp
}

// Lays the view out at its unconstrained size and draws it into a bitmap
fun createBitmapFromView(v: View): Bitmap {
    v.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // UNSPECIFIED lets the view report its natural size, which becomes the bitmap size; a view
    // measuring zero wide or high makes createBitmap throw.
    v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    v.layout(v.left, v.top, v.right, v.bottom)
    // Draws at the canvas origin, since layout placed the view at 0,0.
    v.draw(canvas)
    return bitmap
}


fun hideKeyboard (context: Context, view: View){
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The window token picks which window's keyboard to close; flag 0 adds no extra conditions.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
