/*
 * A card component that adds an optional title, icon and amount string to the shared card
 * properties.
 */
package app.component

import app.event.Events

data class OrderAddonComponent(
  override val uuid: String,
  override val parent: String?,
  override val events: Events?,
  override val componentList: List<CardComponent>?,
  override val tooltip: DomainTooltip?,
  override val insets: DomainInsets?,
  override val style: DomainStyle?,
  val title: String? = null,
  val icon: String? = null,
  val amount: String?
) : CardComponent(uuid, parent, events, componentList, tooltip)
