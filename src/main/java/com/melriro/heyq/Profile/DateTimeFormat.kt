/*
 * Declares an empty class with no members or behavior.
 */
package com.melriro.heyq.Profile

class DateTimeFormat
