/*
 * Holds an immutable offer component that combines bold, regular and value texts with a domain
 * asset.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.asset.DomainAsset

/**
 * Only uuid, parent, events, componentList and tooltip go to the OfferComponent constructor;
 * insets and style are overridden properties only.
 */
data class BannerSubscriptionV11Component(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val boldText: String,
    val regularText: String,
    val valueText: String,
    val asset: DomainAsset
): OfferComponent(uuid, parent, events, componentList, tooltip)
