/*
 * A full-screen overlay showing a tooltip bubble with a title, description and image, plus an
 * indicator that points at one tab of a navigation bar. setDataModel first positions the indicator
 * and bubble from the screen width, tab index and tab count, then fills in the content. Clicks on
 * the bubble report onTooltipClicked, while the close button and the binding root report
 * onDismiss, all through the single callbacks object. Setting GONE fades the view out first, and
 * any other visibility cancels that fade.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewTooltipV2Binding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class TooltipV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        private const val VISIBILITY_ANIMATION_DURATION = 220L
    }

    data class DataModel(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        @DrawableRes val imageRes: Int,
        val selectedTabIndex: Int,
        val tabCount: Int
    )

    interface TooltipCallbacks {
        fun onDismiss()
        fun onTooltipClicked()
    }

    private val binding = ViewTooltipV2Binding.inflate(LayoutInflater.from(context), this)
    /**
     * These dimensions are read once on first use and then cached.
     */
    private val tabMaxSize by lazy { resources.getDimensionPixelSize(ClickDeliveryDimens.nav_max_width) }
    /**
     * This is half the indicator width, subtracted so that the indicator's centre, not its left
     * edge, lands on a tab centre.
     */
    private val indicatorOffset by lazy { resources.getDimensionPixelSize(ClickDeliveryDimens.tooltip_v2_indicator_width) / 2 }
    private val tooltipWidth by lazy { resources.getDimensionPixelSize(ClickDeliveryDimens.tooltip_v2_container_width) }
    private var callbacks: TooltipCallbacks? = null

    init {
        setupRootView()
        setupListeners()
    }

    private fun animateVisibilityGone() {
        // A cancelled fade skips this end action, so a later VISIBLE keeps the view shown.
        animate().alpha(0f).setDuration(VISIBILITY_ANIMATION_DURATION).withEndAction {
            alpha = 1f
            super.setVisibility(View.GONE)
        }
    }

    // Horizontal bias of the tooltip so that it sits above the selected tab
    private fun getTooltipFullWidthBias(tabIndex: Int, tabCount: Int) = when {
        tabCount == 3 -> tabIndex / 2f
        tabIndex == 0 -> 0.0f
        tabIndex == tabCount - 1 -> 1.0f
        else -> 0.5f
    }

    private fun handleFullWidth(width: Int, tabIndex: Int, tabCount: Int) {
        handleFullWidthIndicatorPosition(width, tabCount, tabIndex)
        handleFullWidthTooltipPosition(tabIndex, tabCount)
    }

    private fun handleFullWidthIndicatorPosition(width: Int, tabCount: Int, tabIndex: Int) {
        val tabWidth = (width / tabCount)
        // The indicator goes at the tab centre minus half its width. Width 1080 and 4 tabs give
        // tabWidth 270, so index 1 lands at 540 - 135 - indicatorOffset = 405 - indicatorOffset.
        val x = ((tabIndex + 1) * tabWidth - (tabWidth / 2) - indicatorOffset)
        binding.indicatorView.translationX = x.toFloat()
    }

    private fun handleFullWidthTooltipPosition(tabIndex: Int, tabCount: Int) {
        val bias = getTooltipFullWidthBias(tabIndex, tabCount)
        binding.tooltipContainerView.run {
            val layoutParams = layoutParams as LayoutParams
            layoutParams.horizontalBias = bias
            // Assigning layoutParams again requests a new layout so that the changed bias takes
            // effect.
            this.layoutParams = layoutParams
        }
    }

    private fun handleMaxWidth(width: Int, tabIndex: Int, tabCount: Int) {
        // In this mode the bubble is moved by translation from the indicator position, not by
        // bias.
        handleMaxWidthIndicatorPosition(width, tabCount, tabIndex)
    }

    // The navigation bar is centered, so the unused space is split on both sides
    private fun handleMaxWidthIndicatorPosition(width: Int, tabCount: Int, tabIndex: Int) {
        val navMaxSize = tabMaxSize * tabCount
        val leftOver = width - navMaxSize
        val tabWidth = (width - leftOver) / tabCount
        // Example: tabMaxSize 200, 4 tabs and width 1080 give navMaxSize 800, leftOver 280 and
        // tabWidth 200, so index 0 lands at 200 + 140 - 100 - indicatorOffset = 240 -
        // indicatorOffset.
        val x = (tabIndex + 1) * tabWidth + leftOver / 2 - tabWidth / 2 - indicatorOffset
        binding.indicatorView.translationX = x.toFloat()
        handleMaxWidthTooltipPosition(x)
    }

    private fun handleMaxWidthTooltipPosition(indicatorX: Int) {
        // indicatorX has already been shifted left by indicatorOffset, and the bubble moves a
        // further half its own width to the left.
        val x = indicatorX - (tooltipWidth / 2)
        binding.tooltipContainerView.translationX = x.toFloat()
    }

    private fun setupClickListener() {
        binding.tooltipContainerView.singleClick {
            callbacks?.onTooltipClicked()
        }
    }

    private fun setupCloseListener() {
        binding.run {
            closeButtonView.singleClick {
                callbacks?.onDismiss()
            }
            // The binding root also dismisses on click, so taps on it outside the bubble close the
            // tooltip like the close button does.
            root.singleClick {
                callbacks?.onDismiss()
            }
        }
    }

    private fun setupDescription(@StringRes description: Int) {
        binding.descriptionTextview.text = resources.getString(description)
    }

    private fun setupImage(@DrawableRes image: Int) {
        binding.imageView.run {
            // Clipping to the outline makes the image follow the shape of its background, such as
            // rounded corners.
            clipToOutline = true
            setImageResource(image)
        }
    }

    private fun setupListeners() {
        setupCloseListener()
        setupClickListener()
    }

    private fun setupRootView() {
        // Matching the parent in both directions, together with being clickable, lets the overlay
        // cover the screen beneath it and consume touches there.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        isFocusable = true
        isClickable = true
    }

    private fun setupTitle(@StringRes title: Int) {
        binding.titleTextView.setText(title)
    }

    private fun setupTooltipConstraints(tabIndex: Int, tabCount: Int) {
        // This uses the display width, not this view's measured width, so the layout works before
        // measurement. tabCount must be positive, or the integer division throws.
        val width = resources.displayMetrics.widthPixels
        val tabWidth = width / tabCount
        // Tabs narrower than their maximum select full-width mode; otherwise the bar is treated as
        // capped at tabMaxSize per tab and centred.
        if (tabWidth < tabMaxSize) {
            handleFullWidth(width, tabIndex, tabCount)
        } else {
            handleMaxWidth(width, tabIndex, tabCount)
        }
    }

    fun setCallbacks(callbacks: TooltipCallbacks) {
        this.callbacks = callbacks
    }

    fun setDataModel(
        dataModel: DataModel
    ) {
        // Positioning comes first and does not depend on content. The resource ids must exist, or
        // the lookups throw.
        setupTooltipConstraints(dataModel.selectedTabIndex, dataModel.tabCount)
        setupTitle(dataModel.titleRes)
        setupDescription(dataModel.descriptionRes)
        setupImage(dataModel.imageRes)
    }

    override fun setVisibility(visibility: Int) {
        // Any request other than GONE cancels a running fade and restores full alpha, even when
        // the visibility already matches, because the view still reports VISIBLE during a fade.
        if (visibility != View.GONE) animate().cancel().also { alpha = 1f }
        if (this.visibility == visibility) return
        when (visibility) {
            // GONE is applied only at the end of the 220 ms fade, so visibility reads VISIBLE
            // until then.
            View.GONE -> animateVisibilityGone()
            else -> super.setVisibility(visibility)
        }
    }
}
