/*
 * Builds an empty-state panel: a Lottie illustration, a title, a description and a hidden
 * no-result section, all configured from XML attributes. Construction reads the attributes once in
 * init and applies them through private setters for spacing, padding, background and the choice of
 * animation. The title and description can be changed later, and the no-result section can be
 * toggled. Tapping the illustration replays its animation.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.EmptyStateBinding
import emptystate.EmptyStateImageAnimation
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens as DimenResourceIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import app.lottie.LottieResources

class EmptyStateView : FrameLayout {

    /**
     * Inflated before any constructor body runs, so init can configure the child views.
     */
    private val binding: EmptyStateBinding = EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each constructor calls init itself instead of chaining, so every creation path reads the
     * attributes.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        var obtainStyledAttributes = context.obtainStyledAttributes(attrs, ViewStyleableIds.EmptyStateView)
        // The attribute integer is used directly as an index into values(), so it must lie within
        // the enum's range; the default passes EMPTY_STATE.value.
        setEmptyStateImageAnimation(
            EmptyStateImageAnimation.values()[obtainStyledAttributes.getInt(
                ViewStyleableIds.EmptyStateView_emptyStateImageAnimation,
                EmptyStateImageAnimation.EMPTY_STATE.value
            )]
        )
        setEmptyStateTitle(obtainStyledAttributes.getString(ViewStyleableIds.EmptyStateView_emptyStateTitle))
        setEmptyStateDescription(obtainStyledAttributes.getString(ViewStyleableIds.EmptyStateView_emptyStateDescription))
        // Dimensions are read in pixels as floats, with defaults from dimension resources; the
        // margin is truncated to an integer and applied to all four sides.
        setEmptyStateDescriptionMargin(
            obtainStyledAttributes.getDimension(
                ViewStyleableIds.EmptyStateView_emptyStateDescriptionMargin,
                resources.getDimensionPixelSize(DimenResourceIds.generic_big_vertical_spacing).toFloat()
            ).toInt()
        )
        setEmptyStatePadding(
            obtainStyledAttributes.getDimension(
                ViewStyleableIds.EmptyStateView_emptyStatePadding,
                resources.getDimensionPixelSize(DimenResourceIds.generic_spacing).toFloat()
            )
        )
        // The background is replaced only when the attribute is present; otherwise the root keeps
        // its layout background.
        if (obtainStyledAttributes.hasValue(ViewStyleableIds.EmptyStateView_emptyStateBackground)) {
            setEmptyStateBackground(obtainStyledAttributes.getDrawable(ViewStyleableIds.EmptyStateView_emptyStateBackground))
        }
        setEmptyStateImageSpaceTop(
            obtainStyledAttributes.getDimension(
                ViewStyleableIds.EmptyStateView_emptyStateImageSpaceTop,
                resources.getDimensionPixelSize(DimenResourceIds.empty_state_image_space_top).toFloat()
            )
        )
        // Recycled only after every read above has finished.
        obtainStyledAttributes.recycle()
        // The no-result section starts hidden until enableNoResultView(true) is called.
        enableNoResultView(false)
        binding.emptyStateImage.setOnClickListener {
            playAnimation()
        }
    }

    private fun playAnimation() {
        binding.emptyStateImage.apply {
            // Inside apply, these calls resolve to the image view's own methods rather than this
            // private function, so there is no recursion. Pausing first stops any run in progress
            // before playing again.
            pauseAnimation()
            playAnimation()
        }
    }

    private fun setEmptyStateBackground(drawable: Drawable?) {
        binding.root.background = drawable
    }

    private fun setEmptyStateDescriptionMargin(margin: Int) {
        this.binding.emptyStateDescription.setMargins(margin, margin, margin, margin)
    }

    private fun setEmptyStateImageAnimation(emptyStateImageAnimation: EmptyStateImageAnimation) {
        // The when covers both enum constants, mapping each to a Lottie resource.
        val animationAsset = when (emptyStateImageAnimation) {
            EmptyStateImageAnimation.EMPTY_STATE -> LottieResources.getEMPTY_STATE_LOTTIE()
            EmptyStateImageAnimation.ERROR_STATE -> LottieResources.getORDER_TIME_OUT_LOTTIE()
        }

        // Posted to the view's message queue, so the animation is set after the current pass
        // rather than during construction.
        binding.emptyStateImage.post {
            binding.emptyStateImage.setAnimation(animationAsset)
        }
    }

    private fun setEmptyStateImageSpaceTop(margin: Float) {
        this.binding.layoutImageDescription.setMarginTop(margin.toInt())
    }

    private fun setEmptyStatePadding(padding: Float) {
        this.binding.root.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
    }

    fun enableNoResultView(enabled: Boolean) {
        if (enabled) {
            binding.noResultParentView.visibility = View.VISIBLE
        } else {
            binding.noResultParentView.visibility = View.GONE
        }
    }

    /**
     * A null string clears the text.
     */
    fun setEmptyStateDescription(string: String?) {
        binding.emptyStateDescription.text = string
    }

    fun setEmptyStateTitle(string: String?) {
        binding.emptyStateTitle.text = string
    }
}
