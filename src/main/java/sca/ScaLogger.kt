package sca

import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import timber.log.Timber

/**
 * Logs the outcome of an SCA (3-D Secure) web challenge. Missing from the tree; written from its
 * two callers (CheckoutPresenter, SubscriptionPresenter2), which post their analytics events
 * themselves and hand the same result here; this writes it to the log.
 */
open class ScaLogger {

    open fun logScaEvent(
        source: ScaLogSource,
        scaWebResultType: ScaWebResultType,
        eventType: String,
        data: ErrorData?,
        shopId: Long?
    ) {
        Timber.d("SCA > %s > %s > event = %s, shop = %s, error = %s", source, scaWebResultType, eventType, shopId, data)
    }
}
