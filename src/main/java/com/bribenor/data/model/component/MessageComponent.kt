/*
 * Converts a message component parsed from JSON into an EmptyStateComponent that needs only a
 * uuid.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent
import org.json.JSONException

class MessageComponent(private val attributes: Attributes? = null) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        val componentId = uuid ?: return null
        // Attributes are optional here. When they are absent, the result is still built, with null
        // message, tooltip, insets and style.
        val componentAttribute = attributes

        return EmptyStateComponent(
            uuid = componentId,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = componentAttribute?.tooltip?.toDomainTooltip(),
            insets = componentAttribute?.insets?.toDomainInsets(),
            style = componentAttribute?.style?.toDomainStyle(),
            message = componentAttribute?.message
        )
    }

    /**
     * The message string is passed to the domain component unchanged.
     */
    data class Attributes(
        val message: String? = null
    ) : ComponentStyling()
}
