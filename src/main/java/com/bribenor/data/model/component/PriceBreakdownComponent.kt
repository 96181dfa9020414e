/*
 * Converts the price breakdown API component into an OrderProductComponent, requiring both a uuid
 * and a title and otherwise returning null.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.OrderProductComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class PriceBreakdownComponent(
  private val attributes: Attributes? = null
) : Component() {

  @Throws(JSONException::class)
  override fun toDomainComponent(): DomainComponent? {
    val uuid = uuid
    val title = attributes?.title
    if (uuid == null || title == null) {
      return null
    }
    // Nested components are mapped recursively, skipping those that return null.
    val domainChildren = componentList?.mapNotNull { it?.toDomainComponent() }
    // Breakdown amounts that are null or fail to map are dropped. Unlike the children, a missing
    // list becomes empty rather than null.
    return OrderProductComponent(uuid, parent, events?.toDomainEvents(), domainChildren, attributes?.tooltip?.toDomainTooltip(),
                                 attributes?.insets?.toDomainInsets(), attributes?.style?.toDomainStyle(), title, attributes?.quantity,
                                 attributes?.amount, attributes?.breakdownAmounts?.mapNotNull { it?.toDomainModel() } ?: emptyList())
  }

  data class Attributes(
    val title: String? = null,
    val quantity: String? = null,
    val amount: String? = null,
    @SerializedName("breakdown_amounts")
    val breakdownAmounts: List<BreakdownComponent.BreakdownAmount?>? = null
  ) : Component.ComponentStyling()
}
