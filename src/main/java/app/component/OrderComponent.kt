/*
 * Describes an order card with a title, an optional subtitle and an optional logo.
 */
package app.component

import app.event.Events

/**
 * No parameter has a default, so callers must supply uuid and every nullable field explicitly,
 * even as null.
 */
data class OrderComponent(
        override val uuid: String,
        override val parent: String?,
        override val events: Events?,
        override val componentList: List<CardComponent>?,
        override val tooltip: DomainTooltip?,
        override val insets: DomainInsets?,
        override val style: DomainStyle?,
        val title: String,
        val subtitle: String?,
        val logo: String?
) : CardComponent(uuid, parent, events, componentList, tooltip)
