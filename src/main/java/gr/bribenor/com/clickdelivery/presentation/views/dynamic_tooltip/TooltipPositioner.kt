/*
 * Places a tooltip view beside its anchor inside a parent view. init copies the anchor bounds and
 * registers a one-shot pre-draw runnable. That runnable calls updatePosition for the vertical
 * side, then adjustHorizontalPosition, then setUpTranslationListenerIfNeeded and
 * onTooltipPositioned. Both placement steps read the shared anchorViewRect and tooltipViewRect, so
 * tooltipViewRect must be measured before them. Subclasses supply the tooltip view through
 * getTooltipView and may react in onTooltipPositioned.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView

abstract class TooltipPositioner {

    /**
     * Copy of the anchor bounds, set in init and handed to each TooltipScrollTracker.
     */
    private val anchorViewRect = Rect()
    /**
     * Tooltip bounds in parent coordinates, filled by the pre-draw runnable before the placement
     * steps.
     */
    internal val tooltipViewRect = Rect()

    internal fun adjustHorizontalPosition(anchorView: View, tooltipView: View, tooltipData: TooltipData) {
        // With no horizontal gravity, the side is chosen by which third of the screen width holds
        // the anchor's centre. For example, on a 1080 px screen the cut points are 360 and 720, so
        // a centre at 200 gives START, 900 gives END and 500 gives CENTER.
        if (tooltipData.horizontalGravity == Gravity.NO_GRAVITY) {
            val screenWidth = anchorView.context.getScreenSize().x
            val leftAlignPointX = screenWidth / 3
            val rightAlignPointX = (screenWidth / 3) * 2

            adjustHorizontalPosition(
                tooltipView = tooltipView,
                gravity = when {
                    anchorViewRect.centerX() < leftAlignPointX -> Gravity.START
                    anchorViewRect.centerX() > rightAlignPointX -> Gravity.END
                    else -> Gravity.CENTER
                },
                horizontalOffsetInPixels = tooltipData.horizontalOffsetInPixels,
                tooltipData = tooltipData
            )
        } else {
            adjustHorizontalPosition(
                tooltipView = tooltipView,
                gravity = tooltipData.horizontalGravity,
                horizontalOffsetInPixels = tooltipData.horizontalOffsetInPixels,
                tooltipData = tooltipData
            )
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun adjustHorizontalPosition(
        tooltipView: View,
        gravity: Int,
        horizontalOffsetInPixels: Int,
        tooltipData: TooltipData
    ) {
        // Full-screen tooltips ignore gravity and offset and take the root view's x.
        if (tooltipData.isFullScreen) {
            setupFullScreenTooltip(tooltipView = tooltipView)
            return
        }
        when (gravity) {
            Gravity.LEFT, Gravity.START ->
                tooltipView.x = anchorViewRect.left + horizontalOffsetInPixels.toFloat()

            // Right edges line up, and the offset moves the tooltip further left. For example,
            // anchor right 800, tooltip width 300 and offset 16 give x = 484.
            Gravity.RIGHT, Gravity.END ->
                tooltipView.x =
                    anchorViewRect.right - tooltipViewRect.width() - horizontalOffsetInPixels.toFloat()

            else /* Gravity.CENTER */ -> {
                // Centres the tooltip on the anchor; for example, anchor centre 540 and tooltip
                // width 200 give 440.
                val centeredX = anchorViewRect.exactCenterX() - (tooltipViewRect.width() / 2f)
                if (tooltipData.applyHorizontalOffsetWhenCentered) {
                    tooltipView.x = centeredX + horizontalOffsetInPixels
                } else {
                    tooltipView.x = centeredX
                }
            }
        }
    }

    private fun setUpOnBottom(
        tooltipView: View,
        tooltipData: TooltipData
    ) {
        // Places the tooltip's top just below the anchor, pushed down by verticalOffsetInPixels.
        tooltipView.y = anchorViewRect.bottom.toFloat() + tooltipData.verticalOffsetInPixels
    }

    private fun setUpOnTop(
        tooltipView: View,
        tooltipData: TooltipData
    ) {
        with(tooltipView) {
            // Places the tooltip above the anchor with a gap of verticalOffsetInPixels. For
            // example, anchor top 600, height 120 and offset 8 give y = 472.
            y = anchorViewRect.top.toFloat() - tooltipViewRect.height() - tooltipData.verticalOffsetInPixels
        }
    }

    private fun setupFullScreenTooltip(tooltipView: View) {
        with(tooltipView) {
            x = rootView.x
        }
    }

    internal fun setUpTranslationListenerIfNeeded(
        parentView: ViewGroup,
        anchorView: View,
        tooltipView: View,
        tooltipData: TooltipData
    ) {
        // Created without keeping a reference here.
        AnchorAttachListener(
            anchorView = anchorView,
            tooltipView = tooltipView,
            parentView = parentView,
            tooltipData = tooltipData,
        )

        // Walks ancestors up to the view with viewRootIdRes and adds a scroll tracker only for
        // RecyclerView ones; other scrolling parents get none.
        anchorView.getScrollingParentList(tooltipData.viewRootIdRes).forEach { scrollingParent ->
            if (scrollingParent is RecyclerView) {
                TooltipScrollTracker(
                    parentView = parentView,
                    anchorView = anchorView,
                    tooltipView = tooltipView,
                    anchorViewRect = anchorViewRect,
                    tooltipViewRect = tooltipViewRect,
                    parentScrollingView = scrollingParent,
                    tooltipData = tooltipData
                )
            }
        }
    }

    @Synchronized
    internal fun updatePosition(
        anchorView: View,
        tooltipView: View,
        tooltipData: TooltipData
    ) {
        val verticalGravity = tooltipData.verticalGravity
        // An explicit TOP or BOTTOM wins. Otherwise an anchor in the upper half of the screen gets
        // the tooltip below and the rest get it above. For example, with screen height 2000, a
        // centre at 1000 goes below and one at 1001 goes above.
        when {
            verticalGravity == Gravity.TOP -> {
                setUpOnTop(tooltipView, tooltipData)
            }

            verticalGravity == Gravity.BOTTOM -> {
                setUpOnBottom(tooltipView, tooltipData)
            }

            anchorViewRect.centerY() <= (anchorView.context.getScreenSize().y / 2) -> {
                setUpOnBottom(tooltipView, tooltipData)
            }

            else -> {
                setUpOnTop(tooltipView, tooltipData)
            }
        }
    }

    internal fun init(
        parentView: ViewGroup,
        anchorViewRect: Rect,
        anchorView: View,
        tooltipView: View,
        tooltipData: TooltipData,
    ) {
        // Copies the bounds, so later changes to the caller's Rect do not move this positioner's
        // anchor; the caller's Rect itself still reaches onTooltipPositioned.
        this.anchorViewRect.set(anchorViewRect)

        // Positioning waits for the pre-draw pass so the tooltip has been measured; the same view
        // serves as both the pre-draw view and the tooltip.
        OneShotPreDrawListener.add(
            tooltipView,
            PositionOnPreDrawRunnable(
                tooltipView,
                tooltipView,
                tooltipData,
                anchorView,
                this,
                parentView,
                anchorViewRect
            )
        )
    }

    /**
     * Hook called after placement with the final bounds; it does nothing by default.
     */
    open fun onTooltipPositioned(
        tooltipView: View,
        tooltipViewRect: Rect,
        anchorViewRect: Rect,
        tooltipData: TooltipData
    ) {
    }

    /**
     * Subclasses build the view to show for the given anchor and tooltip data.
     */
    abstract fun getTooltipView(
        anchorView: View,
        parentView: ViewGroup,
        tooltipData: TooltipData
    ): View
}
