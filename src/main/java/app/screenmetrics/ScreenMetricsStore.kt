/*
 * Keeps per-screen frame counts behind one lock and counts frames only for keys currently marked
 * active. Ending a screen stops counting but leaves its counts readable, while stopTracking drops
 * both.
 */
package app.screenmetrics

import androidx.metrics.performance.FrameData

internal class ScreenMetricsStore {
  private val lock = Any()
  private val metricsByKey = mutableMapOf<String, ScreenMetrics>()
  private val activeKeys = mutableSetOf<String>()

  fun addScreen(screenKey: String): Boolean {
    synchronized(lock) {
      // Returns false if the key is already active; because this is a set, one remove deactivates
      // it even after repeated adds.
      return activeKeys.add(screenKey)
    }
  }

  fun removeScreen(screenKey: String): Boolean {
    synchronized(lock) {
      return activeKeys.remove(screenKey)
    }
  }

  fun recordFrame(screenKey: String, frameData: FrameData, frameDurationMs: Int, constantsProvider: ConstantsProvider) {
    synchronized(lock) {
      if (screenKey in activeKeys) {
        // Counts are created on the first frame recorded for an active key.
        val metrics = metricsByKey.getOrPut(screenKey) { ScreenMetrics() }
        metrics.recordFrame(frameData, frameDurationMs, constantsProvider)
      }
    }
  }

  fun stopTracking(screenKey: String): Boolean {
    synchronized(lock) {
      metricsByKey.remove(screenKey)
      return activeKeys.remove(screenKey)
    }
  }

  fun snapshot(screenKey: String): FrameCounts = synchronized(lock) {
    val metrics = metricsByKey[screenKey]
    if (metrics != null) {
      FrameCounts(
        metrics.totalFrames,
        metrics.jankFrames,
        metrics.frozenFrames,
        metrics.slowFrames
      )
    } else {
      // Unknown or forgotten keys read as all-zero counts rather than null.
      FrameCounts(0, 0, 0, 0)
    }
  }
}
