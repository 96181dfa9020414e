/*
 * Wraps a list row that holds a PayPalAccountView. The generic bind is empty, so rows are filled
 * only through the typed bind, which hands both the account model and the select/delete listener
 * to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class PayPalAccountViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Nullable lookup by id, so a layout missing paypal_account_view makes binding a silent no-op.
     */
    private val paypalAccountView: PayPalAccountView? = itemView.findViewById(ViewIds.paypal_account_view)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {}

    fun bind(dataModel: PayPalAccountView.PayPalAccountDataModel,
             callbacks: PayPalAccountView.PayPalAccountListener) {
        // The listener is always supplied from here, so the view's optional-listener default does
        // not apply on this path.
        paypalAccountView?.setDataModel(dataModel, callbacks)
    }
}
