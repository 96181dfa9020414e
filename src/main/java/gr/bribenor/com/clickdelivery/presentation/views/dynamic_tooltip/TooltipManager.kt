/*
 * Shows, tracks and hides tooltips anchored to views. showTooltipView builds a TooltipData at once
 * and returns it, but the view itself is created on the anchor's next pre-draw. At that point any
 * cached tooltip with the same id is hidden, the provider's view is added to the resolved parent
 * and positioned, and then the view is cached and the data is tagged onto the anchor. The cache
 * maps each TooltipData to a weak reference to its view and is the only source for visibility
 * checks. Hiding removes the view from its parent and from the cache. The anchor tag is how the
 * other helpers tell whether their tooltip is still current.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.graphics.Rect
import android.view.View
import androidx.core.view.doOnPreDraw
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import java.lang.ref.WeakReference
import java.util.UUID

object TooltipManager {
    /**
     * Values are weak so the cache does not keep a removed view alive, but an entry stays until
     * hideTooltipView removes it.
     */
    private val activeTooltipDataMap = HashMap<TooltipData, WeakReference<View>>()

    fun View.hideTooltip() {
        val currentTooltipData = (getTag(ViewIds.dynamicTooltipTagId) as? TooltipData)
            ?: return

        // Remove tooltip from screen and cache
        hideTooltipView(currentTooltipData)
        // Clearing the tag makes the attach and scroll trackers, which compare the anchor tag's id
        // with their own, stop on their next event.
        detachTooltip()
    }

    fun View.detachTooltip() {
        // Resets the current tooltip view tag
        setTag(ViewIds.dynamicTooltipTagId, null)
    }

    fun TooltipData.isTooltipVisible(): Boolean {
        return isTooltipViewVisible(this)
    }

    fun View.isTooltipVisible(): Boolean {
        val currentTooltipData = (getTag(ViewIds.dynamicTooltipTagId) as? TooltipData)
            ?: return false

        return isTooltipViewVisible(currentTooltipData)
    }

    /**
     * An entry counts as visible even if its weak reference has already been cleared.
     */
    private fun isTooltipViewVisible(tooltipData: TooltipData) = findTooltipViewInCache(tooltipData) != null

    fun <T> View.showTooltip(
        data: T,
        tooltipViewProvider: TooltipPositioner,
        offsetX: Int = 0,
        offsetY: Int = 0,
        paddingX: Int = 0,
        paddingY: Int = 0,
        useArrow: Boolean = false,
        sideMarginInPixels: Int = 0,
        isTooltipResizable: Boolean = false,
        tooltipId: String = UUID.randomUUID().toString(),
        delay: Long = 0,
        onTooltipDismissed: ((TooltipData) -> Unit)? = null,
        rootViewId: Int = android.R.id.content
    ): TooltipData {
        return showTooltipView(
            this,
            data,
            tooltipViewProvider,
            offsetX,
            offsetY,
            paddingX,
            paddingY,
            useArrow,
            sideMarginInPixels,
            isTooltipResizable,
            tooltipId,
            delay,
            onTooltipDismissed,
            rootViewId
        )
    }

    fun View.showTooltip(
        text: String,
        offsetX: Int = 0,
        offsetY: Int = 0,
        paddingX: Int = 0,
        paddingY: Int = 0,
        useArrow: Boolean = false,
        sideMarginInPixels: Int = 0,
        tooltipId: String = UUID.randomUUID().toString(),
        delay: Long = 0,
        rootViewId: Int = android.R.id.content,
        onTooltipDismissed: ((TooltipData) -> Unit)? = null
    ): TooltipData {
        // This text overload always uses the default provider, which casts data to String, and
        // turns resizing off.
        return showTooltipView(
            this,
            text,
            DefaultTooltipViewProvider(),
            offsetX,
            offsetY,
            paddingX,
            paddingY,
            useArrow,
            sideMarginInPixels,
            false,
            tooltipId,
            delay,
            onTooltipDismissed,
            rootViewId
        )
    }

    /**
     * Returns null both when there is no entry and when the view has been garbage collected.
     */
    fun TooltipData.getTooltipView(): View? {
        val weakTooltipView = findTooltipViewInCache(this)
        return weakTooltipView?.get()
    }

    /**
     * Looks the entry up by id rather than by key, so a fresh TooltipData with a reused id still
     * finds the older entry.
     */
    private fun hideTooltipView(tooltipId: String) {
        val tooltipData = findTooltipDataByIdInCache(tooltipId) ?: return
        hideTooltipView(tooltipData)
    }

    fun TooltipData.hideTooltip() {
        hideTooltipView(this)
    }

    /**
     * Removes the tooltip view of [tooltipData] from its parent and from the cache.
     * The dismiss callback is invoked only when [dismissedCallback] is true.
     * */
    fun hideTooltipView(tooltipData: TooltipData, dismissedCallback: Boolean = true) {
        // If the tooltipView is inside the cache, then we detach it from the parent.
        val cachedTooltipView = findTooltipViewInCache(tooltipData) ?: return
        // If the view was already collected, nothing is detached, but the callback and the cache
        // removal below still run.
        cachedTooltipView.get()?.also {
            it.detachFromParent()
        }

        if (dismissedCallback) {
            tooltipData.onTooltipDismissed?.invoke(tooltipData)
        }

        // Removes the tooltipView from the cache.
        removeTooltipViewFromCache(tooltipData)
    }

    private fun <T> constructTooltipDataFromAnchorView(
        tooltipId: String,
        data: T,
        anchorView: View,
        delay: Long,
        offsetX: Int,
        offsetY: Int,
        paddingX: Int,
        paddingY: Int,
        hasArrow: Boolean,
        sideMarginInPixels: Int,
        isTooltipResizable: Boolean,
        onTooltipDismissed: ((TooltipData) -> Unit)?,
        rootViewId: Int
    ): TooltipData {
        // Only the anchor's id is stored, not the view. The arguments are positional, so
        // sideMarginInPixels must come before hasArrow here.
        return TooltipData(
            tooltipId,
            data,
            anchorView.id,
            delay,
            offsetX,
            offsetY,
            paddingX,
            paddingY,
            sideMarginInPixels,
            hasArrow,
            isTooltipResizable,
            onTooltipDismissed,
            rootViewId
        )
    }

    private fun <T> showTooltipView(
        anchorView: View,
        data: T,
        tooltipViewProvider: TooltipPositioner,
        offsetX: Int = 0,
        offsetY: Int,
        horizontalPadding: Int = 0,
        verticalPadding: Int,
        useArrow: Boolean = false,
        sideMarginInPixels: Int,
        isTooltipResizable: Boolean = false,
        tooltipId: String = UUID.randomUUID().toString(),
        delay: Long = 0,
        onTooltipDismissed: ((TooltipData) -> Unit)? = null,
        rootViewId: Int = android.R.id.content
    ): TooltipData {
        // Tooltip data that uniquely identify the showing tooltip view
        val tooltipData = constructTooltipDataFromAnchorView(
            tooltipId = tooltipId,
            data = data,
            anchorView = anchorView,
            offsetX = offsetX,
            offsetY = offsetY,
            paddingX = horizontalPadding,
            paddingY = verticalPadding,
            delay = delay,
            hasArrow = useArrow,
            sideMarginInPixels = sideMarginInPixels,
            isTooltipResizable = isTooltipResizable,
            onTooltipDismissed = onTooltipDismissed,
            rootViewId = rootViewId
        )

        // This is deferred to the next pre-draw so that the anchor has been laid out and its
        // bounds are real. The TooltipData below is returned before this block runs.
        anchorView.doOnPreDraw {
            // Showing a tooltip with an id already on screen replaces that tooltip and fires its
            // dismiss callback.
            hideTooltipView(tooltipData.id)

            val parentView = anchorView.getParentView(tooltipData.viewRootIdRes)
                ?: return@doOnPreDraw
            val tooltipView =
                tooltipViewProvider.getTooltipView(anchorView, parentView, tooltipData)
                    ?: return@doOnPreDraw

            // Anchor view bounds relative to the parent view
            val anchorViewBoundsOnScreen = Rect()
            anchorView.getPositionOnScreen(anchorViewBoundsOnScreen, parentView)

            // Removing the view first avoids the exception addView throws when the view is already
            // a child of this parent.
            parentView.removeView(tooltipView)
            parentView.addView(tooltipView)

            // Set tooltip horizontal margins from the parent edges.
            tooltipView.setMargins(sideMarginInPixels, 0, sideMarginInPixels, 0)
            // Margins are set after the view is added and before the provider positions it.
            tooltipViewProvider.init(
                parentView,
                anchorViewBoundsOnScreen,
                anchorView,
                tooltipView,
                tooltipData
            )

            // Adds the tooltipView to the cache.
            addTooltipViewToCache(tooltipData, tooltipView)
            // Assigns the tooltip data to the anchor view tag
            anchorView.setTag(ViewIds.dynamicTooltipTagId, tooltipData)
        }

        // This runs before the pre-draw block, so the printed size does not yet count this
        // tooltip.
        println("Tooltiiip > cache size " + activeTooltipDataMap.size)

        return tooltipData
    }

    /**
     * The cache accessors synchronize on the manager object; apart from the size read above, no
     * other code touches the map.
     */
    @Synchronized
    private fun addTooltipViewToCache(tooltipData: TooltipData, tooltipView: View) {
        activeTooltipDataMap[tooltipData] = WeakReference(tooltipView)
    }

    @Synchronized
    private fun findTooltipDataByIdInCache(tooltipId: String) =
        activeTooltipDataMap.keys.firstOrNull { it.id == tooltipId }

    @Synchronized
    private fun findTooltipViewInCache(tooltipData: TooltipData) =
        activeTooltipDataMap[tooltipData]

    @Synchronized
    private fun removeTooltipViewFromCache(tooltipData: TooltipData): Boolean =
        activeTooltipDataMap.remove(tooltipData) != null

}
