/*
 * Renders one row of a groceries category grid. bind clears the row's horizontal LinearLayout and
 * inflates one tile per slot in the row model, keeping null slots as invisible placeholders. The
 * row's background, tile height and top and bottom padding depend on the adapter position, the
 * slot count, a remote config layout flag and the row's index among categoryRowsCount rows. The
 * callbacks passed to bind are stored in a field, so a later tap on a tile reaches
 * onCategorySelected with the row's adapter position at that moment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import app.binding.GroceriesCategoryItemBinding
import app.domain.catalog.CategoryModel
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.theme3.ThemeHelper

import java.util.UUID

class GroceriesCategoryGridViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * When this lookup is null, bind stores the callbacks and returns without touching any views.
     */
    private val gridCategoryContainerLinearLayout: LinearLayout? =
        itemView.findViewById(ViewIds.gridCategoryContainerLinearLayout)
    /**
     * Replaced on every bind and read inside the tile click listeners, so taps always use the
     * callbacks of the latest bind.
     */
    private var shopProfileCallbacks: RestaurantAdapter.RestaurantCallbacks? = null

    private fun adjustParentViewVerticalPaddings(
        parentView: ViewGroup,
        dataModel: GroceriesCategoryGridDataModel?
    ) {
        // With a null model this is -1 and lastItemIndex is also -1, so the row gets the small top
        // padding and the large bottom padding, as if it were the last row.
        val verticalPosition = dataModel?.verticalPosition ?: -1
        val lastItemIndex = (dataModel?.categoryRowsCount ?: 0) - 1
        // Only row 0 gets the larger top spacing; with 3 rows, row 0 gets generic_spacing on top
        // and rows 1 and 2 get the extra-small spacing.
        val paddingTop = when (verticalPosition) {
            0 -> itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
            else -> itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing)
        }
        // Only the row at index categoryRowsCount - 1 gets the larger bottom spacing, so a one-row
        // grid at position 0 gets it on both sides.
        val paddingBottom = when (verticalPosition) {
            lastItemIndex -> itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
            else -> itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing)
        }
        parentView.setPadding(
            parentView.paddingLeft,
            paddingTop,
            parentView.paddingRight,
            paddingBottom
        )
    }

    /**
     * Inflates one tile and appends it to itemParentView; the local binding named itemView shadows
     * the holder's itemView in this method.
     */
    private fun bindItem(
        item: CategoryModel?,
        itemParentView: ViewGroup,
        itemMargin: Int,
        itemHeight: Int
    ) {
        // Inflating against the parent without attaching gives the root LinearLayout.LayoutParams,
        // which the cast below needs; the tile is attached only by the final addView.
        val itemView = GroceriesCategoryItemBinding.inflate(
            LayoutInflater.from(itemParentView.context),
            itemParentView,
            false
        )
        (itemView.root.layoutParams as? LinearLayout.LayoutParams)?.apply {
            marginStart = itemMargin
            marginEnd = itemMargin
            height = itemHeight
            // Zero width leaves the tile's width to the row's weight distribution, which bind sets
            // up with weightSum equal to the slot count.
            width = 0
        }

        // A null slot still takes its share of the row: INVISIBLE keeps its space, and the empty
        // click handler makes taps on it do nothing.
        if (item == null) {
            itemView.root.visibility = View.INVISIBLE
            itemView.root.singleClick { }
        } else {
            itemView.root.clipToOutline = true
            itemView.root.visibility = View.VISIBLE
            itemView.groceriesCategoryIcon.apply {
                clipToOutline = true
                item.icon?.let {
                    loadRectImage(it, false)
                }
            }
            itemView.groceriesCategoryName.setTranslatableText(item.name)
            itemView.root.singleClick {
                // bindingAdapterPosition is read when the tap happens, not when the tile is bound.
                shopProfileCallbacks?.onCategorySelected(item, bindingAdapterPosition)
            }
        }
        itemParentView.addView(itemView.root)
    }

    fun bind(
        model: GroceriesCategoryGridDataModel?,
        callbacks: RestaurantAdapter.RestaurantCallbacks?
    ) {
        this.shopProfileCallbacks = callbacks
        val container = gridCategoryContainerLinearLayout ?: return

        // Adapter position 1 gets the background drawable with rounded top corners; every other
        // position gets a flat fill of the theme's secondary background colour.
        if (position == 1) {
            container.setBackgroundResource(DrawableResources.background_color_secondary_radius_top_12dp)
        } else {
            container.background = ColorDrawable(
                with(ThemeHelper) { itemView.context.getThemeColor(AttrIds.colorSecondaryBackground) }
            )
        }

        val categories = model?.items ?: emptyList()
        val horizontalMargin =
            itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing)
        container.weightSum = categories.size.toFloat()
        // Rows of at most 2 slots use the default height whatever the flag says; rows of 3 or more
        // use the small height under CONTROL and the large height otherwise.
        val itemHeight = when {
            categories.size <= 2 -> {
                itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.groceries_category_grid_item_height)
            }
            RemoteConfigFlags.instance.getGroceriesCategoriesLayout() == RemoteConfigFlags.GroceriesCategoriesLayout.CONTROL -> {
                itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.groceries_category_grid_item_height_small)
            }
            else -> {
                itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.groceries_category_grid_item_height_large)
            }
        }
        adjustParentViewVerticalPaddings(container, model)
        // Holders are reused, so old tiles must be removed or each bind would append another set.
        container.removeAllViews()
        categories.forEach { item ->
            bindItem(
                item,
                container,
                horizontalMargin,
                itemHeight
            )
        }
        // Taps on the row outside any tile do nothing.
        itemView.singleClick { }
    }

    /**
     * Row model: items are the slots from left to right, with null for an empty slot, and
     * verticalPosition and categoryRowsCount drive the padding rule.
     */
    data class GroceriesCategoryGridDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val items: List<CategoryModel?>,
        val verticalPosition: Int,
        val categoryRowsCount: Int
    ) : ComponentDataModel(uuid, parent, tooltip = tooltip) {
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, items=$items, verticalPosition=$verticalPosition, categoryRowsCount=$categoryRowsCount)"
    }
}
