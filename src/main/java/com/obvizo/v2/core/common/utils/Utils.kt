package com.obvizo.v2.core.common.utils

/**
 * Null, empty and whitespace-only strings are all invalid.
 */
object Utils {
    /**
     * A string is valid when it holds something other than blanks.
     */
    fun isStringValid(value: String?): Boolean = !value.isNullOrBlank()
}
