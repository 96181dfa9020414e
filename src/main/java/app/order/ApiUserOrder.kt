/*
 * Holds one user order as read from JSON, with Gson's SerializedName annotations mapping each JSON
 * key to a property. It covers price and fee amounts, payment, tracking, the shop, products, the
 * delivery address and rating data. Nested values are held in their own types, and addons use
 * ApiAddon. Some JSON keys differ from their property names: "comments" fills comment and "status"
 * fills orderStatus.
 */
package app.order

import addon.api.ApiAddon
import com.google.gson.annotations.SerializedName
import app.network.rating.ApiRating
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a key missing from the payload leaves that
 * property null, and callers must handle null for each field, including the lists, which may be
 * null rather than empty. Because every constructor parameter has a default, Kotlin also emits a
 * no-argument constructor, which Gson can use when it builds the object.
 */
data class ApiUserOrder(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("price")
    val price: Double? = null,

    @SerializedName("platform")
    val platform: String? = null,

    @SerializedName("can_be_rated")
    val canBeRated: Boolean? = null,

    @SerializedName("tracking_state")
    val trackingState: String? = null,

    @SerializedName("is_pickup")
    val isPickup: Boolean? = null,

    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null,

    @SerializedName("is_rated")
    val isRated: Boolean? = null,

    @SerializedName("is_open")
    val isOpen: Boolean? = null,

    @SerializedName("submission_date")
    val submissionDate: Date? = null,

    @SerializedName("delivery_time")
    val deliveryTime: Int? = null,

    @SerializedName("payment_type")
    val paymentType: String? = null,

    @SerializedName("payment_description")
    val paymentDescription: String? = null,

    @SerializedName("restaurant")
    val restaurant: OrderShop? = null,

    @SerializedName("products")
    val products: List<UserOrderProduct>? = null,

    @SerializedName("csr")
    val csr: UserOrderCsr? = null,

    @SerializedName("joker_discount")
    val jokerDiscount: Double? = null,

    @SerializedName("bags")
    val bags: ApiBags? = null,

    @SerializedName("delivery_address")
    val deliveryAddress: UserOrderAddress? = null,

    @SerializedName("contact_phone")
    val contactPhone: String? = null,

    @SerializedName("rating")
    val rating: ApiRating? = null,

    @SerializedName("tip")
    val tip: Double? = null,

    @SerializedName("transport_method")
    val transportMethod: OrderTransportMethod? = null,

    @SerializedName("coupon")
    val coupon: UserOrderCoupon? = null,

    @SerializedName("delivery_cost")
    val deliveryCost: Double? = null,

    @SerializedName("small_order_fee")
    val smallOrderFee: Double? = null,

    @SerializedName("addons")
    val addons: List<ApiAddon>? = null,

    @SerializedName("tracking_type")
    val trackingType: String? = null,

    @SerializedName("comments")
    val comment: String? = null,

    @SerializedName("status")
    val orderStatus: String? = null,

    @SerializedName("service_fee")
    val serviceFee: Double? = null,

    @SerializedName("replacement")
    val replacement: OrderReplacement? = null,

    @SerializedName("resend_receipt")
    val resendReceipt: Boolean? = null
)
