/*
 * List row holder for a SkeletonView. The row click is wired once at construction to the base
 * onClick. bind records the model and callbacks, then forwards a SkeletonView.DataModel to the
 * view without passing a click listener.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class SkeletonViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * This is nullable, so a layout without the skeleton view makes bind store state only.
     */
    private val skeletonView: SkeletonView? = itemView.findViewById(ViewIds.view_skeleton)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        // Models of other types leave the skeleton showing whatever it displayed before.
        if (dataModel is SkeletonView.DataModel) {
            skeletonView?.setDataModel(dataModel)
        }
    }
}
