/*
 * Carries an optional redirect, its metadata and the subscription details.
 */
package subscription

import app.availability.RedirectMetadata

data class SubscriptionResponse(
    val redirect: String?,
    val redirectMetadata: RedirectMetadata?,
    val subscriptionInfo: SubscriptionInfo?
)
