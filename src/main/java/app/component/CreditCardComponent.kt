/*
 * Describes a card component that holds one credit card next to the shared card fields.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.payments.DomainCreditCard

/**
 * The five shared fields are forwarded unchanged to the CardComponent constructor.
 */
data class CreditCardComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    val creditCard: DomainCreditCard
) : CardComponent(uuid, parent, events, componentList, tooltip)
