package app.analytics

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import androidx.lifecycle.ProcessLifecycleOwner
import app.activity.ActivityLifecycleTracker
import app.metrics.DisplayMetricsTracker
import app.metrics.MetricsReporter
import app.metrics.RichContentLoadTimeRecorder
import app.metrics.ScreenPerformanceTrace
import app.metrics.RichContentTimerHolder
import app.metrics.ScreenLifecycleReporter
import app.metrics.ScreenMemoryUsageCollector
import performance.PerformanceTrackingManager
import app.screenmetrics.ConstantsProvider
import app.screenmetrics.JankCollector
import app.screenmetrics.WindowFrameProvider
import app.analytics.ViewTrackerFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Entry point for the runtime performance tracking module.
 *
 * Initializes and wires together all the core components needed to measure and report screen-level
 * performance metrics. This includes:
 * - Jank frame tracking
 * - Memory usage and pressure monitoring
 * - Screen lifecycle event tracking (initial launch, recreation, return)
 * - Rich content load timing (optional)
 *
 * To ensure a single instance is created and reused, fetch it using [getInstance] during
 * application startup.
 *
 * @param application The application context used for system-level callbacks.
 * @param tracker Interface for sending analytics/vitals to the app's tracker.
 * @param config Selects which metrics are collected.
 * @param frameMetricsProvider Provides constants used in Jank metrics detection.
 * @param dispatcher Thread dispatcher abstraction for assisting background and main thread
 *                      work.
 * @param scope Coroutine scope for lifecycle-aware coroutine dispatching.
 */
internal class DatabaseModule private constructor(
    private val application: Application,
    private val tracker: PerformanceTrackingManager,
    private val config: ScreenPerformanceConfig,
    private val frameMetricsProvider: ConstantsProvider,
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
) {
    /**
     * Being lazy, this is created once, so displayMetricsTracker and richContentTracker share the
     * same recorder.
     */
    private val eventStore: RichContentLoadTimeRecorder by lazy { RichContentLoadTimeRecorder() }

    private val displayMetricsTracker: DisplayMetricsTracker by lazy {
        DisplayMetricsTracker(
            tracker,
            eventStore,
            application.resources.displayMetrics
        )
    }

    private val richContentTracker: RichContentTimerHolder by lazy {
        RichContentTimerHolder(eventStore)
    }

    private val tapResponseTracker: ScreenLifecycleReporter by lazy {
        ScreenLifecycleReporter(
            ScreenMemoryUsageCollector(scope, dispatcher)
        )
    }

    private val viewContainerRegistry: ViewTrackerFactory by lazy {
        ViewTrackerFactory()
    }

    /**
     * Disabled features pass null, so their lazy trackers are never constructed. The tap callback
     * is null unless trackTapResponse is set.
     */
    private val screenTracker: ActivityScreenCallbacks by lazy {
        ActivityScreenCallbacks(
            ScreenPerformanceTrace(tracker),
            config.excludeList,
            config.isManualActivityPreCreated,
            dispatcher,
            scope,
            if (config.trackRichContentLoad) displayMetricsTracker else null,
            if (config.trackScreenMemoryUsage) tapResponseTracker else null,
            onActivityCreated = { isRecreation ->
                activityLifecycleListener?.onActivityState(
                    ActivityState.ActivityFirstCreated(isRecreation)
                )
            },
            onViewRegistered = if (config.trackTapResponse) { activityName, container ->
                viewContainerRegistry.register(activityName, container)
            } else null,
            jankCollector = JankCollector.create(
                WindowFrameProvider.getOrCreate(),
                frameMetricsProvider
            )
        )
    }

    private val eventBuffer = ScreenMetricsMapper()
    /**
     * While this is null, activity state changes are dropped rather than queued.
     */
    private var activityLifecycleListener: LauncherView? = null
    /**
     * Copy-on-write lets listeners be added while events are being dispatched, and each dispatch
     * iterates a snapshot.
     */
    private val screenMetricsListeners = CopyOnWriteArrayList<ScreenMetricsListener>()
    private val initialized = AtomicBoolean(false)

    /**
     * Registers activity lifecycle callbacks to begin tracking screen metrics.
     *
     * Must be called **before** any activities are created to ensure all lifecycle events are
     * captured.
     */
    fun register() {
        // Only the first call proceeds. Repeating it would register every callback and observer a
        // second time and duplicate events.
        if (!initialized.compareAndSet(false, true)) return

        // The listener list is read for each event, so listeners added after register still
        // receive later events.
        tracker.addTraceListener(
            ScreenEventTracker(
                eventBuffer
            ) { screenMetricsEvent ->
                screenMetricsListeners.forEach {
                    it.onScreenEvent(screenMetricsEvent)
                }
            }
        )

        application.run {
            registerComponentCallbacks(
                object : ComponentCallbacks2 {
                    override fun onConfigurationChanged(newConfig: Configuration) {
                        // Not used
                    }

                    override fun onLowMemory() {
                        // Not used
                    }

                    override fun onTrimMemory(level: Int) {
                        // Only TRIM_MEMORY_UI_HIDDEN, sent when all of the app's UI leaves the
                        // screen, resets the listener state. Other trim levels are ignored.
                        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                            activityLifecycleListener?.onActivityState(
                                ActivityState.ActivityInitial
                            )
                        }
                    }
                }
            )

            // setOf keeps insertion order, so screenTracker is registered before the shared
            // activity callbacks.
            val callbacks = setOf(
                screenTracker,
                ActivityLifecycleTracker.lifecycleCallbacks(),
            )

            callbacks.forEach {
                application.registerActivityLifecycleCallbacks(it)
            }
        }

        // This matches onViewRegistered, which is null when tap response tracking is off, so views
        // are only registered while the registry runs.
        if (config.trackTapResponse) {
            viewContainerRegistry.start()
        }

        // Statuses other than STARTED and STOPPED are dropped. Collection ends when scope is
        // cancelled.
        ScreenEventBus.eventFlow.onEach { event ->
            screenMetricsListeners.forEach {
                when (event.status) {
                    ScreenStatus.STARTED -> it.onMetricStarted(event.metric)
                    ScreenStatus.STOPPED -> it.onMetricStopped(event.metric)
                    else -> {}
                }
            }
        }.launchIn(scope)

        // Lifecycle observers must be added on the main thread, so register has to run there.
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(
                ProcessStopObserver {
                    flushMetrics()
                }
            )
    }

    /**
     * Sets a listener that will be notified of lifecycle-related events such as:
     * - Activity created
     * - App UI being hidden
     *
     * Useful for responding to navigation-level changes and app process visibility.
     *
     */
    fun setConfigurationListener(configurationStateChanged: LauncherView) {
        this.activityLifecycleListener = configurationStateChanged
    }

    fun addScreenMetricsListener(screenMetricsListener: ScreenMetricsListener) {
        // A listener that is already present is ignored, so it is not notified twice per event.
        if (screenMetricsListeners.contains(screenMetricsListener)) {
            return
        }
        screenMetricsListeners.add(screenMetricsListener)
    }

    /**
     * Clears any previously assigned activity lifecycle listener.
     *
     */
    fun clearConfigurationListener() {
        this.activityLifecycleListener = null
    }

    /**
     * Flushes any buffered metrics immediately.
     *
     */
    fun flushMetrics() {
        MetricsReporter.flush()
    }

    companion object Factory {
        @Volatile
        private var instance: DatabaseModule? = null

        /**
         * Returns the singleton instance of [DatabaseModule], creating it if necessary.
         */
        fun getInstance(
            application: Application,
            tracker: PerformanceTrackingManager,
            config: ScreenPerformanceConfig,
            frameMetricsConstantsProvider: ConstantsProvider,
            exceptionHandler: CoroutineExceptionHandler,
            dispatcher: CoroutineDispatcher,
            scope: CoroutineScope,
        ): DatabaseModule {
            // Double-checked locking on the volatile field. Later calls return the first instance
            // and ignore their arguments.
            return instance ?: synchronized(this) {
                instance ?: DatabaseModule(
                    application,
                    tracker,
                    config,
                    frameMetricsConstantsProvider,
                    dispatcher,
                    scope
                ).also { instance = it }
            }
        }
    }
}
