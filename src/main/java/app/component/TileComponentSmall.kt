/*
 * Describes a small tile card with a title, an optional image URL and a greyed-out flag, on top of
 * the shared card fields.
 */
package app.component

import app.event.Events

data class TileComponentSmall(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val imageUrl: String?,
    val greyedOut: Boolean
) : CardComponent(uuid, parent, events, componentList, tooltip)
