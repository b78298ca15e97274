/*
 * Wraps a single image URL string in an immutable data class.
 */
package com.melriro.heyq.Models

data class ImageSliderItem(val imageUrl:String)
