/*
 * Describes a swimlane card with a nullable title and name.
 */
package app.component

import app.event.Events
import java.util.UUID

/**
 * title has no default and must be passed, even as null; insets and style are not forwarded to the
 * CardComponent constructor.
 */
data class SwimlaneComponent(
        override val uuid: String = UUID.randomUUID().toString(),
        override val parent: String? = null,
        override val events: Events? = null,
        override val componentList: List<CardComponent>? = null,
        override val tooltip: DomainTooltip? = null,
        override val insets: DomainInsets? = null,
        override val style: DomainStyle? = null,
        val title: String?,
        val name: String? = null
) : CardComponent(uuid, parent, events, componentList, tooltip)
