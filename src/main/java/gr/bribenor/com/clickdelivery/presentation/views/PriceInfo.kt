/*
 * A price shown either plainly or beside its undiscounted amount.
 */
package gr.bribenor.com.clickdelivery.presentation.views

sealed class PriceInfo {
    data class Normal(val price: Double) : PriceInfo()

    data class Discount(
        val price: Double,
        val priceWithoutDiscount: Double
    ) : PriceInfo()
}
