/*
 * Holds a recycled item whose layout may contain an InfoView, forwarding each bound component
 * model to it and routing item clicks to onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class InfoViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * findViewById gives null if the layout has no such view, so setDataModel is then skipped.
     */
    private val infoView: InfoView? = itemView.findViewById(ViewIds.infoView)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        infoView?.setDataModel(dataModel)
    }
}
