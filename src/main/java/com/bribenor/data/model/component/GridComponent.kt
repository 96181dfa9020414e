/*
 * Converts a deserialized grid component into a domain GridComponent. It maps the raw mode and
 * grid_box strings onto the domain GridMode and GridBoxSize enums and carries over the shared
 * uuid, parent, events, children and styling.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.GridComponent as DomainGridComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class GridComponent(
    private val attributes: Attributes? = null
) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // Without a uuid the result is null, and the grid is dropped together with all its
        // children.
        val uuid = uuid ?: return null
        // Each enum field takes the first entry whose value equals the string. An unrecognised
        // mode or grid_box yields null rather than an error.
        return DomainGridComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            mode = DomainGridComponent.GridMode.values().find { it.value == attributes?.mode },
            gridBox = DomainGridComponent.GridBoxSize.entries.find { it.value == attributes?.gridBox },
        )
    }

    /**
     * Both fields are kept as plain strings, so deserialization accepts any value and validation
     * happens only in the enum lookup.
     */
    data class Attributes(
        val mode: String? = null,
        @SerializedName("grid_box") val gridBox: String? = null,
    ) : Component.ComponentStyling()
}
