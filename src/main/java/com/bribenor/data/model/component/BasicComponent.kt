/*
 * Maps a plain API component to a domain ViewComponent carrying only shared fields: id, parent,
 * events, children and styling.
 */
package com.bribenor.data.model.component

import app.component.ViewComponent
import org.json.JSONException

internal class BasicComponent(private val attributes: BasicAttributes? = null) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ViewComponent? {
        // Elvis return exits with null before construction when the id is missing; absent
        // attributes only null the styling.
        return ViewComponent(
            uuid = this.uuid ?: return null,
            parent = this.parent,
            events = this.events?.toDomainEvents(),
            componentList = this.componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = this.attributes?.tooltip?.toDomainTooltip(),
            insets = this.attributes?.insets?.toDomainInsets(),
            style = this.attributes?.style?.toDomainStyle(),
        )
    }

    internal class BasicAttributes : ComponentStyling()
}
