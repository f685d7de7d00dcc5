/*
 * Wraps an org.json JSONObject built from the given text, an empty object by default, so that
 * fields are written under their keyName and read back or serialized as JSON.
 */
package com.td.crash.data

import com.td.crash.ReportField
import org.json.JSONObject

/**
 * A report's fields, keyed by ReportField.keyName, kept as JSON.
 */
class CrashReportData(json: String = "{}") {
    private val content = JSONObject(json)

    fun put(field: ReportField, value: Any?) {
        // JSONObject.put replaces an earlier value under the same key, and a null value removes
        // the key.
        content.put(field.keyName, value)
    }

    /** Null when the report has no such key. */
    fun getString(key: String): String? = if (content.has(key)) content.get(key).toString() else null

    /**
     * Indents two spaces per level and puts a space after each colon, giving lines such as "os":
     * "Android", which CrashReporterTest searches for.
     */
    fun toJSON(): String = content.toString(2)
}
