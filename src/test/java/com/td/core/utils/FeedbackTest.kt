/*
 * Exercises the feedback dialog on AdContainer. choose opens the dialog for an ad id, checks the
 * four complaint labels, picks one and expects the thank-you toast. The tests then check that the
 * choice is posted as JSON to the strategy's feedbackUrl, or that nothing is posted once the
 * strategy has expired.
 */
package com.td.core.utils

import android.app.Activity
import com.td.LocalServer
import com.td.common.view.AdContainer
import com.td.core.base.bean.AdBean
import com.td.core.setting.SettingManager
import com.td.idleUntil
import com.td.startSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Set as the content view, so the container is attached to the activity's window.
     */
    private val container = AdContainer(activity).also { activity.setContentView(it) }

    private fun choose(adId: String, type: String) {
        container.showFeedbackDialog(activity, AdBean().apply { id = adId })
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("Not playing", "Sound problems", "Misleading", "Fraud"), dialog.items.map { it.toString() })
        dialog.clickOnItem(dialog.items.indexOfFirst { it == type })
        // The toast appears even when no strategy exists, which the second test relies on.
        assertEquals("Thank you, your feedback was submitted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun chosenComplaintIsReportedToTheStrategysFeedbackUrl() {
        LocalServer().use { server ->
            startSdk(feedbackUrl = server.url)
            choose("req-1", "Misleading")
            choose("req-2", "Fraud")
            assertTrue(idleUntil { server.bodies.size == 2 })
            // The two posts travel separately and may arrive in either order, so they are sorted
            // by requestId.
            val reports = server.bodies.map { JSONObject(it) }.sortedBy { it.getString("requestId") }
            // The ad id is sent as requestId and the chosen complaint as a key with value 1. The
            // req-2 body has no misleading key at all.
            assertEquals(listOf("req-1", 1), listOf(reports[0].getString("requestId"), reports[0].getInt("misleading")))
            assertEquals(listOf("req-2", 1, false), listOf(reports[1].getString("requestId"), reports[1].getInt("fraud"), reports[1].has("misleading")))
            assertEquals("android", reports[0].getString("os"))
        }
    }

    @Test
    fun withoutAStrategyNothingIsSent() {
        LocalServer().use { server ->
            startSdk(feedbackUrl = server.url)
            // Replaces the strategy with one that expires at once, which leaves no feedbackUrl.
            SettingManager.saveStrategy("""{"feedbackUrl":"${server.url}","cacheTime":0}""")
            choose("req-3", "Fraud")
            // idleUntil runs out its full five seconds and returns false, since no request is
            // made.
            assertEquals(false, idleUntil { server.bodies.isNotEmpty() })
            assertEquals(0, server.bodies.size)
        }
    }
}
