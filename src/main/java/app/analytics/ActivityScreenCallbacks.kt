/*
 * Feeds activity lifecycle events to the screen performance trace, the launch-type tracker, the
 * memory reporter and the jank collector. onActivityCreated starts the trace and, on a
 * FragmentActivity, registers a FragmentScreenCallbacks for that activity's fragments, nested ones
 * included. onActivityStarted opens a ScreenMetricsSession, and onActivityStopped closes it,
 * reports its frames and launches the slower recording on the dispatcher. A screen name in
 * excludeList still reports its launch and still gets the trace started in onActivityCreated, but
 * gets no session, jank tracking or memory calls.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.metrics.DisplayMetricsTracker
import app.metrics.MetricsReporter
import app.metrics.ScreenLifecycleReporter
import app.metrics.ScreenPerformanceTrace
import app.screenmetrics.AttributionMode
import app.screenmetrics.FrameMetricsReporter
import app.screenmetrics.JankCollector
import app.screenmetrics.ScreenMetricsSession
import app.screens.ScreenType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The activity side of the screen performance module (DatabaseModule names it ScreenEventTracker,
 * the name of app.analytics.ScreenEventTracker, the sm_ trace listener). Missing from the tree;
 * written from DatabaseModule's constructor call and, for the activity steps, as
 * FragmentScreenCallbacks does for fragments, which it registers on each FragmentActivity.
 * GUESS: onActivityCreated is told once, for the first activity not pre-created by hand.
 */
internal class ActivityScreenCallbacks(
    private val screenPerformanceTrace: ScreenPerformanceTrace,
    private val excludeList: Set<String>,
    private val isManualActivityPreCreated: Boolean,
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val richContentTracker: DisplayMetricsTracker?,
    private val memoryReporter: ScreenLifecycleReporter?,
    private val onActivityCreated: (Boolean) -> Unit,
    private val onViewRegistered: ((String, ViewGroup) -> Unit)?,
    private val jankCollector: JankCollector,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Handed to every FragmentScreenCallbacks registered below, so activity and fragment launches
     * go through the same tracker.
     */
    private val screenStartObserver = ScreenLaunchTypeTracker()
    /**
     * Keyed by System.identityHashCode, so two live instances of one activity class keep separate
     * sessions; an entry lives from onActivityStarted until onActivityStopped removes it.
     */
    private val activityTraces: HashMap<Int, ScreenMetricsSession> = HashMap()
    /**
     * Starting at true when the first activity was pre-created by hand means compareAndSet never
     * succeeds and onActivityCreated is never called; otherwise only the first activity created
     * flips it and reports.
     */
    private val firstCreated = AtomicBoolean(isManualActivityPreCreated)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val screenName = activity.getActivityScreenName()
        // A non-null saved state means the system is rebuilding this activity, for example after a
        // configuration change.
        val isRecreation = savedInstanceState != null
        if (firstCreated.compareAndSet(false, true)) {
            onActivityCreated(isRecreation)
        }
        screenPerformanceTrace.start(screenName, activity.getActivityPerformanceScreen(), ScreenType.Activity)
        screenStartObserver.onScreenCreated(screenName, isRecreation)
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            FragmentScreenCallbacks(excludeList, screenPerformanceTrace, jankCollector, memoryReporter, scope, dispatcher, screenStartObserver, null),
            true,
        )
        if (!excludeList.contains(screenName)) {
            memoryReporter?.onCreate(screenName)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val screenName = activity.getActivityScreenName()
        // Excluded screens still report their launch, so launch types stay counted, but skip every
        // measurement below.
        if (excludeList.contains(screenName)) {
            screenStartObserver.reportLaunch(screenName)
            return
        }
        onViewRegistered?.invoke(screenName, activity.findViewById(android.R.id.content))
        // For example "activity:Home:12345678"; the identity hash keeps each instance's id
        // distinct, and the same id keys both the jank tracking and the session.
        val instanceTrackingId = "activity:$screenName:${System.identityHashCode(activity)}"
        jankCollector.startTracking("Screen_Activity", instanceTrackingId, activity.window)
        val trace = ScreenMetricsSession(jankCollector, instanceTrackingId, AttributionMode.ROLLUP)
        // After each stop the old entry is gone, so every start/stop pair gets a fresh session.
        activityTraces[System.identityHashCode(activity)] = trace
        trace.start()
        memoryReporter?.onStart(screenName)
        screenStartObserver.reportLaunch(screenName)
    }

    override fun onActivityResumed(activity: Activity) {
        val screenName = activity.getActivityScreenName()
        if (excludeList.contains(screenName)) {
            return
        }
        // start is called on every resume, so on the first resume it runs a second time after the
        // call in onActivityCreated.
        screenPerformanceTrace.start(screenName, activity.getActivityPerformanceScreen(), ScreenType.Activity)
        memoryReporter?.onResume(screenName)
    }

    override fun onActivityPaused(activity: Activity) {
        val screenName = activity.getActivityScreenName()
        if (!excludeList.contains(screenName)) {
            memoryReporter?.onPause(screenName)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val screenName = activity.getActivityScreenName()
        if (excludeList.contains(screenName)) {
            return
        }
        // remove ends this instance's entry; when no session was stored, stop is not called and
        // the frame report is skipped.
        val final = activityTraces.remove(System.identityHashCode(activity))?.stop()
        if (final != null) {
            FrameMetricsReporter.report(screenName, final)
        }
        jankCollector.stopTracking("Screen_Activity", activity.window)
        screenStartObserver.onScreenStopped(screenName)
        // Metric collection and the screen record run on dispatcher, off the callback thread; the
        // activity is read there only for its class name.
        scope.launch(dispatcher) {
            memoryReporter?.collectMetrics(screenName)
            richContentTracker?.reportMetrics(screenName)
            screenPerformanceTrace.recordScreen(screenName, activity::class.java.name, MetricsReporter.metaDataFor(screenName))
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
