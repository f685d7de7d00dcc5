/*
 * Writes each recorded error as a JSON file named by a random UUID, filled in by the collectors
 * plus the id, stack trace and time. Other calls read one file by name, read a key from the newest
 * file, or delete all the files.
 */
package com.td.crash

import android.content.Context
import com.td.crash.builder.ReportBuilder
import com.td.crash.collector.BuildInfoCollector
import com.td.crash.config.CoreConfiguration
import com.td.crash.data.CrashReportData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Keeps each recorded error as a <reportId>.stacktrace file in the app's files.
 */
class TDCrashReporter(private val context: Context) : CrashReporter {
    private val config = CoreConfiguration(context.filesDir)
    private val collectors = listOf(BuildInfoCollector())

    override fun recordError(t: Throwable?) {
        val data = CrashReportData()
        val builder = ReportBuilder(t)
        collectors.forEach { it.collect(context, config, builder, data) }
        val reportId = UUID.randomUUID().toString()
        data.put(ReportField.REPORT_ID, reportId)
        // A null throwable still produces a report, with naValue as its stack trace.
        data.put(ReportField.STACK_TRACE, t?.stackTraceToString() ?: CrashConstants.naValue)
        // Locale.US keeps the date's digits and names the same on every device.
        data.put(ReportField.USER_CRASH_DATE, SimpleDateFormat(CrashConstants.dateFormat, Locale.US).format(Date()))
        File(config.reportsDir, reportId + CrashConstants.stackTraceExtension)
            .writeText(data.toJSON(), charset(CrashConstants.charset))
    }

    override fun loadReport(reportFileName: String): String? {
        val file = File(config.reportsDir, reportFileName)
        return if (file.isFile) file.readText(charset(CrashConstants.charset)) else null
    }

    override fun getValue(key: String): String? {
        // Picks the newest file by modified time; with no reports, the result is null.
        val newest = reports().maxByOrNull { it.lastModified() } ?: return null
        return CrashReportData(newest.readText(charset(CrashConstants.charset))).getString(key)
    }

    override fun getValueOrDefault(key: String, defaultValue: String): String? = getValue(key) ?: defaultValue

    override fun clear() {
        reports().forEach { it.delete() }
    }

    private fun reports(): List<File> =
        config.reportsDir.listFiles { file -> file.name.endsWith(CrashConstants.stackTraceExtension) }.orEmpty().toList()
}
