/*
 * Converts a deserialized badge component into a domain AccountItemComponent. Only uuid is
 * required here: a missing title or icon becomes an empty string. Rank, animated icon, points text
 * and the two badge colours pass through unchanged as nullable values, together with the shared
 * parent, events, children and styling.
 */
package com.bribenor.data.model.component

import app.component.AccountItemComponent
import app.component.OfferComponent as DomainComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class BadgeComponent(
    private val attributes: Attributes? = null
) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // A missing uuid makes the conversion return null, so a parent's mapNotNull over its
        // children drops this badge along with its own nested components.
        val uuid = uuid ?: return null
        // Nested components convert recursively with null results removed. The colours stay raw
        // strings and are not parsed or checked here. Rank is not declared in Attributes, so it
        // must come from ComponentStyling.
        return AccountItemComponent(
            rank = attributes?.rank,
            uuid = uuid,
            parent = parent,
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            events = events?.toDomainEvents(),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes?.title ?: "",
            icon = attributes?.icon ?: "",
            animatedIcon = attributes?.animatedIcon,
            pointsText = attributes?.pointsText,
            badgeBackgroundColor = attributes?.badgeBackgroundColor,
            badgeForegroundColor = attributes?.badgeForegroundColor
        )
    }

    /**
     * SerializedName maps the snake_case JSON keys onto these properties; every field is optional.
     */
    data class Attributes(
        val title: String? = null,
        val icon: String? = null,
        @SerializedName("animated_icon") val animatedIcon: String? = null,
        @SerializedName("points_text") val pointsText: String? = null,
        @SerializedName("badge_background_color") val badgeBackgroundColor: String? = null,
        @SerializedName("badge_foreground_color") val badgeForegroundColor: String? = null
    ) : Component.ComponentStyling()
}
