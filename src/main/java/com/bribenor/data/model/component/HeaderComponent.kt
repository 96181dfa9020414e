package com.bribenor.data.model.component

import badge.toDomainModel
import com.bribenor.data.model.shop.ApiBadge
import app.component.OfferComponent as DomainComponent
import app.component.InfoComponent
import org.json.JSONException

class HeaderComponent(
    private val attributes: Attributes? = null
) : Component() {

    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val mode: String? = null,
        val badges: List<ApiBadge>? = null
    ) : Component.ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = getUuid()
        val title = attributes?.title
        val subtitle = attributes?.subtitle
        val mode = attributes?.mode

        return if (uuid != null && title != null && subtitle != null && mode != null) {
            val parentUuid = getParent()
            val events = getEvents()?.toDomainEvents()
            // Children that are null, or that convert to null, are dropped rather than making the
            // header fail.
            val componentList = getComponentList()?.mapNotNull { it?.toDomainComponent() }
            val tooltip = attributes?.tooltip?.toDomainTooltip()
            val insets = attributes?.insets?.toDomainInsets()
            val style = attributes?.style?.toDomainStyle()
            // Only the first badge is used, so an empty or absent list gives a null badge.
            val badges = attributes?.badges?.firstOrNull()?.let {
                it.toDomainModel()
            }
            return InfoComponent(
                uuid,
                parentUuid,
                events,
                componentList,
                tooltip,
                insets,
                style,
                title,
                subtitle,
                badges,
                mode
            )
        } else {
            null
        }
    }
}
