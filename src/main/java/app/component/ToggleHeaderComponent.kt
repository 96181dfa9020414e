/*
 * Describes a header card with a required title; style and insets are overridden here, but only
 * the other five fields reach the CardComponent constructor.
 */
package app.component

import app.event.Events

data class ToggleHeaderComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val style: DomainStyle?,
    override val insets: DomainInsets?,
    val title: String
): CardComponent(uuid, parent, events, componentList, tooltip)
