/*
 * Converts payment attributes into a StatusTextSubscriptionComponent that carries a free-trial
 * line and a payment line, plus the shared identity, events, children and styling. The text check
 * runs before the uuid check, so either missing condition yields null.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.StatusTextSubscriptionComponent
import org.json.JSONException

class PaymentInfoComponent(
    private val attributes: PaymentInfoAttributes? = null
) : Component() {

    /**
     * Gson maps free_trial_text and payment_text onto these fields.
     */
    data class PaymentInfoAttributes(
        @SerializedName("free_trial_text")
        val freeTrialText: String? = null,
        @SerializedName("payment_text")
        val paymentText: String? = null
    ) : ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): StatusTextSubscriptionComponent? {
        // Nothing to show without either text
        if (attributes?.freeTrialText.isNullOrEmpty() && attributes?.paymentText.isNullOrEmpty()) return null
        /**
         * One text is enough. With only payment text set, freeTrialText is passed on as null
         * rather than as an empty string.
         */
        return if (uuid != null) {
            return StatusTextSubscriptionComponent(
                uuid = uuid,
                parent = parent,
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                freeTrialText = attributes?.freeTrialText,
                paymentText = attributes?.paymentText,
            )
        } else {
            null
        }
    }

}
