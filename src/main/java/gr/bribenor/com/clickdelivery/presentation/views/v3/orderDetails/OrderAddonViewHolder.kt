/*
 * Row holder for an order addon in the component list. It sends clicks on the whole row to onClick
 * and passes addon data models on to the embedded OrderAddonView.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.view.View
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class OrderAddonViewHolder(
    itemView: View
) : ComponentViewHolder(itemView) {

    // region Fields

    private val orderAddonView: OrderAddonView? = itemView.findViewById(R.id.view_order_addon)

    // endregion

    // region Constructor

    init {
        // Registered once, at construction, so rebinding a recycled holder does not add more
        // listeners.
        itemView.singleClick { onClick(itemView) }
    }

    // endregion

    // region Overridden methods

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        // Assigned after super.bind, so these values hold whatever the base class set during its
        // own bind.
        this.dataModel = dataModel
        this.callbacks = callbacks

        // Any other model type leaves the view showing what it last held, which matters when
        // holders are recycled.
        if (dataModel is OrderAddonView.AddonDataModel) {
            orderAddonView?.setDataModel(dataModel)
        }
    }

    // endregion
}
