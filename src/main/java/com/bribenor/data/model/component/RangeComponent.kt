/*
 * Maps a range row from the API into a TierRowComponent; uuid, range and amount must all be
 * present, or the result is null.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.TierRowComponent
import org.json.JSONException

class RangeComponent(
  private val attributes: Attributes? = null
) : Component() {

  @Throws(JSONException::class)
  override fun toDomainComponent(): DomainComponent? {
    val uuid = uuid
    val range = attributes?.range
    val amount = attributes?.amount
    if (uuid == null || range == null || amount == null) {
      return null
    }
    // Children that map to null are dropped.
    val domainChildren = componentList?.mapNotNull { it?.toDomainComponent() }
    // The mode attribute picks the font weight by matching each FontWeight value; an absent or
    // unknown mode falls back to REGULAR.
    return TierRowComponent(uuid, parent, events?.toDomainEvents(), domainChildren, attributes?.tooltip?.toDomainTooltip(),
                            attributes?.insets?.toDomainInsets(), attributes?.style?.toDomainStyle(), range, amount,
                            TierRowComponent.FontWeight.values().firstOrNull { it.value == attributes?.mode } ?: TierRowComponent.FontWeight.REGULAR)
  }

  data class Attributes(
    val range: String? = null,
    val amount: String? = null,
    val mode: String? = null
  ) : Component.ComponentStyling()
}
