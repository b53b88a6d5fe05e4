package com.ralmedex.chahot.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {
    const val DEFAULT_PATTERN = "HH:mm:ss"

    /** Formats a duration of [millis] milliseconds with [pattern]; 90000 gives "00:01:30". */
    fun formatTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    /** Formats a duration of [seconds] seconds with the default pattern. */
    fun formatTime(seconds: Number): String = formatTime(seconds.toLong() * 1000, DEFAULT_PATTERN)
}
