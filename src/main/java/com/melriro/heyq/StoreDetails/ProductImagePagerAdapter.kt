/*
 * Feeds a view pager with one ProductImageFragment per entry in images. FragmentStatePagerAdapter
 * calls getItem only when a page is needed, and it may destroy off-screen pages while keeping
 * their saved state.
 */
package com.melriro.heyq.StoreDetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.melriro.heyq.API.Image

import java.util.ArrayList

class ProductImagePagerAdapter(
    fragmentManager: FragmentManager,
    private val images: ArrayList<Image>
) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return images.size
    }

    /**
     * Each Image must have a non-null imageUrl, or the !! throws when its page is created.
     */
    override fun getItem(position: Int): Fragment {
        // Return a fragment for the current position
        return ProductImageFragment.newInstance(images[position].imageUrl!!)
    }
}
