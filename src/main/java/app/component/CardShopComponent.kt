/*
 * Holds the display data for one shop card as an immutable data class on top of CardComponent, and
 * pairs each layout mode with its string value through the nested Mode enum.
 */
package app.component

import app.event.Events
import app.shop.CardShopMessages
import app.shop.RatingsInfo
import com.bribenor.domain.model.badge.DomainBadge
import ribbon2.DomainRibbon as Ribbon

/**
 * Five of the overridden properties are passed to the CardComponent constructor; insets and style
 * are overridden only as properties, and the shop fields after them belong to this class alone.
 */
data class CardShopComponent(
        override val uuid: String,
        override val parent: String?,
        override val events: Events?,
        override val componentList: List<CardComponent>?,
        override val tooltip: DomainTooltip?,
        override val insets: DomainInsets?,
        override val style: DomainStyle?,
        val title: String,
        val subtitle: String?,
        val category: String,
        val shopId: Long?,
        val logoUrl: String?,
        val logoBlurHash: String?,
        val coverUrl: String?,
        val coverBlurHash: String?,
        val favorite: Boolean,
        val ratings: RatingsInfo?,
        val badges: List<DomainBadge>,
        val open: Boolean,
        val tags: List<String>,
        val mode: Mode?,
        val isNew: Boolean,
        val messages: CardShopMessages?,
        val ribbon: Ribbon?,
) : CardComponent(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip,
        events = events,
        componentList = componentList
) {
    enum class Mode(val value: String) {
        SWIMLANE("swimlane"),
        CARD("card"),
        /**
         * Each constant's value is the string it maps to; LEGACY maps to "default", so its value
         * does not match its name.
         */
        LEGACY("default"),
        SWIMLANE_BADGE("swimlane_badge"),
        MEDIA_HEADING("media_heading"),
    }
}
