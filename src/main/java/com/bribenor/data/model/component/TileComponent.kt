/*
 * Turns a Gson-deserialized launcher tile into the domain LauncherTileComponent. Only uuid and
 * title are required; subtitle, logo and the four cover sizes pass through as nullable values.
 * Cover URLs come from the nested TileImages, keyed by the size labels XL, L, M and S, and shared
 * fields come from Component and ComponentStyling.
 */
package com.bribenor.data.model.component

import app.component.LauncherTileComponent
import com.google.gson.annotations.SerializedName

class TileComponent(
    private val attributes: TileAttributes? = null
) : Component() {

    data class TileAttributes(
        val title: String? = null,
        val subtitle: String? = null,
        @SerializedName("logo") val logoImageUrl: String? = null,
        @SerializedName("covers") val covers: TileImages? = null,
    ) : Component.ComponentStyling() {

        override fun toString(): String =
            "Attributes(title=" + title + ", subtitle=" + subtitle + ", logoImageUrl=" + logoImageUrl +
                ", covers=" + covers + ")"
    }

    /**
     * Each size is optional; Gson leaves an unlisted size as null.
     */
    data class TileImages(
        @SerializedName("XL") val extraLarge: String? = null,
        @SerializedName("L") val large: String? = null,
        @SerializedName("M") val medium: String? = null,
        @SerializedName("S") val small: String? = null,
    ) {
        override fun toString(): String =
            "ApiTileImages(extraLarge=" + extraLarge + ", large=" + large + ", medium=" + medium + ", small=" +
                small + ")"
    }

    /**
     * Returns null when uuid or title is null; an empty title still passes because only null is
     * rejected.
     */
    override fun toDomainComponent() : LauncherTileComponent? {
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null

        return LauncherTileComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull{ it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
            subtitle = attributes?.subtitle,
            logoImageUrl = attributes?.logoImageUrl,
            coverXLargeImageUrl = attributes?.covers?.extraLarge,
            coverMediumLImageUrl = attributes?.covers?.medium,
            coverLargeImageUrl = attributes?.covers?.large,
            coverSmallLImageUrl = attributes?.covers?.small
        )
    }
}
