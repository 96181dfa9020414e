/*
 * Holds a required title and optional icon, passing uuid, parent, events, children and tooltip up
 * to CardComponent, while insets and style stay overrides only.
 */
package app.component

import app.event.Events

data class BannerLogoV20Component(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val icon: String?,
    val title: String,
) : CardComponent(uuid, parent, events, componentList, tooltip)
