/*
 * Declares the Gson-mapped shapes of a cart entry as the server sends it: a type string plus
 * attributes holding prices, quantity, comment, source URL, uuid, an optional message and a
 * discount flag. Subclasses read these fields and use the nested converters to build domain
 * CartItem values. The state converter keeps only the copy permission.
 */
package addon.api

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.models_from_main_project.CartItem

abstract class ApiCartItem(
    val type: String? = null,
    val attributes: ApiAttributes? = null,
) {
    /**
     * Declared as a member extension, so it can be called only inside ApiCartItem or its
     * subclasses; a missing can_be_copied becomes false.
     */
    fun ApiState.toDomainModel(): CartItem.State {
        return CartItem.State(
            canBeCopied = canBeCopied ?: false,
        )
    }

    data class ApiAttributes(
        @SerializedName("unit_price")
        val unitPrice: Double? = null,
        @SerializedName("full_unit_price")
        val fullUnitPrice: Double? = null,
        @SerializedName("total_price")
        val totalPrice: Double? = null,
        @SerializedName("full_total_price")
        val fullTotalPrice: Double? = null,
        val comment: String? = null,
        @SerializedName("data_source_url")
        val url: String? = null,
        val quantity: ApiQuantityInfo? = null,
        @SerializedName("uuid")
        val uuid: String? = null,
        val message: ApiMessage? = null,
        @SerializedName("show_discount")
        val showDiscount: Boolean? = false,
    )

    data class ApiQuantityInfo(
        val current: Int? = null,
        @SerializedName("metric_unit") val metricUnit: String? = null,
        val label: String? = null,
    )

    data class ApiMessage(val text: String? = null, val icon: String? = null) {
        /**
         * A null or empty text yields no message at all, even when an icon is present; otherwise
         * the icon is passed through unchanged, possibly null.
         */
        fun toDomainModel(): CartItem.Message? {
            return text
                ?.takeIf { it.isNotEmpty() }
                ?.let { CartItem.Message(it, icon) }
        }
    }

    data class ApiState(
        val type: String? = null,
        @SerializedName("can_be_edited")
        val canBeEdited: Boolean? = null,
        @SerializedName("can_be_removed")
        val canBeRemoved: Boolean? = null,
        @SerializedName("can_be_copied")
        val canBeCopied: Boolean? = null,
        @SerializedName("can_be_viewed")
        val canBeViewed: Boolean? = null,
    )
}
