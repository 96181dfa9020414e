/*
 * An anonymous HiAnalyticsInstance subclass records every onEvent call. The wrapper is given this
 * instance and one event, and the test checks that exactly one call arrived with the same key and
 * the very same Bundle.
 */
package gr.bribenor.com.clickdelivery.tracker

import android.os.Bundle
import com.huawei.hms.analytics.HiAnalyticsInstance
import gr.bribenor.com.clickdelivery.tracker.firebase.HiAnalyticsWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Analytics events reach HMS analytics unchanged. */
@RunWith(RobolectricTestRunner::class)
class HiAnalyticsWrapperTest {

    @Test
    fun hiAnalyticsWrapperForwardsKeyAndBundleUnchanged() {
        val seen = mutableListOf<Pair<String, Bundle>>()
        val instance = object : HiAnalyticsInstance() {
            override fun onEvent(eventId: String, params: Bundle) { seen += eventId to params }
        }
        val params = Bundle().apply { putString("screen", "shop_list") }
        HiAnalyticsWrapper(instance).onEvent("screen_view", params)
        assertEquals(1, seen.size)
        assertEquals("screen_view", seen[0].first)
        // assertSame means the Bundle is handed over as it is, neither copied nor rebuilt.
        assertSame(params, seen[0].second)
    }
}
