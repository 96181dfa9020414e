/*
 * Card component data for a wrapper with a required title and an optional subtitle and
 * DomainAsset, both defaulting to null.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.asset.DomainAsset

/**
 * Insets and style are not forwarded to the CardComponent constructor.
 */
data class WrapperComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String? = null,
    val asset: DomainAsset? = null
) : CardComponent(uuid, parent, events, componentList, tooltip)
