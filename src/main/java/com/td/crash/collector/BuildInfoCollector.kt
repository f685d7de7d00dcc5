/*
 * Fills the SDK version and OS fields of a crash report. The superclass receives the two fields
 * this collector handles, and collect writes either the SDK version constant or the literal
 * "Android" into the report data.
 */
package com.td.crash.collector

import android.content.Context
import com.td.core.constants.TDConst
import com.td.crash.ReportField
import com.td.crash.builder.ReportBuilder
import com.td.crash.config.CoreConfiguration
import com.td.crash.data.CrashReportData

class BuildInfoCollector : ReportCollector(
    ReportField.SDK_VERSION,
    ReportField.OS
) {
    /**
     * Any field other than the two registered ones throws IllegalArgumentException.
     */
    override fun collect(
        reportField: ReportField,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder,
        target: CrashReportData
    ) = when (reportField) {
        ReportField.SDK_VERSION -> target.put(ReportField.SDK_VERSION, TDConst.Params.SDK_VERSION)
        ReportField.OS -> target.put(ReportField.OS, "Android")
        else -> throw IllegalArgumentException("Unsupported report field: $reportField")
    }
}
