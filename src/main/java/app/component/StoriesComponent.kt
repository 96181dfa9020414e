/*
 * Holds a stories component as a data class over CardComponent, passing uuid, parent, tooltip,
 * events and componentList to its constructor; title is its only own field and is null when
 * omitted.
 */
package app.component

import app.event.Events

data class StoriesComponent(
        override val uuid: String,
        override val parent: String?,
        override val events: Events?,
        override val componentList: List<CardComponent>?,
        override val tooltip: DomainTooltip?,
        override val insets: DomainInsets?,
        override val style: DomainStyle?,
        val title: String? = null,
) : CardComponent(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip,
        events = events,
        componentList = componentList
)
