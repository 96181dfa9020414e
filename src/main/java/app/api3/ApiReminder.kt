/*
 * Carries a reminder parsed by Gson and converts it into the domain Reminder, turning its nested
 * product and offer lists into domain lists.
 */
package app.api3

import com.google.gson.annotations.SerializedName
import api.product.ApiProduct
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import offer.ApiOffer

class ApiReminder(
        @SerializedName(KEY_ID) val id: String? = null,
        @SerializedName(KEY_TITLE) val title: String? = null,
        @SerializedName(KEY_SUBTITLE) val subtitle: String? = null,
        @SerializedName(KEY_ITEM_TITLE) val itemsTitle: String? = null,
        @SerializedName(KEY_LOGO) val logo: String? = null,
        @SerializedName(KEY_ITEMS) val items: List<ApiProduct> ? = null,
        val offers: List<ApiOffer> ? = null) {

        fun toDomainModel(): Reminder {
                // A null list becomes empty, and entries whose conversion returns null are
                // dropped, so two products with one failing yield one.
                val itemList = items?.mapNotNull { it.toDomainModel() } ?: emptyList<Product>()
                val offerList = offers?.mapNotNull { it.toDomainModel() } ?: emptyList<Offer>()

                // Positional arguments must follow Reminder's constructor order.
                return Reminder(id,
                        title,
                        subtitle,
                        itemsTitle,
                        logo,
                        itemList,
                        offerList)
        }

        companion object {
                private const val KEY_SUBTITLE = "subtitle"
                private const val KEY_TITLE = "title"
                private const val KEY_LOGO = "logo"
                private const val KEY_ITEM_TITLE = "items_title"
                private const val KEY_ITEMS = "items"
                private const val KEY_ID = "id"
        }

}
