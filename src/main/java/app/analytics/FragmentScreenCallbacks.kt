/*
 * Hooks into a FragmentManager's lifecycle callbacks to time fragment screens, track frame jank
 * for each fragment instance and tell the launch-type tracker when each screen is created,
 * started, stopped and destroyed. Screen names come from the fragment's simple class name. A name
 * in excludeList skips frame tracking, the resume-time trace start and the stop-time recording,
 * but the create-time trace start, the event callback and launch reporting still run. Between
 * onFragmentStarted and onFragmentViewDestroyed, a ScreenMetricsSession lives in fragmentTraces
 * under the fragment's identity hash code. On stop, collecting and recording metrics is handed to
 * a coroutine on the given dispatcher.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.metrics.MetricsReporter
import app.metrics.PerformanceCollector
import app.metrics.PerformanceTracker
import app.metrics.ScreenPerformanceTrace
import app.screenmetrics.AttributionMode
import app.screenmetrics.FrameMetricsReporter
import app.screenmetrics.JankCollector
import app.screenmetrics.ScreenMetricsSession
import app.screens.ScreenType
import app.screentracking.ScreenEvents
import app.screentracking.ScreenLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A null performanceCollector skips metric collection on stop, and a null screenEventCallback
 * means no create-time events are emitted.
 */
internal class FragmentScreenCallbacks(
    private val excludeList: Set<String>,
    private val screenPerformanceTrace: ScreenPerformanceTrace,
    private val frameMetricsProvider: JankCollector,
    private val performanceCollector: PerformanceCollector?,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val screenStartObserver: ScreenLaunchTypeTracker,
    private val screenEventCallback: ((String, ScreenEvents.FragmentScreen) -> Unit)?,
) : FragmentManager.FragmentLifecycleCallbacks() {
    // Frame metrics sessions keyed by the fragment's identity hash code
    private val fragmentTraces: HashMap<Int, ScreenMetricsSession> = HashMap()

    /**
     * These notify helpers forward to PerformanceTracker only for fragments that implement
     * PerformanceScreenProvider; any other fragment is skipped without notice.
     */
    private fun Fragment.notifyAttached() {
        (this as? PerformanceScreenProvider)?.let {
            PerformanceTracker.onAttached(it)
        }
    }

    private fun Fragment.notifyResumed() {
        (this as? PerformanceScreenProvider)?.let {
            PerformanceTracker.onResumed(it)
        }
    }

    private fun Fragment.notifyStarted() {
        (this as? PerformanceScreenProvider)?.let {
            PerformanceTracker.onStarted(it)
        }
    }

    private fun Fragment.notifyCreated() {
        (this as? PerformanceScreenProvider)?.let {
            PerformanceTracker.onCreated(it)
        }
    }

    override fun onFragmentAttached(
        fm: FragmentManager,
        fragment: Fragment,
        context: Context,
    ) {
        // Excluded screens get no debug log and no PerformanceTracker notice at attach time.
        if (!excludeList.contains(fragment.getFragmentScreenName())) {
            ScreenLogger.debug(fragment.getFragmentScreenName())
            fragment.notifyCreated()
        }

        super.onFragmentAttached(fm, fragment, context)
    }

    override fun onFragmentCreated(
        fm: FragmentManager,
        fragment: Fragment,
        savedInstanceState: Bundle?,
    ) {
        val fullScreenName = fragment.getFragmentScreenName()
        // Exclusion is not checked here, so the trace starts even for excluded names;
        // onFragmentResumed starts the same trace again for names that are not excluded.
        screenPerformanceTrace.start(
            screenName = fullScreenName,
            screen = fragment.getFragmentPerformanceScreen(),
            screenType = ScreenType.Fragment,
        )

        screenEventCallback?.invoke(fullScreenName, ScreenEvents.FragmentScreen(fragment))
        // Passes true when the fragment is being recreated from saved state rather than opened
        // fresh.
        screenStartObserver.onScreenCreated(fullScreenName, savedInstanceState != null)
        super.onFragmentCreated(fm, fragment, savedInstanceState)
    }

    override fun onFragmentDestroyed(
        fm: FragmentManager,
        fragment: Fragment,
    ) {
        super.onFragmentDestroyed(fm, fragment)
        val fullScreenName = fragment.getFragmentScreenName()
        // The flag is false whenever the fragment has no host activity at this point, because a
        // null activity fails the == true check.
        screenStartObserver.onScreenDestroyed(
            screenName = fullScreenName,
            isConfigurationChange = fragment.activity?.isChangingConfigurations == true,
        )
    }

    override fun onFragmentViewDestroyed(
        fm: FragmentManager,
        fragment: Fragment,
    ) {
        super.onFragmentViewDestroyed(fm, fragment)

        val fullScreenName = fragment.getFragmentScreenName()
        if (excludeList.contains(fullScreenName)) {
            return
        }

        // Removing the entry both stops the session and frees its slot. A fragment that never
        // started a session, for example an excluded one, finds null here and reports nothing.
        val final = fragmentTraces.remove(System.identityHashCode(fragment))?.stop()
        if (final != null) {
            FrameMetricsReporter.report(fullScreenName, final)
        }
        // Tracking is stopped even when no session was found; the window or view may already be
        // null, and they are passed on as they are.
        frameMetricsProvider.stopTracking(
            "Screen_Fragment",
            fragment.activity?.window,
            fragment.view,
        )
    }

    override fun onFragmentStarted(
        fm: FragmentManager,
        fragment: Fragment,
    ) {
        super.onFragmentStarted(fm, fragment)
        // notifyStarted runs before the exclusion check, so excluded provider fragments are still
        // notified.
        fragment.notifyStarted()
        val fullScreenName = fragment.getFragmentScreenName()
        if (excludeList.contains(fullScreenName)) {
            // Excluded screens still report their launch but get no frame tracking or session.
            screenStartObserver.reportLaunch(fullScreenName)
            return
        }
        // The identity hash keeps two live instances of one class apart, for example
        // "fragment:HomeFragment:12345".
        val instanceTrackingId = "fragment:$fullScreenName:${System.identityHashCode(fragment)}"
        frameMetricsProvider.startTracking("Screen_Fragment", instanceTrackingId, fragment.activity?.window, fragment.view)

        val trace = ScreenMetricsSession(frameMetricsProvider, instanceTrackingId, AttributionMode.ROLLUP)
        // onFragmentViewDestroyed removes the session under this same key; starting the same
        // instance again replaces the stored session.
        fragmentTraces[System.identityHashCode(fragment)] = trace
        trace.start()
        screenStartObserver.reportLaunch(fullScreenName)
    }

    override fun onFragmentResumed(
        fm: FragmentManager,
        fragment: Fragment,
    ) {
        super.onFragmentResumed(fm, fragment)
        val fullScreenName = fragment.getFragmentScreenName()
        if (excludeList.contains(fullScreenName)) {
            return
        }
        // This runs on every resume, not only the first, so the trace restarts each time the
        // fragment comes back to the front.
        fragment.notifyResumed()
        screenPerformanceTrace.start(
            screenName = fullScreenName,
            screen = fragment.getFragmentPerformanceScreen(),
            screenType = ScreenType.Fragment,
        )
    }

    override fun onFragmentStopped(
        fm: FragmentManager,
        fragment: Fragment,
    ) {
        super.onFragmentStopped(fm, fragment)
        val fullScreenName = fragment.getFragmentScreenName()
        // notifyAttached runs before the exclusion check, so every provider fragment receives it
        // on stop.
        fragment.notifyAttached()

        if (excludeList.contains(fullScreenName)) {
            return
        }

        screenStartObserver.onScreenStopped(fullScreenName)

        // The work leaves the callback thread, and the coroutine holds the fragment until it
        // finishes. metaDataFor is only read after collectMetrics returns.
        coroutineScope.launch(dispatcher) {
            performanceCollector?.collectMetrics(screenName = fullScreenName)
            val metaData = MetricsReporter.metaDataFor(fullScreenName)
            // The recorded class name is fully qualified, while the screen name is the simple
            // name.
            screenPerformanceTrace.recordScreen(fullScreenName, fragment::class.java.name, metaData)
        }
    }
}
