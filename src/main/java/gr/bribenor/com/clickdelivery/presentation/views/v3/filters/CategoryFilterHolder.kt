/*
 * Binds a list item to the category filter view in its layout. After the base binding, it stores
 * the model and callbacks on the holder and passes them to that view, but only when the model is a
 * CategoryFilterView.CategoryFilterDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.filters

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class CategoryFilterHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * This is null when the layout has no view with this id, and then bind skips the forwarding
     * step.
     */
    private val categoryFiltersView: CategoryFilterView? =
        itemView.findViewById(ViewIds.categoryFilterView)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) =
        with(itemView) {
            super.bind(dataModel, callbacks)
            // The label is needed because the parameters of the same name shadow the holder's
            // properties.
            this@CategoryFilterHolder.dataModel = dataModel
            this@CategoryFilterHolder.callbacks = callbacks

            if (dataModel is CategoryFilterView.CategoryFilterDataModel) {
                categoryFiltersView?.setDataModel(dataModel, callbacks)
            }
        }

}
