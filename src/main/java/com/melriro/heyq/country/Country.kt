/*
 * Immutable value holding a country's code, phone code and name, with value-based equality.
 */
package com.melriro.heyq.country

data class Country(val code: String, val phoneCode: String, val name: String)
