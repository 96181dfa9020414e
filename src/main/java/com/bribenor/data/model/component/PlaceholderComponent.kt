/*
 * Maps a parsed placeholder element onto a search bar domain component. It carries over the
 * events, converted children, tooltip, insets, style and placeholder text. It returns null only
 * when the uuid is missing, and a missing placeholder text is passed on as null.
 */
package com.bribenor.data.model.component

import app.component.SearchBarComponent

class PlaceholderComponent(private val attributes: Attributes? = null) : Component() {

    data class Attributes(
        val placeholder: String? = null
    ) : Component.ComponentStyling()

    override fun toDomainComponent(): SearchBarComponent? {
        val uuid = this.uuid ?: return null
        val domainEvents = events?.toDomainEvents()
        /**
         * Children that convert to null are dropped instead of failing the whole conversion.
         */
        val components = componentList?.mapNotNull { it?.toDomainComponent() }
        val domainTooltip = attributes?.tooltip?.toDomainTooltip()
        val domainInsets = attributes?.insets?.toDomainInsets()
        val domainStyle = attributes?.style?.toDomainStyle()
        val placeholder = attributes?.placeholder

        return SearchBarComponent(
            uuid,
            parent,
            domainEvents,
            components,
            domainTooltip,
            domainInsets,
            domainStyle,
            placeholder
        )
    }
}
