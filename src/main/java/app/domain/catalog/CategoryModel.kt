/*
 * Models one node of a category tree, with its own mixed list of products and offers plus nested
 * child categories. Children are reached only through getCategories, which can skip subtrees that
 * hold only offers. The recursive helpers reuse that rule at every depth to collect products or
 * offers from the whole subtree. The remaining predicates look one or two levels down to decide
 * how the category is presented.
 */
package app.domain.catalog

import app.component.LabelTextComponent
import app.shop.CategoryItem

import com.bribenor.domain.model.asset.DomainAsset
import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product

data class CategoryModel constructor(
    var code: String,
    var name: String,
    var description: String? = null,
    var order: Int? = null,
    var tags: List<String> = ArrayList(),
    var icon: String? = null,
    private var categories: List<CategoryModel> = ArrayList(),
    var items: List<CategoryItem> = ArrayList(),
    var consent: LabelTextComponent? = null,
    var itemsCount: Int = 0,
    val asset: DomainAsset? = null,
    val badge: DomainBadge? = null
) {
    constructor() : this(name = "", code = "")
    constructor(name: String, code: String)
            : this(name = name, code = code, categories = ArrayList(), items = ArrayList())

    /**
     * Each read builds a new list by filtering items, so changes made to the returned list are not
     * kept in the model.
     */
    val products: MutableList<Product> get() = items.filterIsInstance<Product>().toMutableList()
    val offers: MutableList<Offer> get() = items.filterIsInstance<Offer>().toMutableList()

    private fun flattenMenuItems(
        result: MutableList<Product>,
        source: List<CategoryModel>,
        excludeOfferOnly: Boolean
    ) {
        // Adds each source category's direct products, then descends into its children under the
        // same exclusion rule.
        source.forEach { item ->
            result.addAll(item.products)
            if (item.getCategories(excludeOfferOnly).isNotEmpty())
                flattenMenuItems(result, item.getCategories(excludeOfferOnly), excludeOfferOnly)
        }
    }

    private fun flattenOffers(
        result: MutableList<Offer>,
        source: List<CategoryModel>,
        excludeOfferOnly: Boolean
    ) {
        source.forEach { item ->
            result.addAll(item.offers)
            if (item.getCategories(excludeOfferOnly).isNotEmpty())
                flattenOffers(result, item.getCategories(excludeOfferOnly), excludeOfferOnly)
        }
    }

    /**
     * Starts from a fresh copy of this category's own products, so apply appends the descendants'
     * products without changing items. Example: if this category holds p1, child X holds p2 and
     * X's child Y holds p3, the result is p1, p2, p3.
     */
    fun getAllItems(excludeOfferOnly: Boolean): List<Product> =
        products.apply {
            flattenMenuItems(this, getCategories(excludeOfferOnly), excludeOfferOnly)
        }

    fun getAllOffers(excludeOfferOnly: Boolean): List<Offer> =
        offers.apply {
            flattenOffers(this, getCategories(excludeOfferOnly), excludeOfferOnly)
        }

    fun getCategories(excludeOfferOnly: Boolean): List<CategoryModel> {
        return if(excludeOfferOnly)
            categories.filter { !it.hasOnlyOffers() }.toMutableList()
        else categories
    }

    /**
     * Recursive. A category with no children and an itemsCount of 0 qualifies, because all on an
     * empty list is true. It checks the raw children, not the filtered ones.
     */
    fun hasOnlyOffers(): Boolean = itemsCount == 0 && categories.all { it.hasOnlyOffers() }
    /**
     * True when some child has children of its own, or when there are at least two children. A
     * single leaf child gives false, and so does having no children.
     */
    fun shouldOpenCategoryList(excludeOfferOnly: Boolean): Boolean =
        getCategories(excludeOfferOnly).any { it.getCategories(excludeOfferOnly).isNotEmpty() } ||
                getCategories(excludeOfferOnly).size > 1

    /**
     * Determines if the Explore section should be shown for this category.
     * @param excludeOfferOnly If true, ignores categories that only contain offers when checking
     *                         for child categories.
     * @return True if none of the child categories has sub-categories of its own.
     */
    fun shouldShowExplore(excludeOfferOnly: Boolean): Boolean {
        // With no children at all, none returns true, so Explore is shown.
        return getCategories(excludeOfferOnly).none { it.getCategories(excludeOfferOnly).isNotEmpty() }
    }

}
