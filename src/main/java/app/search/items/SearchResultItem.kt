package app.search.items

import com.bribenor.domain.model.models_from_main_project.DomainShopInfo

/**
 * Sealed, so a when over result kinds is exhaustive; cuisine and section kinds may have no shop.
 */
sealed class DomainSearchResultItem {
    abstract val uuid: String
    abstract val shop: DomainShopInfo?
}
