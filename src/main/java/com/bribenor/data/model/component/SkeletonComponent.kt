/*
 * Converts a parsed skeleton placeholder into the domain SkeletonComponent. The string skeleton
 * attribute is resolved to a ComponentPlaceholder entry, and the inherited fields and children are
 * carried over as in the other components.
 */
package com.bribenor.data.model.component

import app.component.ComponentPlaceholder
import app.component.OfferComponent as DomainComponent
import app.component.SkeletonComponent as DomainSkeletonComponent
import org.json.JSONException

class SkeletonComponent(
    private val attributes: Attributes? = null,
) : Component() {

    data class Attributes(
        val skeleton: String? = null,
    ) : ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        /**
         * An absent skeleton attribute drops the component by returning null. An unrecognized
         * value still produces one. For example, a missing skeleton gives null, while a skeleton
         * value that matches no ComponentPlaceholder entry resolves to SHOPS.
         */
        val skeletonValue = attributes?.skeleton ?: return null
        return DomainSkeletonComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            // Unknown skeleton values fall back to SHOPS.
            type = ComponentPlaceholder.entries.find { it.value == skeletonValue }
                ?: ComponentPlaceholder.SHOPS,
        )
    }
}
