/*
 * Turns a horizontal drag on a view into swipe-to-dismiss. On ACTION_DOWN the listener records the
 * start point and obtains a velocity tracker only if the item can be dismissed now. Later events
 * act only while that tracker exists. MOVE decides when the drag becomes a swipe and moves and
 * fades the view. UP dismisses by distance or fling, or slides the view back. CANCEL slides it
 * back. UP and CANCEL both end in resetTracking, so all per-gesture state starts fresh at the next
 * down.
 */
package gr.bribenor.com.clickdelivery.presentation.shared

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Lets a view be swiped sideways out of sight (missing from the tree; written from its caller, the
 * v3 NotificationView): the view follows the finger and fades; released past half its width, or
 * flung sideways, it slides out and the callback's onDismiss runs, otherwise it slides back.
 * Nothing moves while canDismiss(item) is false. item is handed back to the callback unchanged.
 */
class SwipeDismissTouchListener(
    private val view: View,
    private val item: Any?,
    private val callback: SwipeDismissCallback
) : View.OnTouchListener {

    interface SwipeDismissCallback {
        fun canDismiss(item: Any?): Boolean
        fun onDismiss(view: View?, item: Any?)
    }

    private val slop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    /**
     * The system's short animation duration, used for both the dismiss slide and the return slide.
     */
    private val animationTime: Long = view.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    /**
     * Starts at 1 and is read from view.width while below 2. A width of 0 or 1 before layout is
     * therefore read again on later events.
     */
    private var viewWidth = 1
    private var downX = 0f
    private var downY = 0f
    private var swiping = false
    private var swipingSlop = 0
    private var velocityTracker: VelocityTracker? = null
    /**
     * The view's current drag offset. It is added back to each incoming event so positions stay in
     * screen terms while the view moves.
     */
    private var translationX = 0f

    init {
        val configuration = ViewConfiguration.get(view.context)
        slop = configuration.scaledTouchSlop
        // Sixteen times the platform minimum, so only fast flicks count as flings.
        minFlingVelocity = configuration.scaledMinimumFlingVelocity * 16
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
    }

    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        // The offset keeps the tracker in screen terms while the view itself moves.
        motionEvent.offsetLocation(translationX, 0f)
        if (viewWidth < 2) {
            viewWidth = view.width
        }
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.rawX
                downY = motionEvent.rawY
                // No tracker is created when canDismiss is false, so the rest of the gesture is
                // ignored.
                if (callback.canDismiss(item)) {
                    velocityTracker = VelocityTracker.obtain().also { it.addMovement(motionEvent) }
                }
                // The down is not consumed. Later events arrive only if the view's own touch
                // handling consumes it.
                return false
            }

            MotionEvent.ACTION_UP -> {
                // A missing tracker means the down was refused by canDismiss, so there is nothing
                // to do.
                val tracker = velocityTracker ?: return false
                val deltaX = motionEvent.rawX - downX
                tracker.addMovement(motionEvent)
                // Units of 1000 give velocity in pixels per second.
                tracker.computeCurrentVelocity(1000)
                val velocityX = tracker.xVelocity
                val absVelocityX = abs(velocityX)
                val absVelocityY = abs(tracker.yVelocity)
                var dismiss = false
                var dismissRight = false
                // Distance rule: with viewWidth 400 (half is 200 in integer division), a 250 px
                // drag to the right dismisses to the right.
                if (abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true
                    dismissRight = deltaX > 0
                } else if (absVelocityX in minFlingVelocity.toFloat()..maxFlingVelocity.toFloat() &&
                    absVelocityY < absVelocityX && swiping
                ) {
                    // A fling counts only in the direction the view was dragged.
                    dismiss = (velocityX < 0) == (deltaX < 0)
                    // Fling example: a drag of -100 px with a velocity of -3000 px/s passes the
                    // direction check and slides the view out to the left.
                    dismissRight = tracker.xVelocity > 0
                }
                if (dismiss) {
                    // The view slides off by its full width on the chosen side and fades out.
                    // onDismiss runs only once that animation ends.
                    view.animate()
                        .translationX(if (dismissRight) viewWidth.toFloat() else -viewWidth.toFloat())
                        .alpha(0f)
                        .setDuration(animationTime)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                callback.onDismiss(view, item)
                            }
                        })
                } else if (swiping) {
                    // The view slides back only if it was moved. A tap-length gesture just resets.
                    cancelSwipe()
                }
                resetTracking()
            }

            MotionEvent.ACTION_CANCEL -> {
                // Nothing to undo if tracking never started.
                velocityTracker ?: return false
                cancelSwipe()
                resetTracking()
            }

            MotionEvent.ACTION_MOVE -> {
                val tracker = velocityTracker ?: return false
                tracker.addMovement(motionEvent)
                val deltaX = motionEvent.rawX - downX
                val deltaY = motionEvent.rawY - downY
                // A swipe starts once horizontal travel exceeds slop and vertical travel is under
                // half of it. With slop 24: dx 30 and dy 10 qualifies, while dx 30 and dy 16 does
                // not. Once set, swiping stays true until the reset.
                if (abs(deltaX) > slop && abs(deltaY) < abs(deltaX) / 2) {
                    swiping = true
                    // Removing the slop from the offset keeps the view from jumping by slop pixels
                    // when the swipe begins.
                    swipingSlop = if (deltaX > 0) slop else -slop
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    // The parent gets a cancel so it drops its own handling of this gesture.
                    val cancelEvent = MotionEvent.obtain(motionEvent)
                    // The pointer index bits are kept, and only the action becomes a cancel.
                    cancelEvent.action = MotionEvent.ACTION_CANCEL or
                        (motionEvent.actionIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    // The cancel goes to the view's own onTouchEvent, ending its pressed and click
                    // handling for this gesture.
                    view.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }
                if (swiping) {
                    translationX = deltaX
                    // The view lags the finger by the slop, while translationX holds the full
                    // delta for the event offset.
                    view.translationX = deltaX - swipingSlop
                    // Alpha reaches 0 at half the width; for example, with width 400, a 100 px
                    // drag gives 0.5.
                    view.alpha = (1f - 2f * abs(deltaX) / viewWidth).coerceIn(0f, 1f)
                    // Move events are consumed only while swiping.
                    return true
                }
            }
        }
        return false
    }

    private fun cancelSwipe() {
        // setListener(null) drops any dismiss listener left from an earlier animation, so sliding
        // back never calls onDismiss.
        view.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(animationTime)
            .setListener(null)
    }

    private fun resetTracking() {
        // The tracker is recycled and nulled, so events before the next down are ignored.
        velocityTracker?.recycle()
        velocityTracker = null
        translationX = 0f
        downX = 0f
        downY = 0f
        swiping = false
    }
}
