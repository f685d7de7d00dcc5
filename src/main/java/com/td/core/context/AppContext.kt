/*
 * Holds the application context for the whole process; calling getContext before init throws,
 * because appContext is lateinit.
 */
package com.td.core.context

import android.content.Context

/**
 * The application Context, set by TDSDK.init.
 */
object AppContext {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    fun getContext(): Context = appContext
}
