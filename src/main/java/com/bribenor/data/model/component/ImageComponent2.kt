/*
 * Maps an API image component to a domain banner-logo component, passing the image string through
 * unchanged as its icon.
 */
package com.bribenor.data.model.component

import app.component.BannerLogoV20Component
import app.component.OfferComponent as DomainComponent
import org.json.JSONException

internal class ImageComponent2(private val attributes: Attributes? = null) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // Both the id and the title are required before anything else is mapped
        val uuid = this.uuid
        val title = this.attributes?.title
        if (uuid == null || title == null) return null
        // Children are mapped recursively, with null or unmappable ones dropped; tooltip, insets
        // and style come from inherited styling fields and stay null when absent.
        return BannerLogoV20Component(
            uuid = uuid,
            parent = this.parent,
            componentList = this.componentList?.mapNotNull { it?.toDomainComponent() },
            events = this.events?.toDomainEvents(),
            tooltip = this.attributes?.tooltip?.toDomainTooltip(),
            insets = this.attributes?.insets?.toDomainInsets(),
            style = this.attributes?.style?.toDomainStyle(),
            icon = this.attributes?.image,
            title = title
        )
    }

    /**
     * Both fields may be null in the payload; a null title drops the whole component.
     */
    internal data class Attributes(
        val image: String? = null,
        val title: String? = null
    ) : ComponentStyling()
}
