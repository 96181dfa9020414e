/*
 * A header interactor that shows no header. headerDataModel and navigationHeaderComponents are
 * always null, so the presenter adds no header and loads no navigation button. Only the subtitle
 * has a value, which falls back from the selected address's short form to the area name to an
 * empty string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.shop.list.ShopListUseCase
import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderView
import io.reactivex.rxjava3.core.Single

class EmptyHeaderInteractor(
    cartUseCase: CartUseCase,
    shopListUseCase: ShopListUseCase
) : ShopListInteractor(cartUseCase, shopListUseCase), HeaderListInteractor {
    override val toolbarSubtitle: String
        get() = cartUseCase.selectedAddress()?.addressShortened ?: area?.name ?: ""

    override val headerDataModel: DynamicHeaderView.DataModel? get() {
       return null
    }

    override val navigationHeaderComponents: Single<ApiError>?
        get() = null

}
