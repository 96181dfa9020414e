package com.bribenor.data.model.component

import app.component.PillComponent as DomainPillComponent
import app.component.OfferComponent
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import app.map.ApiPillStyle

class PillComponent(
    private val attributes: Attributes? = null
) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        // A missing uuid or title returns null, so the pill is left out of its parent's children.
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        // Two styles are set: style comes from the generic style attribute, and pillStyle comes from
        // matching state against ApiPillStyle values.
        return DomainPillComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            icon = attributes?.icon,
            title = title,
            titleFloating = attributes?.titleFloating,
            // Unknown or missing states fall back to the default pill style
            pillStyle = ApiPillStyle.entries.find { it.value == attributes?.state }.let {
                // find takes the first entry whose value equals state.
                it ?: ApiPillStyle.DEFAULT
            }.toPillStyle()
        )
    }

    /**
     * titleFloating is read from the "title_floating" key and passed through unchanged.
     */
    data class Attributes(
        val icon: String? = null,
        val title: String? = null,
        @field:SerializedName("title_floating") val titleFloating: String? = null,
        val state: String? = null
    ) : Component.ComponentStyling()
}
