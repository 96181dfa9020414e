/*
 * Holds the data for a card that shows one image, given by URL, with caption text.
 */
package app.component

import app.event.Events

/**
 * Insets and style are overridden but left out of the CardComponent constructor call.
 */
data class ImageCaptionedComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val imageUrl: String,
    val text: String,
) : CardComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
