package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec

import app.badgeview.toViewModel as toBadgeViewModel
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import mapper.toViewModel as toTextViewModel
import messagesmapper.toDomainModel

/**
 * Every field falls back when restaurant is null: id -1, empty strings, zero costs and ratings,
 * not new. Only the first cuisine and first badge are shown. The positional booleans keep their
 * constructor order.
 */
fun JalnetecOffer.toDataModel(): ShopItemView.ShopItemModel = ShopItemView.ShopItemModel(
    restaurant?.id ?: -1L,
    restaurant?.title ?: "",
    restaurant?.logo ?: "",
    restaurant?.logoBh,
    restaurant?.cuisines?.firstOrNull() ?: "",
    restaurant?.messages?.toDomainModel()?.deliveryInformation?.toTextViewModel()
        ?: ViewTextString(""),
    restaurant?.deliveryCost ?: 0.0,
    true,
    restaurant?.ratingTotal ?: 0,
    restaurant?.rating ?: 0.0,
    restaurant?.minimumOrder ?: 0.0,
    true,
    restaurant?.mBadgesList?.firstOrNull()?.toBadgeViewModel(),
    true,
    false,
    true,
    true,
    true,
    false,
    photoUrl = restaurant?.cover ?: "",
    photoUrlPink = restaurant?.coverBh,
    isBrandNewShop = restaurant?.isNew ?: false,
    isHalfGesturesEnabled = false
)
