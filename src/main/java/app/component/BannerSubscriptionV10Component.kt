/*
 * Holds the data for a subscription banner card: bold and regular text, two value strings and a
 * cover asset, on top of the shared card fields.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.asset.DomainAsset

/**
 * Insets and style override base properties, but they are not passed to the base constructor.
 */
data class BannerSubscriptionV10Component(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val boldText: String,
    val regularText: String,
    val valueUp: String,
    val valueDown: String,
    val coverAsset: DomainAsset
) : CardComponent(uuid, parent, events, componentList, tooltip)
