/*
 * Describes a tile as an OfferComponent node that carries a title, an optional asset and an
 * optional background asset.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.asset.DomainAsset

/**
 * No parameter has a default, so callers must pass every field, including the uuid and any
 * nullable ones.
 */
data class TileV40Component(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    val title: String,
    val asset: DomainAsset?,
    val backgroundAsset: DomainAsset?
) : OfferComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
)
