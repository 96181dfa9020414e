/*
 * Binds a TileView item in a component list: the view is found once at construction, whole-item
 * clicks go through singleClick to the inherited onClick, and bind fills it for a matching model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class TileViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private val tileView = itemView.findViewById<TileView>(ViewIds.view_tile)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        if (dataModel is TileView.DataModel) {
            // The ?. skips filling when the inflated layout has no view with this id.
            tileView?.setDataModel(dataModel)
        }
    }
}
