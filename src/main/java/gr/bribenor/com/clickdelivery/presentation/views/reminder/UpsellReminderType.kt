/*
 * Models the three kinds of item an upsell reminder can open: a quick add for a full product,
 * product details found by code, or offer details. Each variant is a parcelized data class, so it
 * can travel in a Bundle, and a when over the sealed type must handle all three.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder

import android.os.Parcelable
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.product.Product
import kotlinx.parcelize.Parcelize

sealed class UpsellReminderType : Parcelable {

    @Parcelize
    data class QuickAdd(
        val product: Product,
        val cartProduct: CartProduct?,
        val isInEditMode: Boolean,
        val reminderContainerId: String?
    ) : UpsellReminderType()

    /**
     * Only code, cartProduct, editMode and reminderContainerId must be passed; the other fields
     * fall back to their defaults.
     */
    @Parcelize
    data class ProductDetails(
        val code: String,
        val slug: String? = null,
        val cartProduct: CartProduct?,
        val editMode: Boolean,
        val reminderContainerId: String?,
        val popularImageUrl: String? = null,
        val hideCartItemsView: Boolean = false,
        val tags: List<String> = emptyList(),
        val nmrAdId: String? = null
    ) : UpsellReminderType()

    /**
     * Both offerId and cartOffer are nullable, and nothing here requires either one to be set.
     */
    @Parcelize
    data class OfferDetails(
        val offerId: Long?,
        val cartOffer: CartOffer?,
        val editMode: Boolean,
        val hideCartItemsView: Boolean = false,
        val reminderContainerId: String?
    ) : UpsellReminderType()
}
