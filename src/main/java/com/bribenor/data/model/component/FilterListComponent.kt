package com.bribenor.data.model.component

import com.google.gson.JsonElement
import com.bribenor.data.mapper.shopList.toDomainModel
import app.component.OfferComponent
import app.component.ShopListComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class FilterListComponent(
    private val attributes: Attributes? = null,
) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        // A missing uuid makes the whole result null. Children and filters that convert to null
        // are dropped, and absent filters become an empty list rather than null.
        return ShopListComponent(
            uuid = uuid ?: return null,
            parent = parent,
            componentList = componentList?.mapNotNull { component ->
                val t = component?.toDomainComponent()
                t
            },
            events = events?.toDomainEvents(),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            filters = attributes?.filters?.mapNotNull { apiFilter ->
                apiFilter.toDomainModel()
            } ?: listOf(),
        )
    }

    data class Attributes(
        val filters: List<ApiFilter>? = null,
    ) : Component.ComponentStyling()

    /**
     * selected_values is kept as an unparsed JsonElement, so its JSON shape is left to the mapper.
     */
    data class ApiFilter(
        val key: String? = null,
        val name: String? = null,
        val image: String? = null,
        @SerializedName("selected_values") val selectedValues: JsonElement? = null,
        val type: String? = null,
        val values: List<ApiFilterValue>? = null
    )

    /**
     * value stays an unparsed JsonElement, and image_large maps to largeImage.
     */
    data class ApiFilterValue(
        val value: JsonElement? = null,
        val image: String? = null,
        @SerializedName("image_large") val largeImage: String? = null,
        val name: String? = null,
    )
}
