package com.melriro.heyq.Profile

/**
 * The two request codes must stay distinct so a result can be traced to the gallery or the camera.
 */
const val GALLERY_REQUEST_CODE=100
const val CAMERA_REQUEST_CODE=200
