/*
 * Drives a cart bottom sheet that lists the cart lines for a single product or offer. init primes
 * the interactor, sets up the adapter and then subscribes to cart validation. Quantity changes go
 * to the interactor and the adapter is refreshed at once from its filtered lists, while validation
 * results refresh it again on the main thread. view is nullable, so every view call is skipped
 * when no view is attached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.domain.catalog.CartValidationState
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class BottomSheetPresenter(
    interactor: CartBottomSheetInteractor
) : BasePresenter2<CartItemsView, CartBottomSheetInteractorContract>(interactor), QuickAddMenuItemPresenter {

    private fun observeCart() {
        interactor.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { cartState ->
                    when (cartState) {
                        CartValidationState.LOADING -> {
                            view?.onCartValidationShowLoading()
                        }
                        // Any finished validation outcome, failures included, reloads both lists
                        // so the adapter shows the cart as it now stands; every other state is
                        // ignored.
                        CartValidationState.ERROR_PRODUCTS,
                        CartValidationState.SUCCESS,
                        CartValidationState.FAILED -> {
                            view?.updateAdapter(
                                products = interactor.getProducts(),
                                offers = interactor.getOffers()
                            )
                        }
                        else -> {}
                    }
                },
                onError = { t ->
                    Timber.e(t)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * interactor.init has to run first, because getProducts and getOffers return empty lists until
     * a product code or offer id is stored.
     */
    override fun init(productCode: String?, offerId: Long?) {
        interactor.init(productCode, offerId)

        view?.setupAdapter(
            products = interactor.getProducts(),
            offers = interactor.getOffers(),
            shopWidgetViewEnum = interactor.getShopViewEnum()
        )

        view?.onCartValidationUpdateEvent()

        observeCart()
    }

    override fun onOfferQuantityUpdated(offer: CartOffer, quantity: Int) {
        interactor.onOfferQuantityUpdated(offer, quantity)
        // Refreshes right away rather than waiting for the validation stream to report.
        view?.updateAdapter(
            products = interactor.getProducts(),
            offers = interactor.getOffers()
        )
    }

    override fun onProductQuantityUpdated(product: CartProduct, quantity: Int) {
        interactor.onProductQuantityUpdated(product, quantity)
        view?.updateAdapter(
            products = interactor.getProducts(),
            offers = interactor.getOffers()
        )
    }
}
