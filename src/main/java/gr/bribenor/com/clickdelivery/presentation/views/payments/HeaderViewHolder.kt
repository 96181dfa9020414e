/*
 * Wraps a list row that holds a HeaderView. Content arrives only through the typed bind, which
 * passes the header model to the view, because the generic bind is empty.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class HeaderViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Nullable lookup, so a layout without header_view makes bind a no-op instead of crashing.
     */
    private val headerView: HeaderView? = itemView.findViewById(ViewIds.header_view)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {}

    fun bind(dataModel: HeaderView.HeaderDataModel) {
        headerView?.setDataModel(dataModel)
    }
}
