/*
 * Converts the parsed catalog payload into a CatalogModel. Null or unmappable categories,
 * discounts and filters are dropped, and absent lists become empty lists.
 */
package app.data.catalog

import com.google.gson.annotations.SerializedName
import com.bribenor.data.mapper.shopList.toDomainModel
import com.bribenor.data.model.component.FilterListComponent
import app.domain.catalog.CatalogModel

data class ApiCatalogModel(
    @SerializedName("categories") var categories: List<ApiCategoryModel?>?,
    @SerializedName("discounts") var discounts: List<ApiDiscount?>?,
    @SerializedName("filters") val filters: List<FilterListComponent.ApiFilter>? = null,
) {
    fun toDomainModel(
        shouldFilterForRetail: Boolean,
        jokerCard: Boolean?,
        canShowElevationServiceBottomSheet: Boolean,
    ): CatalogModel = CatalogModel(
        categories = categories?.mapNotNull {
            // shouldFilterForRetail is passed as each category's shouldFlattenItems flag, so when
            // it is true, every category also absorbs the items of its nested subcategories.
            it?.toDomainModel(shouldFilterForRetail)
        }?.toMutableList() ?: arrayListOf(),
        discounts = discounts?.mapNotNull {
            it?.toDomainModel()
        }?.toMutableList() ?: arrayListOf(),
        hasJoker = jokerCard ?: false,
        filters = filters.orEmpty().mapNotNull { it.toDomainModel() },
        hasBusinessDiscount = canShowElevationServiceBottomSheet
    )
}
