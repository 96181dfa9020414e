/*
 * Turns a parsed title entry into a domain GroupComponent and returns null only when the uuid is
 * missing; the title is optional and is passed through as it is. Nested entries convert
 * recursively with the same method.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.GroupComponent
import org.json.JSONException

class TitleComponent(private val attributes: Attributes? = null) : Component() {


    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuidValue = uuid ?: return null
        val parentValue = parent
        val eventsValue = events?.toDomainEvents()
        val componentListValue = componentList?.mapNotNull {
            it?.toDomainComponent()
        }
        val tooltipValue = attributes?.tooltip?.toDomainTooltip()
        val insetsValue = attributes?.insets?.toDomainInsets()
        val styleValue = attributes?.style?.toDomainStyle()
        val titleValue = attributes?.title
        // The arguments are positional, so they must stay in the order of GroupComponent's
        // constructor parameters.
        return GroupComponent(
            uuidValue,
            parentValue,
            eventsValue,
            componentListValue,
            tooltipValue,
            insetsValue,
            styleValue,
            titleValue,
        )
    }

    /**
     * Only title is declared here; tooltip, insets and style are read from ComponentStyling.
     */
    data class Attributes (
        val title: String? = null,
    ) : ComponentStyling()
}
