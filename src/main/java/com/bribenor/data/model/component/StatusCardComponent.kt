/*
 * Turns a parsed status card into a domain TileComponent, which needs a uuid and a title;
 * otherwise the result is null. The status string is reduced to a single inactive flag by matching
 * it against Status2 values, and the cover attribute becomes the tile's icon.
 */
package com.bribenor.data.model.component

import app.component.TileComponent
import org.json.JSONException

class StatusCardComponent(private val attributes: Attributes? = null) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): TileComponent? {
        val uuidValue = uuid ?: return null
        val titleValue = attributes?.title ?: return null
        val parentValue = parent
        val eventsValue = events?.toDomainEvents()
        val componentListValue = componentList?.mapNotNull {
            it?.toDomainComponent()
        }
        val tooltipValue = attributes?.tooltip?.toDomainTooltip()
        val insetsValue = attributes?.insets?.toDomainInsets()
        val styleValue = attributes?.style?.toDomainStyle()
        val subtitleValue = attributes?.subtitle
        val iconValue = attributes?.cover
        // Inactive only when the status matches a known value equal to INACTIVE; missing or unknown status is active
        val statusValue = attributes?.status?.let { statusString ->
            Status2.values().find {
                it.value == statusString
            }
        }?.let {
            it.value == Status2.INACTIVE.value
        } ?: false
        return TileComponent(
            uuidValue,
            parentValue,
            eventsValue,
            componentListValue,
            tooltipValue,
            insetsValue,
            styleValue,
            titleValue,
            subtitleValue,
            iconValue,
            statusValue,
        )
    }

    data class Attributes (
        val title: String? = null,
        val subtitle: String? = null,
        val cover: String? = null,
        val status: String? = null,
    ) : ComponentStyling()
    /**
     * Each constant's value is the raw status string expected from the data; find compares against
     * that value, not against the constant name.
     */
    enum class Status2(val value: String) {
        ACTIVE("active"),
        INACTIVE("inactive"),
    }
}
