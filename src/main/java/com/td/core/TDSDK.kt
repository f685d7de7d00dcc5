/*
 * Stores the context before anything else, because refreshStrategy reads shared preferences
 * through AppContext and may start a network request.
 */
package com.td.core

import android.content.Context
import com.td.core.context.AppContext
import com.td.core.setting.SettingManager

/**
 * SDK 入口
 */
object TDSDK {
    private var config: TDConfig? = null

    fun init(context: Context, config: TDConfig) {
        AppContext.init(context)
        this.config = config
        SettingManager.refreshStrategy()
    }

    /** Null before init. */
    fun getTDConfig(): TDConfig? = config
}
