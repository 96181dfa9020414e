/*
 * Holds one shop entry from a search response as Gson maps it from JSON, with each property bound
 * to a snake_case key through @SerializedName. Every property is nullable and defaults to null, so
 * Kotlin also generates a no-argument constructor. Gson can use that constructor, which leaves any
 * key missing from the payload as null rather than failing. Nested objects such as the offers,
 * discount, address, delivery, badges and auto-closed info are parsed into their own API types,
 * and the class keeps no logic beyond its custom string form. Callers must null-check every value
 * before use.
 */
package app.api.model

import app.data.catalog.ApiDiscount
import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge
import app.delivery.api.ApiDelivery
import address2.ApiAddress
import shop3.ShopInfoResponse.AutoClosedInfo as ApiAutoClosed

data class ShopSearchResult(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("average_rating") val averageRating: Double? = null,
    @SerializedName("delivery_cost") val deliveryCost: Double? = null,
    @SerializedName("delivery_eta") val deliveryEta: Long? = null,
    @SerializedName("delivery_custom_message") val deliveryCustomMessage: String? = null,
    @SerializedName("minimum_order") val minimumOrder: Double? = null,
    @SerializedName("has_credit") val hasCredit: Boolean? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("cover_bh") val coverBlurHash: String? = null,
    @SerializedName("has_cash_on_delivery") val hasCashOnDelivery: Boolean? = null,
    @SerializedName("has_ticket_restaurant") val hasTicketRestaurant: Boolean? = null,
    @SerializedName("has_coupons") val hasCoupons: Boolean? = null,
    @SerializedName("has_coupons_participation") val hasCouponsParticipation: Boolean? = null,
    @SerializedName("has_own_delivery") val hasOwnDelivery: Boolean? = null,
    @SerializedName("is_open") val isOpen: Boolean? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("logo_bh") val logoBlurHash: String? = null,
    @SerializedName("num_ratings") val numRatings: Long? = null,
    @SerializedName("basic_cuisine") val basicCuisine: String? = null,
    @SerializedName("cuisines") val cuisines: List<String>? = null,
    @SerializedName("has_delivery") val hasDelivery: Boolean? = null,
    @SerializedName("distance") val distance: Long? = null,
    @SerializedName("chain_id") val chainId: Long? = null,
    @SerializedName("is_favorite") val isFavorite: Boolean? = null,
    @SerializedName("is_new") val isNew: Boolean? = null,
    @SerializedName("is_live") val isLive: Boolean? = null,
    @SerializedName("is_promoted") val isPromoted: Boolean? = null,
    @SerializedName("global_tracking_token") val globalTrackingToken: String? = null,
    @SerializedName("has_discounts") val hasDiscounts: Boolean? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("is_chain_model") val isChainModel: Boolean? = null,
    @SerializedName("rank") val rank: Double? = null,
    @SerializedName("auto_closed") val autoClosed: ApiAutoClosed? = null,
    @SerializedName("address") val address: ApiAddress? = null,
    @SerializedName("offer") val offer: OfferSearchResult? = null,
    @SerializedName("discount") val discount: ApiDiscount? = null,
    @SerializedName("offers") val offers: List<OfferSearchResult>? = null,
    @SerializedName("has_offers") val hasOffers: Boolean? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("vertical") val vertical: String? = null,
    @SerializedName("badges") val badges: List<ApiBadge>? = null,
    @SerializedName("delivery") val delivery: ApiDelivery? = null
) {
    // Because this override replaces the data class's generated toString, a property added to the
    // constructor will not appear here until it is added by hand. The label printed is
    // "ApiShopSearchResult", not the class name. Nested values are printed through their own
    // toString.
    override fun toString() = "ApiShopSearchResult(id=$id, title=$title, averageRating=$averageRating, " +
            "deliveryCost=$deliveryCost, deliveryEta=$deliveryEta, deliveryCustomMessage=$deliveryCustomMessage, " +
            "minimumOrder=$minimumOrder, hasCredit=$hasCredit, cover=$cover, coverBlurHash=$coverBlurHash, " +
            "hasCashOnDelivery=$hasCashOnDelivery, hasTicketRestaurant=$hasTicketRestaurant, hasCoupons=$hasCoupons, " +
            "hasCouponsParticipation=$hasCouponsParticipation, hasOwnDelivery=$hasOwnDelivery, isOpen=$isOpen, logo=$logo, " +
            "logoBlurHash=$logoBlurHash, numRatings=$numRatings, basicCuisine=$basicCuisine, cuisines=$cuisines, " +
            "hasDelivery=$hasDelivery, distance=$distance, chainId=$chainId, isFavorite=$isFavorite, isNew=$isNew, " +
            "isLive=$isLive, isPromoted=$isPromoted, globalTrackingToken=$globalTrackingToken, hasDiscounts=$hasDiscounts, " +
            "slug=$slug, isChainModel=$isChainModel, rank=$rank, autoClosed=$autoClosed, address=$address, offer=$offer, " +
            "discount=$discount, offers=$offers, hasOffers=$hasOffers, tags=$tags, vertical=$vertical, badges=$badges, " +
            "delivery=$delivery)"
}
