/*
 * Binds a single category tile. bind casts the generic component model to
 * ProductCategoryDataModel. In groceries mode the category icon goes into productCategoryIcon;
 * otherwise productCategoryItemIcon shows a preview image taken from the category's offers,
 * products or icon. The image view not used by the current mode is set to GONE. In both modes the
 * name, its content description and a click handler that reports the category with its adapter
 * position are set.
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

class ProductCategoryViewHolder(itemView: View): ComponentViewHolder(itemView) {
    private val productCategoryName: TextView? = itemView.findViewById(ViewIds.productCategoryName)
    private val productCategoryIcon: ImageView? = itemView.findViewById(ViewIds.productCategoryIcon)
    private val productCategoryItemIcon: ImageView? = itemView.findViewById(ViewIds.productCategoryItemIcon)

    /**
     * A missing icon leaves the icon view INVISIBLE, so the tile keeps the image's space.
     */
    private fun setupGroceriesCategoryImage(icon: String?) {
        productCategoryItemIcon?.visibility = View.GONE
        if (icon != null) {
            productCategoryIcon?.visibility = View.VISIBLE
            productCategoryIcon?.loadRectImage(icon)
        } else {
            productCategoryIcon?.visibility = View.INVISIBLE
        }
    }

    /**
     * If no offer has a non-empty menuImageUrl but the second product does, that product's URL is
     * used; category.icon is the last choice and is only checked for null.
     */
    private fun setupListCategoryImage(category: CategoryModel) {
        productCategoryIcon?.visibility = View.GONE
        // Prefer an offer image, then a product image, then the category icon
        val imageUrl = category.offers.firstOrNull { !it.menuImageUrl.isNullOrEmpty() }?.menuImageUrl
            ?: category.products.firstOrNull { !it.menuImageUrl.isNullOrEmpty() }?.menuImageUrl
            ?: category.icon
        // With no URL from any source the view is INVISIBLE rather than GONE, so the layout keeps
        // the image's space.
        if (imageUrl != null) {
            productCategoryItemIcon?.apply {
                visibility = View.VISIBLE
                loadRectImage(imageUrl)
            }
        } else {
            productCategoryItemIcon?.visibility = View.INVISIBLE
        }
    }

    fun bind(
        dataModel: ComponentDataModel,
        callbacks: RestaurantAdapter.RestaurantCallbacks?
    ) {
        // A model of any other type binds nothing, leaving the views as an earlier bind set them.
        val model = dataModel as? ProductCategoryDataModel
        model?.category?.let { category ->
            if (model.isGroceries) {
                setupGroceriesCategoryImage(category.icon)
            } else {
                setupListCategoryImage(category)
            }
            productCategoryName?.apply {
                setTranslatableText(category.name)
                contentDescription = category.name
            }
            // The listener reads bindingAdapterPosition at tap time.
            itemView.singleClick {
                callbacks?.onCategorySelected(category, bindingAdapterPosition)
            }
        }
    }

    /**
     * isGroceries decides which image view bind shows and where its image comes from.
     */
    data class ProductCategoryDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val category: CategoryModel,
        val isGroceries: Boolean
    ) : ComponentDataModel(uuid, parent, tooltip = tooltip) {
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, category=$category, isGroceries=$isGroceries)"
    }
}
