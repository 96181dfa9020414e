/*
 * Holds the settings for opening a shop screen as one Parcelable value, so it can be put in a
 * Bundle or Intent and rebuilt later. Every field has a default, so callers set only what they
 * need. The two single-argument constructors pick the shop by slug or by id, and the helper
 * methods turn the stored state into yes-or-no checks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options

import android.os.Parcelable

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.payments.DomainPaymentMethod
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor's properties, so only those fields
 * survive a parcel round trip.
 */
@Parcelize
data class ShopOptions (
    var restaurantId: Long? = null,
    var restaurantSlug: String? = null,
    var paymentMethod: DomainPaymentMethod? = null,
    var menuItemCode: String? = null,
    var offerId: Long? = null,
    var deliveryType: String? = null,
    var isMarkAsSelected: Boolean = false,
    var isOpenCart: Boolean = false,
    var isLoadAndOpenCart: Boolean = false,
    var isChainModel: Boolean = false,
    var shopType: DomainShopInfoViewEnum? = null,
    var addProductToBasketIfSimple: Boolean = false,
    val autoAcceptAvailableJalnetecOffer: Boolean = false,
    var eventOrigin: String? = null,
    var productEventOrigin : String? = null,
    var categoryCode: String? = null,
    var catalogBody: String? = null,
    var title: String? = null,
    var view: DomainShopInfoViewEnum? = null,
    var languageChanged: Boolean = false,
    var productSlug: String? = null,
    var cartConfirmResume : Boolean = true,
): Parcelable {
    /**
     * Only the slug is set; restaurantId stays null and every other field keeps its default.
     */
    constructor(restaurantSlug: String?) : this(
        restaurantId = null,
        restaurantSlug = restaurantSlug,
    )

    constructor(restaurantId: Long?) : this(
        restaurantId = restaurantId,
        restaurantSlug = null,
    )

    fun hasMenuItemCode(): Boolean {
        return menuItemCode != null
    }

    fun hasPaymentMethod(): Boolean {
        return paymentMethod != null
    }

    /**
     * True when either cart flag is set; for example, isOpenCart false with isLoadAndOpenCart true
     * still returns true.
     */
    fun skipJalnetec(): Boolean = isOpenCart || isLoadAndOpenCart

}
