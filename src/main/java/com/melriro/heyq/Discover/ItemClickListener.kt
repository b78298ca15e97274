package com.melriro.heyq.Discover

import com.melriro.heyq.API.Products

/**
 * Interface for handling item-click events on products.
 */
interface ItemClickListener {
    /**
     * Called when a product item is clicked.
     *
     * @param product The [Products] instance associated with the clicked row.
     */
    fun onItemClick(product : Products)
}
