package addon.api

import com.google.gson.annotations.SerializedName as c_2
import com.bribenor.domain.model.models_from_main_project.CartItem

abstract class ApiCartItem(
    val type: String? = null,
    val attributes: ApiAttributes? = null,
) {
    /**
     * Only canBeCopied reaches the domain state. A missing flag becomes false, so copying stays
     * off unless the payload allows it.
     */
    fun ApiState.toDomainModel(): CartItem.State {
        return CartItem.State(
            canBeCopied = canBeCopied ?: false,
        )
    }

    /**
     * Every field is nullable so a partial payload still maps. Only showDiscount defaults to false
     * rather than null.
     */
    data class ApiAttributes(
        @c_2("unit_price")
        val unitPrice: Double? = null,
        @c_2("full_unit_price")
        val fullUnitPrice: Double? = null,
        @c_2("total_price")
        val totalPrice: Double? = null,
        @c_2("full_total_price")
        val fullTotalPrice: Double? = null,
        val comment: String? = null,
        @c_2("data_source_url")
        val url: String? = null,
        val quantity: ApiQuantityInfo? = null,
        @c_2("uuid")
        val uuid: String? = null,
        val message: ApiMessage? = null,
        @c_2("show_discount")
        val showDiscount: Boolean? = false,
    )

    data class ApiQuantityInfo(
        val current: Int? = null,
        @c_2("metric_unit") val metricUnit: String? = null,
        val label: String? = null,
    )

    data class ApiMessage(val text: String? = null, val icon: String? = null) {
        /**
         * Returns null when text is null or empty, even if an icon is present, so an icon alone
         * never yields a message.
         */
        fun toDomainModel(): CartItem.Message? {
            return text
                ?.takeIf { it.isNotEmpty() }
                ?.let { CartItem.Message(it, icon) }
        }
    }

    data class ApiState(
        val type: String? = null,
        @c_2("can_be_edited")
        val canBeEdited: Boolean? = null,
        @c_2("can_be_removed")
        val canBeRemoved: Boolean? = null,
        @c_2("can_be_copied")
        val canBeCopied: Boolean? = null,
        @c_2("can_be_viewed")
        val canBeViewed: Boolean? = null,
    )
}
