/*
 * Immutable data for a launcher tile card: a required title, with an optional subtitle, four cover
 * image URLs and a logo URL.
 */
package app.component

import app.event.Events

/**
 * Insets and style reach CardComponent only as overrides, not as constructor arguments.
 */
data class LauncherTileComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String?,
    val coverXLargeImageUrl: String?,
    val coverLargeImageUrl: String?,
    val coverMediumLImageUrl: String?,
    val coverSmallLImageUrl: String?,
    val logoImageUrl: String?
) : CardComponent(uuid, parent, events, componentList, tooltip)
