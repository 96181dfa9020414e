package gr.bribenor.com.clickdelivery.presentation.ui.shop

import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderType

/**
 * Missing from the tree; written from its callers (ShopPresenter, OfferSelectionDelegate) and its
 * implementation (ShopActivity). The view side of the shop screen.
 */
interface ShopDisplay : MvpView {
    fun goToProductDetails(type: UpsellReminderType, showReminder: Boolean, fromReminder: Boolean, info: SearchLogInfo?)

    fun goToQuickAdd(type: UpsellReminderType.QuickAdd)

    fun showItemReorderBottomSheet(cartProducts: List<CartProduct?>)

    fun showOffer(offer: Offer, addItemPromoFrom: String?, searchLogInfo: SearchLogInfo?)

    fun showQuickSubscribeDialog()

    fun showWeightedItemsInfoDialog()
}
