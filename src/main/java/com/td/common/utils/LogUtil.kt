/*
 * Writes error messages to logcat under one fixed tag.
 */
package com.td.common.utils

import android.util.Log

object LogUtil {
    private const val TAG = "TDSDK"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
