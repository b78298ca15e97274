/*
 * Shows one image full screen and lets the user pinch to zoom it. onCreate reads the URL from the
 * "imageUrl" extra and has Picasso fit it inside the view, round it with RoundTransform and show
 * launch_icon until it loads. onCreate also builds the scale detector, so it must run before any
 * touch arrives. onTouchEvent passes every touch to that detector, and its ScaleListener updates
 * one shared running factor and applies it to the ImageView.
 */
package com.melriro.heyq.StoreDetails

import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.AppPreferences.RoundTransform
import com.melriro.heyq.R
import com.squareup.picasso.Picasso

class ImageFullViewActivity : AppCompatActivity() {
    private var imageView: ImageView?= null
    /**
     * Running zoom factor shared by all pinch gestures; 1.0 means unscaled.
     */
    private var mScaleFactor = 1.0f
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private lateinit var productImageUrl : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_full_view)

        imageView = findViewById(R.id.image_zoom_view)
        // The launching intent must carry a non-null "imageUrl" extra, or the cast throws.
        productImageUrl = intent.getStringExtra("imageUrl") as String


        Picasso.get()
            .load(productImageUrl)
            .fit()
            .centerInside()
            .placeholder(R.drawable.launch_icon)
            .transform(RoundTransform())
            .into(imageView)

        scaleGestureDetector= ScaleGestureDetector(this,ScaleListener())
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean
    {scaleGestureDetector!!.onTouchEvent(motionEvent)
        // Every touch is reported as consumed, whether or not it was part of a pinch.
        return true
    }
    // Pinch zoom, scale kept between 0.1x and 10x
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener()
    {override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean
    {mScaleFactor*= scaleGestureDetector.scaleFactor
        // Each gesture multiplies into the running factor. For example, 8.0 times a gesture factor
        // of 1.5 gives 12.0, which is clamped down to 10.0.
        mScaleFactor=Math.max(0.1f,Math.min(mScaleFactor,10.0f))
        // The view itself is scaled, not the bitmap, and the same factor goes on both axes so the
        // image keeps its aspect ratio.
        imageView?.scaleX=mScaleFactor
        imageView?.scaleY=mScaleFactor
        return true
    }

    }

}
