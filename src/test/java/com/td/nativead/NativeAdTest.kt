/*
 * Exercises TDNativeAd's view registration and event reporting under Robolectric, running the main
 * looper by hand after each step. Each test lays out the ad's media view, a logo, a title and a
 * dislike button in one vertical container, calls registerViews, then checks its boolean result
 * and the listener's recorded events.
 */
package com.td.nativead

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.td.RecordingAdListener
import com.td.core.cache.entity.TDNativeBean
import com.td.pack.R
import com.td.startSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper.getMainLooper

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingAdListener()

    /**
     * Field initializers and init blocks run in textual order, so this starts the SDK after the
     * activity and listener exist and before the ad is built.
     */
    init {
        startSdk()
    }

    private val ad = TDNativeAd(activity, TDNativeBean().apply { creativeWidth = 320; creativeHeight = 180 }, listener)
    private val container = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val logo = TDLogoView(activity)
    private val title = TextView(activity).apply { text = "Title" }
    private val dislike = Button(activity).apply { text = "x" }

    private fun showAd() {
        listOf(ad.getMediaView(), logo, title, dislike).forEach { container.addView(it) }
        activity.setContentView(container)
        shadowOf(getMainLooper()).idle()
    }

    private fun openDislike(): View {
        dislike.performClick()
        shadowOf(getMainLooper()).idle()
        // Relies on the dislike panel being appended as the container's last child.
        return container.getChildAt(container.childCount - 1)
    }

    @Test
    fun registeredAdReportsImpressionClicksAndClose() {
        showAd()
        assertTrue(ad.registerViews(container, listOf(ad.getMediaView(), logo, title), dislike))
        shadowOf(getMainLooper()).idle()
        // Hiding and reshowing the container must not yield a second impression, since the
        // expected events hold exactly one.
        container.visibility = View.GONE
        shadowOf(getMainLooper()).idle()
        container.visibility = View.VISIBLE
        shadowOf(getMainLooper()).idle()

        title.performClick()
        ad.getMediaView().performClick()
        openDislike().findViewById<View>(R.id.td_btn_dislike_cancel)!!.performClick()
        assertNull(container.findViewById(R.id.td_btn_dislike_cancel))
        // After cancel the container holds five children, one more than the four showAd added, and
        // cancel records no event.
        assertEquals(4, container.childCount - 1)

        // Confirm reports close and leaves the container with no children.
        openDislike().findViewById<View>(R.id.td_btn_dislike_confirm)!!.performClick()
        assertEquals(listOf("impression", "click", "click", "close"), listener.events)
        assertEquals(0, container.childCount)
    }

    @Test
    fun bindViewRefusesViewsOutsideTheContainerMissingMarksOrASecondCall() {
        showAd()
        val outside = TextView(activity)
        assertFalse(ad.registerViews(container, listOf(ad.getMediaView(), logo, outside), dislike))
        assertFalse(ad.registerViews(container, listOf(ad.getMediaView(), logo), outside))
        assertFalse(ad.registerViews(container, listOf(ad.getMediaView(), title), dislike))
        assertFalse(ad.registerViews(container, listOf(logo, title), dislike))
        // Each refused call leaves the layout and the title's click handling untouched.
        assertEquals(4, container.childCount)
        assertFalse(title.hasOnClickListeners())

        // The media view and logo are the required marks and the title is optional; a repeat call
        // on the same ad is refused.
        assertTrue(ad.registerViews(container, listOf(ad.getMediaView(), logo), dislike))
        assertFalse(ad.registerViews(container, listOf(ad.getMediaView(), logo), dislike))
    }
}
