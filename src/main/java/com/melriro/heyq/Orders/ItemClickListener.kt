/*
 * Callbacks a list row uses to report a tapped order or store.
 */
package com.melriro.heyq.Orders

import com.melriro.heyq.API.Orders

interface ItemClickListener {
    fun onItemClick(order: Orders?)
    fun onStoreClick(storeId: String?)
}
