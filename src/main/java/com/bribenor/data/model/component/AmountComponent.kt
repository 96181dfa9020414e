/*
 * Converts a deserialized amount component into a domain OrderProductTierComponent. It carries
 * over the shared Component fields (uuid, parent, events, children, tooltip, insets, style) and
 * adds the tier's title, quantity, amount and breakdown rows taken from Attributes.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.OrderProductTierComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class AmountComponent(
    private val attributes: Attributes? = null
) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // Returns null when either uuid or the attributes title is missing, so the whole node is
        // discarded; a parent's mapNotNull over its children then skips it.
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        // Children convert recursively with null results removed. When breakdown_amounts is
        // absent, breakDowns becomes an empty list, whereas an absent componentList stays null.
        return OrderProductTierComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
            quantity = attributes?.quantity,
            amount = attributes?.amount,
            breakDowns = attributes?.breakdownAmounts?.mapNotNull { it?.toDomainModel() }
                ?: emptyList()
        )
    }

    /**
     * Inherits from ComponentStyling, which supplies the tooltip, insets and style read during
     * conversion.
     */
    data class Attributes(
        val title: String? = null,
        val quantity: String? = null,
        val amount: String? = null,
        @SerializedName("breakdown_amounts") val breakdownAmounts: List<BreakdownComponent.BreakdownAmount?>? = null,
    ) : Component.ComponentStyling()
}
