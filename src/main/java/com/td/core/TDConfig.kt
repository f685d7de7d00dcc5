package com.td.core

/**
 * The app's privacy flags. IFA and DPID are read only when all three are true.
 */
class TDConfig(
    val GDPR: Boolean,
    val COPPA: Boolean,
    val CCPA: Boolean
)
