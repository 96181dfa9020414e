package thankyou

/**
 * Remote config "order_tracking_polling" (JSON, read with Gson by
 * RemoteConfigFlags.getThankYouPollingConfig). Written from its caller: AcceptedOrderInteractor
 * polls the order status every pollingForOwnDelivery or pollingForMarketplace seconds.
 * default is the fallback when the key is missing or malformed.
 */
data class ThankYouPollingConfig(
    val pollingForOwnDelivery: Long,
    val pollingForMarketplace: Long,
) {
    companion object {
        val default = ThankYouPollingConfig(30L, 30L)
    }
}
