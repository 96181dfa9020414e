package addon.api

import com.google.gson.annotations.SerializedName
import app.shop.CardShopMessages

data class ApiCardShopMessages(
    @SerializedName("delivery_eta") val deliveryEta: String? = null,
    val mov: String? = null,
    val sponsored: String? = null,
    @SerializedName("delivery_cost") val deliveryCost: ApiDeliveryCost? = null
) {
    /**
     * Strings pass through still nullable, and a missing delivery_cost gives a null DeliveryCost,
     * not an empty one.
     */
    fun toDomainModel(): CardShopMessages {
        return CardShopMessages(
            deliveryEta,
            mov,
            sponsored,
            deliveryCost?.toDomainModel()
        )
    }

    data class ApiDeliveryCost(
        @SerializedName("floating_text") val floatingText: String? = null,
        @SerializedName("plain_text") val plainText: String? = null,
        val discount: ApiDiscount? = null
    ) {
        /**
         * A cost with neither text, e.g. {"discount":null}, still maps to DeliveryCost("", "",
         * null).
         */
        fun toDomainModel(): CardShopMessages.DeliveryCost {
            return CardShopMessages.DeliveryCost(
                floatingText ?: "",
                plainText ?: "",
                discount?.toDomainModel()
            )
        }
    }

    data class ApiDiscount(
        val applied: Boolean? = null,
        val icon: String? = null,
        val message: String? = null,
        @SerializedName("plain_message") val plainMessage: String? = null
    ) {
        /**
         * A missing applied flag reads as false; icon and both messages stay null.
         */
        fun toDomainModel(): CardShopMessages.Discount {
            return CardShopMessages.Discount(
                applied ?: false,
                icon,
                message,
                plainMessage
            )
        }
    }
}
