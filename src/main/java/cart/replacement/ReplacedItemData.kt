/*
 * Holds display data for the cart item being replaced; quantity "2" shows as "2x ", or "2 " when
 * weightable.
 */
package cart.replacement

import app.badge.BadgeState

data class ReplacedItemData(
    val title: String,
    val quantity: String,
    val badgeType: BadgeState? = null,
    val imageUrl: String? = null,
    val isWeightable: Boolean = false,
) {
    fun getDisplayQuantity(): String {
        return if (isWeightable) {
            "${quantity} "
        } else {
            "${quantity}x "
        }
    }
}
