/*
 * Supplies slider pages like FullImageSliderAdapter, but inflates them from
 * image_slider_layout_item, and tapping a page opens ProductImageSliderFullViewActivity for this
 * adapter's productId. Items arrive through renewItems, addItem or deleteItem, and each of these
 * is followed by notifyDataSetChanged. onBindViewHolder loads the item's path with Glide and
 * attaches the tap handler.
 */
package com.melriro.heyq.Adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.melriro.heyq.Models.ImageSliderItem
import com.melriro.heyq.R
import com.melriro.heyq.StoreDetails.ProductImageSliderFullViewActivity
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter

class ImageSliderAdapter(private val context: Context, private val productId : String) :
    SliderViewAdapter<ImageSliderAdapter.SliderAdapterVH>() {
    private var mSliderItems: MutableList<ImageSliderItem> = ArrayList()

    /**
     * Stores the caller's list directly. An empty list gets one empty-path item added to it so the
     * slider keeps a page, and the tap check below leaves that page inert.
     */
    fun renewItems(sliderItems: MutableList<ImageSliderItem>) {
        if (sliderItems.size <= 0) {
            sliderItems.add(ImageSliderItem(""))
        }
        mSliderItems = sliderItems
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        mSliderItems.removeAt(position)
        notifyDataSetChanged()
    }

    fun addItem(sliderItem: ImageSliderItem) {
        mSliderItems.add(sliderItem)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val inflate: View =
            LayoutInflater.from(parent.context).inflate(R.layout.image_slider_layout_item, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {

        val (imagePath) = mSliderItems[position]
        Glide.with(viewHolder.item)
            .load(imagePath)
            .placeholder(R.drawable.launch_icon)
            .fitCenter()
            .into(viewHolder.imageViewBackground)

        // The intent carries only productId, not the tapped position. An empty path, as in the
        // padded placeholder item, opens nothing.
        viewHolder.itemView.setOnClickListener{

            if (imagePath.isNotEmpty()) {
                val intent = Intent(context, ProductImageSliderFullViewActivity::class.java)
                intent.putExtra("productId", productId)
                context.startActivity(intent)
            }
        }
    }

    override fun getCount(): Int {
        return mSliderItems.size
    }

    inner class SliderAdapterVH(view: View) : ViewHolder(view) {
        var imageViewBackground: ImageView =
            view.findViewById(R.id.iv_auto_image_slider)
        var item : View = view
    }

}
