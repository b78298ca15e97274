/*
 * Shows a product QR code image. It logs a screen-load event, reads the image URL from the
 * "qrlink" extra and has Picasso load it with launch_icon as a placeholder. The back button closes
 * the activity.
 */
package com.melriro.heyq.StoreDetails

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.squareup.picasso.Picasso

class QRImageActivity : AppCompatActivity() {
    lateinit var myQRURL : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_q_r_image)
        Reachability().updateNavigateEvent("QRCodeScreenLoad", "QRImageActivity")

        // A String extra can be read with getSerializableExtra because String is Serializable. The
        // cast needs the extra to be present and non-null.
        myQRURL = intent.getSerializableExtra("qrlink") as String

        val imageView = findViewById<ImageView>(R.id.product_QR_image)
        // Picasso rejects an empty path, so an empty URL skips loading and leaves the ImageView as
        // the layout defines it.
        if(myQRURL.length > 0) {
            val picasso = Picasso.get()

            picasso.load(myQRURL)
                .placeholder(R.drawable.launch_icon)
                .into(imageView)
        }

        // The button with id filterButton works as the back control; finish returns the user to
        // the previous screen.
        val backBtn = findViewById<ImageButton>(R.id.filterButton)
        backBtn.setOnClickListener {
            finish()
        }
    }

}
