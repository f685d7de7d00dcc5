package com.td.crash.config

import java.io.File

/**
 * Where reports are kept.
 */
class CoreConfiguration(val reportsDir: File)
