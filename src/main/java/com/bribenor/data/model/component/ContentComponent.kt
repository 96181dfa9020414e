package com.bribenor.data.model.component

import data.api.asset.ApiAsset
import app.component.DynamicBannerComponent
import com.google.gson.annotations.SerializedName
import app.markdown.toUnformattedMarkdownNode

/**
 * Represents the content for a dynamic banner component. See [DynamicBannerComponent].
 */
class ContentComponent(private val attributes: ContentAttributes? = null) : Component() {
    override fun toDomainComponent(): DynamicBannerComponent? {
        // The local copies give the when branches stable values that the compiler can smart-cast
        // to non-null in the else branch.
        val uuid = uuid
        val attributes = attributes

        // A view_type that matches no ViewLayout value falls back to SINGLE instead of failing the
        // conversion.
        return when {
            // Unlike the breakdown and header components, no attribute field is required here,
            // only uuid and the attributes object itself.
            uuid == null || attributes == null -> null
            else -> DynamicBannerComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes.tooltip?.toDomainTooltip(),
                insets = attributes.insets?.toDomainInsets(),
                style = attributes.style?.toDomainStyle(),
                title = attributes.title?.toUnformattedMarkdownNode(),
                subtitle = attributes.subtitle?.toUnformattedMarkdownNode(),
                info = attributes.info?.toUnformattedMarkdownNode(),
                asset = attributes.asset?.toDomainModel(),
                backgroundAsset = attributes.background?.toDomainModel(),
                viewLayout = DynamicBannerComponent.ViewLayout.entries.find { it.value == attributes.viewType } ?: DynamicBannerComponent.ViewLayout.SINGLE
            )
        }
    }

    data class ContentAttributes(
        val title: String? = null,
        val subtitle: String? = null,
        val info: String? = null,
        val asset: ApiAsset? = null,
        val background: ApiAsset? = null,
        @SerializedName("view_type")
        val viewType: String? = null
    ) : ComponentStyling() {
        override fun toString(): String =
            "Attributes(title=$title, subtitle=$subtitle, info=$info, asset=$asset, background=$background, viewType=$viewType)"
    }
}
