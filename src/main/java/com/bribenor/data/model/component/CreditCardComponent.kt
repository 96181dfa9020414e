/*
 * Maps an API credit card into a domain CreditCardComponent, returning null when the attributes
 * are absent, when their domain mapping yields null, or when uuid is null. Children are converted
 * recursively, and any nulls are dropped.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import api.mapper.toDomainModel
import org.json.JSONException
import app.payment.ApiCreditCard
import app.component.CreditCardComponent as CreditCardDomainComponent

class CreditCardComponent(private val attributes: ApiCreditCard? = null) : Component() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // The card is mapped first, so a missing card returns null before the uuid is read.
        val creditCard = attributes?.toDomainModel() ?: return null
        // The tooltip is always null, and no insets or style is passed.
        return uuid?.let { uuid ->
            CreditCardDomainComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                creditCard = creditCard,
                tooltip = null
            )
        }
    }
}
