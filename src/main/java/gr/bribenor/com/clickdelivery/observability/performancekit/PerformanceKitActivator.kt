package gr.bribenor.com.clickdelivery.observability.performancekit

import bramevia.BrameViaEvent
import bramevia.BrameViaListener
import bramevia.BrameViaScore
import com.taltedex.perseus.PerseusApp
import config.PerseusEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import traceparams.TraceParamsLogger
import timber.log.Timber
import performance.PerformanceTrackingManager

/**
 * Handles activation and event processing of PerformanceKit.
 *
 * Handles AQS event processing and forwarding,
 * Handles ScreenPerformance integration with PerformanceTrackingManager
 */
class PerformanceKitActivator(
    private val brameViaScore: BrameViaScore,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    // AQS events should be processed serially.
    // CoroutineScope does not guarantee event processing order unless a single-threaded dispatcher is used - ensuring consistency and proper state tracking.
    val serialDispatcher: CoroutineDispatcher = dispatcher.limitedParallelism(1)

    /**
     * Initializes PerformanceKit:
     * - Sets up event forwarding to Perseus
     * - Integrates ScreenPerformance with PerformanceTrackingManager
     *
     * It should be called only after verifying:
     * - PerformanceKit feature flag is enabled
     * - Package verification passed
     */
    fun activate(trackingManager: PerformanceTrackingManager) {
        setupBrameViaScore()
        TraceParamsLogger.setup(trackingManager)
        Timber.i("PerformanceKit initialized AQS and ScreenPerformance components.")
    }

    /**
     * Each call adds another listener. Activating twice would forward every event twice.
     */
    private fun setupBrameViaScore() {
        brameViaScore.startMonitoring()

        brameViaScore.addListener(object : BrameViaListener {
            override fun onEventReady(event: BrameViaEvent) {
                Timber.d("Observability-PerformanceKit: onEventReady: $event")

                // onEventReady returns immediately. The Perseus call runs off the caller's thread,
                // one event at a time.
                scope.launch(serialDispatcher) {
                    processEvent(event)
                }
            }
        })
    }

    private fun processEvent(event: BrameViaEvent) {
        // Failures are caught and logged per event. Otherwise an exception would escape into the
        // scope and could stop later events.
        try {
            PerseusApp.execute(
                PerseusEvent(
                    name = event.name,
                    params = event.params,
                    category = event.category(),
                )
            )
        } catch (e: Exception) {
            Timber.w(e, "Failed to process/send performance event: ${event.name}")
        }
    }
}
