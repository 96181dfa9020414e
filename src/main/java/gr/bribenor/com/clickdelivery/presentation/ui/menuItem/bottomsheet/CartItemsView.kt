package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of the cart items sheet (CartItemsBottomSheet), as BottomSheetPresenter calls it.
 * Written from the presenter's calls and the sheet's overrides.
 */
interface CartItemsView : MvpView {

    fun setupAdapter(products: List<CartProduct>, offers: List<CartOffer>, shopWidgetViewEnum: DomainShopInfoViewEnum)

    fun updateAdapter(products: List<CartProduct>, offers: List<CartOffer>)

    fun onCartValidationShowLoading()

    fun onCartValidationUpdateEvent()

    fun dismissBottomSheet()
}
