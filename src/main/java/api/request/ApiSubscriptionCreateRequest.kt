package api.request

/**
 * Every field defaults to null, so an empty request can be built.
 */
data class ApiSubscriptionCreateRequest(
    @ak.c_2("payment_method")
    var paymentMethod: String? = null,
    @ak.c_2("payment_token")
    var paymentToken: String? = null,
    @ak.c_2("payment_data")
    var paymentData: Any? = null,
    @ak.c_2("plan_uuid")
    var planId: String? = null,
    var code: String? = null
)
