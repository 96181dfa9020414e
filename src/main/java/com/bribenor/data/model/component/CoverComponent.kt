/*
 * Maps the cover component from the API model into a GamificationBannerComponent, converting its
 * children, events and styling attributes along the way. A component without a uuid yields null.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.GamificationBannerComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class CoverComponent(
  private val attributes: Attributes? = null
) : Component() {

  @Throws(JSONException::class)
  override fun toDomainComponent(): DomainComponent? {
    val uuid = uuid ?: return null
    val rank = attributes?.rank
    val parent = parent
    // Children are converted recursively, and any that map to null are dropped; a null
    // componentList gives null children rather than an empty list.
    val domainChildren = componentList?.mapNotNull { it?.toDomainComponent() }
    val domainEvents = events?.toDomainEvents()
    val domainTooltip = attributes?.tooltip?.toDomainTooltip()
    val domainInsets = attributes?.insets?.toDomainInsets()
    val domainStyle = attributes?.style?.toDomainStyle()
    // Title and cover URL default to empty strings when absent, while points and the tint colour
    // pass through and may be null.
    return GamificationBannerComponent(
      uuid,
      parent,
      domainEvents,
      domainChildren,
      domainTooltip,
      domainInsets,
      domainStyle,
      rank,
      attributes?.title ?: "",
      attributes?.coverUrl ?: "",
      attributes?.points,
      attributes?.pointsTintColor
    )
  }

  data class Attributes(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("cover")
    val coverUrl: String? = null,
    @SerializedName("points")
    val points: Int? = null,
    @SerializedName("points_tint_color")
    val pointsTintColor: String? = null
  ) : Component.ComponentStyling()
}
