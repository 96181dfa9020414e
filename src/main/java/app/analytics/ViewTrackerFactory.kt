package app.analytics

import android.view.ViewGroup
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The view containers of tap response tracking, one per activity name. Missing from the tree;
 * written from DatabaseModule (register(activityName, container) through onViewRegistered, and
 * start() once tap response tracking is on). GUESS: only the registry itself; the tap timing
 * that reads it is not in the tree.
 */
class ViewTrackerFactory {

    private val containers = ConcurrentHashMap<String, WeakReference<ViewGroup>>()

    @Volatile
    private var started = false

    fun register(activityName: String, container: ViewGroup) {
        containers[activityName] = WeakReference(container)
    }

    fun start() {
        started = true
    }
}
