/*
 * Converts an amount attribute block into a domain OrderAddonComponent, yielding null when the
 * uuid or the title is missing. Child components are converted recursively, and null entries and
 * children that convert to null are dropped.
 */
package com.bribenor.data.model.component

import app.component.OfferComponent as DomainComponent
import app.component.OrderAddonComponent
import org.json.JSONException

class AmountComponent2(
    private val attributes: AmountAttributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // Only uuid and title are required, so icon and amount pass through even when they are
        // null.
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null

        return OrderAddonComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
            icon = attributes?.icon,
            amount = attributes?.amount,
        )
    }

    data class AmountAttributes(
        val title: String? = null,
        val icon: String? = null,
        val amount: String? = null
    ) : ComponentStyling()
}
