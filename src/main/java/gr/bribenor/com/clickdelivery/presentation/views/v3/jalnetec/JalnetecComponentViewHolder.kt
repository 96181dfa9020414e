/*
 * Binds a component list item to the JalnetecComponentView found by id in the item view. The base
 * bind always runs first. A JalnetecComponentView.DataModel makes the view visible and passes it
 * the model, both callback sets and the expiry callback; any other model hides the view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class JalnetecComponentViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val jalnetecComponentView = itemView.findViewById<JalnetecComponentView>(ViewIds.jalnetec_component_view)

    fun bind(dataModel: ComponentDataModel,
             callbacks: ComponentCallbacks?,
             jalnetecExpiredCallback: JalnetecComponentView.JalnetecCallbacks
    ) {
        super.bind(dataModel, callbacks)

        // Hiding on a non-matching model keeps a recycled holder from showing content left over
        // from an earlier bind.
        if(dataModel !is JalnetecComponentView.DataModel) {
            jalnetecComponentView?.visibility = View.GONE
        } else {
            jalnetecComponentView?.visibility = View.VISIBLE
            jalnetecComponentView?.setDataModel(dataModel, callbacks, jalnetecExpiredCallback)
        }
    }

    /**
     * Reports false when no view was found under that id.
     */
    fun isInIdleState() = jalnetecComponentView?.isInIdleState() ?: false
}
