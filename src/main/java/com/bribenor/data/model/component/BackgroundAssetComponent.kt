package com.bribenor.data.model.component

import data.api.asset.ApiAsset
import domaincomponent.DomainBackgroundAssetComponent
import com.google.gson.annotations.SerializedName as JsonKey
import org.json.JSONException

class BackgroundAssetComponent(
    private val attributes: Attributes? = null
) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainBackgroundAssetComponent? {
        // A missing uuid or title returns null. Children that are null or fail to convert are
        // dropped.
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        // Insets and style are not passed here. The asset attribute becomes icon, and
        // "background_asset" becomes backgroundAsset.
        return DomainBackgroundAssetComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            components = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltipStyle = attributes?.tooltip?.toDomainTooltip(),
            text = title,
            icon = attributes?.asset?.toDomainModel(),
            backgroundAsset = attributes?.backgroundAsset?.toDomainModel()
        )
    }

    data class Attributes(
        val title: String? = null,
        val asset: ApiAsset? = null,
        @field:JsonKey("background_asset") val backgroundAsset: ApiAsset? = null
    ) : Component.ComponentStyling()
}
