/*
 * Holds one item hit of a search with its shop, text, price and image.
 */
package app.search.items

import com.bribenor.domain.model.models_from_main_project.DomainShopInfo

import java.util.UUID

/**
 * Unless passed, uuid is a new random value per instance, so otherwise identical results are not
 * equal; shop is non-null here.
 */
data class DomainItemSearchResultItem(
    override val uuid: String = UUID.randomUUID().toString(),
    override val shop: DomainShopInfo,
    val itemId: Long,
    val title: String = "",
    val terms: String? = null,
    val description: String? = null,
    val itemCode: String? = null,
    val price: Double = 0.0,
    val image: String? = null,
    val imageBlurHash: String? = null,
    val minimumPrice: String? = null,
    val trackingProductId: String? = null,
    val showDiscount: Boolean = false
) : DomainSearchResultItem()
