/*
 * Converts a parsed text entry into a ModalRadioComponent with a title and an optional subtitle,
 * or returns null when the uuid or the title is missing. Nested entries are converted recursively,
 * and those that yield null are dropped.
 */
package com.bribenor.data.model.component

import app.component.ModalRadioComponent
import org.json.JSONException

class TextComponentData(
    private val attributes: Attributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ModalRadioComponent? {
        // Events, tooltip, insets and style are mapped only when present and are otherwise passed
        // on as null.
        return if (uuid != null && attributes?.title != null) {
            ModalRadioComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title.orEmpty(),
                subtitle = attributes?.subtitle
            )
        } else null
    }

    /**
     * Styling fields such as tooltip, insets and style come from ComponentStyling.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null
    ) : Component.ComponentStyling()
}
