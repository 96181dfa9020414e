package app.screenmetrics

import androidx.metrics.performance.FrameData

/**
 * Receives every frame a [FrameProvider] captures. Missing from the tree; written from
 * JankCollector's listener and WindowFrameProvider's dispatch.
 */
fun interface FrameListener {
    fun onFrame(frameData: FrameData)
}
