/*
 * Maps a parsed icon component to a CaptionedImageComponent, returned as the broader
 * OfferComponent type.
 */
package com.bribenor.data.model.component

import app.component.CaptionedImageComponent
import app.component.OfferComponent
import org.json.JSONException

class IconComponent(
    private val attributes: Attributes? = null
) : Component() {
    /**
     * Callers see only OfferComponent, even though a CaptionedImageComponent is always built when
     * uuid and title exist.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        val uuid = uuid ?: return null
        // Title is required, but icon is not.
        val title = attributes?.title ?: return null
        return CaptionedImageComponent(
            uuid = uuid,
            parent = parent,
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            events = events?.toDomainEvents(),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            imageUrl = attributes?.icon ?: "",
            title = title
        )
    }

    /**
     * A missing icon becomes an empty imageUrl instead of null.
     */
    data class Attributes(
        val icon: String? = null,
        val title: String? = null
    ) : Component.ComponentStyling()
}
