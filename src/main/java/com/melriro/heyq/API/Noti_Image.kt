package com.melriro.heyq.API

/**
 * The Notifications twin of Image, an element of Notifications.image: the same record, so one class serves both.
 */
typealias Noti_Image = Image
