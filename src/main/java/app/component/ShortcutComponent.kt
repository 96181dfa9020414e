/*
 * Immutable data for a shortcut card: a required image URL, title, category, favorite and new
 * flags and badges, plus optional ratings and shop messages.
 */
package app.component

import app.event.Events
import app.shop.CardShopMessages
import app.shop.RatingsInfo
import com.bribenor.domain.model.badge.DomainBadge

/**
 * Equality and copy() cover every field; insets and style reach CardComponent only as overrides.
 */
data class ShortcutComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val imageUrl: String,
    val title: String,
    val category: String,
    val favorite: Boolean,
    val ratings: RatingsInfo?,
    val badges: List<DomainBadge>,
    val isNew: Boolean,
    val messages: CardShopMessages?
) : CardComponent(uuid, parent, events, componentList, tooltip)
