/*
 * Binds a component row that contains an allergens view and passes the row's callbacks on to that
 * view once the base binding has run.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class AllergensViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * Looked up once per holder. The safe call in bind skips the hand-off when this lookup finds
     * nothing.
     */
    private val allergensView = itemView.findViewById<AllergensView>(ViewIds.view_allergens)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        allergensView?.setCallbacks(callbacks)
    }
}
