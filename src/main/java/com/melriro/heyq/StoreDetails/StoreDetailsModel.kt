/*
 * Declares StoreDetailsModel as an empty class with no properties or methods.
 */
package com.melriro.heyq.StoreDetails

class StoreDetailsModel {
}
