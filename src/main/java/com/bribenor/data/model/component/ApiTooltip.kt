package com.bribenor.data.model.component

import app.component.DomainTooltip
import com.google.gson.annotations.SerializedName as JsonKey

data class ApiTooltip(
    @JsonKey("id") val id: String? = null,
    @JsonKey("title") val title: String? = null,
    @JsonKey("subtitle") val subtitle: String? = null,
    @JsonKey("icon") val icon: String? = null
) {
    /**
     * A tooltip without an id maps to null; title, subtitle and icon stay optional.
     */
    fun toDomainTooltip(): DomainTooltip? = id?.let {
        DomainTooltip(
            it,
            title,
            subtitle,
            icon
        )
    }
}
