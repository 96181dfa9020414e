/*
 * Stores the bound model and callbacks on the base holder and passes a SectionHeaderDataModel to
 * the SectionHeaderView found in the item view. Any other model type leaves the view unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class SectionHeaderViewHolder(itemView: View): ComponentViewHolder(itemView) {

    /**
     * findViewById gives null when the layout lacks this id, so bind reaches the view through a
     * safe call.
     */
    private val sectionHeaderView = itemView.findViewById<SectionHeaderView>(ViewIds.view_section_header)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        if (dataModel is SectionHeaderView.SectionHeaderDataModel) {
            sectionHeaderView?.setDataModel(dataModel)
        }
    }
}
