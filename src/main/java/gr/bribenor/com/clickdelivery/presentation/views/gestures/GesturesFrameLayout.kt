/*
 * A FrameLayout that passes each touch event it sees into an optional GestureDetector, both while
 * checking whether to intercept and while handling its own touches. listenForGestures must be
 * called before any gesture is reported, and stopListeningForGestures drops the listener and
 * detector so that events pass through unobserved. Both overrides return the FrameLayout result,
 * so watching gestures does not change which view handles a touch.
 */
package gr.bribenor.com.clickdelivery.presentation.views.gestures

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

class GesturesFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var customOnGesturesListener: OnGesturesListener? = null
    private var gestureDetector: GestureDetector? = null

    fun listenForGestures(listener: OnGesturesListener) {
        // Clearing first means that a second call replaces the earlier listener and detector.
        stopListeningForGestures()

        customOnGesturesListener = listener
        // The listener is also the detector's callback, so onDown, onFling and onScroll reach it
        // directly.
        gestureDetector = GestureDetector(context, listener)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // ACTION_UP goes to onUp before the detector runs, because SimpleOnGestureListener has no
        // callback for every lift.
        if (event?.action == MotionEvent.ACTION_UP) {
            customOnGesturesListener?.onUp(event)
        }
        event?.let {
            gestureDetector?.onTouchEvent(it)
        }

        // The super result is returned, so the gestures are only observed and never consumed here.
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            customOnGesturesListener?.onUp(event)
        }
        event?.let {
            gestureDetector?.onTouchEvent(it)
        }

        return super.onTouchEvent(event)
    }

    fun stopListeningForGestures() {
        customOnGesturesListener = null
        gestureDetector = null
    }

    abstract class OnGesturesListener : GestureDetector.SimpleOnGestureListener() {

        // Called for every ACTION_UP event seen by the layout
        open fun onUp(event: MotionEvent): Boolean {
            return false
        }
    }

}
