/*
 * Validates a coupon code and reports the outcome to a CouponView, posting EventBus events along
 * the way. onCouponSubmitted validates against the cart through OrderRepository when a cart map
 * model and a cart are both available. Otherwise it validates the code as a subscription coupon
 * through UserUseCase. Both paths show loading on subscribe, dismiss it on termination, end in
 * onCouponValidateSuccess or onCouponValidateFail, and add their subscription to
 * compositeDisposable. onViewCreated and onCouponSelected only post events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.CartMapHolder
import gr.bribenor.com.clickdelivery.tracker.CartProductsHolder
import gr.bribenor.com.clickdelivery.tracker.CouponCartEvent
import gr.bribenor.com.clickdelivery.tracker.CouponCartInfo
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import app.domain.result.ApiError
import service.OrderRepository
import state.ComponentListState
import timber.log.Timber

/**
 * Presenter for coupon Screen.
 */
class CouponPresenter2(
    private val orderRepository: OrderRepository,
    private val cartUseCase: CartUseCase,
    private val userUseCase: UserUseCase
) : BasePresenter2<CouponView, ComponentListState>(ComponentListState()), CouponPresenter {

    /**
     * Posted before validation starts, so the event goes out whatever the result.
     */
    private fun sendCouponInputSubmittedEvent(cartMapModel: CartMapModel) {
        val event = CartMapHolder(cartMapModel)
        EventBus.getDefault().post(event)
    }

    /**
     * No validation happens here; only the code and the possibly null cart map are posted.
     */
    override fun onCouponSelected(coupon: String, cartMapModel: CartMapModel?) {
        EventBus.getDefault().post(CouponCartEvent(coupon, cartMapModel))
    }

    override fun onCouponSubmitted(coupon: String, shopCartMapModel: CartMapModel?) {
        if (shopCartMapModel != null) {
            sendCouponInputSubmittedEvent(shopCartMapModel)
            // The ?. chain yields null when cart() does, and in that case nothing is subscribed.
            val disposable = cartUseCase.cart()
                ?.flatMap { cart ->
                    orderRepository.validateCoupon(cart.apply {
                        // The code is written onto the cart object itself, so that instance
                        // carries it after validation too.
                        this.coupon = coupon
                    })
                }
                ?.doOnSubscribe { view?.showLoading() }
                ?.doAfterTerminate { view?.dismissLoading() }
                ?.subscribeBy(
                    onError = {
                        Timber.e(it)
                        view?.onCouponValidateFail(null)
                    },
                    onSuccess = {
                        if (it.isError) {
                            // A result flagged as an error is a rejection rather than a failure:
                            // the current cart products are re-posted, and the response message is
                            // shown.
                            EventBus.getDefault().post(CartProductsHolder(cartUseCase.cartProducts))
                            view?.onCouponValidateFail(it.message)
                        } else {
                            // On acceptance, the code, the returned discount and the current cart
                            // products are posted together.
                            EventBus.getDefault().post(
                                CouponCartInfo(
                                    coupon,
                                    it.discount,
                                    cartUseCase.cartProducts
                                )
                            )
                            // The full validation result is passed on, whereas the subscription
                            // path passes null.
                            view?.onCouponValidateSuccess(coupon, it)
                        }
                    }
                )
                ?.addTo(compositeDisposable)
            // Without a cart the coupon is validated as a subscription coupon below
            if (disposable != null) return
        }
        // Reached when shopCartMapModel is null or when cart() returned null.
        userUseCase
            .validateSubscriptionCoupon(coupon)
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.onCouponValidateFail(null)
                },
                onSuccess = {
                    if (it is ApiError.ApiCodedError) {
                        // A coded API error sends its code to onCouponValidateFail; any other
                        // result counts as success.
                        view?.onCouponValidateFail(it.code)
                    } else {
                        view?.onCouponValidateSuccess(coupon, null)
                    }
                }
            ).addTo(compositeDisposable)
    }

    override fun onViewCreated() {
        // Tags the page as add_coupon for tracking as soon as the view exists.
        EventBus.getDefault().post(PageTypeHolder("add_coupon"))
    }

}
