/*
 * Models a navigation button with a required title and icon and an optional floating title, and
 * passes the shared identity, event, child and tooltip fields to OfferComponent.
 */
package app.component

import app.event.Events

data class ButtonNavigationComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val titleFloating: String?,
    val icon: String,
): OfferComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
