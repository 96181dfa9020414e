/*
 * Describes a page header as an OfferComponent node: a required title plus an optional left asset,
 * icon and header action, with the shared node fields such as parent, events, child components and
 * tooltip passed up to OfferComponent.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.asset.DomainAsset
import java.util.UUID

/**
 * Only title is required; uuid defaults to a fresh random UUID string, so each instance built
 * without one gets its own id.
 */
data class ActionHeaderComponent(
    override val uuid: String = UUID.randomUUID().toString(),
    override val parent: String? = null,
    override val events: Events? = null,
    override val componentList: List<OfferComponent>? = null,
    override val tooltip: DomainTooltip? = null,
    override val style: DomainStyle? = null,
    override val insets: DomainInsets? = null,
    val title: String,
    val leftAsset: DomainAsset? = null,
    val icon: String? = null,
    val action : DomainHeaderAction? = null
) : OfferComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip,
)
