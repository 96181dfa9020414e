package mapper

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

/**
 * Maps a navigation command's "view" string to the shop view it names. Written from its callers
 * (the catalog, checkout, offer, product and shop-profile navigate commands); like OrderMapper, it
 * matches the value and gives null when none matches.
 */
object FavoriteShopMapper {
    fun getViewType(view: String): DomainShopInfoViewEnum? =
        DomainShopInfoViewEnum.values().find { it.value == view }
}
