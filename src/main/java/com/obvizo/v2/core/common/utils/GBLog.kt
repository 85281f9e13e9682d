/*
 * Sends error messages to Android's log under the given tag.
 */
package com.obvizo.v2.core.common.utils

import android.util.Log

object GBLog {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
