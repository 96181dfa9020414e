/*
 * Forwards each map passed to this ICustomTag's call to EventDispatcher.dispatchEvents.
 */
package com.taltedex.perseus

import androidx.annotation.Keep
import com.huawei.hms.dtm.ICustomTag
import config.EventDispatcher

@Keep
class DtmPerseusFunctionCall : ICustomTag {
    @Keep
    override fun call(map: Map<String, Any>) {
        EventDispatcher.dispatchEvents(map)
    }
}
