/*
 * Drives a bottom sheet that suggests products and offers from a stored reminder. init() takes the
 * reminder out of the memory cache, gives the view a title and a copy of the reminder without
 * anything already in the cart, and pushes the current cart summary. It then subscribes to cart
 * validation so the sheet stays in step with the cart. Quantity changes made from the sheet go to
 * the cart use case, tagged with the reminder's id.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder

import app.domain.catalog.CartValidationState
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import state.ComponentListState
import timber.log.Timber

class ReminderPresenter(
    private val memoryCache: DeliveryCache,
    private val cartUseCase: CartUseCase
) : BasePresenter2<ReminderView, ComponentListState>(ComponentListState()), UpsellReminderPresenter {

    /**
     * Set in init() from the cached reminder and used only to build the source tag in
     * updateCartProduct. It stays null if no reminder was cached, and Kotlin string templates then
     * render it as "null".
     */
    var reminderIdentifier: String? = null

    private fun observeCart() {
        // The subscription is added to compositeDisposable, so it is cleared along with the
        // presenter's other subscriptions. An error is only logged, and the stream delivers
        // nothing after it.
        cartUseCase.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    when (it) {
                        // All three end states refresh the same cart summary, so the sheet shows
                        // the cart after a failed validation as well as after a successful one.
                        // States not listed are ignored.
                        CartValidationState.SUCCESS,
                        CartValidationState.FAILED,
                        CartValidationState.ERROR_PRODUCTS -> {
                            view?.onCartValidationUpdateEvent(cartUseCase.getCartInfoMapModel(false))
                        }

                        CartValidationState.LOADING -> {
                            view?.onCartValidationShowLoading()
                        }

                        else -> Unit
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun init() {
        // The reminder is read with shouldPop = true. If nothing is stored under
        // PRODUCTS_REMINDER, the sheet is dismissed and no cart observation starts.
        val reminded = memoryCache.get<Reminder>(
            DeliveryCache.CacheKey.PRODUCTS_REMINDER,
            shouldPop = true
        )

        if (reminded != null) {
            reminderIdentifier = reminded.id

            // With no view attached, title and adapter setup are skipped, but the cart summary
            // call and the cart observation below still run.
            view?.let { view ->
                view.setupTitle(reminded.itemsTitle.orEmpty())

                // Items are matched by code against productId, and offers by id against offer?.id.
                // For example, if the cart holds product "A" and the reminder lists items "A" and
                // "B", only "B" is shown.
                val cartProductIds = cartUseCase.cartProducts.map { it.productId }
                val cartOfferIds = cartUseCase.cartOffers.map { it.offer?.id }

                // Only suggest items and offers that are not already in the cart
                view.setupAdapter(
                    reminder = reminded.copy(
                        items = reminded.items.asSequence()
                            .filterNot { cartProductIds.contains(it.code) }
                            .toList(),
                        offers = reminded.offers.asSequence()
                            .filterNot { cartOfferIds.contains(it.id) }
                            .toList()
                    ),
                    shopView = cartUseCase.getViewingShop()?.info?.view?.type
                        ?: DomainShopInfoViewEnum.LIST
                )
            }

            // Pushes the current summary right away, so the sheet has cart data before the first
            // validation event arrives.
            view?.onCartValidationUpdateEvent(cartUseCase.getCartInfoMapModel(false))

            observeCart()
        } else {
            view?.dismissBottomSheet()
        }
    }

    override fun updateCartProduct(productItem: Product, quantity: Int) {
        // A reminder id of "r1" gives the tag "quick_add_r1".
        cartUseCase.updateCartProduct(
            productItem,
            quantity,
            "quick_add_$reminderIdentifier"
        )
    }
}
