/*
 * Describes a shop header card element with optional title, subtitle, icon and animated icon text
 * on top of the shared card fields.
 */
package app.component2

import app.component.CardComponent
import app.component.DomainInsets
import app.component.DomainStyle
import app.component.DomainTooltip
import app.event.Events

/**
 * Insets and style are overridden here but are not passed to the CardComponent constructor.
 */
data class ShopHeaderRubiesComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null,
    val animatedIcon: String? = null
) : CardComponent(uuid, parent, events, componentList, tooltip)
