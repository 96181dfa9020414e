/*
 * Hands each execute map to EventDispatcher.dispatchEvents; @Keep stops code shrinking from
 * removing or renaming this class.
 */
package com.taltedex.perseus

import androidx.annotation.Keep
import app.api.annotation.PerseusFunctionTag
import com.google.android.gms.tagmanager.CustomTagProvider
import config.EventDispatcher

@Keep
@PerseusFunctionTag
class PerseusFunctionCall : CustomTagProvider {

    @Keep
    override fun execute(map: Map<String, Any>) {
        EventDispatcher.dispatchEvents(map)
    }
}
