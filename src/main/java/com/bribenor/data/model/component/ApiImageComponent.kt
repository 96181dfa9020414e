/*
 * Converts an image component payload into a BannerImageComponent, returning null unless both a
 * uuid and an image URL are present. Base fields and styling carry over as in the hero banner
 * mapper, with children converted recursively and null results dropped.
 */
package com.bribenor.data.model.component

import app.component.BannerImageComponent
import app.component.ComponentType
import app.component.OfferComponent as DomainComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class ApiImageComponent(
    private val attributes: Attributes? = null,
) : Component() {

    /**
     * The JSON key "image" maps to imageUrl.
     */
    data class Attributes(
        @SerializedName("image") val imageUrl: String? = null,
        val title: String? = null,
        val type: String? = null
    ) : ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        val imageUrl = attributes?.imageUrl ?: return null
        val rank = attributes?.rank
        val parent = parent
        val childComponents = componentList?.mapNotNull { it?.toDomainComponent() }
        val events = events?.toDomainEvents()
        val tooltip = attributes?.tooltip?.toDomainTooltip()
        val insets = attributes?.insets?.toDomainInsets()
        val style = attributes?.style?.toDomainStyle()
        /**
         * Only the first image slot is filled, and the other two stay null.
         */
        val images = BannerImageComponent.Images(imageUrl, null, null)
        val title = attributes?.title ?: ""
        /**
         * An absent or unrecognised type, such as "foo", falls back to AUTO instead of null.
         */
        val type = ComponentType.entries
            .firstOrNull { it.value == attributes?.type }
            ?: ComponentType.AUTO

        return BannerImageComponent(
            uuid = uuid,
            parent = parent,
            events = events,
            componentList = childComponents,
            tooltip = tooltip,
            insets = insets,
            style = style,
            rank = rank,
            images = images,
            title = title,
            type = type
        )
    }
}
