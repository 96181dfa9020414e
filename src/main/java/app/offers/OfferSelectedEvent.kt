package app.offers

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

/**
 * An offer picked from search results (RestaurantSelectionHandler.onOfferSelectedEvent opens its shop with the
 * offer and posts the search tracking). The fields are the ones the handler reads.
 */
data class OfferSelectedEvent(
    val shopId: Long,
    val shopName: String?,
    val slug: String?,
    val isChain: Boolean,
    val shopType: DomainShopInfoViewEnum,
    val offerId: Long,
    val offerPrice: Double,
    val offerName: String,
    val searchTerm: String? = null,
    val eventOrigin: String? = null,
    val verticalType: String? = null,
    val pageType: String? = null
)
