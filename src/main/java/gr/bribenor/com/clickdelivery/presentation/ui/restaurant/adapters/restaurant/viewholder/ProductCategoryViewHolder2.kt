/*
 * Binds one product category row in the shop's list. The icon is loaded into the image view and
 * the name is set through the translatable-text helper. A click anywhere on the row reports the
 * category and the row's adapter position to the restaurant adapter's callbacks. DataModel wraps
 * the category as a list component and gets a random uuid unless one is passed in.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.domain.catalog.CategoryModel
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.UUID

class ProductCategoryViewHolder2(
    itemView: View
) : ComponentViewHolder(itemView) {

    /**
     * Both views are nullable, so a layout without either one still binds, and the step for a
     * missing view is skipped.
     */
    private val productCategoryIcon: ImageView? = itemView.findViewById(ViewIds.productCategoryIcon)
    private val productCategoryName: TextView? = itemView.findViewById(ViewIds.productCategoryName)

    fun bind(
        dataModel: DataModel,
        callbacks: RestaurantAdapter.RestaurantCallbacks?
    ) {
        productCategoryIcon?.loadRectImage(dataModel.category.icon, false)

        productCategoryName?.setTranslatableText(dataModel.category.name)

        // bindingAdapterPosition is read when the click fires, not at bind time, so it gives the
        // row's position at that moment. With null callbacks the click does nothing.
        itemView?.singleClick { callbacks?.onCategorySelected(dataModel.category, bindingAdapterPosition) }
    }

    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,

        val category: CategoryModel
    ) : ComponentDataModel(uuid, parent, tooltip)
}
