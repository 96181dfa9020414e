/*
 * Converts a swimlane component parsed from JSON into a SwimlaneComponent that carries its title
 * and name, or returns null when there is no uuid.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent
import app.component.SwimlaneComponent
import org.json.JSONException

class NamedComponent(
    private val attributes: Attributes? = null
): Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        return attributes.let {
            SwimlaneComponent(
                uuid = uuid ?: return null,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = it?.tooltip?.toDomainTooltip(),
                insets = it?.insets?.toDomainInsets(),
                style = it?.style?.toDomainStyle(),
                title = it?.title,
                name = it?.name
            )
        }
    }

    data class Attributes(val title: String? = null, val name: String? = null): ComponentStyling()
}
