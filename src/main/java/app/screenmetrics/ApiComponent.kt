/*
 * Routes frame timing data into two per-screen metric stores, one for exclusive and one for shared
 * attribution, picked by AttributionMode. A screen must be begun before its frames count; after
 * that, callers record frames, read snapshots, and end or forget the screen. The store drops
 * frames for keys that were never begun.
 */
package app.screenmetrics

import androidx.metrics.performance.FrameData

class ApiComponent(private val constantsProvider: ConstantsProvider) {
  private val exclusiveStore = ScreenMetricsStore()
  private val sharedStore = ScreenMetricsStore()

  private fun storeFor(attributionMode: AttributionMode): ScreenMetricsStore {
    return if (attributionMode == AttributionMode.EXCLUSIVE) exclusiveStore else sharedStore
  }

  /**
   * Begin collecting metrics for the given key.
   */
  fun beginScreen(screenKey: String, attributionMode: AttributionMode) {
    storeFor(attributionMode).addScreen(screenKey)
  }

  /**
   * End collecting metrics for the given key.
   */
  fun endScreen(screenKey: String, attributionMode: AttributionMode) {
    storeFor(attributionMode).removeScreen(screenKey)
  }

  /**
   * Record a frame.
   */
  fun recordFrame(frameData: FrameData, attributionKeys: AttributionKeys) {
    val thresholdsProvider = constantsProvider
    // Integer division truncates to whole milliseconds, so 16_900_000 ns gives 16 ms.
    val durationMillis = (frameData.frameDurationUiNanos / 1_000_000).toInt()

    attributionKeys.screenKey?.let {
      exclusiveStore.recordFrame(it, frameData, durationMillis, thresholdsProvider)
    }

    val compose = attributionKeys.composeScreenKey
    val fragment = attributionKeys.fragmentScreenKey
    val activity = attributionKeys.activityScreenKey

    compose?.let {
      sharedStore.recordFrame(it, frameData, durationMillis, thresholdsProvider)
    }

    // A key equal to one already recorded for this frame is skipped, so each distinct shared key
    // counts the frame once; if fragment and activity are both "home", "home" gets one frame.
    if (fragment != null && fragment != compose) {
      sharedStore.recordFrame(fragment, frameData, durationMillis, thresholdsProvider)
    }

    if (activity != null && activity != fragment && activity != compose) {
      sharedStore.recordFrame(activity, frameData, durationMillis, thresholdsProvider)
    }
  }

  /**
   * Stop tracking a screen and remove any collected metrics.
   */
  fun forgetScreen(screenKey: String, attributionMode: AttributionMode) {
    storeFor(attributionMode).stopTracking(screenKey)
  }

  /**
   * Get a snapshot of the screen metrics.
   */
  fun getSnapshot(screenKey: String, attributionMode: AttributionMode) =
    storeFor(attributionMode).snapshot(screenKey)
}
