/*
 * Carries subscription fields that Gson reads from snake_case JSON keys, and converts them into a
 * SubscriptionInfo only when every field is present.
 */
package subscription.api

import com.google.gson.annotations.SerializedName
import subscription.SubscriptionInfo

data class Subscription(
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("plan_type")
    val planType: String? = null,
    val state: String? = null
) {
    fun toDomainModel(): SubscriptionInfo? {
        // All four must be non-null: a reply missing only state yields null, never a partial
        // SubscriptionInfo.
        return if (startDate != null && endDate != null && planType != null && state != null) {
            SubscriptionInfo(
                startDate = startDate,
                endDate = endDate,
                planType = planType,
                state = state
            )
        } else {
            null
        }
    }
}
