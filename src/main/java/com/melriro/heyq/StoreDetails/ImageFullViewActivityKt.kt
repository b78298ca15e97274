/*
 * Declares a file-private constant IMAGE_URL with the value "image", which only this file can
 * read.
 */
package com.melriro.heyq.StoreDetails

private const val IMAGE_URL = "image"
