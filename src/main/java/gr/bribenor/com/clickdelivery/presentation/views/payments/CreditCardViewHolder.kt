/*
 * Wraps a list row that holds a CreditCardView. The inherited generic bind does nothing, so the
 * row only gets content when callers use the typed bind, which forwards the model and the action
 * listener to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class CreditCardViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * Intentionally empty. Binding through this generic signature leaves the row unchanged.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {}

    fun bind(dataModel: CreditCardView.DataModel, callbacks: CreditCardView.CreditCardActionListener) {
        creditCardView?.setDataModel(dataModel, callbacks)
    }

    /**
     * Resolved once when the holder is created. If the layout has no credit_card_view, bind
     * silently does nothing.
     */
    private val creditCardView: CreditCardView? = itemView.findViewById(ViewIds.credit_card_view)

}
