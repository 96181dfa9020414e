package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.DomainNotification as DomainTitledIconComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class TitledIconComponent(private val attributes: Attributes? = null) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? = uuid?.let {
        // The renderingMode lookup compares strings exactly, so a value that differs only in case
        // also falls back to OUTLINE.
        DomainTitledIconComponent(
            uuid = it,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { component -> component?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes?.title,
            subtitle = attributes?.subtitle,
            icon = attributes?.icon,
            // Unknown or missing rendering modes fall back to OUTLINE
            renderingMode = DomainTitledIconComponent.RenderingMode.values().find { enumValue ->
                enumValue.value == attributes?.renderingMode
            } ?: DomainTitledIconComponent.RenderingMode.OUTLINE
        )
    }

    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val icon: String? = null,
        @field:SerializedName("rendering_mode") val renderingMode: String? = null
    ) : ComponentStyling()
}
