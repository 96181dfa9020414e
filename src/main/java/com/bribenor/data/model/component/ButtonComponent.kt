/*
 * Maps a parsed button entry onto the domain ButtonComponent, returning null unless both the
 * inherited uuid and the title are present. Tooltip, insets and style come from the attributes'
 * inherited styling, and children are converted recursively with null results dropped.
 */
package com.bribenor.data.model.component

import app.component.ButtonType
import app.component.OfferComponent as DomainComponent
import com.google.gson.annotations.SerializedName
import org.json.JSONException

class ButtonComponent(private val attributes: Attributes? = null) : Component() {

    data class Attributes(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("type") val type: String? = null
    ) : Component.ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        /**
         * The fully qualified name is needed because this class shares the simple name
         * ButtonComponent with the domain type it builds.
         */
        return app.component.ButtonComponent(
            uuid = uuid,
            parent = parent,
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            events = events?.toDomainEvents(),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
            // Unknown or missing types fall back to PRIMARY
            type = ButtonType.values().firstOrNull { it.value == attributes?.type } ?: ButtonType.PRIMARY
        )
    }
}
