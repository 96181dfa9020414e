/*
 * Binds StatusPillView.DataModel items into a StatusPillView inside a recycled item view, and
 * sends clicks on the whole item to onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.status_pill

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class StatusPillViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * This is null when the item layout has no view with this id. Bind then still stores the model
     * but draws nothing.
     */
    private val statusPillView: StatusPillView? = itemView.findViewById(ViewIds.statusPillView)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        // Models of any other type are stored but leave the pill view unchanged.
        if (dataModel is StatusPillView.DataModel) {
            statusPillView?.setDataModel(dataModel)
        }
    }

}
