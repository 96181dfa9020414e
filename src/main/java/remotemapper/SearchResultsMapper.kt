package remotemapper

import app.api.model.ApiCuisineSection
import app.api.model.ItemSearchResult
import app.api.model.OfferSearchResult
import app.api.model.ShopSearchResult
import app.api.model2.ApiDataResponse
import app.delivery.mapping.DeliveryEstimationMapper
import app.domain.catalog.VerticalType
import app.search.items.DomainCuisineSearchResultItem
import app.search.items.DomainItemSearchResultItem
import app.search.items.DomainOfferSearchResultItem
import app.search.items.DomainSearchResults
import app.search.items.DomainSectionSearchResultItem
import app.search.items.DomainShopSearchResultItem
import app.textstring.toDomainModel
import badge.toDomainModel
import com.bribenor.domain.model.models_from_main_project.DomainChainInfo
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryCostInfo
import com.bribenor.domain.model.models_from_main_project.DomainMessagesInfo
import com.bribenor.domain.model.models_from_main_project.DomainPaymentMethodsInfo
import com.bribenor.domain.model.models_from_main_project.DomainRatingsInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopImages
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoAddress
import gr.bribenor.com.clickdelivery.data.domain.DeliveryCostPayer

/**
 * Maps the discovery search response (ShopSearchRepository.getSearchResults) to DomainSearchResults,
 * list for list: restaurants, items, offers, sections, and meta's request id; SearchUseCaseImpl then
 * stamps the term on it. Written from its caller (missing from the tree). A missing list maps to an
 * empty one. Items and offers name their shop by restaurant_id and take it from the shop results;
 * one without an id, or whose shop is not among them, is dropped (a result item always carries its
 * shop). etaStringRes is the shops' delivery-time text, filled with delivery_eta, unless the shop
 * sends its own delivery message (as Restaurant.toViewModel's ETA line).
 */
object SearchResultsMapper {

    fun toDomainModel(response: ApiDataResponse, etaStringRes: Int): DomainSearchResults {
        val data = response.data
        val shops = data?.shops?.map { it.toDomainShop(etaStringRes) } ?: emptyList()
        val shopsById = shops.associateBy { it.id }
        return DomainSearchResults(
            shops = shops.map { DomainShopSearchResultItem(shop = it) },
            items = data?.items?.mapNotNull { it.toDomainModel(shopsById) } ?: emptyList(),
            offers = data?.offers?.mapNotNull { it.toDomainModel(shopsById) } ?: emptyList(),
            sections = data?.sections?.mapNotNull { it.toDomainModel() } ?: emptyList(),
            searchRequestId = data?.meta?.searchRequestId
        )
    }

    // As AutocompleteResponseMapper builds a suggested shop (id, title, images, tags, slug, badges,
    // vertical), plus what the search result carries besides.
    private fun ShopSearchResult.toDomainShop(etaStringRes: Int): DomainShopInfo {
        val deliveryCost = DomainDeliveryCostInfo(deliveryCost ?: 0.0, false, DeliveryCostPayer.CUSTOMER)
        return DomainShopInfo(
            id = id ?: -1,
            title = title,
            ratings = DomainRatingsInfo(average = averageRating ?: 0.0, total = numRatings?.toInt() ?: 0),
            minimumOrder = minimumOrder ?: 0.0,
            deliveryCost = deliveryCost,
            initialDeliveryCost = deliveryCost.copy(),
            paymentMethods = DomainPaymentMethodsInfo(
                hasCredit ?: false, hasCashOnDelivery ?: true, false, false, false, hasTicketRestaurant ?: false, false
            ),
            hasCoupons = hasCoupons ?: false,
            isOpen = isOpen ?: false,
            messages = DomainMessagesInfo(
                if (!deliveryCustomMessage.isNullOrBlank()) {
                    deliveryCustomMessage.toDomainModel()
                } else {
                    deliveryEta?.let { etaStringRes.toDomainModel(it.toString()) } ?: "".toDomainModel()
                },
                "", "", ""
            ),
            address = address?.let {
                DomainShopInfoAddress(it.street, it.zip, it.longitude, it.latitude, it.description)
            } ?: DomainShopInfoAddress(),
            isFavorite = isFavorite ?: false,
            slug = slug,
            tags = tags ?: emptyList(),
            chain = DomainChainInfo(isChain = isChainModel ?: false),
            images = DomainShopImages(logo = logo, cover = cover, logoBlurHash = logoBlurHash, coverBlurHash = coverBlurHash),
            badges = badges?.mapNotNull { it.toDomainModel() } ?: emptyList(),
            // Only delivery is told (has_delivery); the shop cards read it from the transport methods.
            transportMethods = if (hasDelivery == true) listOf("delivery") else emptyList(),
            topCategory = basicCuisine,
            categories = cuisines ?: emptyList(),
            isNew = isNew ?: false,
            hasOwnDelivery = hasOwnDelivery ?: false,
            isPromoted = isPromoted ?: false,
            vertical = vertical ?: VerticalType.FOOD.value,
            globalTrackingToken = globalTrackingToken,
            timeEstimation = delivery?.let { DeliveryEstimationMapper.toDomainModel(it) }
        )
    }

    private fun ItemSearchResult.toDomainModel(shopsById: Map<Long, DomainShopInfo>): DomainItemSearchResultItem? {
        val id = id ?: return null
        val shop = shopsById[shopId] ?: return null
        return DomainItemSearchResultItem(
            shop = shop,
            itemId = id,
            title = title.orEmpty(),
            terms = terms,
            description = description,
            itemCode = itemCode,
            price = price ?: 0.0,
            image = images?.menu,
            imageBlurHash = images?.menuBlurHash,
            minimumPrice = minimumPrice,
            trackingProductId = trackingProductId,
            showDiscount = showDiscount ?: false
        )
    }

    private fun OfferSearchResult.toDomainModel(shopsById: Map<Long, DomainShopInfo>): DomainOfferSearchResultItem? {
        val id = id ?: return null
        val shop = shopsById[shopId] ?: return null
        return DomainOfferSearchResultItem(
            id = id,
            title = title.orEmpty(),
            description = description,
            price = price ?: 0.0,
            logo = logo,
            badge = badge?.toDomainModel(),
            shop = shop,
            tag = tag,
            mode = mode,
            image = images?.menu,
            imageBlurHash = images?.menuBlurHash,
            minimumPrice = minimumPrice,
            showDiscount = showDiscount ?: false
        )
    }

    // As AutocompleteResponseMapper's sections, into the search result's section and cuisine items.
    private fun ApiCuisineSection.toDomainModel(): DomainSectionSearchResultItem? {
        val title = title ?: return null
        return DomainSectionSearchResultItem(
            title = title,
            cuisines = cuisines?.mapNotNull { cuisine ->
                cuisine.title?.let {
                    DomainCuisineSearchResultItem(
                        imageUrl = cuisine.imageUrl,
                        title = it,
                        terms = cuisine.terms.orEmpty()
                    )
                }
            } ?: emptyList()
        )
    }
}
