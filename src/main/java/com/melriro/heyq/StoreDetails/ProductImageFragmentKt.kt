/*
 * Defines IMAGE, the bundle key ProductImageFragment uses for its image URL.
 */
package com.melriro.heyq.StoreDetails

internal const val IMAGE = "image"
