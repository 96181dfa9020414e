/*
 * Runs once, just before the tooltip's first draw, so the view has been measured. It hides the
 * view, schedules auto-hide, measures it and places it against the anchor, wires up anchor and
 * scroll tracking, lets the positioner react, and then makes it visible.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

class PositionOnPreDrawRunnable(
    private val preDrawView: View,
    private val tooltipView: View,
    private val tooltipData: TooltipData,
    private val anchorView: View,
    private val positioner: TooltipPositioner,
    private val parentView: ViewGroup,
    private val anchorViewRect: Rect
) : Runnable {
    override fun run() {
        with(tooltipView) {
            hide()
            // A duration of zero or less posts no auto-hide.
            if (tooltipData.durationInMillis > 0L) {
                anchorView.postDelayed(
                    AutoHideRunnable(tooltipData),
                    tooltipData.durationInMillis
                )
            }

            // Measures the tooltip within parentView first, because top, right-aligned and centred
            // placement subtract its height or width.
            getPositionOnScreen(positioner.tooltipViewRect, parentView)
            positioner.updatePosition(anchorView, this, tooltipData)
            positioner.adjustHorizontalPosition(anchorView, this, tooltipData)

            // Measured again after the move, so tracking and onTooltipPositioned see the final
            // bounds.
            getPositionOnScreen(positioner.tooltipViewRect, parentView)
            positioner.setUpTranslationListenerIfNeeded(
                parentView = parentView,
                anchorView = anchorView,
                tooltipView = this,
                tooltipData = tooltipData
            )
            positioner.onTooltipPositioned(
                tooltipView = this,
                tooltipViewRect = positioner.tooltipViewRect,
                anchorViewRect = anchorViewRect,
                tooltipData = tooltipData
            )
            // Shown only after placement, so it does not appear at its unplaced position.
            visibility = View.VISIBLE
        }
    }
}
