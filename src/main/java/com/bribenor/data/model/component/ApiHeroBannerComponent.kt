/*
 * Turns a deserialized hero banner payload into the domain HeroBannerComponent, or null when the
 * uuid or attributes are missing or when the banner has neither text nor a background. Uuid,
 * parent, events and children come from the Component base, while tooltip, style and insets come
 * from the ComponentStyling base of Attributes.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.HeroBannerComponent
import data.api.asset.ApiAsset
import org.json.JSONException
import com.google.gson.annotations.SerializedName

data class ApiHeroBannerComponent(
    private val attributes: Attributes? = null,
) : Component() {

    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val info: String? = null,
        @SerializedName("font_theme")
        val fontTheme: String? = null,
        val background: ApiAsset? = null,
    ) : ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        /**
         * Local copies shadow the base properties so that the null checks smart-cast for the rest
         * of the method.
         */
        val attributes = attributes ?: return null
        // A banner without any text and without a background is not shown
        if (attributes.title.isNullOrBlank()
            && attributes.subtitle.isNullOrBlank()
            && attributes.info.isNullOrBlank()
            && attributes.background == null
        ) {
            return null
        }
        val parent = parent
        val events = events?.toDomainEvents()
        /**
         * Children are converted recursively and any that map to null are dropped, so three
         * children where one lacks a uuid yield a list of two.
         */
        val childComponents = componentList?.mapNotNull { it?.toDomainComponent() }
        val tooltip = attributes.tooltip?.toDomainTooltip()
        val style = attributes.style?.toDomainStyle()
        val insets = attributes.insets?.toDomainInsets()
        /**
         * The font theme is matched by its string value, and a missing or unknown value gives null
         * rather than a default.
         */
        val fontTheme = HeroBannerComponent.FontTheme.entries
            .firstOrNull { it.value == attributes.fontTheme }
        val background = attributes.background?.toDomainModel()
        return HeroBannerComponent(
            uuid = uuid,
            parent = parent,
            events = events,
            componentList = childComponents,
            tooltip = tooltip,
            insets = insets,
            style = style,
            title = attributes.title,
            subtitle = attributes.subtitle,
            info = attributes.info,
            fontTheme = fontTheme,
            background = background
        )
    }
}
