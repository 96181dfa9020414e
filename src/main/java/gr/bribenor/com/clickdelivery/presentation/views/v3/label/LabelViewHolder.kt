/*
 * Wraps a LabelTextView as a list item. The click listener on the whole item is registered once,
 * at construction. Each bind stores the model and callbacks, then passes a LabelTextView.DataModel
 * with its callbacks to the view so links inside the label can issue commands.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.label

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class LabelViewHolder(itemView: View): ComponentViewHolder(itemView) {

    private val labelTextView = itemView.findViewById<LabelTextView>(ViewIds.view_label_text)

    init {
        // Registered once in init rather than in bind, so rebinding a recycled holder doesn't
        // stack listeners; the click goes to onClick with the item view.
        itemView.singleClick { onClick(view = itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        if (dataModel is LabelTextView.DataModel) {
            // Other model types are stored but leave the label view showing its previous content.
            labelTextView?.setDataModel(dataModel, callbacks)
        }
    }
}
