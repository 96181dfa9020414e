package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.OfferComponent
import app.component.OrderOfferTierComponent
import org.json.JSONException

class AmountComponent3(private val attributes: Attributes? = null) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        val componentUuid = uuid ?: return null
        // A tier needs a title; a missing title or missing attributes returns null.
        val componentTitle = attributes?.title ?: return null

        // quantity becomes description and amount becomes price, passed on unchanged as strings. A
        // missing breakdown list yields an empty items list, never null, and null entries are
        // dropped.
        return OrderOfferTierComponent(
            uuid = componentUuid,
            parentUuid = parent,
            events = events?.toDomainEvents(),
            children = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = componentTitle,
            description = attributes?.quantity,
            price = attributes?.amount,
            items = attributes?.breakdownAmounts?.mapNotNull { it?.toDomainModel() } ?: emptyList()
        )
    }

    data class Attributes(
        val title: String? = null,
        val quantity: String? = null,
        val amount: String? = null,
        @SerializedName("breakdown_amounts") val breakdownAmounts: List<BreakdownComponent.BreakdownAmount?>? = null
    ) : ComponentStyling()
}
