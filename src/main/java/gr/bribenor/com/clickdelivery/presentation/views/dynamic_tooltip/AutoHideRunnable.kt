/*
 * Runnable posted with a delay that hides the given tooltip through the TooltipManager extension
 * when it runs.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipManager.hideTooltip

internal class AutoHideRunnable(private val tooltipData: TooltipData) : Runnable {

    override fun run() {
        tooltipData.hideTooltip()
    }
}
