package app.api3

import badge.toDomainModel
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.payments.DomainPaymentMethod

/**
 * One order attribute as received. Nullable fields pass through unchanged, and only nested objects
 * are converted to their domain types.
 */
data class ApiOrderAttribute(
        @ak.c_2("enabled")
        val enabled: Boolean? = false,
        @ak.c_2("type")
        val type: String? = null,
        @ak.c_2("id")
        val id: String? = null,
        @ak.c_2("payment_methods")
        val paymentMethods: List<String>? = arrayListOf(),
        @ak.c_2("messages")
        val messages: Messages? = null,
        @ak.c_2("selected")
        val selected: String? = null,
        @ak.c_2("values")
        val values: List<Value?>? = null,
        @ak.c_2("exclusions")
        val exclusions: List<String>? = null,
        @ak.c_2("transport_methods")
        val transportMethods: List<String>? = null,
        @ak.c_2("meta")
        val meta: Meta? = null
) {
    fun toDomainModel(): OrderAttribute {
        // Each payment method key maps to the first DomainPaymentMethod whose apiKey matches. An
        // unknown key becomes a null entry rather than being dropped, so the list keeps its length
        // and order. Null entries in values likewise stay null.
        return OrderAttribute(
                enabled = enabled,
                type = type,
                id = id,
                paymentMethods = paymentMethods?.map { paymentMethod ->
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

    data class Value(
            @ak.c_2("key")
            val key: String? = null,
            @ak.c_2("value")
            val value: String? = null,
            @ak.c_2("description")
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

    data class Messages(
            @ak.c_2("icon")
            val icon: String? = null,
            @ak.c_2("title")
            val title: String? = null,
            @ak.c_2("badge")
            val badge: ApiBadge? = null,
            @ak.c_2("subtitle")
            val subtitle: String? = null,
            @ak.c_2("theme_animation")
            val anaimationPath: String? = null
    ) {
        fun toDomainModel(): OrderAttribute.Messages {
            return OrderAttribute.Messages(
                    icon = icon,
                    title = title,
                    badge = badge?.toDomainModel(),
                    subtitle = subtitle,
                    anaimationPath = anaimationPath
            )
        }
    }

    /**
     * Tracking keys are copied as they are, with no defaults filled in.
     */
    data class Meta(
            @ak.c_2("tracking_event_key")
            val trackingEventKey: String? = null,
            @ak.c_2("tracking_param_key")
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
