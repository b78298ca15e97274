/*
 * Declares only a file-private, late-initialized Button, exposed to Java as
 * CountryCodesActivityKt.
 */
@file:JvmName("CountryCodesActivityKt")

package com.melriro.heyq.CountryCode

import android.widget.Button

private lateinit var loginButton: Button
