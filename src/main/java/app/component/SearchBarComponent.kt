/*
 * Holds the data for a search bar card with optional placeholder text.
 */
package app.component

import app.event.Events
import java.util.UUID

/**
 * All fields but placeholder have defaults, and an omitted uuid becomes a fresh random UUID string
 * for each instance.
 */
data class SearchBarComponent(
    override val uuid: String = UUID.randomUUID().toString(),
    override val parent: String? = null,
    override val events: Events? = null,
    override val componentList: List<CardComponent>? = null,
    override val tooltip: DomainTooltip? = null,
    override val insets: DomainInsets? = null,
    override val style: DomainStyle? = null,
    val placeholder: String?
) : CardComponent(uuid, parent, events, componentList, tooltip)
