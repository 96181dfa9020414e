/*
 * Subscription details as strings; a user is subscribed when state is SUBSCRIBER in any letter
 * case.
 */
package subscription

class SubscriptionInfo(
    val startDate: String,
    val endDate: String,
    val planType: String,
    val state: String
) {
    fun isUserSubscribed() = state.equals("SUBSCRIBER", ignoreCase = true)
}
