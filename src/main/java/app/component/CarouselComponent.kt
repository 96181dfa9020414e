/*
 * A card component with no fields of its own; as a data class, its equals and copy cover all seven
 * properties.
 */
package app.component

import app.event.Events

data class CarouselComponent(
  override val uuid: String,
  override val parent: String?,
  override val events: Events?,
  override val componentList: List<CardComponent>?,
  override val tooltip: DomainTooltip?,
  override val insets: DomainInsets?,
  override val style: DomainStyle?,
) : CardComponent(uuid, parent, events, componentList, tooltip)
