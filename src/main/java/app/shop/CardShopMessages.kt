/*
 * Groups optional text fields for a shop card, with a nested delivery cost and discount; every
 * default is null, empty or false.
 */
package app.shop

data class CardShopMessages(
    val deliveryEta: String? = null,
    val mov: String? = null,
    val sponsored: String? = null,
    val deliveryCost: DeliveryCost? = null
) {
    data class DeliveryCost(
        val floatingText: String = "",
        val plainText: String = "",
        val discount: Discount? = null
    )

    data class Discount(
        val applied: Boolean = false,
        val icon: String? = null,
        val message: String? = null,
        val plainMessage: String? = null,
    )
}
