package com.obvizo.redux.companionapp.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Uses the default time zone. Each call makes a fresh formatter, since SimpleDateFormat is not
 * thread-safe.
 */
object TimeParser {
    /**
     * The time of day of a timestamp in milliseconds, to the millisecond.
     */
    fun timestampParser(timestamp: Long): String =
        SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date(timestamp))
}
