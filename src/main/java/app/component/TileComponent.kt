/*
 * Immutable data for a tile with a required title, an optional subtitle and image URL, and a
 * required flag that marks the tile as greyed out.
 */
package app.component

import app.event.Events

data class TileComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val greyedOut: Boolean
) : OfferComponent(
    uuid, parent, events, componentList, tooltip
)
