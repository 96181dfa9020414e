/*
 * Binds an offers list item: clicks on the whole item go to the base holder's onClick, and an
 * offers data model is passed with its callbacks to the OffersComponentView. Any other model type
 * leaves the view as it was. The idle check is forwarded to that view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.offers

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class OffersViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private val offersComponentView: OffersComponentView? = itemView.findViewById(ViewIds.offers_component_view)

    init {
        // singleClick wraps the listener, and it is set once here rather than in bind, so
        // rebinding adds no extra listeners.
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks

        (dataModel as? OffersComponentView.DataModel)?.let {
            offersComponentView?.setDataModel(it, callbacks)
        }
    }

    /**
     * Reports false when the layout has no offers view or the view has not created its adapter
     * yet.
     */
    fun isInIdleState(): Boolean {
        return offersComponentView?.isInIdleState() ?: false
    }
}
