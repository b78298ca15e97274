/*
 * Callbacks that product rows fire for row, save, share and store taps, cart changes and toasts.
 */
package com.melriro.heyq.StoreList

import com.melriro.heyq.API.Products

interface ItemClickListener {
    fun onItemClick(product: Products)
    fun onSaveButtonClick(product: Products, saveString: String)
    fun onShareButtonClick(product: Products)
    fun setTabcartCount()
    fun onStoreClick(storeId: String)
    fun showToast()
}
