/*
 * Callback receiving fetched categories; null signals a failed or empty-bodied request.
 */
package com.melriro.heyq.Filter

interface CategoriesFilterListener {
    fun onProductCategoriesLoaded(filterCategories:ArrayList<FilterCategories>?)
}
