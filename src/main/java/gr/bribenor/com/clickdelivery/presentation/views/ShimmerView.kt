/*
 * A frame layout that shows a shimmer placeholder container. Its attributes set the fade duration,
 * the background (falling back to the theme's main background colour), symmetric padding and an
 * optional child layout for the container. The overridden setVisibility starts the shimmer when
 * the view becomes visible, unless LimitedResourcesMonitor reports limited resources, and stops a
 * running shimmer otherwise. The two-argument setVisibility can fade alpha before applying the
 * visibility, and it keeps the running animator in a field so that a new fade or detaching from
 * the window can cancel it.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.alphaAnimator
import app.theme3.ThemeHelper
import app.binding.ShimmerBinding

class ShimmerView : FrameLayout {
    companion object {
        private const val ANIMATION_DURATION = 300L
    }

    constructor(context: Context) : this(context, null)

    /**
     * The binding must be inflated before parseAttributes, because setLayout writes into
     * binding.shimmerContainer. The default duration is assigned first so fadeOutDuration is set
     * even when attrs is null and parsing is skipped.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ShimmerBinding.inflate(LayoutInflater.from(context), this)
        fadeOutDuration = ANIMATION_DURATION
        parseAttributes(attrs)
        setupView()
    }

    /**
     * This is read from the monitor on every access, so a change in resource state applies to the
     * next visibility change.
     */
    private val limitedResources: Boolean
        get() = LimitedResourcesMonitor.hasLimitedResources

    private var fadeOutDuration: Long
    private var animator: Animator? = null
    private val binding: ShimmerBinding

    private fun parseAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val parseAttrs = context.obtainStyledAttributes(attrs, ViewStyleableIds.ShimmerView)
            parseAttrs.run {
                try {
                    // The duration attribute is an integer in milliseconds, defaulting to 300.
                    this@ShimmerView.fadeOutDuration = getInteger(
                        ViewStyleableIds.ShimmerView_duration,
                        ANIMATION_DURATION.toInt()
                    ).toLong()
                    val drawable = getDrawable(ViewStyleableIds.ShimmerView_android_background)
                        ?: run {
                            val color = with(ThemeHelper) {
                                context.getThemeColor(AttrIds.colorMainBackground)
                            }
                            ColorDrawable(color)
                        }

                    background = drawable
                    // Horizontal spacing uses getDimensionPixelSize, which rounds, while vertical
                    // spacing uses getDimensionPixelOffset, which truncates; for 2.6px this gives
                    // 3 and 2.
                    val spacingHorizontal = getDimensionPixelSize(
                        ViewStyleableIds.ShimmerView_spacingHorizontal,
                        0
                    )
                    val spacingVertical = getDimensionPixelOffset(
                        ViewStyleableIds.ShimmerView_spacingVertical,
                        0
                    )
                    setPadding(
                        spacingHorizontal,
                        spacingVertical,
                        spacingHorizontal,
                        spacingVertical
                    )

                    val layoutId = getResourceId(
                        ViewStyleableIds.ShimmerView_layout,
                        Resources.ID_NULL
                    )
                    // The container keeps its inflated content unless a layout attribute is given.
                    if (layoutId != Resources.ID_NULL) {
                        setLayout(layoutId)
                    }

                } finally {
                    // Recycling in finally returns the TypedArray even if a read above throws.
                    recycle()
                }
            }
        }
    }


    private fun setupView() {
        // Clipping is turned off so the shimmer content can draw into the padding area.
        clipChildren = false
        clipToPadding = false
        // Being clickable and focusable makes the placeholder consume touches instead of passing
        // them to the views under it.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Stops the current property animator.
     */
    private fun stopAnimator() {
        // With the standard Animator, cancel also fires end listeners, so a cancelled fade still
        // applies its doOnEnd step: alpha 1 and that fade's target visibility.
        animator?.run {
            cancel()
            animator = null
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the fade animator when the view leaves the window.
        stopAnimator()
        super.onDetachedFromWindow()
    }

    fun setLayout(@LayoutRes layout: Int) {
        binding.shimmerContainer.let {
            val layoutView =
                LayoutInflater.from(it.context).inflate(layout, it, false)
            it.removeAllViews()
            it.addView(layoutView)
            it.requestLayout()
            it.invalidate()
        }
    }

    override fun setVisibility(visibility: Int) {
        binding.shimmerContainer.let {
            // startShimmer is called on every visible call, even if the shimmer is already
            // running; stopShimmer is called only when the shimmer was started.
            if (visibility == VISIBLE && !limitedResources) {
               it.startShimmer()
            } else if (it.isShimmerStarted()) {
                it.stopShimmer()
            }
        }
        super.setVisibility(visibility)
    }

    /**
     * Updates the visibility of the view optionally running a fade animation.
     *
     * @param visibility the visibility constant - VISIBLE, INVISIBLE or GONE
     * @param animate    if the visibility should be animated or not
     */
    fun setVisibility(visibility: Int, animate: Boolean) {
        // Nothing happens when the current visibility already equals the requested one, and a
        // running fade is then left untouched.
        if (getVisibility() == visibility) {
            return
        }

        // A fade runs only when it is requested and resources are not limited; otherwise the
        // visibility changes at once.
        if (animate && !limitedResources) {
            stopAnimator()

            /**
             * Set the desired target alpha based on the intended visibility.
             */
            val targetAlpha: Float = if (visibility == VISIBLE) {
                1f
            } else {
                0f
            } // Prepare an alpha property animator.
            // Both fading in and fading out use fadeOutDuration.
            val fadeAnimator = alphaAnimator(targetAlpha, fadeOutDuration)
            fadeAnimator.doOnStart {
                // The start alpha is the opposite of the target: a fade out (target 0) starts at
                // alpha 1, and a fade in (target 1) starts at 0.
                this@ShimmerView.alpha = 1 - targetAlpha
            }
            fadeAnimator.doOnEnd {
                // Alpha is reset to 1 before the visibility is applied, so a later visibility
                // change never leaves the view transparent. The target visibility and the shimmer
                // start or stop take effect only here, when the animator ends.
                this@ShimmerView.alpha = 1f
                this@ShimmerView.setVisibility(visibility)
            }
            fadeAnimator.start()
            // The animator is stored so that stopAnimator can cancel it later.
            animator = fadeAnimator
        } else {
            setVisibility(visibility)
        }
    }

}
