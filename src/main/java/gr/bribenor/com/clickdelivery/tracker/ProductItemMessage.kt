/*
 * Holds one product line (SKU, name, quantity) as a value type whose string form is labelled
 * ProductItemMessageShown.
 */
package gr.bribenor.com.clickdelivery.tracker

data class ProductItemMessage(
    val productSku: String,
    val productName: String,
    val productQuantity: Int
) {
    override fun toString(): String {
        return "ProductItemMessageShown(productSku=$productSku, productName=$productName, productQuantity=$productQuantity)"
    }
}
