/*
 * Converts a parsed text component into a LabelTextComponent domain model, or null when it cannot
 * be shown. Events, styling and child components are converted along the way, and child components
 * that convert to null are dropped from the list.
 */
package com.bribenor.data.model.component

import app.component.LabelTextComponent
import org.json.JSONException

class TextModeComponent(private val attributes: Attributes? = null) : Component() {

    /**
     * Tooltip, insets and style come from ComponentStyling; only text and mode are specific to
     * this component.
     */
    data class Attributes(val text: String? = null, val mode: String? = null) :
        Component.ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): LabelTextComponent? {
        /**
         * Copied into a local so that the null check below narrows it to a non-null String.
         */
        val uuid = this.uuid
        val text = attributes?.text
        /**
         * Both uuid and text are required; for example, a component with a uuid but no text
         * attribute yields null.
         */
        return if (uuid != null && text != null) {
            // A missing mode becomes an empty string, so the domain model always gets a non-null
            // mode.
            LabelTextComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                text = text,
                mode = attributes?.mode ?: ""
            )
        } else {
            null
        }
    }
}
