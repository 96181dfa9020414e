package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec

import app.badgeview.toViewModel as toBadgeViewModel
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import mapper.toViewModel as toTextViewModel

/**
 * Every field falls back when restaurant is null: id -1, empty strings, zero costs and ratings,
 * not new. Only the first cuisine and first badge are shown. A missing delivery message becomes
 * an empty text. Offers always show as open shops with final delivery cost and minimum order.
 */
fun JalnetecOffer.toDataModel(): ShopItemView.DataModel = ShopItemView.DataModel(
    restaurantId = restaurant?.id ?: -1L,
    name = restaurant?.title ?: "",
    avatar = restaurant?.logo ?: "",
    avatarBlurHash = restaurant?.logoBh,
    basicCuisine = restaurant?.cuisines?.firstOrNull() ?: "",
    deliveryMessage = restaurant?.messages?.deliveryInformation?.toTextViewModel()
        ?: ViewTextString(""),
    deliveryCost = restaurant?.deliveryCost ?: 0.0,
    deliveryCostIsFinal = true,
    ratingCount = restaurant?.ratingTotal ?: 0,
    rating = restaurant?.rating ?: 0.0,
    minimumOrder = restaurant?.minimumOrder ?: 0.0,
    minimumOrderIsFinal = true,
    badge = restaurant?.mBadgesList?.firstOrNull()?.toBadgeViewModel(),
    isOpen = true,
    hasOwnDelivery = false,
    hasPickup = true,
    hasDelivery = true,
    hasCredit = true,
    isFavorite = false,
    heroImage = restaurant?.cover ?: "",
    heroImageBlurHash = restaurant?.coverBh,
    isNew = restaurant?.isNew ?: false,
    isRedSelection = false
)
