/*
 * Callback contract for the save, share and row-tap events of a shared product.
 */
package com.melriro.heyq.SharedItems

import com.melriro.heyq.API.SharedProducts

interface ItemClickListener {
    fun onSaveButtonClick(product: SharedProducts)
    fun onShareButtonClick(product: SharedProducts)
    fun onItemClick(product: SharedProducts)
}
