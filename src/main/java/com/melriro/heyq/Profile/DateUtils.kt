/*
 * Formats the current device time and converts server timestamp strings for display. Every method
 * builds its own formatter on each call, so no formatter state is shared between calls. The today
 * getters ignore their args parameter. The ForLowerVersions variants use android.icu
 * SimpleDateFormat and return an empty string below API 24. compareDates counts whole days between
 * now and a stored "MM/dd/yyyy HH:mm:ss" string, the same layout that
 * getTodayDateAndTimeForLowerVersions produces.
 */
package com.melriro.heyq.Profile

import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.os.Build
import java.text.ParseException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class DateUtils {
    /**
     * java.time is only in the platform from API 26 and the NewApi lint check is suppressed here,
     * so the caller must choose between this and the ForLowerVersions variant.
     */
    @SuppressLint("NewApi")
    fun getTodayDate(args: String): String {
        val currentDateTime = LocalDateTime.now()
        // Day first with a four-digit year: day 5 of month 3 gives "05-03-" followed by the year.
        val currentDateTimeFormash=DateTimeFormatter.ofPattern("dd-MM-yyyy")
        val todaysDate = currentDateTime.format(currentDateTimeFormash)
        println("Current Date and Time is: $todaysDate")
        return todaysDate
    }

    @SuppressLint("NewApi")
    fun getTodayTime(args: String): String {
        val currentDateTime = LocalDateTime.now()
        // HH is the 24-hour clock, so 2:07:09 in the afternoon gives "14:07:09".
        val currentDateTimeFormash=DateTimeFormatter.ofPattern("HH:mm:ss")
        val todaysDate = currentDateTime.format(currentDateTimeFormash)
        println("Current Date and Time is: $todaysDate")
        return todaysDate
    }

    fun getTodayTimeForLowerVersions(args: String): String {
        // The O and N branches produce the same string; only devices below N fall through to the
        // empty result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var chatsDateLoc = String()
            val dateFormat1 = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            chatsDateLoc = dateFormat1.format(Date())
            return chatsDateLoc
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val dateFormat1 = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val mPostTime = dateFormat1.format(Date())
            return mPostTime
        }
        return ""

    }
    fun getTodayDateForLowerVersions(args :String): String {
        var chatsDateLoc = String()

        // Same layout as getTodayDate, but it also works on API 24 and 25; below that it returns
        // "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dateFormat1 = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            chatsDateLoc = dateFormat1.format(Date())
            println("Current Date and Time is: $chatsDateLoc")
            return chatsDateLoc
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val dateFormat1 = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val mPostDate = dateFormat1.format(Date())
            println("Current Date and Time is: $mPostDate")
            return mPostDate
        }
        return ""
    }

    fun getTodayDateAndTimeForLowerVersions(): String {
        // Throws NotImplementedError below API 24 instead of returning, so callers on older
        // devices must not reach this method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            throw NotImplementedError("An operation is not implemented: VERSION.SDK_INT < N")
        }
        // Month first with 24-hour time, for example "03/05/" plus the year and " 14:07:09";
        // compareDates parses this layout back.
        val dfDateTime = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault())
        val chatsDateTimeLoc = dfDateTime.format(Date())
        println("Current Date and Time is: $chatsDateTimeLoc")
        return chatsDateTimeLoc
    }
    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" string as UTC and re-renders it in the device zone. For
     * example, 08:30:00 UTC in a zone at UTC+5:30 becomes "... at 2:00 PM". An unparsable string
     * prints the stack trace and yields null.
     */
    fun getPushNotificationsDate(args : String?):String? {
        val dfDateTimeUTC = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        dfDateTimeUTC.timeZone = TimeZone.getTimeZone("UTC")

        // No locale is given, so the month abbreviation and the AM/PM marker follow the default
        // locale.
        val dfDateTime = SimpleDateFormat("d MMM yyyy 'at' h:mm a")
        dfDateTime.timeZone = TimeZone.getDefault()
        try {
            val myDate:String = dfDateTime.format(dfDateTimeUTC.parse(args))
            return myDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }
    @Throws(ParseException::class)
    fun getNotificationsDate(args : String?):String? {
        val dfDateTimeUTC = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dfDateTime = SimpleDateFormat("d MMM yyyy 'at' h:mm a")
        try {
            val myDate:String = dfDateTime.format(dfDateTimeUTC.parse(args))
            return myDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * Returns whole days as a string, and an empty input returns "0" without parsing. The abs
     * makes the order irrelevant. Example: a past time 36 hours ago gives 129,600,000 ms /
     * 86,400,000 = 1, because Long division truncates.
     */
    fun compareDates(pastDate: String):String {
        if(pastDate==""){
            return "0"
        }
        val dfDateTime = SimpleDateFormat("MM/dd/yyyy HH:mm:ss",Locale.getDefault())
        val mySelfRV = "my padst date $pastDate"
        print(mySelfRV)
        // Now is formatted to text and then parsed back, which drops milliseconds, so both dates
        // carry whole-second precision.
        var mPostDate = dfDateTime.format(Date()).toString()
        var format = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        var date1: Date = format.parse(mPostDate)
        // A pastDate that isn't in "MM/dd/yyyy HH:mm:ss" makes parse throw ParseException, and
        // this method doesn't catch it.
        var date2: Date = format.parse(pastDate)
        // Divide the difference by (1000 * 60 * 60 * 24) to get days.
        val daysDifference = (Math.abs(date1.time - date2.time) / (1000 * 60 * 60 * 24)).toString()
        val mySelf = "my diff $daysDifference"
        print(mySelf)
        return daysDifference
    }

    @Throws(ParseException::class)
    fun getDateDifference():String {
        var format = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        var date1: Date = format.parse("06/24/2021 23:20:25")
        var date2: Date = format.parse("08/23/2021 23:20:25")
        // Divide the difference by (1000 * 60 * 60 * 24) to get days.
        val daysDifference = (Math.abs(date1.time - date2.time) / (1000 * 60 * 60 * 24)).toString()
        return ""
    }
}
