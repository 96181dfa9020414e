package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.ListComponent
import org.json.JSONException

class HeadingComponent(private val attributes: Attributes? = null) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuidValue = uuid ?: return null
        val parentValue = parent
        val eventsValue = events?.toDomainEvents()
        // Null children are dropped, as are children whose own conversion returns null, so three
        // entries where one lacks a uuid yield a list of two.
        val componentListValue = componentList?.mapNotNull {
            it?.toDomainComponent()
        }
        val tooltipValue = attributes?.tooltip?.toDomainTooltip()
        val insetsValue = attributes?.insets?.toDomainInsets()
        val styleValue = attributes?.style?.toDomainStyle()
        val titleValue = attributes?.title
        return ListComponent(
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

    data class Attributes (
        val title: String? = null,
    ) : ComponentStyling()
}
