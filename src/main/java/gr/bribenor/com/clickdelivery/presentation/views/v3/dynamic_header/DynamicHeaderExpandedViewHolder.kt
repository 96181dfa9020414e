/*
 * Holds the title-and-subtitle header and passes the raw callbacks straight to the view, with no
 * DynamicHeaderCallbacks wrapper. No video player pool is reachable from it, and it has no start
 * or stop.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

/**
 * View holder for the dynamic header displaying title and subtitle
 */
class DynamicHeaderExpandedViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val dynamicHeaderView: DynamicHeaderExpandedView? = itemView.findViewById(ViewIds.view_dynamic_header)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        // Skipped when the layout has no view with the header id.
        dynamicHeaderView?.setDataModel(dataModel, callbacks)
    }
}
