package gr.bribenor.com.clickdelivery.data.domain

/**
 * Who covers a shop's delivery cost, as the server's "covered_by" value (ApiDeliveryCostInfo);
 * the values are those of Restaurant.DeliveryCostBuyer. Written from its callers.
 */
enum class DeliveryCostPayer(val value: String) {
    CUSTOMER("customer"),
    RESTAURANT("restaurant"),
    BRAND("brand")
}
