package gr.bribenor.com.clickdelivery.presentation.views.v3.common

/**
 * A component view that may carry a tooltip; by default it has none.
 */
interface TooltipProvider {
    fun getTooltipInfo(): TooltipInfo? = null
}
