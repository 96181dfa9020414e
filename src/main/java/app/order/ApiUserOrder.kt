package app.order

import addon.api.ApiAddon
import com.google.gson.annotations.SerializedName as c_2
import app.network.rating.ApiRating
import java.util.Date

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * values and readers must handle null for each one. Some property names differ from their
 * annotated keys: comment pairs with "comments" and orderStatus with "status". As a data class,
 * equals and copy cover all fields, including the lists and nested objects.
 */
data class ApiUserOrder(
    @c_2("id")
    val id: Long? = null,

    @c_2("price")
    val price: Double? = null,

    @c_2("platform")
    val platform: String? = null,

    @c_2("can_be_rated")
    val canBeRated: Boolean? = null,

    @c_2("tracking_state")
    val trackingState: String? = null,

    @c_2("is_pickup")
    val isPickup: Boolean? = null,

    @c_2("is_favorite")
    val isFavorite: Boolean? = null,

    @c_2("is_rated")
    val isRated: Boolean? = null,

    @c_2("is_open")
    val isOpen: Boolean? = null,

    @c_2("submission_date")
    val submissionDate: Date? = null,

    @c_2("delivery_time")
    val deliveryTime: Int? = null,

    @c_2("payment_type")
    val paymentType: String? = null,

    @c_2("payment_description")
    val paymentDescription: String? = null,

    @c_2("restaurant")
    val restaurant: OrderShop? = null,

    @c_2("products")
    val products: List<UserOrderProduct>? = null,

    @c_2("csr")
    val csr: UserOrderCsr? = null,

    @c_2("joker_discount")
    val jokerDiscount: Double? = null,

    @c_2("bags")
    val bags: ApiBags? = null,

    @c_2("delivery_address")
    val deliveryAddress: UserOrderAddress? = null,

    @c_2("contact_phone")
    val contactPhone: String? = null,

    @c_2("rating")
    val rating: ApiRating? = null,

    @c_2("tip")
    val tip: Double? = null,

    @c_2("transport_method")
    val transportMethod: OrderTransportMethod? = null,

    @c_2("coupon")
    val coupon: UserOrderCoupon? = null,

    @c_2("delivery_cost")
    val deliveryCost: Double? = null,

    @c_2("small_order_fee")
    val smallOrderFee: Double? = null,

    @c_2("addons")
    val addons: List<ApiAddon>? = null,

    @c_2("tracking_type")
    val trackingType: String? = null,

    @c_2("comments")
    val comment: String? = null,

    @c_2("status")
    val orderStatus: String? = null,

    @c_2("service_fee")
    val serviceFee: Double? = null,

    @c_2("replacement")
    val replacement: OrderReplacement? = null,

    @c_2("resend_receipt")
    val resendReceipt: Boolean? = null
)
