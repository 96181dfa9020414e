/*
 * Holds one shop record as Gson reads it from JSON, with no logic of its own. Every property is
 * nullable and defaults to null, so a key missing from the payload leaves its field null. Gson can
 * also skip the Kotlin constructor, and even then missing fields come out null, because all of
 * them are reference types. Properties with @SerializedName read the snake_case key named there,
 * and the rest read the key that matches the property name, such as "id", "title", "cuisines",
 * "distance" or "tags". Nested objects and lists are built from their own model types.
 */
package addon.api

import shop3.ShopInfoResponse.AutoClosedInfo as ApiAutoClosed
import address2.ApiAddress
import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.data.model.shop.ApiChainInfo
import com.bribenor.data.model.shop.ApiTimetableInfo
import com.bribenor.domain.model.models_from_main_project.Discount
import offer.ApiOffer

/**
 * Being a data class, equals, hashCode, toString and copy cover every constructor property,
 * including the nested lists and objects. deliveryCostBuyer is the only var, so it can be changed
 * after parsing; doing so changes equals and hashCode, which breaks lookups if the instance
 * already sits in a hash-based set or map. Callers must null-check each field before use,
 * including boolean flags such as isOpen.
 */
data class ApiShop(
    val id: Long? = null,
    val title: String? = null,
    val message: String? = null,
    val description: String? = null,
    val cover: String? = null,
    @SerializedName("cover_bh")
    val coverBlurHash: String? = null,
    val logo: String? = null,
    @SerializedName("logo_bh")
    val logoBlurHash: String? = null,
    val slug: String? = null,
    @SerializedName("average_rating")
    val averageRating: Double? = null,
    @SerializedName("num_ratings")
    val ratingsNum: Int? = null,
    @SerializedName("basic_cuisine")
    val basicCuisine: String? = null,
    val cuisines: List<String>? = null,
    @SerializedName("delivery_eta")
    val deliveryEta: Int? = null,
    @SerializedName("delivery_custom_message")
    val deliveryCustomMessage: String? = null,
    @SerializedName("minimum_order")
    val minimumOrder: Double? = null,
    @SerializedName("delivery_cost")
    val deliveryCost: Double? = null,
    @SerializedName("delivery_cost_buyer")
    var deliveryCostBuyer: String? = null,
    @SerializedName("has_own_delivery")
    val hasOwnDelivery: Boolean? = null,
    val distance: Double? = null,
    @SerializedName("workphone")
    val workphone: String? = null,
    @SerializedName("customer_care_phone")
    val customerCarePhone: String? = null,
    @SerializedName("has_offers")
    val hasOffers: Boolean? = null,
    @SerializedName("has_pickup")
    val hasPickup: Boolean? = null,
    @SerializedName("has_credit")
    val hasCredit: Boolean? = null,
    @SerializedName("has_cash_on_delivery")
    val hasCashOnDelivery: Boolean? = null,
    @SerializedName("has_delivery")
    val hasDelivery: Boolean? = null,
    @SerializedName("has_coupons")
    val hasCoupons: Boolean? = null,
    @SerializedName("has_discounts")
    val hasDiscounts: Boolean? = null,
    @SerializedName("is_new")
    val isNew: Boolean? = null,
    @SerializedName("is_open")
    val isOpen: Boolean? = null,
    @SerializedName("is_promoted")
    val isPromoted: Boolean? = null,
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null,
    @SerializedName("is_chain_model")
    val isChainModel: Boolean? = null,
    @SerializedName("chain_id")
    val chainId: Long? = null,
    @SerializedName("chain")
    val mChain: ApiChainInfo? = null,
    @SerializedName("offer_tags")
    val offerTags: List<String>? = null,
    @SerializedName("address")
    val address: ApiAddress? = null,
    @SerializedName("offer")
    val offer: ApiOffer? = null,
    @SerializedName("offers")
    val offers: List<ApiOffer>? = null,
    @SerializedName("timetable")
    val timeTableEntries: List<ApiTimetableInfo>? = null,
    @SerializedName("discount")
    val discount: Discount? = null,
    @SerializedName("auto_closed")
    val autoClosed: ApiAutoClosed? = null,
    @SerializedName("badges")
    val badges: ArrayList<ApiBadge>? = null,
    val tags: ArrayList<String>? = null,
    @SerializedName("has_delivery_cost_tiers")
    val hasDeliveryCostTiers: Boolean? = null,
    @SerializedName("has_minimum_order_tiers")
    val hasMinimumOrderTiers: Boolean? = null,
)
