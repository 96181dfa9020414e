/*
 * Drives an inflated ProgressBar with a linear ObjectAnimator from 0 to 1000 over a settable
 * duration, 2000 ms by default. startProgress builds a fresh animator on each call and reports
 * start and natural end through ProgressCallback, while pause and resume act on that same
 * animator. The setMin and setMax methods stop the animator and jump the bar to an end value, and
 * only setMax reports a finish.
 */
package gr.bribenor.com.clickdelivery.presentation.views.story

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds

@SuppressLint("ViewConstructor")
class PausableProgressBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    companion object {

        private const val DEFAULT_PROGRESS_DURATION = 2000
        private const val MAX_PROGRESS = 1000
        private const val MIN_PROGRESS = 0
    }

    /**
     * Lazy and nullable: if the layout lacks this id, every null-safe use below does nothing. max
     * matches the animator's 0..1000 range, so a full run fills the bar.
     */
    private val progressBar by lazy {
        findViewById<ProgressBar>(ViewIds.pausable_progress_bar)?.apply {
            clipToOutline = true
            max = MAX_PROGRESS
        }
    }

    private var animation: ObjectAnimator? = null

    private var callback: ProgressCallback? = null

    /**
     * Read only when startProgress builds the animator, so setDuration changes the next run, not a
     * running one.
     */
    private var duration = DEFAULT_PROGRESS_DURATION.toLong()

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_pausable_progress, this)
        // Looks up and configures the progress bar right after inflation
        progressBar
    }

    private fun finishProgress() {

        stopAnimation()

        callback?.onFinishProgress()
    }

    private fun stopAnimation() {

        // Listeners are removed before cancel, because cancel would otherwise fire onAnimationEnd
        // and report a false finish.
        animation?.removeAllListeners()
        animation?.pause()
        animation?.cancel()
    }

    fun clear() {

        animation?.removeAllListeners()
        animation?.cancel()
        // With the reference dropped, pauseProgress and resumeProgress do nothing until
        // startProgress runs again.
        animation = null
    }

    fun pauseProgress() {

        animation?.pause()
    }

    fun resumeProgress() {

        animation?.resume()
    }

    fun setCallback(callback: ProgressCallback) {

        this.callback = callback
    }

    fun setDuration(duration: Long) {

        this.duration = duration
    }

    fun setMax() {

        finishProgress()

        progressBar?.progress = MAX_PROGRESS
    }

    fun setMaxWithoutCallback() {

        stopAnimation()

        progressBar?.progress = MAX_PROGRESS
    }

    fun setMin() {

        stopAnimation()

        progressBar?.progress = MIN_PROGRESS
    }

    fun setMinWithoutCallback() {

        stopAnimation()

        progressBar?.progress = MIN_PROGRESS
    }

    fun startProgress() {

        progressBar?.let { theProgressBarView ->

            stopAnimation()

            // The animator sets the bar's progress through its setter. For example, halfway
            // through 2000 ms the linear interpolator gives a progress of 500.
            animation = ObjectAnimator.ofInt(theProgressBarView, "progress", MIN_PROGRESS, MAX_PROGRESS)

            animation?.duration = duration
            animation?.interpolator = LinearInterpolator()

            animation?.addListener(object : Animator.AnimatorListener {

                override fun onAnimationEnd(animation: Animator) {

                    // This is reached only on natural completion, since every cancel path above
                    // removes the listeners first.
                    callback?.onFinishProgress()
                }

                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) {

                    callback?.onStartProgress()
                }
            })

            animation?.start()
        }
    }

    interface ProgressCallback {

        fun onFinishProgress()

        fun onStartProgress()
    }
}
