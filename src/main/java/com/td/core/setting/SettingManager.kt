/*
 * Keeps one strategy JSON and its expiry time in shared preferences. refreshStrategy asks the
 * server only when getStrategyBean finds nothing valid, and saveStrategy stores a good answer.
 * AppContext must be initialized before any method here runs.
 */
package com.td.core.setting

import android.content.Context
import com.td.common.nohttp.rest.Response
import com.td.common.utils.LogUtil
import com.td.core.constants.TDConst
import com.td.core.context.AppContext
import com.td.core.http.BidRequestParams
import com.td.core.http.HttpClient
import com.td.core.http.RequestCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * 策略管理: the config server's strategy, kept in td_sp until its cache end time.
 */
object SettingManager {
    private const val KEY_STRATEGY = "strategy"

    /** Seconds a strategy is kept when the server names no cacheTime. */
    private const val DEFAULT_CACHE_SECONDS = 24 * 60 * 60L

    /** Null when none is kept or it ran out. */
    fun getStrategyBean(): StrategyBean? {
        val prefs = prefs()
        // A missing end time reads as 0, so an empty store also returns null. For example, if a
        // strategy is saved at T with cacheTime 3600, reads return null from T plus 3,600,000 ms.
        if (System.currentTimeMillis() >= prefs.getLong(TDConst.PrefKeys.STRATEGY_CACHE_END_TIME, 0L)) {
            return null
        }
        val json = prefs.getString(KEY_STRATEGY, null) ?: return null
        // saveStrategy only stores text that has feedbackUrl, so this lookup finds it.
        return StrategyBean(JSONObject(json).getString("feedbackUrl"))
    }

    /**
     * Keeps the config server's answer, {"feedbackUrl": ..., "cacheTime": seconds}; throws
     * JSONException for any other.
     */
    fun saveStrategy(json: String) {
        val strategy = JSONObject(json)
        strategy.getString("feedbackUrl") // an answer without it is not kept
        // A zero or negative cacheTime gives an end time that is not after now, so the entry is
        // already expired.
        val cacheSeconds = strategy.optLong("cacheTime", DEFAULT_CACHE_SECONDS)
        // The raw text is stored unchanged. apply writes to disk asynchronously, but later reads
        // in this process see the new values at once.
        prefs().edit()
            .putString(KEY_STRATEGY, json)
            .putLong(TDConst.PrefKeys.STRATEGY_CACHE_END_TIME, System.currentTimeMillis() + cacheSeconds * 1000)
            .apply()
    }

    /** Asks the config server for a strategy when no valid one is kept. */
    fun refreshStrategy() {
        if (getStrategyBean() != null) {
            return
        }
        // A failed or malformed answer is only logged and leaves any expired entry in place, so
        // the next call asks the server again.
        HttpClient.request(TDConst.ServerUrls.INIT, BidRequestParams.INSTANCE.buildBaseParams(), object : RequestCallback {
            override fun onRequestSucceed(what: Int, data: String) {
                try {
                    saveStrategy(data)
                } catch (e: JSONException) {
                    LogUtil.e("bad strategy: $data")
                }
            }

            override fun onCodeError(what: Int, response: Response<String>?) {
                LogUtil.e("strategy request failed: ${response?.responseCode()}")
            }

            override fun onRequestFailed(what: Int, response: Response<String>?) {
                LogUtil.e("strategy request failed: ${response?.exception}")
            }
        })
    }

    private fun prefs() = AppContext.getContext().getSharedPreferences(TDConst.PrefKeys.NAME, Context.MODE_PRIVATE)
}
