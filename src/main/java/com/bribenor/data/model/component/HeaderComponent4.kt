/*
 * Converts an order header parsed by Gson into the domain OrderComponent. It requires uuid and
 * attributes.title, copies or converts the remaining fields, and drops child components that fail
 * to convert.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.OrderComponent

/**
 * Represents the header of an order (w/ logo, title, and subtitle). See [OrderComponent].
 */
class HeaderComponent4(private val attributes: HeaderAttributes? = null) : Component() {
    /**
     * Returns null when uuid or title is absent. The subtitle and logo pass through unchanged as
     * raw strings and may be null.
     */
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null

        return OrderComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
            subtitle = attributes?.subtitle,
            logo = attributes?.logo,
        )
    }

    data class HeaderAttributes(
        val title: String? = null,
        val subtitle: String? = null,
        val logo: String? = null,
    ) : ComponentStyling() {
        override fun toString(): String =
            "Attributes(title=$title, subtitle=$subtitle, logo=$logo)"
    }
}
