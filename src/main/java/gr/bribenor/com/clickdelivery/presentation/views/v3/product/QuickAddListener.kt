/*
 * Forwards CompactQuickAddView events for one component to its CardProductListView. Removal and
 * positive quantities become update commands. A reached maximum may trigger a navigation command,
 * and that path and the positive-quantity path ask the host to schedule dismissal of the quick-add
 * view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import app.domain.catalog.MaxQuantityInfo
import app.component.CardProductComponent
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import app.navigation.Action2 as Action
import app.navigation.TriggerCommand
import timber.log.Timber

internal class QuickAddListener(
    private val component: CardProductComponent,
    private val view: CardProductListView
) : CompactQuickAddView.QuickAddCallbacks {
    override fun onNoQuantity() {
        Timber.d("[ITEM_QUANTITY] Item > onNoQuantity [DELETE] @ -> ${component.name}")
        view.quickAddCallbacks?.hideQuickAddViews()
        // Quick-add views are hidden first, then quantity 0 is sent.
        view.sendUpdateQuantityCommand(component, 0)
    }

    override fun onQuantityUpdated(quantity: Int) {
        // Only positive quantities are forwarded here, since zero arrives through onNoQuantity.
        if (quantity > 0) {
            Timber.d("[ITEM_QUANTITY] Item > onQuantityUpdated @ -> ${component.name} x $quantity")
            view.sendUpdateQuantityCommand(component, quantity)
            view.quickAddCallbacks?.scheduleQuickAddViewDismissal(view.bindingAdapterPosition())
        }
    }

    override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {
        Timber.d("[ITEM_QUANTITY] Item > onMaxQuantityReached @-> ${component.name} - ${maxQuantityInfo.maxQuantitySnackView}")
        maxQuantityInfo.run {
            if (maxQuantity > 0) {
                // The shared tracker origin is set before the command runs, so any add-to-cart
                // event during it sees QUICK_ADD.
                FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin
                view.callbacks?.executeCommand(
                    TriggerCommand(
                        null,
                        null,
                        Action.MaxQuantityReached(
                            maxQuantityInfo.maxQuantitySnackView,
                            maxQuantityInfo.maxQuantityProductName,
                            view.item?.id
                        )
                    )
                )
            }
        }
        // Dismissal is scheduled whether or not a command was sent, including when maxQuantity is
        // 0 or less.
        view.quickAddCallbacks?.scheduleQuickAddViewDismissal(view.bindingAdapterPosition())
    }
}
