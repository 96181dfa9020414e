/*
 * Turns a parsed header entry holding only a title into a domain
 * ComponentListDrawerBottomSheetComponent, yielding null when the inherited uuid or the title is
 * missing.
 */
package com.bribenor.data.model.component

import app.component.ComponentListDrawerBottomSheetComponent
import org.json.JSONException

class HeaderComponent2(private val attributes: Attributes? = null) : Component() {

    data class Attributes(
        val title: String? = null
    ) : Component.ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): ComponentListDrawerBottomSheetComponent? {
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        return ComponentListDrawerBottomSheetComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title
        )
    }
}
