/*
 * Tracks app quality for one process through a single instance from getInstance. The init block
 * starts the device performance class lookup on a dedicated thread and registers a trace listener
 * for app_start_to_interactive. startMonitoring registers the screen performance manager and adds
 * a one-shot configuration listener that may cancel that trace, plus a screen metrics listener.
 * markAppStartInteractive and reportAppStartInteractive start and stop the trace. App start and
 * screen events pick up the shared common attributes and fan out to every added BrameViaListener.
 */
package bramevia

import android.app.Application
import app.analytics.ActivityState
import app.analytics.FrameMetricsConfig
import app.analytics.ScreenPerformanceConfig
import app.analytics.DatabaseModule as ScreenPerformanceManager
import app.performance.DevicePerformanceClassSource
import app.performance.PerformanceClassSource
import app.screenmetrics.ConstantsProvider
import appstart.AppQualityEvent
import appstart.DefaultInteractiveGate
import appstart.InteractiveGate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import timber.log.Timber
import performance.PerformanceTrackingManager
import performance.TraceListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class BrameViaScore private constructor(
    private val application: Application,
    private val tracker: PerformanceTrackingManager,
    private val config: ScreenPerformanceConfig,
    private val frameMetricsProvider: ConstantsProvider,
    private val interactiveGate: InteractiveGate = DefaultInteractiveGate()
) {

    /**
     * Coroutine dependencies.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorLogger(CoroutineExceptionHandler.Key)
    /**
     * One dedicated thread runs the performance class lookup and is also handed to the screen
     * performance manager, together with the scope and the handler.
     */
    private val dispatcher: CoroutineDispatcher = newSingleThreadContext("BrameViaScoreDispatcher")
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and failures go
     * to the logging handler.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher + exceptionHandler)

    /**
     * Performance and ui tracking managers.
     */
    private val scoreManager: ScreenPerformanceManager by lazy {
        // Built only on first use, which the register call in startMonitoring triggers.
        ScreenPerformanceManager.Factory.getInstance(
            application,
            tracker,
            config,
            frameMetricsProvider,
            exceptionHandler,
            dispatcher,
            scope
        )
    }

    /**
     * Listeners.
     */
    private val listeners: CopyOnWriteArraySet<BrameViaListener> by lazy(ListenerSetFactory)

    /**
     * Source of the device performance class.
     */
    private val storage: PerformanceClassSource by lazy {
        DevicePerformanceClassSource(application)
    }

    /**
     * Common event attributes.
     *
     * [commonAttributesProvider] is passed to listeners.
     */
    private val commonAttributes: AtomicReference<Map<String, Any?>> =
        AtomicReference(emptyMap())
    /**
     * Reads the reference on each call, so events built after the lookup finishes carry the
     * performance class and earlier ones get an empty map.
     */
    private val commonAttributesProvider: () -> Map<String, Any?> = {
        commonAttributes.get()
    }

    /**
     * Set once the app start to interactive state has been handled.
     */
    private var interactiveReported = false

    init {
        // precompute device performance class once
        computePerformanceClass()

        // report app start to interactive events when the trace ends
        val listener: TraceListener =
            AppStartEventListener(
                ::notifyAppStartListeners,
                commonAttributesProvider
            )
        // The listener stays registered for the instance's whole life and builds events only for
        // the app_start_to_interactive trace.
        tracker.addTraceListener(listener)
    }

    /**
     * Adds the attribute to the app_start_to_interactive trace but, unlike
     * reportAppStartInteractive, leaves the trace running.
     */
    fun recordAppStartAttribute(attr: AppQualityEvent) {
        tracker.putAttribute("app_start_to_interactive", attr.name, attr.value)
    }

    fun startMonitoring() {
        scoreManager.register()

        //
        // listen for configuration state changes, handled only once.
        //
        scoreManager.setConfigurationListener { state ->
            if (interactiveReported) return@setConfigurationListener

            // Set before the state is inspected, so every later configuration state is ignored
            // whichever way this one decides.
            interactiveReported = true

            // when activity is created fresh(not recreated), app is not interactive yet.
            // we expect the user to provide run time interactive state
            val skipInteractive = when (state) {
                is ActivityState.ActivityFirstCreated -> state.isRecreated
                // Example: ActivityFirstCreated with isRecreated false keeps the trace for the
                // interactive calls, while a recreated activity or ActivityInitial cancels it.
                ActivityState.ActivityInitial -> true
            }

            if (skipInteractive) {
                tracker.cancelTrace("app_start_to_interactive")
            }

            // Removing the listener after the first state ends the handling together with the
            // flag.
            scoreManager.clearConfigurationListener()
        }
        
        // Screen events pass through ScreenEventListener, which adds the common attributes, and
        // then reach every added listener.
        scoreManager.addScreenMetricsListener(
            ScreenEventListener(
                ::notifyScreenListeners,
                commonAttributesProvider
            )
        )
    }

    /**
     * The set drops duplicates, so the same listener added twice is notified once, and the
     * copy-on-write set lets adds run while a notification iterates.
     */
    fun addListener(listener: BrameViaListener) {
        listeners.add(listener)
    }

    /**
     * Starts the app start to interactive trace when the gate allows it,
     * otherwise cancels it.
     */
    fun markAppStartInteractive() {
        if (interactiveGate.isEnabled()) {
            tracker.startTrace("app_start_to_interactive")
        } else {
            tracker.cancelTrace("app_start_to_interactive")
            // Marking it handled here makes a later configuration state do nothing.
            interactiveReported = true
        }
    }

    /**
     * Adds the given attribute, if any, and stops the app start to interactive trace.
     */
    fun reportAppStartInteractive(event: AppQualityEvent?) {
        event?.let {
            tracker.putAttribute("app_start_to_interactive", it.name, it.value)
        }
        // The event reaches listeners only when the tracker reports the trace ended to the
        // listener registered in init.
        tracker.stopTrace("app_start_to_interactive")
    }

    private fun computePerformanceClass() {
        // Runs on the dedicated dispatcher, so construction does not wait for the lookup.
        scope.launch {
            try {
                val performanceClass = storage.getPerformanceClass()
                val localAttrs = mapOf("devicePerformanceClass" to performanceClass.name)
                // Replaces the whole map with the single devicePerformanceClass entry.
                commonAttributes.set(localAttrs)
            } catch (t: Exception) {
                // On failure the common attributes stay empty.
                Timber.w(t, "AQS: failed to compute performance class")
            }
        }
    }

    private fun notifyAppStartListeners(data: AppStartToInteractiveEvent) {
        // Listeners run on whatever thread delivers the trace end.
        listeners.forEach { it.onEventReady(data) }
    }

    private fun notifyScreenListeners(data: ScreenEvent) {
        listeners.forEach { it.onEventReady(data) }
    }

    /**
     * Logs coroutine failures that reach the scope's handler.
     */
    private class CoroutineErrorLogger(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.w(exception, "AQS: failed to proceed app quality score events")
        }
    }

    companion object {

        @Volatile
        private var instance: BrameViaScore? = null

        fun getInstance(
            application: Application,
            tracker: PerformanceTrackingManager,
            config: ScreenPerformanceConfig = ScreenPerformanceConfig(),
            frameMetricsConstantsProvider: ConstantsProvider = FrameMetricsConfig()
        ): BrameViaScore {
            // Double-checked locking: the volatile field allows a lock-free read once set, and the
            // second check inside the lock keeps racing callers from building two instances.
            // Arguments passed on later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: BrameViaScore(
                    application,
                    tracker,
                    config,
                    frameMetricsConstantsProvider
                ).also {
                    instance = it
                }
            }
        }
    }

    /**
     * Used as the lazy initializer, so the set is created on the first add or notification.
     */
    private object ListenerSetFactory : () -> CopyOnWriteArraySet<BrameViaListener> {
        override fun invoke(): CopyOnWriteArraySet<BrameViaListener> = CopyOnWriteArraySet()
    }
}
