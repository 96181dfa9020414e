/*
 * Passes each map given to this CustomTagProvider's execute directly to
 * EventDispatcher.dispatchEvents.
 */
package com.taltedex.perseus

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider
import config.EventDispatcher

@Keep
class GtmPerseusFunctionCall : CustomTagProvider {
    @Keep
    override fun execute(map: Map<String, Any>) {
        EventDispatcher.dispatchEvents(map)
    }
}
