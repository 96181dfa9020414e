/*
 * Describes a tile offer component with a required title, an optional subtitle and an optional
 * asset.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.asset.DomainAsset

data class TileV30Component(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String?,
    val asset: DomainAsset?
) : OfferComponent(
    uuid, parent, events, componentList, tooltip
)
