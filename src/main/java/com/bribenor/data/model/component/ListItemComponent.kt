/*
 * Carries a list item's display data as a domain component, handing identity, parent, events,
 * children and tooltip to the base constructor.
 */
package com.bribenor.data.model.component

import com.bribenor.domain.model.badge.DomainBadge
import app.component.OfferComponent as DomainComponent
import app.component.DomainInsets
import app.component.DomainStyle
import app.component.DomainTooltip
import app.event.Events as DomainEvents

/**
 * Insets and style override base properties but are not passed to the base constructor; shopId
 * stays null unless supplied.
 */
data class ListItemComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<DomainComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val image: String?,
    val imageBh: String?,
    val title: String,
    val description: String?,
    val badge: DomainBadge?,
    val type: ComponentLayout,
    val shopId: Long? = null
) : DomainComponent(uuid, parent, events, componentList, tooltip)
