package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView

/**
 * Callbacks for managing the display of [CompactQuickAddView]s.
 */
interface QuickAddViewCallbacks {
    /**
     * Called when the item at [position] should show its [CompactQuickAddView].
     */
    fun showQuickAddView(position: Int)

    /**
     * Called when quick add views should be hidden. [position] defaults to null.
     */
    fun hideQuickAddViews(position: Int? = null)

    /**
     * Called to schedule dismissal of a [CompactQuickAddView] for the given [position].
     */
    fun scheduleQuickAddViewDismissal(position: Int)

    /**
     * Called to handle the visibility management of a [CompactQuickAddView] for a specific item.
     */
    fun handleQuickAddViewVisibility(
        view: CompactQuickAddView,
        shouldShow: Boolean,
        position: Int,
    )
}
