/*
 * Shows a feedback picker on an ad container and, once the user picks an option, shows a success
 * toast and then sends the choice to the feedback URL from the strategy settings. The option index
 * becomes a flag key set to 1 in a map next to the ad's request id. That map is merged with the
 * shared bid request parameters before the request, and every response callback is left empty.
 */
package com.td.core.utils

import android.app.Activity
import android.widget.Toast
import com.td.common.nohttp.rest.Response
import com.td.common.view.AdContainer
import com.td.core.base.bean.AdBean
import com.td.core.http.BidRequestParams
import com.td.core.http.HttpClient
import com.td.core.http.RequestCallback
import com.td.core.setting.SettingManager
import com.td.pack.R

/*
 * 投诉类型
 *  0 Not playing
 *  1 Sound problems
 *  2 Misleading
 *  3 Fraud
 */

/**
 * 提交问题反馈
 */
fun AdContainer.showFeedbackDialog(activity: Activity, adBean: AdBean) {
    showFeedback(activity) { position ->
        Toast.makeText(activity, activity.getString(R.string.td_submit_success), Toast.LENGTH_LONG).show()
        // Runs after the toast, so the success message appears even when nothing is sent.
        submitFeedback(position, adBean)
    }
}

/** 提交问题反馈 */
private fun submitFeedback(selectedOption: Int, adBean: AdBean) {
    // With no strategy bean, the function returns and no request is made.
    val strategyBean = SettingManager.getStrategyBean() ?: return
    val feedbackUrl = strategyBean.feedbackUrl
    val attachParams: MutableMap<String, Any> = HashMap()
    attachParams["requestId"] = adBean.id
    val type = when (selectedOption) {
        0 -> "notPlaying"
        1 -> "soundProblems"
        2 -> "misleading"
        3 -> "fraud"
        else -> ""
    }
    attachParams[type] = 1
    // The merged map carries the shared bid parameters plus requestId and the single complaint
    // flag.
    val params = BidRequestParams.INSTANCE.mergeParams(attachParams)
    HttpClient.request(feedbackUrl, params, object : RequestCallback {
        override fun onRequestSucceed(what: Int, data: String) {
        }

        override fun onCodeError(what: Int, response: Response<String>?) {
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
        }
    })
}
