/*
 * Top-level state that MainActivity writes and reads: its instance, the analytics handle and the
 * push flag.
 */
@file:JvmName("MainActivityKt")

package com.melriro.heyq

import com.google.firebase.analytics.FirebaseAnalytics

lateinit var mainObject: MainActivity
var mFirebaseAnalytics: FirebaseAnalytics? = null
var gotPush: String = ""
