package app.component

import app.event.Events
import com.bribenor.domain.model.asset.DomainAsset

/**
 * [OffersComponent] all the information to show the card offers.
 */
data class OffersComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val description: String,
    val asset: DomainAsset?,
    val footerCtaText: String,
) : CardComponent(uuid, parent, events, componentList, tooltip)
