/*
 * Converts a category payload into a CategoryModel and recurses into subcategories with the same
 * flattening flag at every level. A category without a slug or name maps to null, and both shown
 * callers drop it through mapNotNull. When flattening is on, the items of every descendant are
 * appended after the category's own items. The subcategories stay in the model as well, so each
 * descendant's items show up both in its own model and in every ancestor's list.
 */
package app.data.catalog

import addon.api.ApiEntity
import api.product.ApiProduct
import app.component.LabelTextComponent
import app.shop.CategoryItem
import badge.toDomainModel
import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.component.ApiComponent
import com.bribenor.data.model.shop.ApiBadge
import data.api.asset.ApiAsset
import mapper.toDomainModel
import app.domain.catalog.CategoryModel

data class ApiCategoryModel(
    @SerializedName("category_slug") var code: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("order") var order: Int?,
    @SerializedName("tags") var tags: List<String>?,
    @SerializedName("icon") var icon: String?,
    @SerializedName("categories") var categories: List<ApiCategoryModel?>?,
    @SerializedName("items") var items: List<ApiEntity?>?,
    @SerializedName("requires_consent") var requiresConsent: Boolean?,
    @SerializedName("consent_component")
    var consentComponent: ApiComponent? = null,
    @SerializedName("item_count") var itemsCount: Int?,
    @SerializedName("asset") val asset: ApiAsset? = null,
    val badges: List<ApiBadge>? = null,
) {
    // Recursively appends the items of all nested subcategories to the given list.
    private fun flattenMenuItems(items: MutableList<CategoryItem>, subcategories: List<ApiCategoryModel?>?) {
        // The walk is depth-first, and null subcategories are skipped. For children B(b1) with
        // child C(c1), then D(d1), the appended order is b1, c1, d1.
        subcategories?.forEach { category ->
            val categoryItems = category?.items?.mapNotNull {
                it?.toDomainModel()
            }?.toMutableList() ?: arrayListOf()
            items.addAll(categoryItems)

            category?.categories?.takeIf { it.isNotEmpty() }?.let {
                flattenMenuItems(items, category.categories)
            }
        }
    }

    fun toDomainModel(
        shouldFlattenItems: Boolean,
    ): CategoryModel? {
        if (code == null || name == null) {
            return null
        }

        val itemsList = items?.mapNotNull {
            it?.toDomainModel()
        }?.toMutableList() ?: arrayListOf()

        if (shouldFlattenItems) {
            flattenMenuItems(itemsList, categories)
        }

        // The consent component is kept only if it maps to a LabelTextComponent. Any other result
        // becomes null.
        val consentComponentResult = consentComponent?.toDomainComponent() as? LabelTextComponent

        // Without item_count, itemsCount counts only this category's own raw entries that are
        // ApiProduct, so flattened descendant items are excluded. Only the first badge is used.
        return CategoryModel(
            code = code.orEmpty(),
            name = name.orEmpty(),
            description = description.orEmpty(),
            order = order,
            tags = tags ?: arrayListOf(),
            icon = icon,
            categories = categories
                ?.mapNotNull { it?.toDomainModel(shouldFlattenItems) }
                ?.toMutableList() ?: arrayListOf(),
            items = itemsList,
            consent = consentComponentResult,
            itemsCount = itemsCount ?: items.orEmpty().count { it is ApiProduct },
            asset = asset?.toDomainModel(),
            badge = badges?.firstOrNull()?.toDomainModel(),
        )
    }
}
