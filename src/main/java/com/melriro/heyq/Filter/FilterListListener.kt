/*
 * Receives the list of checked categories each time a checkbox changes.
 */
package com.melriro.heyq.Filter

interface FilterListListener {
    fun selectedCategories(selectedList:ArrayList<FilterCategories>)
}
