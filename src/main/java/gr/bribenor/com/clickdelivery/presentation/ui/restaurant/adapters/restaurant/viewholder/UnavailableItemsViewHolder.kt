/*
 * Binds a row that summarises a category's unavailable items. Its title is a plural string chosen
 * by count, and tapping the row passes the category to onUnavailableItemSelected. A model of any
 * other type is ignored.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.TextView
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter.RestaurantCallbacks
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.domain.catalog.CategoryModel
import java.util.UUID

class UnavailableItemsViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val textViewUnavailableItemsTitle: TextView? =
        itemView.findViewById(ViewIds.text_view_unavailable_items_title)

    /**
     * size is the item count. It selects the plural form and also fills the number in the text.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val category: CategoryModel,
        val size: Int
    ) : ComponentDataModel(uuid, parent, tooltip)

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantCallbacks?) {
        val data = dataModel as? DataModel ?: return

        // size is passed twice: first to select the quantity form, then as the format argument.
        // For example, size 3 selects the form for 3 and inserts 3 into the text.
        textViewUnavailableItemsTitle?.text = itemView.resources.getQuantityString(
            StringResources.unavailable_items_title,
            data.size, data.size
        )

        // The whole row is clickable, and its handler reports this bind's category, which
        // DataModel requires to be non-null.
        itemView.singleClick {
            callbacks?.onUnavailableItemSelected(data.category)
        }
    }
}
