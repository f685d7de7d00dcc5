package com.td.crash.builder

/**
 * What a report is built from: the error, which may be null.
 */
class ReportBuilder(val exception: Throwable?)
