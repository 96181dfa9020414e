/*
 * A card component for a product together with its shop, where each image string has an optional
 * blur hash beside it.
 */
package app.component

import app.event.Events

data class StoriesProductComponent(
  override val uuid: String,
  override val parent: String?,
  override val events: Events?,
  override val componentList: List<CardComponent>?,
  override val tooltip: DomainTooltip?,
  override val insets: DomainInsets?,
  override val style: DomainStyle?,
  val code: String,
  val name: String,
  val description: String? = null,
  val price: Double? = null,
  val cover: String,
  val coverBlurHash: String? = null,
  val shopId: Int,
  val shopName: String,
  val shopLogo: String,
  val shopLogoBlurHash: String? = null
) : CardComponent(uuid, parent, events, componentList, tooltip)
