/*
 * Maps a parsed background-asset component to a TileV40Component. It requires a uuid and a title.
 * The foreground and background assets are converted separately, so either can be null on its own.
 */
package com.bribenor.data.model.component

import data.api.asset.ApiAsset
import app.component.TileV40Component as DomainBackgroundAssetComponent
import com.google.gson.annotations.SerializedName
import org.json.JSONException

class BackgroundAssetComponent(
    private val attributes: Attributes? = null
) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainBackgroundAssetComponent? {
        // Returning null here means a parent building its componentList with mapNotNull skips this
        // tile without raising an error.
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        // Insets and style are not passed here. The asset attribute becomes asset, and
        // "background_asset" becomes backgroundAsset.
        return DomainBackgroundAssetComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            title = title,
            asset = attributes?.asset?.toDomainModel(),
            backgroundAsset = attributes?.backgroundAsset?.toDomainModel()
        )
    }

    /**
     * The inherited ComponentStyling fields, insets and style, are parsed but left unused by the
     * mapping above. Only tooltip is read from them.
     */
    data class Attributes(
        val title: String? = null,
        val asset: ApiAsset? = null,
        @field:SerializedName("background_asset") val backgroundAsset: ApiAsset? = null
    ) : Component.ComponentStyling()
}
