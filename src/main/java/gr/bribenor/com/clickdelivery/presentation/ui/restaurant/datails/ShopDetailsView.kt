package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails

import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Missing from the tree; written from its caller (ShopDetailsPresenter2) and its implementation
 * (ShopDetailsFragment). The view side of the shop details screen.
 */
interface ShopDetailsView : MvpView {
    fun setupMapWithAddresses(addresses: List<DomainShopInfoAddress>)

    fun showShopInfo(shopInfo: DomainShopInfo)
}
