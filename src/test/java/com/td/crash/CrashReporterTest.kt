/*
 * Tests TDCrashReporter through the CrashReporter interface. Each recorded error becomes a
 * .stacktrace file of JSON in filesDir, which can be loaded by name, read field by field and
 * cleared. It also checks that a collector rejects a field it does not handle.
 */
package com.td.crash

import com.td.crash.builder.ReportBuilder
import com.td.crash.collector.BuildInfoCollector
import com.td.crash.config.CoreConfiguration
import com.td.crash.data.CrashReportData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReporterTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun recordsLoadsReadsAndClearsReports() {
        val reporter: CrashReporter = TDCrashReporter(context)
        reporter.recordError(IllegalStateException("boom"))
        val first = context.filesDir.listFiles()!!.single { it.name.endsWith(".stacktrace") }
        // Backdated ten seconds so the next report is clearly newer. getValue below is expected to
        // read from that newer report.
        first.setLastModified(first.lastModified() - 10_000)
        reporter.recordError(RuntimeException("second"))
        assertEquals(2, context.filesDir.listFiles()!!.count { it.name.endsWith(".stacktrace") })

        val text = reporter.loadReport(first.name)!!
        // Matches the two-space indented JSON from CrashReportData.toJSON, which puts a space
        // after each colon.
        assertTrue(text, text.contains("\"sdkVersion\": 2103") && text.contains("\"os\": \"Android\"") && text.contains("boom"))
        assertEquals("Android", reporter.getValue("os"))
        assertTrue(reporter.getValue("stackTrace")!!.contains("second"))
        // A missing key yields the given default.
        assertEquals("N/A", reporter.getValueOrDefault("nope", "N/A"))

        reporter.clear()
        assertNull(reporter.loadReport(first.name))
        assertNull(reporter.getValue("os"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun collectorThrowsForAFieldItDoesNotHandle() {
        // BuildInfoCollector does not handle STACK_TRACE, so its per-field collect throws
        // IllegalArgumentException.
        BuildInfoCollector().collect(
            ReportField.STACK_TRACE, context, CoreConfiguration(context.filesDir), ReportBuilder(null), CrashReportData()
        )
    }
}
