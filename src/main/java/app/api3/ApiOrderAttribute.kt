package app.api3

import badge.toDomainModel
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.payments.DomainPaymentMethod

data class ApiOrderAttribute(
        @com.google.gson.annotations.SerializedName("enabled")
        val enabled: Boolean? = false,
        @com.google.gson.annotations.SerializedName("type")
        val type: String? = null,
        @com.google.gson.annotations.SerializedName("id")
        val id: String? = null,
        @com.google.gson.annotations.SerializedName("payment_methods")
        val paymentMethods: List<String>? = arrayListOf(),
        @com.google.gson.annotations.SerializedName("messages")
        val messages: Messages? = null,
        @com.google.gson.annotations.SerializedName("selected")
        val selected: String? = null,
        @com.google.gson.annotations.SerializedName("values")
        val values: List<Value?>? = null,
        @com.google.gson.annotations.SerializedName("exclusions")
        val exclusions: List<String>? = null,
        @com.google.gson.annotations.SerializedName("transport_methods")
        val transportMethods: List<String>? = null,
        @com.google.gson.annotations.SerializedName("meta")
        val meta: Meta? = null
) {
    /**
     * Builds the domain object field by field. Each payment method string is looked up by apiKey
     * over DomainPaymentMethod.values(). A string with no matching key becomes null in its place,
     * so the result keeps the input's length and order: two known keys around an unknown one give
     * [A, null, B]. Null entries in values also stay null.
     */
    fun toDomainModel(): OrderAttribute {
        return OrderAttribute(
                enabled = enabled,
                type = type,
                id = id,
                payment_methods = paymentMethods?.map { paymentMethod ->
                    DomainPaymentMethod.values().firstOrNull { it.apiKey == paymentMethod }
                },
                messages = messages?.toDomainModel(),
                selected = selected,
                values = values?.map { it?.toDomainModel() },
                exclusions = exclusions,
                transportMethods = transportMethods,
                meta = meta?.toDomainModel()
        )
    }

    /**
     * One key, value and description choice for the attribute, copied unchanged into
     * OrderAttribute.Value.
     */
    data class Value(
            @com.google.gson.annotations.SerializedName("key")
            val key: String? = null,
            @com.google.gson.annotations.SerializedName("value")
            val value: String? = null,
            @com.google.gson.annotations.SerializedName("description")
            val description: String? = null
    ) {
        fun toDomainModel(): OrderAttribute.Value {
            return OrderAttribute.Value(
                    key = key,
                    value = value,
                    description = description
            )
        }
    }

    /**
     * Display texts for the attribute. The JSON key theme_animation is read into anaimationPath,
     * which is passed on as the domain animationPath.
     */
    data class Messages(
            @com.google.gson.annotations.SerializedName("icon")
            val icon: String? = null,
            @com.google.gson.annotations.SerializedName("title")
            val title: String? = null,
            @com.google.gson.annotations.SerializedName("badge")
            val badge: ApiBadge? = null,
            @com.google.gson.annotations.SerializedName("subtitle")
            val subtitle: String? = null,
            @com.google.gson.annotations.SerializedName("theme_animation")
            val anaimationPath: String? = null
    ) {
        fun toDomainModel(): OrderAttribute.Messages {
            return OrderAttribute.Messages(
                    icon = icon,
                    title = title,
                    badge = badge?.toDomainModel(),
                    subtitle = subtitle,
                    animationPath = anaimationPath
            )
        }
    }

    /**
     * Keys that name a tracking event and its parameter, copied unchanged into
     * OrderAttribute.Meta.
     */
    data class Meta(
            @com.google.gson.annotations.SerializedName("tracking_event_key")
            val trackingEventKey: String? = null,
            @com.google.gson.annotations.SerializedName("tracking_param_key")
            val trackingParamKey: String? = null
    ) {

        fun toDomainModel(): OrderAttribute.Meta {
            return OrderAttribute.Meta(
                    trackingEventKey = trackingEventKey,
                    trackingParamKey = trackingParamKey
            )
        }

    }

}
