package app.screenmetrics

import android.view.Window

/**
 * Source of frame data for [JankCollector]. Missing from the tree; written from its implementer
 * [WindowFrameProvider] (the four overrides) and its caller JankCollector.
 */
interface FrameProvider {
    fun setEnabled(isEnabled: Boolean)

    fun removeWindow(window: Window?)

    fun addWindow(window: Window?)

    fun addFrameListener(listener: FrameListener)
}
