/*
 * Wraps a Lottie animation view, inflated into this FrameLayout, as a loading indicator that loops
 * while visible and is hidden and rewound when stopped. start and stop also track the isLoading
 * flag, while setPercent only shows or hides the animation.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.LottieProgressBinding

class LottieProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: LottieProgressBinding =
            LottieProgressBinding.inflate(LayoutInflater.from(context), this, true)

    private fun playAnimation() {
        binding.animatedView.apply {
            if (!isAnimating) {
                visibility = View.VISIBLE
                playAnimation()
            }
            // Set on every call, even when the animation is already running; setPercent never sets
            // it.
            repeatCount = Int.MAX_VALUE
        }
    }

    private fun stopAnimation() {
        binding.animatedView.apply {
            // Rewinding to 0 makes the next play start from the first frame.
            progress = 0f
            pauseAnimation()
            visibility = View.GONE
        }
    }

    /**
     * Changed only by start and stop; setPercent leaves it as it is.
     */
    var isLoading = false

    fun setPercent(percent: Float) {
        // Any positive percent, for example 0.1, starts the animation if it is idle; 0 or a
        // negative value stops and hides it.
        if (percent > 0f) {
            if (!binding.animatedView.isAnimating) {
                binding.animatedView.visibility = View.VISIBLE
                binding.animatedView.playAnimation()
            }
        } else {
            stopAnimation()
        }
    }

    fun start() {
        isLoading = true
        playAnimation()
    }

    fun stop() {
        isLoading = false
        stopAnimation()
    }
}
