package com.bribenor.data.model.component

import app.api2.ApiMarkdown
import data.api.asset.ApiAsset
import app.component.ButtonV20Component
import app.component.OfferComponent as DomainComponent
import org.json.JSONException

class ButtonComponentV2(
    private val attributes: Attributes? = null,
) : Component() {

    data class Attributes(
        val title: ApiMarkdown? = null,
        val background: ApiAsset? = null,
    ) : ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * Without a uuid or a title the button maps to null. A parent's mapNotNull then drops it
         * instead of failing.
         */
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        /**
         * Tooltip, insets and style come from the ComponentStyling base of Attributes. Each stays
         * null when absent.
         */
        return ButtonV20Component(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title.toDomainModel(),
            background = attributes?.background?.toDomainModel(),
        )
    }
}
