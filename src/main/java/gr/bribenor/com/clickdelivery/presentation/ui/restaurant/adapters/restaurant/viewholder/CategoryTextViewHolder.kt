/*
 * Shows one category as a text row in the restaurant list. A tap anywhere on the row goes to
 * RestaurantCallbacks.onCategorySelected with the row's position at tap time. CategoryDataModel
 * wraps that single category with the usual component uuid, parent and tooltip.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.TextView
import app.domain.catalog.CategoryModel
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class CategoryTextViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val itemText = itemView.findViewById<TextView>(ViewIds.item_text)

    /**
     * A model that is not a CategoryDataModel is ignored, which leaves the row's text and click
     * listener as they were.
     */
    fun bind(dataModel: ComponentDataModel, adapter: RestaurantAdapter.RestaurantCallbacks?) {
        (dataModel as? CategoryDataModel)?.apply {

            category?.let { item ->
                itemText?.apply {
                    setTranslatableText(item.name)
                    // The content description gets the raw name, while the shown text goes through
                    // setTranslatableText.
                    contentDescription = item.name
                }

                itemView.singleClick {
                    adapter?.onCategorySelected(item, bindingAdapterPosition)
                }
            }
        }
    }

    data class CategoryDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val category: CategoryModel
    ) : ComponentDataModel(uuid, parent, tooltip)
}
