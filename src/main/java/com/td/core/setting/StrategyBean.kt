package com.td.core.setting

/**
 * The strategy the config server sends.
 */
class StrategyBean(val feedbackUrl: String)
