/*
 * Binds a TileV30View item in a component list: the view is found once at construction, whole-item
 * clicks go through singleClick to the inherited onClick, and bind fills the view for a matching
 * model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class TileV30ViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private val tileV30View = itemView.findViewById<TileV30View>(ViewIds.view_tile_v30)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        if (dataModel is TileV30View.DataModel) {
            // Unlike the other tile holders, this view also receives bindingAdapterPosition, the
            // item's position in the adapter that bound this holder.
            tileV30View?.setDataModel(dataModel, bindingAdapterPosition)
        }
    }
}
