/*
 * Supplies pages to an auto image slider, one per ImageSliderItem, each inflated from
 * full_image_slider_layout_item and filled by Glide from the item's image path, with launch_icon
 * shown until the load completes. renewItems replaces the list, and addItem and deleteItem edit
 * it. Each of the three calls notifyDataSetChanged so the slider redraws from the new contents.
 */
package com.melriro.heyq.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.melriro.heyq.Models.ImageSliderItem
import com.melriro.heyq.R
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter

class FullImageSliderAdapter(private val context: Context, private val productId: String) :
    SliderViewAdapter<FullImageSliderAdapter.SliderAdapterVH>() {
    private var mSliderItems: MutableList<ImageSliderItem> = ArrayList()

    /**
     * Keeps a reference to the caller's own list rather than a copy. An empty list gets one
     * empty-path item added to it, so the slider always has at least one page.
     */
    fun renewItems(sliderItems: MutableList<ImageSliderItem>) {
        if (sliderItems.size <= 0) {
            sliderItems.add(ImageSliderItem(""))
        }
        mSliderItems = sliderItems
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside the current list.
     */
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
            LayoutInflater.from(parent.context).inflate(R.layout.full_image_slider_layout_item, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        val (imagePath) = mSliderItems[position]
        Glide.with(viewHolder.item)
            .load(imagePath)
            .placeholder(R.drawable.launch_icon)
            .fitCenter()
            .into(viewHolder.imageViewBackground)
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
