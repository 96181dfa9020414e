package api.cart

import com.google.gson.annotations.SerializedName as c_2
import data.api.asset.ApiAsset
import com.google.gson.JsonElement as h_2
import com.bribenor.domain.model.models_from_main_project.BasketBasedDeliveryCost
import com.bribenor.domain.model.models_from_main_project.MinimumOrderValue
import com.bribenor.domain.model.models_from_main_project.ValidatedCart
import app.delivery.api.ApiDelivery
import app.delivery.api.ApiDeliveryMethod
import app.delivery.mapping.DeliveryEstimationMapper
import addon.api.ApiCartItem
import mapper.toDomainModel
import app.api2.ApiMarkdown
import org.json.JSONObject

/**
 * Every field is nullable with a null default, so any part of the response may be absent and
 * callers must handle null at each level.
 */
data class ApiValidatedCart(
    @c_2("delivery_methods")
    val transportMethods: TransportMethods? = null,
    val metadata: Metadata? = null,
    val items: List<ApiCartItem>? = null
) {

    data class TransportMethods(
        @c_2("delivery_methods")
        var deliveryMethods: List<ApiDeliveryMethod>? = null,
        @c_2("selected")
        var preselectedKey: String? = null
    )

    data class Metadata(
        val messages: List<Message>? = null,
        val attributes: Attributes? = null,
        @c_2("progress_bar")
        val progressBar: ProgressBar? = null,
        val tracking: Tracking? = null,
        @c_2("trigger_component")
        val triggerComponent: h_2? = null,
    )

    data class Attributes(
        @c_2("cart_price")
        val price: Double? = 0.0,
        @c_2("cart_price_without_discount")
        val priceWithoutDiscount: Double? = 0.0,
        @c_2("minimum_order_value")
        val minimumOrderValue: MinimumOrderValue? = null,
        @c_2("basket_based_delivery_cost")
        val basketBasedDeliveryCost: BasketBasedDeliveryCost? = null,
        @c_2("cart_progress_price")
        val commisionablePrice: Double? = 0.0,
        val products: ProductsInfo? = null,
        val items: ItemsInfo? = null,
        @c_2("cart_attributes")
        val cartAttributes: List<CartAttribute>? = null,
        @c_2("is_coupon_valid")
        val isCouponValid: Boolean? = null
    )

    data class ItemsInfo(
        val removed: List<String>? = null
    )

    data class ProductsInfo(
        val count: Int? = 0,
        @c_2("total_cost")
        val totalCost: Double? = 0.0
    )

    data class CartAttribute(
        val id: String? = null,
        val value: String? = null
    ) {
        // An attribute counts only when both id and value are non-null and non-empty; an empty
        // string fails the check just as null does.
        fun isValid(): Boolean = !id.isNullOrEmpty() && !value.isNullOrEmpty()
    }

    data class ProgressBar(
        val msg: String? = null,
        val percentage: Int? = null,
        @c_2("tracking_events")
        val trackingEvents: List<TrackingEvent>? = null
    ) {
        data class TrackingEvent(
            val name: String? = null,
            @c_2("event_params")
            val parameters: h_2? = null
        ) {
            /**
             * An event without a name maps to null, so the bar's mapNotNull drops it. Missing
             * parameters become an empty JSON object ("{}") rather than null, so the domain event
             * always carries a JSONObject.
             */
            fun toDomainModel(): ValidatedCart.ProgressBar.TrackingEvent? {
                val name = name ?: return null
                return ValidatedCart.ProgressBar.TrackingEvent(
                    name = name,
                    parameters = JSONObject(parameters?.toString() ?: "{}")
                )
            }
        }

        /**
         * A bar without a message maps to null, even if it has a percentage or events. A missing
         * percentage becomes 0, and a null event list becomes an empty one.
         */
        fun toDomainModel(): ValidatedCart.ProgressBar? {
            val msg = msg ?: return null
            val percentage: Int = percentage ?: 0
            return ValidatedCart.ProgressBar(
                msg = msg,
                percentage = percentage,
                trackingEvents = trackingEvents.orEmpty().mapNotNull { it.toDomainModel() }
            )
        }
    }

    data class Message(
        @c_2("id")
        val uuid: String? = null,
        val mode: String? = null,
        val description: String? = null,
        val tracking: Tracking? = null,
        val data: DynamicMessageData? = null
    )

    data class DynamicMessageData(
        val attributes: DynamicMessageAttributes? = null,
        val action: h_2? = null
    )

    data class DynamicMessageAttributes(
        val title: ApiMarkdown? = null,
        val subtitle: ApiMarkdown? = null,
        val info: ApiMarkdown? = null,
        val asset: ApiAsset? = null,
        val background: ApiAsset? = null,
        @c_2("view_type")
        val viewType: String? = null
    )

    data class Tracking(
        @c_2("service_fee")
        val serviceFee: Double? = null,
        val tip: Double? = null,
        val delivery: ApiDelivery? = null,
        @c_2("basket_value_discount_threshold")
        val basketValueDiscountThreshold: Boolean? = null,
        @c_2("priority_fee")
        val priorityFee: Double? = null,
        @c_2("subscription_type")
        val subscriptionType: String? = null,
        @c_2("subscription_state")
        val subscriptionState: String? = null,
        @c_2("subscription_benefit_applied")
        val subscriptionBenefitApplied: String? = null,
        @c_2("subscription_benefit")
        val subscriptionBenefit: String? = null,
    ) {
        /**
         * Unlike the progress bar, this always returns a value. Only basketValueDiscountThreshold
         * gets a default (false); every other field passes through as null. selectedDeliveryKey is
         * read from the raw delivery, so it is null whenever delivery is absent.
         */
        fun toDomainModel(): ValidatedCart.Tracking {
            return ValidatedCart.Tracking(
                tip = tip,
                serviceFee = serviceFee,
                timeEstimation = delivery?.let { DeliveryEstimationMapper.toDomainModel(it) },
                priorityFee = priorityFee,
                priorityDeliverySelectedKey = delivery?.priorityDeliverySelectedKey,
                basketValueDiscountThreshold = basketValueDiscountThreshold ?: false,
                subscriptionState = subscriptionState,
                subscriptionType = subscriptionType,
                subscriptionBenefitApplied = subscriptionBenefitApplied,
                subscriptionBenefit = subscriptionBenefit,
            )
        }
    }
}
