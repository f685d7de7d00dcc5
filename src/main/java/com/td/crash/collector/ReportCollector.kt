/*
 * Lets each collector subclass name the ReportFields it fills when it is constructed and implement
 * the per-field collect. The four-argument collect then walks those fields in the order they were
 * given and writes every one into the same CrashReportData.
 */
package com.td.crash.collector

import android.content.Context
import com.td.crash.ReportField
import com.td.crash.builder.ReportBuilder
import com.td.crash.config.CoreConfiguration
import com.td.crash.data.CrashReportData

/**
 * Collects the given fields of a report.
 */
abstract class ReportCollector(private vararg val reportFields: ReportField) {

    /** Puts one field into target; throws for a field this collector does not handle. */
    abstract fun collect(
        reportField: ReportField,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder,
        target: CrashReportData
    )

    /** Collects every field of this collector. */
    fun collect(context: Context, config: CoreConfiguration, reportBuilder: ReportBuilder, target: CrashReportData) {
        // An empty field list writes nothing. A repeated field is collected again, and the second
        // value replaces the first under its key.
        for (field in reportFields) {
            collect(field, context, config, reportBuilder, target)
        }
    }
}
