/*
 * Holds one configurable order attribute as a parcelable model, with nested types for its tracking
 * keys, its selectable values and its display messages. The copy constructor builds new Messages,
 * Meta and Value objects but reuses the same list references for payment methods and exclusions.
 * The selectedValue and selectedNumber getters both read the selected string.
 */
package com.bribenor.domain.model.configuration

import android.os.Parcelable
import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.payments.DomainPaymentMethod
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderAttribute(
    var enabled: Boolean? = false,
    var type: String? = null,
    var id: String? = null,
    var payment_methods: List<DomainPaymentMethod?>? = emptyList(),
    var messages: Messages? = null,
    var selected: String? = null,
    var values: List<Value?>? = null,
    var exclusions: List<String>? = null,
    var transportMethods: List<String>? = null,
    var meta: Meta? = null
) :
    Parcelable {
    /**
     * A null messages or meta in the source becomes an object with all-null fields here, not null.
     * Copied values keep only key, value and description, so any margins set on the source are
     * lost.
     */
    constructor(orderAttribute: OrderAttribute) : this() {
        enabled = orderAttribute.enabled
        type = orderAttribute.type
        id = orderAttribute.id
        payment_methods = orderAttribute.payment_methods
        messages = Messages(orderAttribute.messages)
        selected = orderAttribute.selected
        exclusions = orderAttribute.exclusions
        meta = Meta(orderAttribute.meta)
        values = orderAttribute.values?.map { value ->
            Value(
                value?.key,
                value?.value,
                value?.description,
            )
        }?.toMutableList()
        // Falls back to delivery when no transport methods are set
        transportMethods = if (orderAttribute.transportMethods.isNullOrEmpty()) {
            arrayListOf("delivery")
        } else {
            orderAttribute.transportMethods
        }
    }


    /**
     * Returns the first entry whose value equals selected. When selected is null, it matches an
     * entry with a null value.
     */
    val selectedValue: Value?
        get() = values?.find { it?.value == selected }

    @Parcelize
    data class Meta(
        var trackingEventKey: String? = null,
        var trackingParamKey: String? = null
    ) : Parcelable {
        constructor(meta: Meta?) : this() {
            trackingEventKey = meta?.trackingEventKey
            trackingParamKey = meta?.trackingParamKey
        }
    }

    @Parcelize
    data class Value(
        var key: String? = null,
        var value: String? = null,
        var description: String? = null
    ) :
        Parcelable {
        /**
         * Declared in the body, so these are left out of the data class equals, copy and parcel
         * contents.
         */
        var marginLeft: Int? = null
        var marginRight: Int? = null

        constructor(value: Value?) : this() {
            key = value?.key
            this.value = value?.value
            description = value?.description
        }
    }

    @Parcelize
    data class Messages(
        var icon: String? = null,
        var title: String? = null,
        var badge: DomainBadge? = null,
        var subtitle: String? = null,
        var animationPath: String? = null
    ) :
        Parcelable {
        constructor(messages: Messages?) : this() {
            icon = messages?.icon
            title = messages?.title
            badge = messages?.badge
            subtitle = messages?.subtitle
            animationPath = messages?.animationPath
        }
    }

    /**
     * Yields a number only for a positive parse: "2.5" gives 2.5, while "0", "-1" or "abc" give
     * null.
     */
    val selectedNumber: Double?
        get() = selected?.toDoubleOrNull()?.takeIf { it > 0 }

    enum class AttributeDisplayType(val value: String) { CHECKBOX("checkbox"), LIST("list") }
}
