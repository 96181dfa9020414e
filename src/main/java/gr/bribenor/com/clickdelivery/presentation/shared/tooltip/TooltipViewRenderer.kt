/*
 * Builds tooltip bubbles and places them inside a parent ViewGroup. For anchored tooltips,
 * getTooltipView picks a default or an illustration layout from the TooltipDataModel carried in
 * TooltipData.data. After the base positioner reports where the bubble landed, onTooltipPositioned
 * moves the up or down arrow so it points at the anchor. showMapTooltip is a separate path: it
 * inflates a title-only bubble, swaps out any earlier view with the same tag, and places it from a
 * point once the view has been measured.
 */
package gr.bribenor.com.clickdelivery.presentation.shared.tooltip

import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.doOnPreDraw

import app.lottie.LottieResources
import app.theme3.ThemeHelper
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipData
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipManager
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipManager.hideTooltip
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipPositioner
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor

/**
 * onTooltipCloseClicked runs whenever the root of any tooltip built here is tapped, on both the
 * anchored and the map path. It defaults to doing nothing.
 */
class TooltipViewRenderer(
    private val onTooltipCloseClicked: () -> Unit = {}
) : TooltipPositioner() {

    // An empty title, description or image hides the matching view. hasIllustration chooses the
    // layout, and lottieAsset is read only by the illustration layout.
    data class TooltipDataModel(
        val title: String = "",
        val description: String = "",
        val image: String = "",
        val hasIllustration: Boolean = false,
        val shouldHideCloseButton: Boolean = false,
        val lottieAsset: Int? = LottieResources.getTOOLTIP_ANIMATION()
    )

    // Reuses the default layout but shows only a centred title and tints the arrows and bubble
    // white. A tap here only invokes the callback and does not hide the tooltip, unlike the
    // anchored builders.
    private fun getTooltipForMap(
        parentView: ViewGroup,
        message: String
    ): View? {
        val inflater = LayoutInflater.from(parentView.context)
        /**
         * The view is not attached here (attachToRoot is false), so showMapTooltip adds it itself
         * after tagging it.
         */
        return inflater.inflate(LayoutIds.view_tooltip_custom, parentView, false)
            .apply {
                findViewById<AppCompatImageView>(ViewIds.tooltipImage)?.visibility = View.GONE
                findViewById<AppCompatTextView>(ViewIds.tooltipTitleText)?.apply {
                    text = message
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    setTextColor(with(ThemeHelper) { context.getThemeColor(AttrIds.colorAlwaysGreyDark) })
                    visibility = View.VISIBLE
                }
                findViewById<AppCompatTextView>(ViewIds.tooltipDescriptionText)?.visibility = View.GONE
                findViewById<AppCompatImageView>(ViewIds.tooltipCloseImage)?.visibility = View.GONE
                findViewById<AppCompatImageView>(ViewIds.arrowUpImage)?.setTintColor(AttrIds.colorAlwaysWhite)
                findViewById<AppCompatImageView>(ViewIds.arrowDownImage)?.setTintColor(AttrIds.colorAlwaysWhite)
                findViewById<View>(ViewIds.bubbleBackgroundView)?.backgroundTintList =
                    ColorStateList.valueOf(
                        with(ThemeHelper) { parentView.context.getThemeColor(
                            AttrIds.colorAlwaysWhite
                        ) }
                    )
                findViewById<View>(ViewIds.tooltipRoot)?.setOnClickListener { onTooltipCloseClicked() }
            }
    }


    // Requires tooltip.data to be a TooltipDataModel; any other type throws ClassCastException at
    // the cast.
    private fun setupDefaultTooltip(
        anchorView: View,
        parentView: ViewGroup,
        tooltip: TooltipData,
    ): View {
        val data = tooltip.data as TooltipDataModel
        val inflater = LayoutInflater.from(anchorView.context)
        return inflater.inflate(LayoutIds.view_tooltip_custom, parentView, false).apply {
            findViewById<AppCompatImageView>(ViewIds.tooltipImage)?.apply {
                if (!data.image.isNullOrEmpty()) {
                    loadRectImage(data.image)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            findViewById<AppCompatTextView>(ViewIds.tooltipTitleText)?.apply {
                if (!data.title.isNullOrEmpty()) {
                    text = data.title
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            findViewById<AppCompatTextView>(ViewIds.tooltipDescriptionText)?.apply {
                if (!data.description.isNullOrEmpty()) {
                    text = data.description
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            // This toggles only the close icon's visibility. The whole root stays tappable whether
            // the icon shows or not.
            findViewById<AppCompatImageView>(ViewIds.tooltipCloseImage)?.apply {
                if (data.shouldHideCloseButton) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            }
            // The callback runs before the tooltip is hidden through TooltipManager.
            findViewById<View>(ViewIds.tooltipRoot)?.setOnClickListener {
                onTooltipCloseClicked()
                tooltip.hideTooltip()
            }
        }
    }

    // Uses the illustration layout, whose title and subtitle have their own view ids. There is no
    // image or close icon handling in this layout.
    private fun setupIllustrationTooltip(
        anchorView: View,
        parentView: ViewGroup,
        tooltip: TooltipData,
    ): View {
        val data = tooltip.data as TooltipDataModel
        val inflater = LayoutInflater.from(anchorView.context)
        return inflater.inflate(LayoutIds.view_tooltip_illustration, parentView, false).apply {
            findViewById<AnimatedAssetView>(ViewIds.tooltip_animated_image)?.apply {
                // A null lottieAsset falls back to the default tooltip animation, so some
                // animation always plays.
                setAnimation(data.lottieAsset ?: LottieResources.getTOOLTIP_ANIMATION())
                playAnimation()
            }
            findViewById<TextView>(ViewIds.tooltip_title)?.apply {
                // Visibility is decided first, and the text is set only when the view is shown.
                visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (visibility == View.VISIBLE) {
                    text = data.title
                }
            }
            findViewById<TextView>(ViewIds.tooltip_subtitle)?.apply {
                visibility = if (data.description.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (visibility == View.VISIBLE) {
                    text = data.description
                }
            }
            findViewById<View>(ViewIds.tooltipRoot)?.setOnClickListener {
                onTooltipCloseClicked()
                tooltip.hideTooltip()
            }
        }
    }

    // Dispatches on hasIllustration. The cast throws if the data is not a TooltipDataModel.
    override fun getTooltipView(
        anchorView: View,
        parentView: ViewGroup,
        tooltipData: TooltipData,
    ): View {
        return if (!(tooltipData.data as TooltipDataModel).hasIllustration) {
            setupDefaultTooltip(anchorView, parentView, tooltipData)
        } else {
            setupIllustrationTooltip(anchorView, parentView, tooltipData)
        }
    }

    // Runs after the base implementation and only adjusts the arrows. It returns without changes
    // when either arrow id is missing from the inflated layout.
    override fun onTooltipPositioned(
        tooltipView: View,
        tooltipViewRect: Rect,
        anchorViewRect: Rect,
        tooltipData: TooltipData,
    ) {
        super.onTooltipPositioned(tooltipView, tooltipViewRect, anchorViewRect, tooltipData)
        val arrowUpImage = tooltipView.findViewById<AppCompatImageView>(ViewIds.arrowUpImage)
            ?: return
        val arrowDownImage =
            tooltipView.findViewById<AppCompatImageView>(ViewIds.arrowDownImage) ?: return

        with(tooltipView.context.resources) {
            val arrowWidth =
                getDimensionPixelSize(gr.bribenor.com.clickdelivery.ClickDeliveryDimens.tooltip_arrow_width)
            val spacing =
                getDimensionPixelSize(gr.bribenor.com.clickdelivery.ClickDeliveryDimens.generic_small_horizontal_spacing)
            // Converts the anchor's centre into the tooltip's local x and centres the arrow on it.
            // For example, an anchor centre of 300, a tooltip x of 200 and an arrowWidth of 20
            // give 300 - 200 - 10 = 90.
            var arrowX = anchorViewRect.exactCenterX() - tooltipView.x - (arrowWidth / 2)

            // If a point arrowWidth + spacing to either side of the anchor centre falls outside
            // the bubble, the arrow is pinned near one edge. Take a bubble from 100 to 400 with
            // centre 250, arrowWidth 20, spacing 8 and anchor centre 390. Then 418 is outside, and
            // 250 <= 390, so arrowX = 300 - 20 - 8 = 272.
            if (!(tooltipViewRect.contains(
                    anchorViewRect.centerX() + arrowWidth + spacing,
                    tooltipViewRect.centerY()
                ) && tooltipViewRect.contains(
                    anchorViewRect.centerX() - arrowWidth - spacing,
                    tooltipViewRect.centerY()
                ))
            ) {
                if (tooltipViewRect.centerX() <= anchorViewRect.centerX()) {
                    arrowX = (tooltipViewRect.width() - arrowWidth - spacing).toFloat()
                } else {
                    arrowX = spacing.toFloat()
                }
            }

            // A bubble centre above the anchor centre means the bubble sits above, so the down
            // arrow is used. INVISIBLE keeps the hidden arrow's layout space.
            if (tooltipViewRect.centerY() < anchorViewRect.centerY()) {
                arrowUpImage.visibility = View.INVISIBLE
                arrowDownImage.visibility = View.VISIBLE
                arrowDownImage.x = arrowX
            } else {
                arrowUpImage.visibility = View.VISIBLE
                arrowDownImage.visibility = View.INVISIBLE
                arrowUpImage.x = arrowX
            }
        }
    }


    // The tag identifies one map tooltip, so calling again with the same tag replaces it.
    // peekHeight is taken off the parent's height to get the visible area used for the vertical
    // choice.
    fun showMapTooltip(
        parentView: ViewGroup,
        tag: String,
        peekHeight: Int,
        point: Point,
        message: String
    ) {
        val tooltipView = getTooltipForMap(parentView, message)
        tooltipView?.tag = tag
        parentView.removeView(parentView.findViewWithTag(tag))
        parentView.addView(tooltipView)

        // Sizes are read in the pre-draw pass so the tooltip and parent widths and heights are
        // already measured.
        tooltipView?.doOnPreDraw {
            val mapHeight = parentView.height
            val mapVisibleHeight = mapHeight - peekHeight
            val mapWidth = parentView.width
            val tooltipViewWidth = tooltipView.width
            val tooltipViewHeight = tooltipView.height

            // A point too close to the top or bottom, or horizontally outside the map, hides the
            // tagged view instead of removing it. The view stays in the parent until the next call
            // with that tag. For example, a tooltip height of 100 with point.y = 30 < 50 is
            // hidden.
            if (point.y < tooltipViewHeight / 2 || point.y > (mapHeight - tooltipViewHeight) || point.x < 0 || point.x > mapWidth) {
                val view = parentView.findViewWithTag<View>(tag)
                view?.let {
                    it.visibility = View.GONE
                }
                return@doOnPreDraw
            }

            val arrowDown =
                tooltipView.findViewById<AppCompatImageView>(ViewIds.arrowDownImage)
            val arrowUp =
                tooltipView.findViewById<AppCompatImageView>(ViewIds.arrowUpImage)

            // Horizontal placement depends on which third of the map the point falls in
            val histogramColumnWidth = mapWidth / 3

            // Both offsets fall back to 0 when the parent has no context.
            val extraMarginForTooltipX =
                (parentView.context?.resources?.getDimensionPixelSize(ClickDeliveryDimens.generic_medium_spacing))
                    ?: 0
            val extraArrowOffset =
                parentView.context?.resources?.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
                    ?: 0

            // A point below the middle of the visible area puts the bubble above it, raised by the
            // marker height, with the down arrow kept. Otherwise the bubble sits at the point with
            // the up arrow. For example, height 1000 and peek 200 give a middle of 400, so point.y
            // = 500 goes above.
            if (point.y > (mapVisibleHeight / 2)) {
                tooltipView.y =
                    point.y.toFloat() - tooltipView.height - (parentView.context?.resources?.getDimensionPixelSize(
                        ClickDeliveryDimens.map_marker_container_large_height
                    ) ?: 0)
                arrowUp.visibility = View.GONE

            } else {
                tooltipView.y = point.y.toFloat()
                arrowDown.visibility = View.GONE
            }

            // The map is split into thirds; with a width of 900, columns are 300 wide. In the left
            // third, the bubble starts slightly left of the point with the arrows near its left
            // edge. In the middle, it is centred and the arrows keep their layout position. In the
            // right third, such as x = 650, it ends slightly right of the point with the arrows
            // near its right edge.
            if (point.x < histogramColumnWidth) {
                tooltipView.x = point.x.toFloat() - extraMarginForTooltipX
                arrowDown.x = extraArrowOffset.toFloat()
                arrowUp.x = extraArrowOffset.toFloat()

            } else if (point.x >= histogramColumnWidth && point.x < (histogramColumnWidth * 2)) {
                tooltipView.x = point.x.toFloat() - (tooltipViewWidth / 2)

            } else {
                tooltipView.x =
                    point.x.toFloat() - tooltipViewWidth + extraMarginForTooltipX
                arrowDown.x =
                    (tooltipViewWidth - arrowDown.width).toFloat() - extraArrowOffset
                arrowUp.x =
                    (tooltipViewWidth - arrowUp.width).toFloat() - extraArrowOffset
            }
        }
    }

}
