/*
 * Binds one small-tile item in a component list: the TileViewSmall is looked up once at
 * construction, a click anywhere on the item goes through singleClick to the inherited onClick
 * with the item view, and bind fills the tile only when the model has the matching type.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class TileSmallViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private val tileViewSmall = itemView.findViewById<TileViewSmall>(ViewIds.view_tile_small)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        // The model and callbacks are stored for every model type. The view is filled only for a
        // TileViewSmall.DataModel.
        this.dataModel = dataModel
        this.callbacks = callbacks

        if (dataModel is TileViewSmall.DataModel) {
            // The ?. skips filling when the inflated layout has no view with this id.
            tileViewSmall?.setDataModel(dataModel)
        }
    }
}
