/*
 * Wraps a HiAnalyticsInstance and forwards each event name and parameter bundle to it unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker.firebase

import android.os.Bundle
import com.huawei.hms.analytics.HiAnalyticsInstance

class HiAnalyticsWrapper(
    private val hiAnalyticsInstance: HiAnalyticsInstance
) {

    fun onEvent(key: String, params: Bundle) {
        hiAnalyticsInstance.onEvent(key, params)
    }
}
