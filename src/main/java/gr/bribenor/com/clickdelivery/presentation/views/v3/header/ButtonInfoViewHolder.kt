/*
 * Binds a component model to the ButtonInfoView inside the item view. The model and callbacks are
 * stored on the base holder first, and only a ButtonInfoView.DataModel is handed to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class ButtonInfoViewHolder(itemView: View): ComponentViewHolder(itemView) {

    private val headerView = itemView.findViewById<ButtonInfoView>(ViewIds.view_button_info)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        if (dataModel is ButtonInfoView.DataModel) {
            // Each item clicked inside the view goes to callbacks.onClick; with null callbacks the
            // click is dropped.
            headerView?.setDataModel(dataModel) { item -> callbacks?.onClick(item) }
        }
    }
}
