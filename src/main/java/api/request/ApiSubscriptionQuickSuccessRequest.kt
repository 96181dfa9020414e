/*
 * Builds a request that names the completion view for a subscription flow. The constructor
 * defaults to the quick completed event, and generateRequest picks one of the two event strings
 * from the subscription mode.
 */
package api.request

import subscription.SubscriptionType

data class ApiSubscriptionQuickSuccessRequest(
    private var view: String = SubscriptionCompletionEvent.SUBSCRIPTION_QUICK_COMPLETED.value
) {
    companion object {
        fun generateRequest(mode : SubscriptionType) : ApiSubscriptionQuickSuccessRequest {
            return when (mode) {
                SubscriptionType.QUICK_SUBSCRIPTION -> {
                    ApiSubscriptionQuickSuccessRequest(SubscriptionCompletionEvent.SUBSCRIPTION_QUICK_COMPLETED.value)
                }
                // Re-enrolment is the only mode that selects the drawer completed event.
                SubscriptionType.SUBSCRIPTION_RE_ENROLMENT -> {
                    ApiSubscriptionQuickSuccessRequest(SubscriptionCompletionEvent.SUBSCRIPTION_RE_ENROLMENT_DRAWER_COMPLETED.value)
                }

                else -> {
                    ApiSubscriptionQuickSuccessRequest(SubscriptionCompletionEvent.SUBSCRIPTION_QUICK_COMPLETED.value)
                }
            }
        }
    }

    enum class SubscriptionCompletionEvent(val value: String){
        SUBSCRIPTION_QUICK_COMPLETED("subscription.quick_completed"),
        SUBSCRIPTION_RE_ENROLMENT_DRAWER_COMPLETED("subscription.re_enrolment_drawer_completed")
    }
}
