/*
 * Converts a logo component into a domain BannerLogoComponent when both a uuid and a logo string
 * are present, and otherwise returns null. The parent, events, tooltip, insets and style come from
 * the base component and its inherited styling, and children are converted recursively.
 */
package com.bribenor.data.model.component

import app.component.BannerLogoComponent
import app.component.OfferComponent as DomainComponent
import org.json.JSONException

class LogoComponent(
    private val attributes: Attributes? = null
) : Component() {

    data class Attributes(
        val logo: String? = null,
        val height: Int? = null
    ) : Component.ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = getUuid()
        val logo = attributes?.logo

        return if (uuid != null && logo != null) {
            val parentUuid = getParent()
            // Null or unconvertible children are dropped from the list.
            val componentList = getComponentList()?.mapNotNull { it?.toDomainComponent() }
            val events =
                getEvents()?.toDomainEvents()
            val tooltip = attributes?.tooltip?.toDomainTooltip()
            val insets = attributes?.insets?.toDomainInsets()
            val style = attributes?.style?.toDomainStyle()
            // A missing height is passed on as 0 rather than null.
            return BannerLogoComponent(
                uuid,
                parentUuid,
                events,
                componentList,
                tooltip,
                insets,
                style,
                logo,
                attributes?.height ?: 0
            )
        } else {
            null
        }
    }
}
