/*
 * Holds one banner card as immutable data: a left block of three required strings, a right block
 * of four, and a required cover asset, all joined to the card tree through parent and
 * componentList.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.asset.DomainAsset

data class BannerSubscriptionV12Component(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val left: LeftData,
    val right: RightData,
    val coverAsset: DomainAsset,
) : CardComponent(uuid, parent, events, componentList, tooltip) {

    /**
     * Every field is a non-null String, so a banner cannot be built with any left text missing.
     */
    data class LeftData(
        val boldText: String,
        val regularText: String,
        val valueText: String
    )

    data class RightData(
        val regularTextUp: String,
        val valueUp: String,
        val valueDown: String,
        val regularTextDown: String
    )
}
