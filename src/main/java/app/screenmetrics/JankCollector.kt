package app.screenmetrics

import android.view.View
import android.view.Window

import androidx.metrics.performance.FrameData

import app.analytics.FrameMetricsConfig
import app.screenmetrics.ApiComponent as AttributionTracker

import java.util.concurrent.atomic.AtomicInteger

/**
 * The central coordinator for collecting and managing UI frame metrics.
 *
 * This class gathers raw frame data ([FrameData]) from a `FrameProvider` (such as the
 * `WindowFrameProvider`), enriches it with screen context, and dispatches it to the appropriate
 * storage components. It is the primary entry point for all systems that need to start or stop
 * performance監視 (Screen Metrics).
 *
 * It manages two primary storage systems:
 * 1.  [GlobalMetricsStore]: For collecting aggregate metrics across the entire app.
 * 2.  [AttributionTracker]: For collecting and attributing metrics to specific screen keys.
 */
class JankCollector(
    private val frameProvider: FrameProvider,
    private val constantsProvider: ConstantsProvider,
    private val globalMetricsStore: GlobalMetricsStore,
    private val screenMetricsStore: AttributionTracker,
    private val attributionResolver: AttributionResolver,
    private val composeScreenStateRegistry: ComposeScreenStateRegistry
) {
    /**
     * Tracks the number of active measurement sessions requesting data collection.
     * Data is only collected when this count is greater than zero.
     */
    private val activeCount = AtomicInteger(0)

    /**
     * A listener that receives raw frame data from the `FrameProvider` and passes it to
     * the internal `recordFrame` method for processing.
     */
    private val frameListener = object : FrameListener {
        override fun onFrame(frameData: FrameData) {
            recordFrame(frameData)
        }
    }

    init {
        // The listener is added once, at construction, and never removed. Whether a frame counts
        // is decided by the activeCount check in recordFrame.
        frameProvider.addFrameListener(frameListener)
    }

    /**
     * Provides a snapshot of the current global, unattributed frame metrics.
     * @return A [FrameCounts] object containing the cumulative frame counts since the first
     * measurement session started.
     */
    val frameCounts: FrameCounts
        get() = globalMetricsStore.snapshot()

    /**
     * An unmatched end would drive the count below zero. It is reset to 0 and reported as 0, so
     * the next begin again sees 1 and re-enables the provider. Example: 0 becomes -1, which is
     * stored back as 0.
     */
    private fun decrementActiveCount(): Int = activeCount.decrementAndGet().also {
        if (it < 0) {
            activeCount.set(0)
        }
    }.coerceAtLeast(0)

    private fun incrementActiveCount(): Int {
        return activeCount.incrementAndGet()
    }

    /** Stops tracking frames of [window]. */
    fun detachWindow(window: Window?) {
        frameProvider.removeWindow(window)
    }

    /** Starts tracking frames of [window] and stores [screenKey] under [stateKey] on [rootView]. */
    fun startTracking(stateKey: String, screenKey: String, window: Window?, rootView: View? = window?.decorView) {
        // A null window is ignored here. rootView defaults to its decor view, so a null window
        // with no explicit rootView stores no state.
        frameProvider.addWindow(window)
        // resolve only recognises Screen_Compose, Screen_Fragment and Screen_Activity, so any
        // other stateKey never attributes frames to a screen.
        rootView?.putState(stateKey, screenKey)
    }

    /** Forwards [screenKey] and [attributionMode] to [AttributionTracker.forgetScreen]. */
    fun setAttributionMode(screenKey: String, attributionMode: AttributionMode) {
        // ScreenMetricsSession.stop calls this only after the screen's end snapshot has been read.
        screenMetricsStore.forgetScreen(screenKey, attributionMode)
    }

    /** Removes the state stored under [stateKey] from [rootView]. */
    fun stopTracking(stateKey: String, window: Window?, rootView: View? = window?.decorView) {
        // Only the view state is removed. The window stays tracked until detachWindow.
        rootView?.removeState(stateKey)
    }

    /**
     * Starts a global measurement session, incrementing the active count.
     * @return The current [FrameCounts] at the start of the session, to be used as a reference
     * for calculating the final metrics.
     */
    fun beginCapture(): FrameCounts {
        // Only the step from 0 to 1 enables the provider. Nested sessions share a single enable.
        if (incrementActiveCount() == 1) {
            frameProvider.setEnabled(true)
        }
        // The snapshot is taken after enabling, so frames recorded until endCapture fall into the
        // difference.
        return frameCounts
    }

    /**
     * Starts a screen-specific measurement session.
     * This involves incrementing the active count and registering the screen with the
     * [AttributionTracker].
     *
     * @param screenKey The key identifying the screen being measured.
     * @param attributionMode The attribution mode to be used for frame rendering
     */
    fun beginScreenCapture(screenKey: String, attributionMode: AttributionMode): FrameCounts {
        if (incrementActiveCount() == 1) {
            frameProvider.setEnabled(true)
        }
        // The screen is registered before its start snapshot is read. endScreenCapture mirrors
        // this by reading before endScreen.
        screenMetricsStore.beginScreen(screenKey, attributionMode)
        return screenMetricsStore.getSnapshot(screenKey, attributionMode)
    }

    /**
     * Ends a global measurement session.
     * @return The final [FrameCounts] for the session.
     */
    fun endCapture(): FrameCounts {
        // Counts are read before the provider may be disabled.
        val counts = frameCounts
        if (decrementActiveCount() == 0) {
            frameProvider.setEnabled(false)
        }
        return counts
    }

    /**
     * Ends a screen-specific measurement session.
     * This involves decrementing the active count and unregistering the screen from the
     * [AttributionTracker].
     *
     * @param screenKey The key identifying the screen that was being measured.
     * @param attributionMode The attribution mode to be used for frame rendering
     * @return The final [FrameCounts] for the screen session.
     */
    fun endScreenCapture(screenKey: String, attributionMode: AttributionMode): FrameCounts {
        // The end snapshot is read before endScreen unregisters the screen.
        val counts = screenMetricsStore.getSnapshot(screenKey, attributionMode)
        screenMetricsStore.endScreen(screenKey, attributionMode)
        if (decrementActiveCount() == 0) {
            frameProvider.setEnabled(false)
        }
        return counts
    }

    /**
     * The entry point for logging a single captured frame.
     *
     * Frame data is recorded only if there is at least one active measurement session.
     * The frame is recorded in the global store and, if an attribution key can be resolved,
     * is also sent to the screen-specific store.
     *
     * @param frameData The captured frame metrics.
     */
    private fun recordFrame(frameData: FrameData) {
        // A count of 0 means no session is open. Frames delivered anyway, for example before a
        // tracker sees the disable, are dropped here.
        if (activeCount.get() <= 0) return

        // Global metrics are always collected when the collector is active.
        globalMetricsStore.recordFrame(frameData)

        // Resolve attribution and store frame metrics
        val keys = attributionResolver.resolve(frameData.states)

        // Frames with no screen state still count toward the global totals but reach no per-screen
        // totals.
        if (keys != null) {
            screenMetricsStore.recordFrame(frameData, keys)
        }
    }

    /**
     * A factory and singleton accessor for creating instances of [JankCollector].
     */
    companion object Factory {
        /**
         * The singleton instance of [JankCollector].
         */
        @Volatile
        private var instance: JankCollector? = null

        /**
         * Gets or creates the singleton instance of [JankCollector].
         *
         * @param frameProvider The source of raw frame data.
         * @param constantsProvider A utility for providing threshold constants.
         * @param globalMetricsStore The store for global, unattributed metrics.
         * @param screenMetricsStore The store for metrics attributed to specific screens.
         * @param attributionResolver The utility for parent attribution priority.
         * @return The singleton [JankCollector] instance.
         */
        fun create(
            frameProvider: FrameProvider = WindowFrameProvider.getOrCreate(),
            constantsProvider: ConstantsProvider = FrameMetricsConfig(),
            globalMetricsStore: GlobalMetricsStore = GlobalMetricsStore(constantsProvider),
            screenMetricsStore: AttributionTracker = AttributionTracker(constantsProvider),
            attributionResolver: AttributionResolver = AttributionResolver(),
            composeScreenStateRegistry: ComposeScreenStateRegistry = ComposeScreenStateRegistry()
        ): JankCollector = synchronized(this) {
            // Arguments take effect only on the first call. Later calls return the existing
            // instance, but default arguments are still constructed on every call because Kotlin
            // evaluates them first.
            instance ?: JankCollector(
                frameProvider = frameProvider,
                constantsProvider = constantsProvider,
                globalMetricsStore = globalMetricsStore,
                screenMetricsStore = screenMetricsStore,
                attributionResolver = attributionResolver,
                composeScreenStateRegistry = composeScreenStateRegistry
            ).also { instance = it }
        }
    }
}
