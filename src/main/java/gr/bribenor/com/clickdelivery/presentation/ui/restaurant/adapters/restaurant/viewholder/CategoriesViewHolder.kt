/*
 * Shows a list of category tiles as a nested RecyclerView inside one row of the restaurant
 * component list. bind creates a CategoriesAdapter on its first call and keeps it on the holder.
 * Later binds of the recycled holder only hand the new list to that adapter, which then redraws
 * every tile. Each tile loads its icon and name, sets its side margins from where its category
 * sits in the list, and reports taps with its position to RestaurantCallbacks.onCategorySelected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroceriesCategoryItemBinding
import app.domain.catalog.CategoryModel
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.UUID

class CategoriesViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Every use below goes through a safe call, so if the layout has no view with this id, bind
     * does nothing.
     */
    private val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.recycler_view)

    /**
     * Null until the first bind, then kept so a recycled holder reuses one adapter instead of
     * building a new one on each bind.
     */
    private var categoriesAdapter: CategoriesAdapter? = null

    fun bind(dataModel: CategoriesDataModel, adapter: RestaurantAdapter.RestaurantCallbacks?) {
        recyclerView?.apply {
            // The inner list's content changes do not resize the RecyclerView, and the inner list
            // takes no part in nested scrolling with an enclosing parent.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // On rebinds only the list changes: the adapter keeps the callbacks from the first
            // bind, and the callbacks argument of a later bind is not used.
            if (categoriesAdapter != null) {
                categoriesAdapter?.setCategoriesList(dataModel.categories)
            } else {
                categoriesAdapter = CategoriesAdapter(dataModel.categories, adapter)
                this.adapter = categoriesAdapter
            }
        }
    }

    class CategoriesAdapter(
        var categories: List<CategoryModel>,
        private val callbacks: RestaurantAdapter.RestaurantCallbacks?,
    ) : RecyclerView.Adapter<CategoriesAdapter.CategoryItemViewHolder>() {

        override fun getItemCount(): Int = categories.size

        @SuppressLint("NotifyDataSetChanged")
        fun setCategoriesList(categories: List<CategoryModel>) {
            this.categories = categories
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
            val binding =
                GroceriesCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CategoryItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
            holder.bind(categories[position])
        }

        inner class CategoryItemViewHolder(private val itemViewBinging: GroceriesCategoryItemBinding) :
            RecyclerView.ViewHolder(itemViewBinging.root) {

            /**
             * The click listener is set again on each bind, and bindingAdapterPosition is read
             * when the tap happens, so the tap reports the tile's current position.
             */
            fun bind(category: CategoryModel) {
                setMarginsBasedOnItemPosition(category)
                itemViewBinging.root.clipToOutline = true
                itemViewBinging.groceriesCategoryIcon.apply {
                    clipToOutline = true
                    category.icon?.let { loadRectImage(it) }
                }
                itemViewBinging.groceriesCategoryName.text = category.name

                itemViewBinging.root.singleClick {
                    callbacks?.onCategorySelected(category, bindingAdapterPosition)
                }
            }

            // The first item gets the wider start spacing, the last item the wider end spacing.
            private fun setMarginsBasedOnItemPosition(category: CategoryModel) {
                val large =
                    itemViewBinging.root.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
                val small =
                    itemViewBinging.root.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing)

                // Matching uses equals against the first and then the last category, so a one-item
                // list takes the first branch, with a large start and a small end margin. Top and
                // bottom margins are kept from the current layout params, or set to 0 if those are
                // not MarginLayoutParams.
                when(category) {
                    (categories.firstOrNull()) -> {
                        itemViewBinging.root.setMargins(
                            large,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                            small,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                        )
                    }
                    (categories.lastOrNull()) -> {
                        itemViewBinging.root.setMargins(
                            small,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                            large,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                        )
                    }
                    else -> {
                        itemViewBinging.root.setMargins(
                            small,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                            small,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                        )
                    }
                }
            }
        }
    }

    /**
     * The uuid defaults to a fresh random UUID, so two models with the same categories are not
     * equal unless the same uuid is passed.
     */
    data class CategoriesDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val categories: List<CategoryModel>,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
