package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.StatusPillComponent
import org.json.JSONException

class TextModeComponent2(private val attributes: Attributes? = null) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val id = uuid
        val text = attributes?.text

        // Both an id and a text are required to build the domain component
        return if ((id != null) && (text != null)) {
            // The mode is found by comparing each PillMode value with the raw mode string, and it
            // stays null when nothing matches because no fallback is given.
            StatusPillComponent(
                uuid = id,
                parent = parent,
                componentList = componentList?.mapNotNull { component -> component?.toDomainComponent() },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                mode = StatusPillComponent.PillMode.entries.find { modeValue -> modeValue.value == attributes?.mode },
                text = text
            )
        } else {
            null
        }
    }

    data class Attributes(
        val mode: String? = null,
        val text: String? = null
    ) : ComponentStyling()
}
