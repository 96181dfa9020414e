/*
 * Builds a RadioOptionComponent from a selectable-option payload, requiring a uuid and option text
 * and returning null otherwise; styling and children are converted as for the other components.
 */
package com.bribenor.data.model.component

import app.component.RadioOptionComponent
import org.json.JSONException

class SelectableComponent(
    private val attributes: SelectableAttributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): RadioOptionComponent? {
        val id = uuid
        // Held in a local so the check below can smart-cast attrs and attrs.text to non-null.
        val attrs = attributes

        return if (id != null && attrs?.text != null) {
            RadioOptionComponent(
                uuid = id,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                selected = attributes?.selected ?: false,
                text = attrs.text
            )
        } else {
            null
        }
    }

    class SelectableAttributes(
        val selected: Boolean? = null,
        val text: String? = null
    ) : Component.ComponentStyling()
}
