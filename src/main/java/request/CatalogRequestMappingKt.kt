/*
 * Converts restaurant request data into a catalog request.
 */
package request

import gr.bribenor.com.clickdelivery.data.model.FilterSelection

/**
 * cfilter becomes the category slug, and a null filters list becomes empty.
 */
fun RestaurantApiRequestData.toCatalogRequest(
    filters: List<FilterSelection>? = null,
    scope: RequestScope = RequestScope.TREE
): CatalogApiRequestData {
    return CatalogApiRequestData(
        categorySlug = cfilter,
        shopId = restaurantId,
        shopSlug = slug,
        latitude = latitude,
        longitude = longitude,
        filters = filters ?: emptyList(),
        scope = scope.value
    )
}
