/*
 * Receives the SavedLinks item of a tapped row; the item may be null.
 */
package com.melriro.heyq.UserLinks

import com.melriro.heyq.API.SavedLinks

interface ItemClickListener {
    fun onItemClick(product: SavedLinks?)
}
