/*
 * Converts an offer tier component parsed from JSON into an OrderOfferTierComponent, returned as
 * an OfferComponent, or returns null when its uuid or title is missing.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.OfferComponent
import app.component.OrderOfferTierComponent
import org.json.JSONException

class AmountComponent3(private val attributes: Attributes? = null) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        val componentUuid = uuid ?: return null
        // The title is the only required attribute. A null attributes object also returns null
        // here, so past this line attributes is non-null at runtime and the later attributes?.
        // calls yield the real values.
        val componentTitle = attributes?.title ?: return null

        // quantity and amount are passed on unchanged as strings. A
        // missing breakdown list yields an empty breakDowns list, never null, and null entries are
        // dropped.
        return OrderOfferTierComponent(
            uuid = componentUuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = componentTitle,
            quantity = attributes?.quantity,
            amount = attributes?.amount,
            breakDowns = attributes?.breakdownAmounts?.mapNotNull { it?.toDomainModel() } ?: emptyList()
        )
    }

    /**
     * The breakdown_amounts key is read into BreakdownComponent's BreakdownAmount type, and the
     * list may contain null entries.
     */
    data class Attributes(
        val title: String? = null,
        val quantity: String? = null,
        val amount: String? = null,
        @SerializedName("breakdown_amounts") val breakdownAmounts: List<BreakdownComponent.BreakdownAmount?>? = null
    ) : ComponentStyling()
}
