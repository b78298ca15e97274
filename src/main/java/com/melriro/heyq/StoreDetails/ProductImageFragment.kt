/*
 * Shows a single product image in a fragment. newInstance puts the URL into the arguments bundle
 * under IMAGE. onCreate copies it to productImageUrl and logs a screen-load event through
 * Reachability. onCreateView inflates the layout and keeps rootView, which onActivityCreated needs
 * because it runs later. onActivityCreated then has Glide load the URL into the ImageView.
 */
package com.melriro.heyq.StoreDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.melriro.heyq.GlobalClasses.Reachability
import com.melriro.heyq.R
import com.bumptech.glide.Glide

import kotlin.jvm.JvmStatic

class ProductImageFragment : Fragment() {
    private var productImageUrl: String? = null
    private lateinit var rootView: View
    private lateinit var productImageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = this.arguments
        // Arguments are null when the fragment was not made through newInstance; productImageUrl
        // then stays null.
        if (bundle != null) {
            productImageUrl = bundle.getString(IMAGE)
        }
        Reachability().updateNavigateEvent("ImageViewScreenLoad", "ProductImageFragment")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.product_image_fragment, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        productImageView = rootView.findViewById(R.id.iv_auto_image_slider)
        // The URL is read from the arguments again, not from productImageUrl. Glide.with(rootView)
        // ties the request to the lifecycle of the view's host, and fitCenter scales the image to
        // fit inside the view.
        Glide.with(rootView).load(arguments?.getString(IMAGE))
            .placeholder(R.drawable.launch_icon)
            .fitCenter() .into(productImageView)

    }

    companion object {


        /**
         * Creates a fragment that shows the image at the given URL.
         *
         * @param image URL of the image to show.
         * @return A new instance of fragment ProductImageFragment.
         */
        @JvmStatic
        fun newInstance(image: String) =
            ProductImageFragment().apply {
                // The URL goes into the arguments bundle because the framework keeps it when it
                // recreates the fragment, which would not happen to constructor parameters.
                arguments = Bundle().apply {
                    putString(IMAGE, image)
                }
            }
    }
}
