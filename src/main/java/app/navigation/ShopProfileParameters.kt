package app.navigation

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

/**
 * shopId, slug, itemCode, offerId and view have no defaults; callers must pass them, possibly
 * null. acceptJalnetec defaults false, cartConfirmResume true.
 */
data class ShopProfileParameters(
    val shopId: Long?,
    val slug: String?,
    val itemCode: String?,
    val offerId: Long?,
    val acceptJalnetec: Boolean = false,
    val catalogBody: String? = null,
    val title: String? = null,
    val view: DomainShopInfoViewEnum?,
    val cartConfirmResume: Boolean = true,
    val eventOrigin: String? = null,
    val categoryCode: String? = null
)
