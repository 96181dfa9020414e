/*
 * Holds one offer hit of a search, adding badge, logo, tag and mode to item-like fields.
 */
package app.search.items

import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo

import java.util.UUID

/**
 * Unless passed, uuid is random per instance, so two otherwise equal offers differ; shop is
 * required.
 */
data class DomainOfferSearchResultItem(
    override val uuid: String = UUID.randomUUID().toString(),
    val id: Long,
    val title: String = "",
    val description: String? = null,
    val price: Double = 0.0,
    val logo: String? = null,
    val badge: DomainBadge? = null,
    override val shop: DomainShopInfo,
    val tag: String? = null,
    val mode: String? = null,
    val image: String? = null,
    val imageBlurHash: String? = null,
    val minimumPrice: String? = null,
    val showDiscount: Boolean = false
) : DomainSearchResultItem()
