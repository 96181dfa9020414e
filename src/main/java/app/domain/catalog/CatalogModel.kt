/*
 * Wraps a catalog's top-level categories together with its discounts, filters and two flags, and
 * turns the category tree into flat lists. getCategories can drop categories that hold only
 * offers, and getFlattenedCategories applies that same rule at every depth. Flattening appends
 * each category's children as one block, then recurses into those children.
 */
package app.domain.catalog

import com.bribenor.domain.model.models_from_main_project.DiscountModel
import com.bribenor.domain.model.shopList.Filter

data class CatalogModel(
    private var categories: List<CategoryModel> = ArrayList(),
    var discounts: List<DiscountModel> = ArrayList(),
    val filters: List<Filter> = emptyList(),
    var hasBusinessDiscount: Boolean,
    var hasJoker: Boolean
) {

    /**
     * Looks only at offers placed directly in each top-level category's items; offers in nested
     * categories are not checked.
     */
    fun hasOffers() = categories.any { it.offers.isNotEmpty() }

    fun getCategories(excludeOfferOnly: Boolean): List<CategoryModel> {
        return if(excludeOfferOnly)
            // A category is offer-only when its itemsCount is zero and every child is offer-only
            // too; the stored list is left untouched.
            categories.filter { !it.hasOnlyOffers() }.toMutableList()
        else categories

    }

    private fun flattenCategories(
        result: MutableList<CategoryModel>,
        source: List<CategoryModel>,
        excludeOfferOnly: Boolean
    ) {
        source.forEach { item ->
            item.getCategories(excludeOfferOnly).also {
                result.addAll(it)
                if (it.isNotEmpty()) {
                    flattenCategories(result, it, excludeOfferOnly)
                }
            }
        }
    }

    /**
     * Example: top-level A with children B and C, where B has a child D, gives A, B, C, D.
     */
    fun getFlattenedCategories(excludeOfferOnly: Boolean): List<CategoryModel> = ArrayList<CategoryModel>()
        .also { items ->
            getCategories(excludeOfferOnly).also { categories ->
                items.addAll(categories)
                flattenCategories(items, categories, excludeOfferOnly)
            }
        }
}
