/*
 * Maps an items-replacement API response to an ItemsReplacement by converting each API cart item
 * to a domain CartItem. Entries that cannot be converted are dropped, and a missing required list
 * rejects the whole result.
 */
package app.mapping4

import addon.api.ApiCartItem
import addon.api.ApiCartOffer
import addon.api.ApiCartProduct
import app.api.model2.ApiItemsReplacementResponse as ItemsReplacementResponse
import com.bribenor.domain.model.models_from_main_project.CartItem
import replacement.ItemsReplacement

fun ItemsReplacementResponse.toDomainModel(): ItemsReplacement? {
    val data = data ?: return null
    val shop = data.shop?.toDomainModel()
    // A missing items list rejects the response, while single items that fail to map are only
    // dropped, so an empty list still yields a result.
    val items = data.items?.mapNotNull { it.toDomainModel() } ?: return null
    val expirationTime = data.expirationTime
    val status = ItemsReplacement.Status.fromValue(data.status)

    return ItemsReplacement(shop, items, expirationTime, status)
}

/**
 * Only product and offer items convert; any other kind maps to null and is filtered out by the
 * callers' mapNotNull.
 */
private fun ApiCartItem.toDomainModel(): CartItem? {
    return when (this) {
        is ApiCartProduct -> this.toCartProduct()
        is ApiCartOffer -> this.toCartOffer()
        else -> null
    }
}

private fun ItemsReplacementResponse.Item.toDomainModel(): ItemsReplacement.Item? {
    val item = item?.toDomainModel() ?: return null
    // Null suggestions discard this item, while unconvertible suggestions are skipped, so an item
    // can end with an empty suggestion list.
    val suggestions = suggestions?.mapNotNull { it.toDomainModel() } ?: return null

    return ItemsReplacement.Item(item, suggestions)
}
