/*
 * Gson type token for List<Country>, so deserialized lists keep their Country element type.
 */
package com.melriro.heyq.Profile

import com.melriro.heyq.country.Country
import com.google.gson.reflect.TypeToken

internal class PersonTypeListToken : TypeToken<List<Country>>()
