package com.bribenor.data.model.component

import data.api.asset.ApiAsset
import com.google.gson.annotations.SerializedName
import app.component.DynamicBannerComponent
import app.api2.ApiMarkdown
import org.json.JSONException

class ActionComponent(private val attributes: Attributes? = null) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): DynamicBannerComponent? {
        // Both guards return null instead of throwing, so a banner without attributes is never
        // built.
        val componentUuid = uuid ?: return null
        val componentAttributes = attributes ?: return null

        // Children are converted recursively. Null entries and children whose conversion returns
        // null are dropped, while a missing list stays null. viewType is matched to each
        // ViewLayout value by exact string equality.
        return DynamicBannerComponent(
            uuid = componentUuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = componentAttributes.tooltip?.toDomainTooltip(),
            insets = componentAttributes.insets?.toDomainInsets(),
            style = componentAttributes.style?.toDomainStyle(),
            title = componentAttributes.title?.toDomainModel(),
            subtitle = componentAttributes.subtitle?.toDomainModel(),
            info = componentAttributes.info?.toDomainModel(),
            asset = componentAttributes.asset?.toDomainModel(),
            backgroundAsset = componentAttributes.background?.toDomainModel(),
            // Unknown or missing view types fall back to the single layout
            viewLayout = DynamicBannerComponent.ViewLayout.entries
                .find { it.value == componentAttributes.viewType } ?: DynamicBannerComponent.ViewLayout.SINGLE
        )
    }

    /**
     * Gson reads viewType from the view_type key, and background feeds the domain backgroundAsset.
     */
    data class Attributes(
        val title: ApiMarkdown? = null,
        val subtitle: ApiMarkdown? = null,
        val info: ApiMarkdown? = null,
        val asset: ApiAsset? = null,
        val background: ApiAsset? = null,
        @SerializedName("view_type") val viewType: String? = null
    ): ComponentStyling()
}
