/*
 * Turns a parsed heading entry into a SnackViewComponent, or into null when the uuid or the title
 * is absent. Child entries are converted recursively, and any child that is null or converts to
 * null is dropped; events, tooltip, insets and style are mapped only when present.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent
import app.component.SnackViewComponent
import app.component.UiState
import org.json.JSONException

class HeadingComponentData(
    private val attributes: Attributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        // This check is what lets the non-null assertion on title below pass.
        return if (uuid != null && attributes?.title != null) {
            // Builds the same SnackViewComponent as TitleComponentData, but with a success
            // outcome.
            SnackViewComponent(
                uuid = uuid,
                parent = parent,
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                type = UiState.Outcome.SuccessOutcome,
                title = attributes?.title!!
            )
        } else null
    }

    /**
     * Declares only title; tooltip, insets and style are inherited from ComponentStyling.
     */
    data class Attributes(
        val title: String? = null
    ) : Component.ComponentStyling()
}
