/*
 * Holds a card that nests child components under an optional title; insets and style are kept here
 * but not passed to the CardComponent constructor.
 */
package app.component

import app.event.Events

data class GroupComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String?,
) : CardComponent(uuid, parent, events, componentList, tooltip)
