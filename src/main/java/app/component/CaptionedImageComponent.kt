/*
 * Holds data for a card component that shows an image URL with a title; only uuid, parent, events,
 * componentList and tooltip go to CardComponent.
 */
package app.component

import app.event.Events

data class CaptionedImageComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val imageUrl: String,
    val title: String,
) : CardComponent(uuid, parent, events, componentList, tooltip)
