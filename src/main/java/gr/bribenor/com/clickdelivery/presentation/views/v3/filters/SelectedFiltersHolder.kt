/*
 * Binds a list item to the selected-filters row in its layout. It runs the base binding, then
 * passes the model and callbacks to the row when the model is a SelectedFiltersView.DataModel; any
 * other model leaves the row unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.filters

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class SelectedFiltersHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val selectedFiltersView: SelectedFiltersView? =
        itemView.findViewById(ViewIds.selectedFiltersView)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) =
        with(itemView) {
            super.bind(dataModel, callbacks)
            if (dataModel is SelectedFiltersView.DataModel) {
                selectedFiltersView?.setDataModel(
                    dataModel, callbacks
                )
            }
        }

}
