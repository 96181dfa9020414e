/*
 * Keeps a tooltip next to its anchor inside a RecyclerView by shifting the tooltip's translation
 * along the list's scroll axis. Construction fixes the tooltip-to-anchor offset from the two
 * rects, registers for scroll events, and stops tracking when the list leaves the window. Each
 * scroll event moves the tooltip step by step, and the idle scroll state recomputes its position
 * from where the anchor actually is. Tracking ends and the tooltip hides once the anchor's tag no
 * longer carries this tooltip's id.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.ViewIds

/**
 * Used to track scrolling of [parentScrollingView] by the [parentView].
 * */
internal class TooltipScrollTracker(
    private val parentView: ViewGroup,
    private val tooltipView: View,
    private val anchorView: View,
    anchorViewRect: Rect,
    tooltipViewRect: Rect,
    private val parentScrollingView: RecyclerView,
    private val tooltipData: TooltipData
) : RecyclerView.OnScrollListener() {

    /**
     * These hold the anchor movement measured in the latest scroll event, one per axis.
     */
    private var positionDx: Int = 0
    private var positionDy: Int = 0
    /**
     * The gap between the scroll delta and the measured movement; it is zero on the first event.
     */
    private var diffX: Int = 0
    private var diffY: Int = 0
    /**
     * Stays false until the first scroll event after attach.
     */
    private var initialized = false
    private var attachStateListener: View.OnAttachStateChangeListener? = null

    /**
     * Used as a reference point for the original position in this case that the [RecyclerView] wasn't
     * scrolled right after we obtain the position of the [anchorView].
     * */
    private val anchorViewRect: Rect = Rect(anchorViewRect)
    /**
     * The last measured anchor position, used as the base for the next movement measurement.
     */
    private var previousAnchorViewTop = anchorViewRect.top
    private var previousAnchorViewLeft = anchorViewRect.left

    /**
     * Captured before the init block's resetPosition runs, so the first scroll can restore the
     * translation from before that reset.
     */
    private val initialTranslationX = tooltipView.translationX
    private val initialTranslationY = tooltipView.translationY

    /**
     * The horizontal distance between the [anchorView] and the [tooltipView]
     * */
    private val anchorViewTooltipDistanceX = tooltipViewRect.left - anchorViewRect.left.toFloat()

    /**
     * The vertical distance between the [anchorView] and the [tooltipView]
     * */
    private val anchorViewTooltipDistanceY = tooltipViewRect.top - anchorViewRect.top.toFloat()

    /**
     * If this is true then the user is using horizontal layout manager.
     * */
    private val isHorizontalOrientation = (parentScrollingView.layoutManager as? LinearLayoutManager)
        ?.orientation == RecyclerView.HORIZONTAL

    init {
        attach()

        // Detach when the recyclerView is not attached to the window from now on.
        if (!parentScrollingView.isAttachedToWindow) {
            // If the list has no window, the scroll listener is removed right away, yet the
            // tooltip is still shown below.
            detach()
        } else {
            parentScrollingView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    parentScrollingView.removeOnAttachStateChangeListener(this)
                    detach()
                }
            }.also { attachStateListener = it })
        }
        tooltipView.show()
    }

    private fun attach() {
        initialized = false
        resetPosition()
        parentScrollingView.addOnScrollListener(this)
    }

    private fun detach() {
        parentScrollingView.removeOnScrollListener(this)
        attachStateListener?.let { parentScrollingView.removeOnAttachStateChangeListener(it) }
    }

    private fun resetPosition() {
        if (anchorView.isAttachedToWindow) {
            val anchorCurrentPositionOnScreen = Rect()
            anchorView.getPositionOnScreen(anchorCurrentPositionOnScreen, parentView)
            // A position of exactly 0,0 is skipped, which leaves the tooltip where it is. For
            // example, an anchor at left 40, top 300 with distances -10 and -80 gives a
            // translation of 30, 220.
            if (anchorCurrentPositionOnScreen.top != 0 || anchorCurrentPositionOnScreen.left != 0) {

                tooltipView.translationX =
                    anchorCurrentPositionOnScreen.left + anchorViewTooltipDistanceX
                tooltipView.translationY =
                    anchorCurrentPositionOnScreen.top + anchorViewTooltipDistanceY

                previousAnchorViewTop = anchorCurrentPositionOnScreen.top
                previousAnchorViewLeft = anchorCurrentPositionOnScreen.left
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The idle state recomputes the absolute position from the anchor, replacing whatever the
        // step-by-step updates added.
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            resetPosition()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Content moves opposite to the scroll: a dy of 20 means the anchor rises 20 pixels, so
        // -20 is passed on.
        onScrolled(-dx, -dy)
    }

    private fun onScrolled(dx: Int, dy: Int) {
        val currentTooltipData = (
            anchorView.getTag(ViewIds.dynamicTooltipTagId)
                as? TooltipData
            )
        // Another tooltip or hideTooltip has taken over the anchor tag, so this tooltip is removed
        // and tracking stops.
        if (currentTooltipData?.id != tooltipData.id) {
            with(TooltipManager) { tooltipData.hideTooltip() }
            detach()
            return
        }

        // anchorViewRect holds the last measurement, so it is saved here before being overwritten
        // in place below.
        previousAnchorViewTop = anchorViewRect.top
        previousAnchorViewLeft = anchorViewRect.left

        if (anchorView.isAttachedToWindow) {
            anchorView.getPositionOnScreen(anchorViewRect, parentView)

            positionDx = anchorViewRect.left - previousAnchorViewLeft
            positionDy = anchorViewRect.top - previousAnchorViewTop
        } else {
            // A detached anchor, for example one recycled off screen, is assumed to have moved by
            // exactly the scroll delta.
            positionDx = dx
            positionDy = dy
        }

        // After the first event, positionDx + diffX always equals dx, so the tooltip follows the
        // scroll delta. For example, a measured -15 with a dx of -20 gives a diffX of -5 and a
        // shift of -20. Only the first event applies the measured movement alone.
        diffX = if (initialized && positionDx != dx) {
            dx - positionDx
        } else {
            0
        }

        diffY = if (initialized && positionDy != dy) {
            dy - positionDy
        } else {
            0
        }

        if (!initialized) {
            // Restores the initial translation on the first scroll event.
            if (isHorizontalOrientation) {
                tooltipView.translationX = initialTranslationX
            } else {
                tooltipView.translationY = initialTranslationY
            }
        }

        initialized = true

        // XOR means exactly one if should execute
        if (isHorizontalOrientation) {
            tooltipView.translationX += positionDx + diffX
        } else {
            tooltipView.translationY += positionDy + diffY
        }
    }
}
