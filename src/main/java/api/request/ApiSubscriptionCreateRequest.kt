/*
 * Request body for creating a subscription; every field is optional, and Gson writes the first
 * four under snake_case keys, with planId sent as plan_uuid.
 */
package api.request

data class ApiSubscriptionCreateRequest(
    @com.google.gson.annotations.SerializedName("payment_method")
    var paymentMethod: String? = null,
    @com.google.gson.annotations.SerializedName("payment_token")
    var paymentToken: String? = null,
    @com.google.gson.annotations.SerializedName("payment_data")
    var paymentData: Any? = null,
    @com.google.gson.annotations.SerializedName("plan_uuid")
    var planId: String? = null,
    var code: String? = null
)
