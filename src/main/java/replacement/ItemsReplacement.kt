/*
 * Holds a replacement proposal for an order: its shop, each original cart item with suggested
 * substitutes, an optional expiration time and a status.
 */
package replacement

import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.order.DomainUserOrderShop

data class ItemsReplacement(

    val shop: DomainUserOrderShop?,

    val items: List<Item>,

    val expirationTime: Long?,

    val status: Status?
) {

    enum class Status(val value: String) {
        PENDING("PENDING"),
        EXPIRED("EXPIRED"),
        COMPLETED("COMPLETED");

        companion object {
            /**
             * fromValue matches exactly; null or an unknown string such as "pending" yields null.
             */
            private val VALUE_MAP = entries.associateBy { it.value }
            fun fromValue(value: String?): Status? = VALUE_MAP[value]
        }
    }


    data class Item(
        val item: CartItem,
        val suggestions: List<CartItem>
    )

}
