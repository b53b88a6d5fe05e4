/*
 * Checks that analytics events reach their loggers by reading Robolectric's ShadowLog under the
 * tags "Analytics" and "AppEventsLogger". Tracking follows a switch that stays off until
 * Host.signIn, so setUp only prepares Host and the test signs in partway through.
 */
package com.ralmedex.chahot

import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.util.FacebookIncomeStatisticsUtils
import com.ralmedex.chahot.util.TrackEventUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Before
    fun setUp() = Host.prepare()

    /**
     * Returns the messages logged under the tag, each cut before " id=" so that per-event ids do
     * not affect comparisons. A message without " id=" is kept whole.
     */
    private fun sent(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg.substringBefore(" id=") }

    @Test
    fun trackingFollowsTheServerSwitch() {
        // No server config yet, so the switch is off: only onTrackNew sends.
        TrackEventUtil.onIdentify("u1")
        TrackEventUtil.onTrack("a", "k", 1)
        TrackEventUtil.startTrack("b")
        TrackEventUtil.endTrack("b", "k", 1)
        TrackEventUtil.onTrackNew("n", "k", 1)
        // Only the onTrackNew event was logged, and its key and value pair became a JSON object.
        assertEquals(listOf("n {\"k\":1}"), sent("Analytics"))
        Host.signIn() // the stand-in's server config turns the switch on
        // The log is cleared so that only events sent after signing in are compared.
        ShadowLog.clear()
        // Each extra key and value pair adds a JSON field: the number stays a number and the text
        // is quoted.
        TrackEventUtil.onTrack("a", "k", 1, "k2", "v")
        assertEquals(listOf("a {\"k\":1,\"k2\":\"v\"}"), sent("Analytics"))
    }

    @Test
    fun purchaseWithoutPriceReachesTheEventLogger() {
        // A purchase without a price is logged as 0.0 USD under the standard purchase event name.
        FacebookIncomeStatisticsUtils.logPurchase(null)
        assertEquals(listOf("fb_mobile_purchase 0.0 USD"), sent("AppEventsLogger"))
    }
}
