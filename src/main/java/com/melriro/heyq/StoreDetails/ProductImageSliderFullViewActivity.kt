/*
 * Shows every image of one product in a full-screen SliderView. The "productId" extra is given to
 * FullImageSliderAdapter and also used to look up the product through DatabaseHelper. Each of the
 * product's image URLs becomes an ImageSliderItem, in list order. The finished list goes to the
 * adapter, which is already attached to the slider.
 */
package com.melriro.heyq.StoreDetails

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.melriro.heyq.Adapters.FullImageSliderAdapter
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.Models.ImageSliderItem
import com.melriro.heyq.R
import com.smarteist.autoimageslider.SliderView

class ProductImageSliderFullViewActivity : AppCompatActivity() {
    lateinit var databaseHelper: DatabaseHelper

    private lateinit var adapter: FullImageSliderAdapter


    private lateinit var sliderView: SliderView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databaseHelper = DatabaseHelper(this)


        setContentView(R.layout.activity_product_image_slider_full_view)
        // The intent must carry a non-null "productId" extra, or the cast throws.
        val productId = intent.getStringExtra("productId") as String
        // init views
        sliderView = findViewById<View>(R.id.product_full_image_slider) as SliderView
        adapter = FullImageSliderAdapter(this@ProductImageSliderFullViewActivity,productId)
        sliderView.setSliderAdapter(adapter)
        val selectedProduct=databaseHelper.readProductById(productId)
        val productImageSliderItems = ArrayList<ImageSliderItem>()

        // The product must be found and must have an image list; either null makes the !! throw.
        // Each imageUrl must also be non-null.
        for (image in selectedProduct?.image!!) {

            productImageSliderItems.add(ImageSliderItem(image.imageUrl!!))
        }


        // The items are supplied only after the adapter is attached to the slider.
        adapter.renewItems(productImageSliderItems)


    }
}
