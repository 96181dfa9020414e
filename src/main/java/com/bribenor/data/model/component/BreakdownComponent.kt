package com.bribenor.data.model.component

import app.component.BreakDown
import app.component.OfferComponent as DomainComponent
import app.component.OrderOfferComponent
import com.google.gson.annotations.SerializedName

/**
 * Represents the breakdown to be rendered in an order offer component. See [OrderOfferComponent].
 */
class BreakdownComponent(private val attributes: BreakdownAttributes? = null) : Component() {
    /**
     * Returns null when uuid or attributes.title is missing, so a parent that maps its children
     * with mapNotNull skips this component.
     */
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null

        // A missing breakdown_amounts list becomes an empty list, not null. For example, [{title:
        // Tax}, null, {amount: 5}] yields one BreakDown with title Tax and a null amount.
        return OrderOfferComponent(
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
            breakDowns = attributes?.breakdownAmounts?.mapNotNull { it?.toDomainModel() } ?: emptyList(),
        )
    }

    data class BreakdownAmount(
        val title: String? = null,
        val amount: String? = null,
    ) {
        /**
         * Only the title is required, and the amount may stay null.
         */
        fun toDomainModel(): BreakDown? {
            val title = title ?: return null
            return BreakDown(
                title = title,
                amount = amount,
            )
        }

        override fun toString(): String =
            "ApiBreakDownAmount(title=$title, amount=$amount)"
    }

    data class BreakdownAttributes(
        val title: String? = null,
        val quantity: String? = null,
        val amount: String? = null,
        @SerializedName("breakdown_amounts")
        val breakdownAmounts: List<BreakdownAmount?>? = null,
    ) : ComponentStyling() {
        override fun toString(): String =
            "Attributes(title=$title, quantity=$quantity, amount=$amount, breakdownAmounts=$breakdownAmounts)"
    }
}
