/*
 * Wraps a container's converted children in a CarouselComponent, so a container reaches the domain
 * only as a carousel of items.
 */
package com.bribenor.data.model.component

import app.component.CarouselComponent
import app.component.OfferComponent as DomainComponent
import org.json.JSONException

class ContainerComponent(
    private val attributes: ContainerAttributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // Null entries and children whose conversion returns null are skipped, and a missing list
        // becomes empty.
        val children = componentList
            ?.mapNotNull { it?.toDomainComponent() }
            ?: emptyList()

        // Three children that all convert to null leave the list empty, so the container itself
        // returns null.
        return if (uuid != null && children.isNotEmpty()) {
            CarouselComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = children,
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle()
            )
        } else {
            null
        }
    }

    class ContainerAttributes : ComponentStyling()

}
