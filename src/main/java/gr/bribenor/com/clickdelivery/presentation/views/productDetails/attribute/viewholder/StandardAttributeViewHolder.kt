/*
 * Wraps one StandardAttributeView and hands it the model and click callbacks. Nothing is shown if
 * the layout lacks that view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.viewholder

import android.view.View

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.StandardAttributeView

import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.AttributeClickCallbacks

class StandardAttributeViewHolder(itemView: View): ComponentViewHolder(itemView) {

    private val standardAttributeView: StandardAttributeView? = itemView.findViewById(ViewIds.standardAttributesView)

    /**
     * This overload takes AttributeClickCallbacks instead of the base ComponentCallbacks, so
     * callers must use it directly to pass click handling through.
     */
    fun bind(
        dataModel: ComponentDataModel,
        callbacks: AttributeClickCallbacks
    ) {
        standardAttributeView?.setDataModel(dataModel, callbacks)
    }
}
