package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The activity callbacks shared by the screen performance module, registered after its screen
 * callbacks (DatabaseModule). Missing from the tree; written from that one call. GUESS: by its
 * name it keeps the resumed activity (weakly, so a destroyed one is not held).
 */
object ActivityLifecycleTracker {

    @Volatile
    private var resumedActivity: WeakReference<Activity>? = null

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
            resumedActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            if (resumedActivity?.get() === activity) resumedActivity = null
        }

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    fun lifecycleCallbacks(): Application.ActivityLifecycleCallbacks = callbacks
}
