/*
 * Extension functions that build or start animations on Android views, either as property
 * animators (ObjectAnimator, ValueAnimator, AnimatorSet) or as legacy view Animations. Functions
 * that return an Animator only configure it, so the caller must call start() or combine it in a
 * set; the others start at once. Property animators change real view properties or layout params,
 * while the Animation-based ones only transform how the view is drawn and use fillAfter to hold
 * the last frame. Two overloads that take duration, delay and interpolator wrap the callback-based
 * size and width animators and reuse their listeners.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.viewpager2.widget.ViewPager2

import kotlin.jvm.internal.Ref

private const val DEFAULT_ANIMATION_DELAY = 0L
private const val DEFAULT_ANIMATION_DURATION = 300L
private const val DEFAULT_ROTATION_WITH_SCALE_ANIMATION_DURATION = 1300L

/**
 * Only one target value is given, so the animator reads the view's current alpha when it starts
 * and animates from there, for example from 0.4 to the given alpha. It is returned unstarted.
 */
fun View.alphaAnimator(
    alpha: Float,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    startDelay: Long = DEFAULT_ANIMATION_DELAY,
    interpolator: Interpolator = AccelerateDecelerateInterpolator()
): Animator {

    return ObjectAnimator.ofFloat(this, View.ALPHA, alpha).apply {
        this.duration = duration
        this.startDelay = startDelay
        this.interpolator = interpolator
    }
}

// Moves the pager by the given distance through a fake drag, so the page change is animated.
fun ViewPager2.animateToNextItem(
    duration: Long = 380L,
    distance: Int = width,
    interpolator: Interpolator = AccelerateDecelerateInterpolator()
) {
    // Holds the animated value from the previous frame across update callbacks, so each frame
    // drags by just the difference: values 0, 100, 250 produce drags of -100 and then -150.
    val previous = Ref.IntRef()
    ValueAnimator.ofInt(0, distance)
        .apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                val delta = (value - previous.element).toFloat()
                // Skips frames once the fake drag has ended, so fakeDragBy is not called outside a
                // drag.
                if (isFakeDragging) {
                    fakeDragBy(-delta)
                }
                previous.element = value
            }

            // Ends the fake drag on both cancel and normal end, so the pager is not left stuck in
            // a drag.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    endFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    endFakeDrag()
                }
            })

            this.interpolator = interpolator
            this.duration = duration
        }
        .apply {
            // The animator only starts when beginFakeDrag succeeds; otherwise it is never started.
            // The default distance is the pager's width at call time, so a pager that has not been
            // laid out moves by 0.
            if (beginFakeDrag()) start() else cancel()
        }
}

fun View.bounceIn() {
    // No duration is set, so each child uses the ObjectAnimator default of 300 ms. The four
    // keyframes are spread evenly across it, overshooting to 1.05 and dipping to 0.9 before
    // settling at 1. String property names resolve to the view's setScaleX and setScaleY.
    AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(this@bounceIn, "scaleX", 0.3f, 1.05f, 0.9f, 1f),
            ObjectAnimator.ofFloat(this@bounceIn, "scaleY", 0.3f, 1.05f, 0.9f, 1f)
        )
    }.start()
}

fun View.collapseView(
    startHeight: Int,
    endHeight: Int,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    endAction: () -> Unit
) {
    ValueAnimator.ofInt(startHeight, endHeight).apply {
        this.duration = duration
        this.interpolator = AccelerateInterpolator()
        // Each frame writes the new height and reassigns the layout params so the view requests a
        // new layout. The view must already have layout params. An endHeight larger than
        // startHeight expands the view instead.
        addUpdateListener {
            val height = it.animatedValue as Int
            layoutParams.run {
                this.height = height
                this@collapseView.layoutParams = this
            }
        }
        // onAnimationEnd also fires after a cancel, so endAction runs in both cases.
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endAction()
            }
        })
    }.start()
}

fun View.fadeInView(
    duration: Long = 700L,
    interpolator: Interpolator = DecelerateInterpolator(),
    callback: ((View?) -> Unit)? = null
) {
    // Always starts from alpha 0, whatever the current alpha is.
    ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f, 1.0f).apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}

            // Makes a GONE or INVISIBLE view visible as soon as the fade begins.
            override fun onAnimationStart(animation: Animator) {
                this@fadeInView.visibility = View.VISIBLE
            }
        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                callback?.invoke(this@fadeInView)
            }
        })
        this.interpolator = interpolator
        this.duration = duration
    }.start()
}

fun View.fadeOutView(duration: Long = 700L, callback: (() -> Unit)? = null) {
    // No interpolator is set, so the ValueAnimator default (accelerate-decelerate) applies.
    ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0.0f).apply {
        this.duration = duration
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                this@fadeOutView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}

            // Restores alpha to 1 after hiding the view, so showing it again later only needs a
            // visibility change.
            override fun onAnimationEnd(animation: Animator) {
                this@fadeOutView.visibility = View.GONE
                this@fadeOutView.alpha = 1.0f
                callback?.invoke()
            }
        })
    }.start()
}

fun View.heartBeatAnimation() {
    // Scales from 90% to full size around the view's centre over 190 ms. Because the final scale
    // is 1.0, fillAfter leaves the view at its normal size.
    ScaleAnimation(
        0.9f, 1.0f, 0.9f, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 190
        fillAfter = true
        startAnimation(this)
    }
}

fun View.rotationWithScaleAnimator(duration: Long = DEFAULT_ROTATION_WITH_SCALE_ANIMATION_DURATION): Animator {
    // Rotation keyframes are 0°, 22.5°, -5° and 0°, evenly spaced, so with the 1300 ms default
    // each segment takes about 433 ms. Scale meanwhile dips to 0.5 and overshoots to 1.1.
    val rotation = ObjectAnimator.ofFloat(
        this, "rotation",
        0.0f, 360f / 16f, -360f / 72f, 0f
    )

    val scaleX = ObjectAnimator.ofFloat(
        this,
        View.SCALE_X,
        1.0f, 0.5f, 1.1f, 1.0f
    )

    val scaleY = ObjectAnimator.ofFloat(
        this,
        View.SCALE_Y,
        1.0f, 0.5f, 1.1f, 1.0f
    )

    // Duration and the linear interpolator set on the set apply to all three children, so they
    // stay in step. The set is returned unstarted.
    return AnimatorSet().apply {
        this.duration = duration
        interpolator = LinearInterpolator()
        playTogether(rotation, scaleX, scaleY)
    }
}

fun scaleAnimation(view: View?, duration: Int = 300) {
    // Does nothing for a null view. The view is made visible first so the animation can be seen.
    view?.apply {
        visibility = View.VISIBLE
        // Only Y scale changes, from 0 to 1, with the pivot at the left of the bottom edge, so the
        // view grows upward from its bottom.
        ScaleAnimation(
            1.0f,
            1.0f,
            0.0f,
            1f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1.0f
        ).apply {
            this.duration = duration.toLong()
            fillAfter = true
            startAnimation(this)
        }
    }
}

fun View.scaleAnimator(
    scale: Float,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    startDelay: Long = DEFAULT_ANIMATION_DELAY,
    interpolator: Interpolator = AccelerateDecelerateInterpolator()
): Animator {
    // Both axes animate from their current values to the same target, and the set applies the
    // shared timing.
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, scale)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, scale)
    return AnimatorSet().apply {
        this.startDelay = startDelay
        this.duration = duration
        this.interpolator = interpolator
        playTogether(scaleX, scaleY)
    }
}

fun View.shakeAnimation() {
    // Offsets are in pixels and shrink from 25 to 15 to 6 before returning to 0. With the default
    // 300 ms duration, the ten keyframes are evenly spaced.
    ObjectAnimator.ofFloat(
        this, "translationX",
        0F, (1 * 25).toFloat(), (-1 * 25).toFloat(), (1 * 25).toFloat(),
        (-1 * 25).toFloat(), (1 * 15).toFloat(), (-1 * 15).toFloat(),
        (1 * 6).toFloat(), (-1 * 6).toFloat(), 0F
    ).start()
}

fun View.sizeAnimator(
    targetWidth: Int,
    onStart: () -> Unit = {},
    onProgress: (Float) -> Unit = {},
    onEnd: () -> Unit = {}
): Animator {
    // Starts from the current width and writes each value to both width and height, so the view
    // ends as a square with side targetWidth. The original height is ignored from the first frame.
    return ValueAnimator.ofInt(width, targetWidth).apply {
        addUpdateListener {
            val animatedValue: Int = it.animatedValue as Int
            this@sizeAnimator.layoutParams.let { layoutParams ->
                layoutParams.height = animatedValue
                layoutParams.width = animatedValue
                this@sizeAnimator.layoutParams = layoutParams
            }
            // Receives the linear elapsed fraction (0 to 1), not the interpolated value.
            onProgress(it.animatedFraction)
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                onStart()
            }

        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            // Also runs after a cancel, since cancelling a ValueAnimator also ends it.
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
    }
}

fun View.slideDown(duration: Int = 500) {
    // Clears any earlier view animation, whose fillAfter transform would otherwise stay in effect.
    clearAnimation()
    // Moves the drawn view down by its own height, read at call time, so an unmeasured view does
    // not move. Its layout position and touch area stay in place.
    TranslateAnimation(0F, 0F, 0F, height.toFloat()).apply {
        this.duration = duration.toLong()
        fillAfter = true
        startAnimation(this)
    }
}

/**
 * Sets the real translationY, always starting from 0 rather than the current value. The animator
 * is returned unstarted.
 */
fun View.slideDownObjectAnimator(duration: Long = 200): ObjectAnimator =
    ObjectAnimator.ofFloat(
        this,
        View.TRANSLATION_Y,
        0f,
        height.toFloat()
    ).apply { this.duration = duration }

fun View.slideDownTop(duration: Int = 500) {
    visibility = View.VISIBLE
    // Starts drawn one height above its place and slides down into its normal position.
    TranslateAnimation(0F, 0F, -height.toFloat(), 0F).apply {
        this.duration = duration.toLong()
        fillAfter = true
        startAnimation(this)
    }
}

fun View.slideUp(duration: Int = 500) {
    clearAnimation()
    // Reverses slideDown: the view starts one height below its place and returns to it.
    TranslateAnimation(0F, 0F, height.toFloat(), 0F).apply {
        this.duration = duration.toLong()
        fillAfter = true
        startAnimation(this)
    }
}

/**
 * Real translationY from the view's height back to 0, the reverse of slideDownObjectAnimator.
 */
fun View.slideUpObjectAnimator(duration: Long = 200): ObjectAnimator =
    ObjectAnimator.ofFloat(
        this,
        View.TRANSLATION_Y,
        height.toFloat(),
        0f
    ).apply { this.duration = duration }

fun View.translationAnimator(
    translation: Float,
    property: Property<View, Float>,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    startDelay: Long = DEFAULT_ANIMATION_DELAY,
    interpolator: Interpolator = AccelerateDecelerateInterpolator()
): Animator {

    // The caller picks the axis through property, for example View.TRANSLATION_X. With a single
    // value, the animator starts from the current value.
    return ObjectAnimator.ofFloat(this, property, translation).apply {
        this.startDelay = startDelay
        this.duration = duration
        this.interpolator = interpolator
    }
}

fun View.widthAnimator(
    targetWidth: Int,
    onStart: () -> Unit = {},
    onProgress: (Float) -> Unit = {},
    onEnd: () -> Unit = {}
): Animator {
    // Changes only the width from its current value; the height is left as it is.
    return ValueAnimator.ofInt(width, targetWidth).apply {
        addUpdateListener {
            val width = it.animatedValue as Int
            this@widthAnimator.layoutParams.let { layoutParams ->
                layoutParams.width = width
                this@widthAnimator.layoutParams = layoutParams
            }
            onProgress(it.animatedFraction)
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                onStart()
            }

        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
    }
}

fun View.sizeAnimator(
    targetWidth: Int,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    startDelay: Long = DEFAULT_ANIMATION_DELAY,
    interpolator: Interpolator = AccelerateDecelerateInterpolator()
): Animator {
    // Passing onStart by name makes the call resolve to the callback overload, since only that
    // overload has this parameter. The timing set here then applies to the returned animator.
    return sizeAnimator(targetWidth, onStart = {}).apply {
        this.duration = duration
        this.startDelay = startDelay
        this.interpolator = interpolator
    }
}

fun View.widthAnimator(
    targetWidth: Int,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    startDelay: Long = DEFAULT_ANIMATION_DELAY,
    interpolator: Interpolator = AccelerateDecelerateInterpolator()
): Animator {
    // As with sizeAnimator, the named onStart selects the callback version, and this overload adds
    // timing to the returned animator.
    return widthAnimator(targetWidth, onStart = {}).apply {
        this.duration = duration
        this.startDelay = startDelay
        this.interpolator = interpolator
    }
}
