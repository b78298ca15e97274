/*
 * Declares the single callback a list uses to report which product was tapped.
 */
package com.melriro.heyq.Stores

import com.melriro.heyq.API.Products

interface ItemClickListener {
    fun onItemClick(product: Products)
}
