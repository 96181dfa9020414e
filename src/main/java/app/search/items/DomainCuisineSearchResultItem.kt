/*
 * Describes one cuisine entry in search results, optionally linked to a shop.
 */
package app.search.items

import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import java.util.UUID

/**
 * uuid and shop come first and have defaults, but imageUrl has none, so a call must either name
 * the later arguments or pass all five in order.
 */
data class DomainCuisineSearchResultItem(
    override val uuid: String = UUID.randomUUID().toString(),
    override val shop: DomainShopInfo? = null,
    val imageUrl: String?,
    val title: String,
    val terms: String
) : DomainSearchResultItem()
