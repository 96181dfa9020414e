/*
 * Converts a parsed captioned image into a CaptionedImageComponent. The inherited fields and
 * styling are passed through, and each child converts itself, the same way the other components in
 * this package do.
 */
package com.bribenor.data.model.component

import app.component.CaptionedImageComponent
import app.component.OfferComponent as DomainComponent
import org.json.JSONException

class CaptionedImage(
    private val attributes: Attributes? = null
) : Component() {

    data class Attributes(
        val image: String? = null,
        val title: String? = null,
    ) : ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        /**
         * Only the uuid and the title are required. A missing image does not drop the component;
         * it is passed on as an empty URL.
         */
        val title = attributes?.title ?: return null
        return CaptionedImageComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            imageUrl = attributes?.image ?: "",
            title = title,
        )
    }
}
