package app.search.items

import com.bribenor.domain.model.models_from_main_project.DomainShopInfo

/**
 * Sealed, so a when over result kinds is exhaustive, and every kind has a shop.
 */
sealed class DomainSearchResultItem {
    abstract val uuid: String
    abstract val shop: DomainShopInfo
}
