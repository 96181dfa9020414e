/*
 * Maps a parsed asset component to a TileV30Component. It returns null when the inherited uuid or
 * the title attribute is missing. All other attributes are optional.
 */
package com.bribenor.data.model.component

import data.api.asset.ApiAsset
import app.component.TileV30Component
import org.json.JSONException

class AssetComponent(
    private val attributes: Attributes? = null
) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): TileV30Component? {
        // uuid, parent, events and componentList are inherited from Component, so they are read
        // directly rather than through attributes.
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        return TileV30Component(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
            subtitle = attributes?.subtitle,
            asset = attributes?.asset?.toDomainModel()
        )
    }

    /**
     * Tooltip, insets and style are inherited from ComponentStyling.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val asset: ApiAsset? = null
    ) : Component.ComponentStyling()
}
