/*
 * Picasso passes each decoded bitmap to transform and caches the result under key(). The returned
 * copy is the same size, with its corners rounded by 16 bitmap pixels whatever the display size.
 */
package com.melriro.heyq.AppPreferences

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that gives the image rounded corners.
 */
class RoundTransform : Transformation {

    private val radius = 16f

    override fun transform(source: Bitmap): Bitmap {
        // ARGB_8888 keeps an alpha channel, so the corners that are cut away come out transparent.
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(output).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
        // Picasso expects the source to be recycled when a new bitmap is returned, so source must
        // not be used after this line.
        source.recycle()
        return output
    }

    override fun key(): String {
        // Gives "round(radius=16.0)"; a different radius gives a different cache key.
        return "round(radius=$radius)"
    }
}
