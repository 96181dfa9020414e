package app.screenmetrics

import android.os.Handler
import android.os.Looper
import android.view.Window

import androidx.metrics.performance.FrameData
import androidx.metrics.performance.JankStats

import curtains.Curtains
import curtains.OnRootViewsChangedListener
import curtains.phoneWindow

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

/**
 * A singleton provider that attaches [JankStats] to Android windows to collect frame metrics.
 */
class WindowFrameProvider : FrameProvider {

    /**
     * JankStats trackers are attached and detached only on the main looper. Calls from other
     * threads are posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val frameListeners = CopyOnWriteArrayList<FrameListener>()
    private val oneShotCallbacks = mutableMapOf<OneShotKey, ArrayDeque<(FrameData) -> Unit>>()
    /**
     * Weak keys let a destroyed window be collected without explicit removal. A synchronizedMap
     * still needs manual locking to iterate its values.
     */
    private val activeTrackers: MutableMap<Window, WindowTracker> =
        Collections.synchronizedMap(WeakHashMap<Window, WindowTracker>())
    private val enabled = AtomicBoolean(false)

    private val windowListener = OnRootViewsChangedListener { view, attached ->
        val window = view.phoneWindow ?: return@OnRootViewsChangedListener
        if (attached) {
            addWindowSafely(window)
        } else {
            removeWindowSafely(window)
        }
    }

    init {
        // The listener is added before the existing root views are scanned, so a window attached
        // in between may be seen twice. hasTracker makes the second add a no-op.
        Curtains.onRootViewsChangedListeners.add(windowListener)
        Curtains.rootViews.forEach { view ->
            view.phoneWindow?.let(::addWindowSafely)
        }
    }

    override fun setEnabled(isEnabled: Boolean) {
        // The flag is set before trackers are updated, so a tracker created concurrently in
        // addTracker reads the new value.
        enabled.set(isEnabled)
        synchronized(activeTrackers) {
            activeTrackers.values.forEach { tracker ->
                tracker.jankStats.isTrackingEnabled = isEnabled
            }
        }
    }

    override fun removeWindow(window: Window?) {
        removeWindowSafely(window ?: return)
    }

    override fun addWindow(window: Window?) {
        addWindowSafely(window ?: return)
    }

    override fun addFrameListener(listener: FrameListener) {
        frameListeners.add(listener)
    }

    /**
     * Registers a one-shot callback that is invoked with a copy of the next frame matching
     * [window] and [frameStartNanos].
     *
     * When no callback is registered for a frame's own window, a callback registered without a
     * window (the [Int.MIN_VALUE] key) for the same `frameStartNanos` is used instead.
     *
     * @param window The window the frame belongs to, or `null` to match a frame of any window.
     * @param frameStartNanos The start time of the frame to match.
     * @param callback Invoked once with the data of the matching frame.
     */
    fun registerOneShot(window: Window?, frameStartNanos: Long, callback: (FrameData) -> Unit) {
        // A window is identified only by its hashCode. Int.MIN_VALUE marks a callback that matches
        // any window.
        val key = OneShotKey(window?.hashCode() ?: Int.MIN_VALUE, frameStartNanos)
        synchronized(oneShotCallbacks) {
            val queue = oneShotCallbacks.getOrPut(key) { ArrayDeque() }
            queue.addLast(callback)
        }
    }

    private fun addWindowSafely(window: Window) {
        // This check avoids a needless post. addTracker checks again because two posts for one
        // window can queue before either runs.
        if (hasTracker(window)) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            addTracker(window)
        } else {
            mainHandler.post { addTracker(window) }
        }
    }

    private fun addTracker(window: Window) {
        if (hasTracker(window)) return

        try {
            // When createAndTrack throws IllegalStateException, the window is logged and left
            // untracked.
            val jankStats = JankStats.createAndTrack(window) { frameData -> dispatchFrame(window, frameData) }
            // New trackers start in the current enabled state, so a window attached mid-session is
            // measured at once.
            jankStats.isTrackingEnabled = enabled.get()
            synchronized(activeTrackers) {
                activeTrackers[window] = WindowTracker(jankStats)
            }
        } catch (e: IllegalStateException) {
            Timber.w(e, "Failed to attach JankStats to window")
        }
    }

    /**
     * Removes and returns the first callback queued under [key], dropping the queue once empty.
     * Must be called while holding the lock on [oneShotCallbacks].
     */
    private fun pollCallback(key: OneShotKey): ((FrameData) -> Unit)? {
        // Empty queues are dropped, so the map keeps no entry for frame times whose callbacks have
        // all run.
        val queue = oneShotCallbacks[key] ?: return null
        val callback = queue.removeFirstOrNull()
        if (queue.isEmpty()) {
            oneShotCallbacks.remove(key)
        }
        return callback
    }

    private fun hasTracker(window: Window): Boolean {
        synchronized(activeTrackers) {
            return activeTrackers.containsKey(window)
        }
    }

    private fun removeWindowSafely(window: Window) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            removeTracker(window)
        } else {
            mainHandler.post { removeTracker(window) }
        }
    }

    private fun removeTracker(window: Window) {
        // An unknown window is a no-op.
        val tracker = synchronized(activeTrackers) { activeTrackers.remove(window) } ?: return
        tracker.jankStats.isTrackingEnabled = false
    }

    /**
     * Hands a captured frame to the one-shot callback registered for it, if any, and then to all
     * frame listeners.
     */
    private fun dispatchFrame(window: Window, frameData: FrameData) {
        val key = OneShotKey(window.hashCode(), frameData.frameStartNanos)
        val callback = synchronized(oneShotCallbacks) {
            // The window's own queue is tried first. An any-window callback is used only when none
            // is queued for this window, and at most one callback runs per frame.
            pollCallback(key) ?: pollCallback(OneShotKey(Int.MIN_VALUE, frameData.frameStartNanos))
        }
        // The callback runs outside the lock and receives a copy, since JankStats may reuse the
        // FrameData object. Listeners get the shared instance.
        callback?.invoke(frameData.copy())
        frameListeners.forEach { listener ->
            listener.onFrame(frameData)
        }
    }

    companion object {
        @Volatile
        private var instance: WindowFrameProvider? = null

        /** Returns the shared provider, creating it on first use. */
        fun getOrCreate(): WindowFrameProvider =
            instance ?: synchronized(this) {
                // Double-checked locking: the @Volatile field lets the fast path skip the lock
                // once the instance exists.
                instance ?: WindowFrameProvider().also { instance = it }
            }
    }

    /** Identifies one-shot callbacks by window and frame start time. */
    private data class OneShotKey(val windowId: Int, val frameStartNanos: Long)

    /** Holds the [JankStats] attached to a window. */
    private data class WindowTracker(val jankStats: JankStats)
}
