/*
 * Converts the API shop model, whose fields may be null, into the domain shop. The main function
 * maps each nested object when it is present and substitutes a fallback when it is not. Enum
 * fields are matched by their wire value, with a default when nothing matches. The delivery cost
 * function is called first so that one resolved value feeds two fields of the result.
 */
package shop.mapper

import app.domain.catalog.VerticalType
import app.mapping4.getViewType
import app.textstring.toDomainModel
import badge.toDomainModel
import com.bribenor.data.model.shop.ApiDeliveryCostInfo
import com.bribenor.data.model.shop.ApiShopInfoModel
import com.bribenor.domain.model.models_from_main_project.DomainChainInfo
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryCostInfo
import com.bribenor.domain.model.models_from_main_project.DomainMedia
import com.bribenor.domain.model.models_from_main_project.DomainMessagesInfo
import com.bribenor.domain.model.models_from_main_project.DomainPaymentMethodsInfo
import com.bribenor.domain.model.models_from_main_project.DomainRatingsInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopImages
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoAddress
import com.bribenor.domain.model.models_from_main_project.DomainShopView
import com.bribenor.domain.model.models_from_main_project.DomainTimetableInfo
import gr.bribenor.com.clickdelivery.data.domain.DeliveryCostPayer
import gr.bribenor.com.clickdelivery.data.domain.RatingType

/**
 * Maps the shop info response's shop to the domain shop (shop3.ShopInfoResponse.toDomainModel,
 * which then sets the meta fields). Missing from the tree; written from that caller, with the
 * fallbacks of the other shop model's mapping (gr...data.api.ApiShopInfoModel.toDomainModel):
 * -1 for the id, empty strings and lists, zero amounts, false flags, default nested objects.
 */
object ShopMapper {

    /**
     * Most nullable fields get a fallback here. The address, chain and image parts are passed
     * through field by field without fallbacks, and domainMedia stays null unless a short video
     * URL is present.
     */
    fun toDomainModel(shop: ApiShopInfoModel): DomainShopInfo {
        // The elvis covers both a missing deliveryCost and the nullable return type of the second
        // function. The fallback is zero cost, no tiers, paid by the customer.
        val deliveryCost = shop.deliveryCost?.let { toDomainModel(it) }
            ?: DomainDeliveryCostInfo(0.0, false, DeliveryCostPayer.CUSTOMER)
        // initialDeliveryCost gets a copy() of the resolved cost, so the two fields do not share
        // one object. A ratings view that matches no RatingType value keeps its average and total
        // but becomes STANDARD.
        return DomainShopInfo(
            id = shop.id ?: -1,
            title = shop.title ?: "",
            ratings = shop.ratings?.let { ratings ->
                DomainRatingsInfo(
                    RatingType.values().firstOrNull { it.value == ratings.view } ?: RatingType.STANDARD,
                    ratings.average ?: 0.0,
                    ratings.total ?: 0
                )
            } ?: DomainRatingsInfo(),
            minimumOrder = shop.minimumOrder ?: 0.0,
            workphone = shop.workphone ?: "",
            deliveryCost = deliveryCost,
            initialDeliveryCost = deliveryCost.copy(),
            paymentMethods = shop.paymentMethods?.let {
                // Cash is the only flag that defaults to true, both for a missing field and for a
                // missing paymentMethods object. A shop with no payment data therefore counts as
                // cash only.
                DomainPaymentMethodsInfo(
                    it.creditCard ?: false,
                    it.cash ?: true,
                    it.paypal ?: false,
                    it.googlePay ?: false,
                    it.revolut ?: false,
                    it.ticketRestaurant ?: false,
                    it.posOnDelivery ?: false
                )
            } ?: DomainPaymentMethodsInfo(false, true, false, false, false, false, false),
            hasCoupons = shop.hasCoupons ?: false,
            messages = shop.messages?.let {
                DomainMessagesInfo(
                    (it.deliveryInformation ?: "").toDomainModel(),
                    it.closedReason ?: "",
                    it.information ?: "",
                    it.description ?: ""
                )
            } ?: DomainMessagesInfo("".toDomainModel(), "", "", ""),
            // The vertical's view is read as orders read it (its query's catalog names the layout); none is a list.
            view = shop.vertical?.getViewType() ?: DomainShopView(),
            address = shop.address?.let {
                // Only a missing whole address, chain or images object gets the default
                // constructor. When the object is present, its fields are handed over unchanged.
                DomainShopInfoAddress(it.street, it.zip, it.longitude, it.latitude, it.description, it.staticMapUrl)
            } ?: DomainShopInfoAddress(),
            timetable = shop.timetable?.map {
                // Each timetable entry keeps only its first badge, and an entry without badges
                // gets null.
                DomainTimetableInfo(it.day ?: "", it.times ?: "", it.badges?.firstOrNull()?.toDomainModel())
            } ?: emptyList(),
            slug = shop.slug ?: "",
            tags = shop.tags ?: emptyList(),
            customerCarePhone = shop.customerCarePhone ?: "",
            chain = shop.chain?.let { DomainChainInfo(it.name, it.slug, it.isChain) } ?: DomainChainInfo(),
            images = shop.images?.let {
                // mapNotNull drops shop badges that map to null and categories with no name.
                // domainMedia is built only when videoShortUrl is present, reading videoUrl from
                // the same non-null video.
                DomainShopImages(it.logo, it.cover, it.logoWide, it.logoBlurHash, it.coverBlurHash, it.logoWideBlurHash)
            } ?: DomainShopImages(),
            badges = shop.badges?.mapNotNull { it.toDomainModel() } ?: emptyList(),
            transportMethods = shop.transportMethods ?: emptyList(),
            topCategory = shop.basicCategory?.name ?: "",
            categories = shop.categories?.mapNotNull { it.name } ?: emptyList(),
            isNew = shop.isNew ?: false,
            // As in the other mapping, own delivery is the "own_delivery" tag.
            hasOwnDelivery = shop.tags?.contains("own_delivery") ?: false,
            vertical = shop.vertical?.name ?: VerticalType.FOOD.value,
            domainMedia = shop.video?.videoShortUrl?.let { DomainMedia(it, shop.video.videoUrl) }
        )
    }

    /**
     * An unknown coveredBy value is the customer's, as the default delivery cost is.
     */
    fun toDomainModel(deliveryCost: ApiDeliveryCostInfo): DomainDeliveryCostInfo? =
        DomainDeliveryCostInfo(
            deliveryCost.amount ?: 0.0,
            deliveryCost.hasTiers ?: false,
            DeliveryCostPayer.values().firstOrNull { it.value == deliveryCost.coveredBy } ?: DeliveryCostPayer.CUSTOMER
        )
}
