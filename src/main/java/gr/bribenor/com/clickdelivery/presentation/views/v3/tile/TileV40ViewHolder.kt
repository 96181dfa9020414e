/*
 * Binds a TileV40View item in a component list: the view is found once at construction, whole-item
 * clicks go through singleClick to the inherited onClick, and bind fills it for a matching model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class TileV40ViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private val tileV40View = itemView.findViewById<TileV40View>(ViewIds.view_tile_v40)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        // A model of another type is still stored above but leaves the view showing whatever it
        // was last given.
        if (dataModel is TileV40View.DataModel) {
            tileV40View?.setDataModel(dataModel)
        }
    }
}
