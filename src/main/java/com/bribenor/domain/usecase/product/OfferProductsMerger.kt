/*
 * Combines an offer result with the results of zipped product requests. Items in the offer's
 * single non-quick-choice tiers are swapped for the fetched products that have matching codes.
 */
package com.bribenor.domain.usecase.product

import app.domain.result.ApiError
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import io.reactivex.rxjava3.functions.Function

internal class OfferProductsMerger(private val offer: ApiError) : Function<Array<Any?>, ApiError> {
    override fun apply(_products: Array<Any?>): ApiError {
        val products = ArrayList<Product>()
        // Results that are not ApiError, or whose data is null, are skipped and add no product.
        _products.forEach {
            val item = it as? ApiError
            val product = (item?.data as Product?)
            if (product != null)
                products.add(product)
        }
        val offerData = offer.data as Offer?
        val mergedTiers = offerData?.tiers?.map { offerTier ->
            if (offerTier.isSingleNotQuickChoice()) {
                val mergedItems = offerTier.items.map { item ->
                    if (item.isInShortage) {
                        item
                    } else {
                        // Items in shortage, and items with no fetched product of the same code,
                        // keep their original entry.
                        products.find { product -> product.code == item.code } ?: item
                    }
                }
                offerTier.copy(items = mergedItems)
            } else {
                offerTier
            }
        }.orEmpty()
        // Without offer data there is nothing to merge, so the original result is passed back as
        // it is.
        return if (offerData != null)
            ApiError.ApiPayloadError(offerData.copy(tiers = mergedTiers))
        else
            offer
    }
}
