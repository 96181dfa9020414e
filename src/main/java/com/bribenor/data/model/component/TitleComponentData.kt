package com.bribenor.data.model.component

import app.component.OfferComponent
import app.component.SnackViewComponent
import app.component.UiState
import org.json.JSONException

class TitleComponentData(
    private val attributes: Attributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        // Without both a uuid and a title, null is returned and the parent's mapNotNull drops this
        // entry.
        return if (uuid != null && attributes?.title != null) {
            // Builds the same SnackViewComponent as HeadingComponentData, but with an error
            // outcome; the title becomes its message.
            SnackViewComponent(
                uuid = uuid,
                parent = parent,
                children = componentList?.mapNotNull { it?.toDomainComponent() },
                domainEvents = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                outcome = UiState.Outcome.ErrorOutcome,
                message = attributes?.title
            )
        } else null
    }

    data class Attributes(
        val title: String? = null
    ) : Component.ComponentStyling()
}
