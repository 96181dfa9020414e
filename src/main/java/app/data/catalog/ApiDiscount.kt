/*
 * Gson-mapped discount from the API, converted into the domain DiscountModel only when it has both
 * an id and a title.
 */
package app.data.catalog

import com.bribenor.domain.model.models_from_main_project.Discount
import com.bribenor.domain.model.models_from_main_project.DiscountModel

data class ApiDiscount(
    @com.google.gson.annotations.SerializedName("id") var id: Long?,
    @com.google.gson.annotations.SerializedName("title") var title: String?,
    @com.google.gson.annotations.SerializedName("description") var description: String?,
    @com.google.gson.annotations.SerializedName("type") var type: String?,
    @com.google.gson.annotations.SerializedName("mode") var mode: Discount.Mode? = null,
    @com.google.gson.annotations.SerializedName("minimum_order_value") var minimumOrderValue: Double?,
) {

    override fun toString(): String {
        return "ApiDiscountModel(id=$id, title=$title, description=$description, type=$type, mode=$mode, minimumOrderValue=$minimumOrderValue)"
    }

    /**
     * Returns null unless id and title are both set; a missing description or type becomes an
     * empty string, while mode and minimumOrderValue pass through as they are, even when null.
     */
    fun toDomainModel(): DiscountModel? {
        return if (id != null && title != null) {
            // The elvis fallbacks are still needed because var properties cannot be smart-cast
            // after the null check, though -1 and the empty title are never reached here.
            DiscountModel(
                id = id ?: -1L,
                title = title ?: "",
                description = description ?: "",
                type = type ?: "",
                mode = mode,
                minimumOrderValue = minimumOrderValue
            )
        } else {
            null
        }
    }

}
