package api.cart

import com.google.gson.annotations.SerializedName
import data.api.asset.ApiAsset
import com.google.gson.JsonElement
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
 * Gson response model of a validated cart. Every field is nullable and defaults to null, so a
 * response that lacks a section leaves that property null, and readers must handle that.
 */
data class ApiValidatedCart(
    @SerializedName("delivery_methods")
    val transportMethods: TransportMethods? = null,
    val metadata: Metadata? = null,
    val items: List<ApiCartItem>? = null
) {

    /**
     * This object sits under the outer "delivery_methods" key and holds its own "delivery_methods"
     * list, so the JSON nests the key twice. preselectedKey comes from "selected".
     */
    data class TransportMethods(
        @SerializedName("delivery_methods")
        var deliveryMethods: List<ApiDeliveryMethod>? = null,
        @SerializedName("selected")
        var preselectedKey: String? = null
    )

    /**
     * Groups the non-item parts of the response. triggerComponent stays a raw JsonElement, so any
     * JSON shape is accepted and nothing here reads its structure.
     */
    data class Metadata(
        val messages: List<Message>? = null,
        val attributes: Attributes? = null,
        @SerializedName("progress_bar")
        val progressBar: ProgressBar? = null,
        val tracking: Tracking? = null,
        @SerializedName("trigger_component")
        val triggerComponent: JsonElement? = null,
    )

    /**
     * The 0.0 defaults only fill fields missing from the JSON. An explicit JSON null still gives
     * null, so the price fields stay Double?. commisionablePrice is read from
     * "cart_progress_price".
     */
    data class Attributes(
        @SerializedName("cart_price")
        val price: Double? = 0.0,
        @SerializedName("cart_price_without_discount")
        val priceWithoutDiscount: Double? = 0.0,
        @SerializedName("minimum_order_value")
        val minimumOrderValue: MinimumOrderValue? = null,
        @SerializedName("basket_based_delivery_cost")
        val basketBasedDeliveryCost: BasketBasedDeliveryCost? = null,
        @SerializedName("cart_progress_price")
        val commisionablePrice: Double? = 0.0,
        val products: ProductsInfo? = null,
        val items: ItemsInfo? = null,
        @SerializedName("cart_attributes")
        val cartAttributes: List<CartAttribute>? = null,
        @SerializedName("is_coupon_valid")
        val isCouponValid: Boolean? = null
    )

    /**
     * removed holds plain strings from the response. Nothing in this class checks or maps them.
     */
    data class ItemsInfo(
        val removed: List<String>? = null
    )

    data class ProductsInfo(
        val count: Int? = 0,
        @SerializedName("total_cost")
        val totalCost: Double? = 0.0
    )

    /**
     * An id/value pair sent in "cart_attributes". Either part may be missing, so callers use
     * isValid before relying on it.
     */
    data class CartAttribute(
        val id: String? = null,
        val value: String? = null
    ) {
        // Both parts must be non-null and non-empty. For example, id "a" with value "" gives
        // false, and id "a" with value "b" gives true.
        fun isValid(): Boolean = !id.isNullOrEmpty() && !value.isNullOrEmpty()
    }

    data class ProgressBar(
        val msg: String? = null,
        val percentage: Int? = null,
        @SerializedName("tracking_events")
        val trackingEvents: List<TrackingEvent>? = null
    ) {
        data class TrackingEvent(
            val name: String? = null,
            @SerializedName("event_params")
            val parameters: JsonElement? = null
        ) {
            /**
             * Returns null when name is missing so the caller can drop the event. parameters is
             * turned back into text and parsed by JSONObject, and a missing value becomes an empty
             * object. A value that is not a JSON object, such as an array, makes the JSONObject
             * constructor throw.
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
         * Needs msg; without it the whole bar maps to null. Events are mapped one by one, and
         * mapNotNull drops nameless ones. For example, three events with one lacking a name give
         * two domain events.
         */
        fun toDomainModel(): ValidatedCart.ProgressBar? {
            val msg = msg ?: return null
            // A missing percentage becomes 0 rather than rejecting the bar.
            val percentage: Int = percentage ?: 0
            return ValidatedCart.ProgressBar(
                msg = msg,
                percentage = percentage,
                trackingEvents = trackingEvents.orEmpty().mapNotNull { it.toDomainModel() }
            )
        }
    }

    /**
     * uuid is read from the JSON key "id".
     */
    data class Message(
        @SerializedName("id")
        val uuid: String? = null,
        val mode: String? = null,
        val description: String? = null,
        val tracking: Tracking? = null,
        val data: DynamicMessageData? = null
    )

    data class DynamicMessageData(
        val attributes: DynamicMessageAttributes? = null,
        val action: JsonElement? = null
    )

    data class DynamicMessageAttributes(
        val title: ApiMarkdown? = null,
        val subtitle: ApiMarkdown? = null,
        val info: ApiMarkdown? = null,
        val asset: ApiAsset? = null,
        val background: ApiAsset? = null,
        @SerializedName("view_type")
        val viewType: String? = null
    )

    /**
     * Fee and subscription values passed through to the domain Tracking.
     */
    data class Tracking(
        @SerializedName("service_fee")
        val serviceFee: Double? = null,
        val tip: Double? = null,
        val delivery: ApiDelivery? = null,
        @SerializedName("basket_value_discount_threshold")
        val basketValueDiscountThreshold: Boolean? = null,
        @SerializedName("priority_fee")
        val priorityFee: Double? = null,
        @SerializedName("subscription_type")
        val subscriptionType: String? = null,
        @SerializedName("subscription_state")
        val subscriptionState: String? = null,
        @SerializedName("subscription_benefit_applied")
        val subscriptionBenefitApplied: String? = null,
        @SerializedName("subscription_benefit")
        val subscriptionBenefit: String? = null,
    ) {
        /**
         * Copies the fees and subscription strings unchanged. The time estimate and
         * priorityDeliverySelectedKey are filled only when delivery is present and are null
         * otherwise. A missing basketValueDiscountThreshold becomes false.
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
