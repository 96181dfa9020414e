package gr.bribenor.com.ratingbar

import Ke.OnRatingChangeListener
import Me.FloatUtils
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import hc.Effect
import kotlin.math.abs
import ve.RatingBarStyleable
import ve.Star
import xe.AnimatorPair

class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): LinearLayout(context, attrs, defStyle) {

    private val stars = ArrayList<Star>()

    private var ratingChangeListener: OnRatingChangeListener? = null
    private var rating: Float = 0f
    private var starSpacing: Int = 0

    // drawables
    private var activeDrawable: Drawable? = null
    private var inactiveDrawable: Drawable? = null

    // animation
    private var initialActive: Boolean = true
    private var effectCount: Int = 10
    private var spinDuration: Int = 1300
    private var effectDuration: Int = 1300
    private var scaleDuration: Int = 2300
    private var starCount: Int = 5

    // tap
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * Attributes must be read first, because star count, drawables, spacing and initial state are
     * taken from them.
     */
    init {
        readAttributes(attrs)
        createStars()
    }

    /**
     * Read XML attributes.
     *
     * @param attrs The attribute set.
     */

    private fun readAttributes(attrs: AttributeSet?) {
        // Without attrs the field defaults stay and both drawables remain null.
        attrs ?: return
        val typedArray = context.obtainStyledAttributes(attrs, RatingBarStyleable.ATTRS)
        inactiveDrawable = typedArray.getDrawable(RatingBarStyleable.INACTIVE_DRAWABLE)
        activeDrawable = typedArray.getDrawable(RatingBarStyleable.ACTIVE_DRAWABLE)
        starCount = typedArray.getInteger(RatingBarStyleable.STAR_COUNT, 5)
        starSpacing = typedArray.getDimensionPixelOffset(RatingBarStyleable.STAR_SPACING, 0)
        initialActive = typedArray.getBoolean(RatingBarStyleable.INITIAL_ACTIVE, true)
        scaleDuration = typedArray.getInteger(RatingBarStyleable.SCALE_DURATION, DEFAULT_SCALE_DURATION)
        spinDuration = typedArray.getInteger(RatingBarStyleable.SPIN_DURATION, DEFAULT_SPIN_DURATION)
        effectDuration = typedArray.getInteger(RatingBarStyleable.EFFECT_DURATION, DEFAULT_EFFECT_DURATION)
        effectCount = typedArray.getInteger(RatingBarStyleable.EFFECT_COUNT, DEFAULT_EFFECT_COUNT)
        typedArray.recycle()
    }

    /**
     * Create animator for a star.
     *
     * @param star The star that needs to be animated.
     * @param hasSingleSelection Set for the last star; then the spin animation with exploding star pieces is used.
     * @return The animator.
     */

    private fun createStarAnimator(star: Star, hasSingleSelection: Boolean): Animator {
        val xyAnimator = AnimatorSet()
        var mainAnimator: Animator
        var decayAnimator: Animator?
        if (hasSingleSelection) {
            // spin animation
            mainAnimator = ObjectAnimator.ofFloat(star, View.ROTATION, 0f, 360f)
            mainAnimator.duration = spinDuration.toLong()
            mainAnimator.interpolator = OvershootInterpolator()
            decayAnimator = ObjectAnimator.ofFloat(star, View.ROTATION, 0f, -10f, 0f)
            decayAnimator.duration = spinDuration.toLong()
            decayAnimator.interpolator = OvershootInterpolator(3f)
            // Starts the wobble just before the spin ends. With the default 1300 ms this is 1300 -
            // 85.8 = 1214 ms.
            decayAnimator.startDelay = (spinDuration - spinDuration * 0.066).toLong()
            // explosion if we have an activity in our context
            val activity = (context as? ContextWrapper)?.baseContext as? Activity
            if (activity != null && activeDrawable != null) {
                // set up spin animator
                xyAnimator.playTogether(mainAnimator, decayAnimator)
                // explode star pieces
                Effect(activity, 15, activeDrawable, effectDuration)
                    .setScaleRange(0.05f, 0.08f)
                    .setSpeedRange(0.3f, 0.6f)
                    .setTimeToLive(800L)
                    .explode(star, effectCount)
            } else {
                // no activity or active drawable, create scale animator for the star
                val pair = createScaleAnimators(star)
                xyAnimator.playTogether(pair.first, pair.second)
            }
        } else {
            // create scale animator for stars
            val pair = createScaleAnimators(star)
            xyAnimator.playTogether(pair.first, pair.second)
        }
        return xyAnimator
    }

    /**
     * Create scale animator.
     *
     * @param view The view to be animated.
     * @return The x, y animators pair.
     */

    private fun createScaleAnimators(view: Star): AnimatorPair {
        val xAnimator = ObjectAnimator.ofFloat(view, SCALE_X, 1f, 1.3f, 0.9f, 1.2f, 1f, 1.1f, 1f)
        xAnimator.duration = scaleDuration.toLong()
        xAnimator.interpolator = DecelerateInterpolator()
        val yAnimator = ObjectAnimator.ofFloat(view, SCALE_Y, 1f, 1.3f, 0.9f, 1.2f, 1f, 1.1f, 1f)
        yAnimator.duration = scaleDuration.toLong()
        yAnimator.interpolator = DecelerateInterpolator()
        return AnimatorPair(xAnimator, yAnimator)
    }

    /**
     * Set touch down coords.
     *
     * @param downX The X.
     * @param downY The Y.
     */

    private fun setTouchDown(downX: Float, downY: Float) {
        touchDownX = downX
        touchDownY = downY
    }

    /**
     * Handle drag.
     *
     * @param x The x coord.
     */

    private fun handleDrag(x: Float) {
        updateRating(x)
    }

    /**
     * Handle touch up.
     *
     * @param event The motion event.
     */

    private fun handleTouchUp(event: MotionEvent) {
        // Drags already updated the rating on move. Touch-up changes it only for a short, still
        // tap.
        if (isTap(touchDownX, touchDownY, event)) {
            updateRating(event.x)
        }
    }

    /**
     * Update rating.
     *
     * @param x The x coord.
     */

    private fun updateRating(x: Float) {
        stars.forEachIndexed { index, star ->
            if (isStarUnder(star, x)) {
                // Ratings are 1-based: the first star gives 1.
                val newRating = index.toFloat() + 1
                // Repeated hits on the same star do nothing, so the listener fires only on a
                // change.
                if (rating != newRating) {
                    // Animation plays only when the rating increases.
                    updateStars(newRating, newRating > rating)
                    rating = newRating
                    // The rating is assigned before notifying, so getRatingInt inside the listener
                    // returns the new value.
                    ratingChangeListener?.invoke((rating))
                }
            }
        }
    }

    /**
     * Check whether the touch was a tap.
     *
     * @param downX The x coord.
     * @param downY The y coord.
     * @param event The motion event.
     * @return The flag.
     */

    private fun isTap(downX: Float, downY: Float, event: MotionEvent): Boolean {
        val eventDuration = event.eventTime - event.downTime
        // A tap lasts at most 200 ms and moves no more than 5 px on each axis.
        return if (eventDuration > TAP_TIMEOUT) {
            false
        } else {
            val x = abs(downX - event.x)
            val y = abs(downY - event.y)
            x <= TAP_DISTANCE_THRESHOLD && y <= TAP_DISTANCE_THRESHOLD
        }
    }

    /**
     * Check if star is under the given x coord.
     *
     * @param star The star view.
     * @param x The x coord.
     */

    private fun isStarUnder(star: Star, x: Float) = x > star.left && x < star.right

    /**
     * Update stars to reflect new rating.
     *
     * @param newRating The new rating.
     * @param animate Animate stars.
     */

    private fun updateStars(newRating: Float, animate: Boolean) {
        stars.forEachIndexed { index, star ->
            val active = index < newRating
            star.setActive(active)
            if ((active) && animate) {
                // True only for the last star, so the spin and explosion play only when the top
                // rating is reached.
                val hasSingleSelection = (index + 1) == stars.size
                if (hasSingleSelection) {
                    // haptic feedback when the last star is reached
                    star.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
                // Every active star animates, including stars that were already active before the
                // rating rose.
                createStarAnimator(star, hasSingleSelection).start()
            }
        }
    }

    /**
     * Create child star views.
     */

    private fun createStars() {
        (0 until starCount).forEach {
            // Only the first star can start active; rating still starts at 0.
            val isActive = initialActive && it == 0
            Star(context, 0, 0, starSpacing, isActive).apply {
                setActiveDrawable(this@RatingBar.activeDrawable)
                setInactiveDrawable(this@RatingBar.inactiveDrawable)
                isHapticFeedbackEnabled = true
                this@RatingBar.addView(this)
                stars.add(this)
            }
        }
    }

    /**
     * Get rating as int.
     *
     * @return The rounded rating.
     */

    fun getRatingInt() = FloatUtils.roundToInt(rating)

    /**
     * Intercept touch events.
     *
     * @param event The motion event.
     * @return The flag.
     */

    override fun onInterceptTouchEvent(event: MotionEvent?) = true

    /**
     * Touch event.
     *
     * @param event The motion event.
     * @return The flag.
     */

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> setTouchDown(x, y)
            MotionEvent.ACTION_MOVE -> handleDrag(x)
            MotionEvent.ACTION_UP -> handleTouchUp(event)
        }
        // do not allow parent intercepts to steal events
        parent.requestDisallowInterceptTouchEvent(true)
        return true
    }

    /**
     * Set rating change listener.
     *
     * @param listener The rating change callback.
     */

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        ratingChangeListener = listener
    }

    /**
     * Set rating on stars.
     *
     * @param newRating The new rating.
     */

    fun setRating(newRating: Float) {
        // Always notifies, even if the value is unchanged, and never animates. The listener runs
        // before the stars are redrawn.
        this.rating = newRating
        ratingChangeListener?.invoke(newRating)
        updateStars(newRating, false)
    }

    companion object {

        private const val DEFAULT_SCALE_DURATION = 2300

        private const val DEFAULT_SPIN_DURATION = 1300

        private const val DEFAULT_EFFECT_DURATION = 1300

        private const val DEFAULT_EFFECT_COUNT = 10

        private const val TAP_TIMEOUT = 200

        private const val TAP_DISTANCE_THRESHOLD = 5
    }
}
