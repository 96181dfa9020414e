/*
 * Holds the Gson-parsed reply to a subscription creation, mapping JSON keys redirect and
 * redirect_metadata onto renamed fields; every part may be absent.
 */
package subscription.api

import com.google.gson.annotations.SerializedName
import app.payment.ApiRedirectMetadata
import subscription.SubscriptionResponse

data class ApiSubscriptionCreate(
    @SerializedName("redirect")
    var redirectUrl: String? = null,
    @SerializedName("redirect_metadata")
    var redirectMetadata: ApiRedirectMetadata? = null,
    val subscription: Subscription? = null
) {
    /**
     * Absent parts stay null, and a present subscription still maps to null when incomplete.
     */
    fun toDomainModel(): SubscriptionResponse {
        return SubscriptionResponse(
            redirect = redirectUrl,
            redirectMetadata = redirectMetadata?.toDomainModel(),
            subscriptionInfo = subscription?.toDomainModel()
        )
    }
}
