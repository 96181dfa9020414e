/*
 * Maps a parsed list item to a domain product component, or null when the uuid or name attribute
 * is absent. Children convert recursively; a missing cover or shop name becomes an empty string,
 * and a missing price becomes 0.0.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.OfferComponent as DomainComponent
import app.component.ProductComponent
import org.json.JSONException

class ListItemComponentDto(
    private val attributes: Attributes? = null
) : Component() {

    // Without a uuid or a name there is no domain component to build.
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        val name = attributes?.name ?: return null
        val parent = parent
        // Null children and children that convert to null are dropped, but a null list stays null
        // rather than becoming empty.
        val componentList = componentList?.mapNotNull { it?.toDomainComponent() }
        val events = events?.toDomainEvents()
        val tooltip = attributes?.tooltip?.toDomainTooltip()
        val insets = attributes?.insets?.toDomainInsets()
        val style = attributes?.style?.toDomainStyle()

        return ProductComponent(
            uuid,
            parent,
            events,
            componentList,
            tooltip,
            insets,
            style,
            attributes?.cover ?: "",
            name,
            attributes?.shopName ?: "",
            attributes?.price ?: 0.0
        )
    }

    /**
     * Gson reads shopName from the shop_name key. Tooltip, insets and style are not declared here
     * and come from ComponentStyling.
     */
    data class Attributes(
        val name: String? = null,
        @field:SerializedName("shop_name") val shopName: String? = null,
        val cover: String? = null,
        val price: Double? = null
    ) : Component.ComponentStyling()
}
