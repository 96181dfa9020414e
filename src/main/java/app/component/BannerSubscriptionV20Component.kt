/*
 * Immutable offer component data; every text field may be null, but asset is required and cannot
 * be null.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.asset.DomainAsset

/**
 * Only uuid, parent, events, componentList and tooltip reach the OfferComponent constructor;
 * insets and style are only overridden.
 */
data class BannerSubscriptionV20Component(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String?,
    val subtitle: String?,
    val asset: DomainAsset,
    val ctaText: String?,
    val ctaIcon: String?
) : OfferComponent(uuid, parent, events, componentList, tooltip)
