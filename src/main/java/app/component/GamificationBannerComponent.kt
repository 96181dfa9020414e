/*
 * Holds the data for a gamification banner card: a title, a cover URL, optional points and their
 * tint color, on top of the shared card fields.
 */
package app.component

import app.event.Events

/**
 * Rank, insets and style override base properties, but they are not passed to the base
 * constructor.
 */
data class GamificationBannerComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    override val rank: Int?,
    val title: String,
    val coverUrl: String,
    val points: Int?,
    val pointsTintColor: String?
) : CardComponent(uuid, parent, events, componentList, tooltip)
