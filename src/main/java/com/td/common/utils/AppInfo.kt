/*
 * Reads the running app's versionName from the package manager; a missing name or a failed lookup
 * both give an empty string.
 */
package com.td.common.utils

import android.content.Context
import android.content.pm.PackageManager

object AppInfo {
    /** The app's versionName, empty when it has none. */
    fun getAppVersion(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
