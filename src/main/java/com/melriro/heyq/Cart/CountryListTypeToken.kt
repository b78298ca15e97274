/*
 * Gson type token for reading a List of Country.
 */
package com.melriro.heyq.Cart

import com.melriro.heyq.country.Country
import com.google.gson.reflect.TypeToken

class CountryListTypeToken : TypeToken<List<Country>>()
