/*
 * Declares the model calls behind the cart items sheet: an init with an optional product code and
 * offer id, plain getters for the cart lines and shop view kind, a stream of validation states,
 * and per-line quantity setters.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.domain.catalog.CartValidationState
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import interactor.Interactor
import io.reactivex.rxjava3.core.Flowable

/**
 * Model side of the cart items sheet (BottomSheetPresenter's interactor). Written from its
 * implementation, CartBottomSheetInteractor.
 */
interface CartBottomSheetInteractorContract : Interactor {

    fun init(productCode: String?, offerId: Long?)

    fun getProducts(): List<CartProduct>

    fun getOffers(): List<CartOffer>

    fun getShopViewEnum(): DomainShopInfoViewEnum

    /**
     * Returns a Flowable, so the sheet can receive several validation states over time rather than
     * a single result.
     */
    fun observeCartValidation(): Flowable<CartValidationState>

    fun onOfferQuantityUpdated(offer: CartOffer, quantity: Int)

    fun onProductQuantityUpdated(product: CartProduct, quantity: Int)
}
