/*
 * Counts frames for one screen: each frame adds to the total, while the jank, slow and frozen
 * counts rise independently, so one frame over both thresholds counts as both slow and frozen.
 */
package app.screenmetrics

import androidx.metrics.performance.FrameData

internal data class ScreenMetrics(
  var totalFrames: Long = 0,
  var jankFrames: Long = 0,
  var frozenFrames: Long = 0,
  var slowFrames: Long = 0
) {
  @Suppress("NOTHING_TO_INLINE")
  inline fun recordFrame(frameData: FrameData, frameDurationMs: Int, constantsProvider: ConstantsProvider) {
    totalFrames += 1
    if (frameData.isJank) {
      jankFrames += 1
    }

    if (frameDurationMs > constantsProvider.slowThresholdMs) {
      slowFrames += 1
    }

    if (frameDurationMs > constantsProvider.frozenThresholdMs) {
      frozenFrames += 1
    }
  }
}
