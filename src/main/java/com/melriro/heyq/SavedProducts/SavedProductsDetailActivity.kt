/*
 * Declares an empty class with no members, supertype or behavior.
 */
package com.melriro.heyq.SavedProducts

class SavedProductsDetailActivity
