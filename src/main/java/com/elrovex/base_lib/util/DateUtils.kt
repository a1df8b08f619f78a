/*
 * Formats, parses, compares and shifts date strings. Every helper builds a new SimpleDateFormat
 * with the Chinese locale on each call, so no formatter instance is shared between threads.
 * Parsing failures throw instead of returning a value.
 */
package com.elrovex.base_lib.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    const val YYYYMMDD = "yyyy-MM-dd"
    const val YYYYMMDDONE = "yyyyMMdd"
    const val YYYYMMDDHHMM = "yyyy-MM-dd HH:mm"
    const val YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss"
    const val YYYYMMDDHHMMSSSSS = "yyyyMMddHHmmssSSS"

    /**
     * Input that does not match the pattern throws ParseException, so callers must pass strings
     * that follow that pattern.
     */
    private fun parse(date: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.CHINA).parse(date)!!

    private fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    //当前时间 yyyy-MM-dd HH:mm:ss
    fun getCurrentTime(): String = format(Date(), YYYYMMDDHHMMSS)

    //当前日期 yyyy-MM-dd
    fun getNowTimeYYYYMMDD(): String = format(Date(), YYYYMMDD)

    /**
     * date1 是否晚于 date2（如：当前时间已过到期时间）
     */
    fun isDate(date1: String, date2: String, pattern: String): Boolean = parse(date1, pattern).after(parse(date2, pattern))

    /**
     * 两个日期相差的天数：endDate - startDate
     */
    fun DifferenceDay(startDate: String, endDate: String, pattern: String = YYYYMMDD): Int =
        Math.round((parse(endDate, pattern).time - parse(startDate, pattern).time) / 86400000.0).toInt()

    /**
     * 日期加 day 天
     */
    fun addDay(day: Int, date: String, pattern: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = parse(date, pattern)
        // Adding to DAY_OF_MONTH rolls over into the next month and year, and a negative day moves
        // backward.
        calendar.add(Calendar.DAY_OF_MONTH, day)
        return format(calendar.time, pattern)
    }

    /**
     * 日期格式转换；纯数字时间位数不足时（如 9 点前的 HHmmssSSS）在日期后补零
     */
    fun convertDate(date: String, fromPattern: String, toPattern: String): String {
        var value = date
        // Example: with pattern yyyyMMddHHmmssSSS (17 characters), a 16-digit value keeps its
        // first 8 digits and left-pads the other 8 to 9 with one zero. Values with separators, or
        // values already at full length, are parsed unchanged.
        if (value.length in 9 until fromPattern.length && value.all { it.isDigit() }) {
            value = value.substring(0, 8) + value.substring(8).padStart(fromPattern.length - 8, '0')
        }
        return format(parse(value, fromPattern), toPattern)
    }
}
