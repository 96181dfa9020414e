/*
 * Drives a product details screen. init passes the product and shop context to the interactor,
 * renders the product info, price and bottom view, and starts loading the description. It then
 * posts the interactor's tracking event on EventBus. A viewing-shop stream can re-initialise the
 * interactor with only a new Product and render again. A quantity change updates the price and the
 * bottom view and leads to a single accessibility announcement of the new quantity. addToCart
 * either shows a closed-shop error, posts a CartProductUpdate event for offer products, or has the
 * interactor add and validate the product; the last two paths then close the screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import com.bribenor.domain.model.models_from_main_project.CartProduct

class ProductDetailsPresenter (interactor: ProductBottomSheetPresenter) :
    BasePresenter2<QuickAddMenuItemView, ProductDetailsInteractor>(interactor), ProductBottomSheetView {
    /**
     * Set only by updateProductQuantity and cleared in updateBottomView. As a result, the quantity
     * is announced once after each quantity change, and never after init or a shop update.
     */
    private var announceForAccessibility: Boolean = false

    override fun init(
        product: Product,
        cartProduct: CartProduct?,
        canQuickAdd: Boolean?,
        shopDeliveryType: String?,
        shopZeroCost: String?,
        os: Long?
    ) {
        // init interactor
        interactor.init(
            product,
            cartProduct,
            canQuickAdd,
            shopDeliveryType,
            shopZeroCost,
            os
        )
        // The view is rendered before the track event is posted.
        updateView()
        EventBus.getDefault().post(interactor.productDetailsTrackEvent)
    }

    /**
     * An emission with null data is skipped. Otherwise the interactor is re-initialised with only
     * the product, and every other argument is null.
     */
    override fun observeOnViewingShop() {
        interactor
            .observeOnViewingShop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    (it.data as Product?)?.let { product ->
                        // init interactor
                        interactor.init(
                            product,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                        // Each call to updateView subscribes to productDescription again, adding
                        // one more disposable.
                        updateView()
                    }
                },
                onError = { Timber.e(it) },
                onComplete = { Timber.e("onComplete") }
            )
            .addTo(compositeDisposable)
    }

    override fun onCommentsChanged(comments: String, isChanged: Boolean) {
        interactor
            .run {
                // The collapsed comment view always gets isAvailable true and the new text,
                // whatever the value of isChanged.
                setProductComment(comments, isChanged)

                view?.updateCollapsedCommentView(
                    ProductCommentsCollapsedView.DataModel(commentText = comments, isAvailable = true)
                )
            }
    }

    override fun updateProductQuantity(quantity: Int) {
        interactor.productQuantity = quantity
        view?.updateProductPrice(interactor.productPrice)
        // Set before updateBottomView, so that call announces the new quantity.
        announceForAccessibility = true
        updateBottomView()
    }

    override fun addToCart() {
        // A closed shop returns early without goBack, so the sheet stays open. Both other paths
        // close it.
        if (!interactor.isShopOpen) {
            view?.showClosedShopError()
            return
        } else if (interactor.isInOffer) {
            // Offer products are not added here. The event carries the built cart product and the
            // offer UUID, or an empty string when there is none.
            EventBus.getDefault().post(
                ProductDetailsFragment.Companion.CartProductUpdate(
                    interactor.buildCartProduct(),
                    interactor.getOfferUuid() ?: ""
                )
            )
        } else {
            // Used only when the shop is open and the product is not in an offer.
            interactor.addProductToCartAndValidate()
        }
        view?.goBack()
    }

    private fun updateView() {
        view?.setProductInfo(
            interactor.product,
            interactor.productPrice,
            interactor.isGrid
        )
        updateBottomView()
        observeDescription()
    }

    /**
     * Loaded asynchronously. The first and second values fill the description, and the third fills
     * the report view.
     */
    private fun observeDescription() {
        interactor
            .productDescription
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    view?.updateDescription(it.first, it.second, interactor.isGrid)
                    view?.updateReportView(it.third)
                },
                onError = { Timber.e(it) },
            )
            .addTo(compositeDisposable)
    }

    /**
     * maximumQuantityExceeded is true if the interactor flag is set or if
     * shouldHideSnackViewAfterDelay returns false. For example, with the flag false and that call
     * returning false, the result is still true.
     */
    private fun updateBottomView() {

        val product = interactor.product

        view?.updateBottomView(
            GroceriesProductDetailsBottomView.DataModel(
                maximumQuantityLimit = product.maxQuantity,
                offerDescription = "",
                quantity = interactor.productQuantity,
                isInEditMode = interactor.isInEditMode,
                shouldDisableInteraction = product.isInShortage,
                price = product.price,
                minimumPrice = null,
                priceWithoutDiscount = product.priceWithoutDiscount,
                isInOffer = interactor.isInOffer,
                maximumQuantityExceeded = interactor.isMaximumQuantityExceeded ||
                        !interactor.shouldHideSnackViewAfterDelay(),
                shouldHideSnackViewAfterDelay = interactor.shouldHideSnackViewAfterDelay(),
                maxQuantityProductName = "",
                maxQuantitySnackView = product.maxQuantity,
                itemId = product.code,
                itemName = product.name,
                showDiscount = product.showDiscount
            )
        )
        // The flag is reset after each render, so an exceeded state caused by the flag shows in
        // one render only.
        interactor.isMaximumQuantityExceeded = false
        // Consumes the one-shot flag so that later renders do not repeat the announcement.
        if (announceForAccessibility) {
            announceForAccessibility = false
            view?.announceQuantity(interactor.productQuantity)
        }
    }

    override fun postItemCommentClickedEvent(isInEditMode: Boolean) {
        // Delegates to the interactor and passes through the edit-mode state.
        interactor.postItemCommentClickedEvent(isInEditMode)
    }

    override fun postReportItemTrackEvent(action: String) {
        // Forwards the report action string to the interactor unchanged.
        interactor.postReportItemTrackEvent(action)
    }

}
