/*
 * Loads the subscription status screen's server components and keeps the latest result so its
 * properties can answer later queries. init must run first: it fixes the mode and event origin
 * used by every later request and, in re-enrolment mode, clears the selected credit card in the
 * cart. getComponentsObservable combines the current cart and selected address into the components
 * request and caches the returned component on success. Until then, and whenever the response data
 * is not a SubscriptionComponent, every component-backed property returns null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import com.bribenor.domain.model.component.SubscriptionComponent
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.greenrobot.eventbus.EventBus
import app.domain.result.ApiError
import subscription.SubscriptionType
import app.domain.shop.Optional

class SubscriptionStatusInteractorImpl(
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase,
    private val eventBus: EventBus,
) : SubscriptionStatusInteractor {

    /**
     * Defaults to SUBSCRIPTION until init replaces it; both component requests and
     * subscriptionMode read it.
     */
    private var mode: SubscriptionType = SubscriptionType.SUBSCRIPTION
    override var eventOrigin: String? = null
        private set
    /**
     * Written only by SubscriptionComponentsConsumer after each successful components load; null
     * before the first one.
     */
    var subscriptionComponent: SubscriptionComponent? = null

    override fun init(mode: SubscriptionType, eventOrigin: String?) {
        this.mode = mode
        this.eventOrigin = eventOrigin

        handleSelectedCreditCard(mode)
    }

    /**
     * Posts nothing outside re-enrolment mode, or while tracking or its subscriptionState is still
     * null, for example before components have loaded.
     */
    override fun postSubReEnrollmentEvent() {
        if (mode == SubscriptionType.SUBSCRIPTION_RE_ENROLMENT) {
            tracking?.subscriptionState?.also { state ->
                eventBus.post(SubscriptionStateEvent("subscription_reenrollment", eventOrigin, state))
            }
        }
    }

    private fun handleSelectedCreditCard(mode: SubscriptionType) {
        // Only re-enrolment resets the card selection; a plain subscription keeps whatever the
        // cart already holds.
        if (mode == SubscriptionType.SUBSCRIPTION_RE_ENROLMENT) {
            clearSelectedCreditCard()
        }
    }

    private fun clearSelectedCreditCard() {
        cartUseCase.setSelectedPaymentMethod(DomainPaymentMethod.CREDIT_CARD, null, null, null, false)
    }

    /**
     * Latitude and longitude become null when no address is selected. The cached component is
     * replaced before downstream subscribers see the result, so the properties below already
     * reflect this response in their callbacks.
     */
    override fun getComponentsObservable(couponCode: String?): Single<ApiError> {
        // cart() can be null; in that case an empty Optional is emitted, so the request still runs
        // with a null cart instead of failing.
        return (
            cartUseCase.cart()
                ?.map(CartToOptionalMapper)
                ?: Single.just(Optional.justNull<Cart>())
            )
            .flatMap { cart ->
                cartUseCase.selectedAddress().let { address ->
                    userUseCase.getSubscriptionStatusComponents(
                        address?.latitude,
                        address?.longitude,
                        cart.value as Cart?,
                        mode,
                        couponCode,
                        eventOrigin,
                    )
                }.doOnSuccess(
                    SubscriptionComponentsConsumer(this@SubscriptionStatusInteractorImpl),
                )
            }
    }

    /**
     * Not cached: this response changes neither subscriptionComponent nor any of the properties
     * below.
     */
    override fun getSuccessComponentsObservable(): Single<ApiError> {
        return userUseCase.getSubscriptionQuickSuccessComponents(mode)
    }

    // component fields
    override val plans: List<SubscriptionComponent.Plan>?
        get() = subscriptionComponent?.plans

    override val status: SubscriptionComponent.SubscriptionStatus?
        get() = subscriptionComponent?.status

    override val subscriptionMode: SubscriptionType
        get() = mode

    override val tracking: SubscriptionComponent.Tracking?
        get() = subscriptionComponent?.tracking

    override val cancellationReasons: List<SubscriptionComponent.CancellationReason>?
        get() = subscriptionComponent?.cancellationReasons

    override val translations: SubscriptionComponent.Translations?
        get() = subscriptionComponent?.translations

    override val navigation: SubscriptionComponent.Navigation?
        get() = subscriptionComponent?.navigation

    override val updateSuccessDrawerLottieUrl: String?
        get() = subscriptionComponent?.lotties?.successfulPlanUpdateDrawer

    // Keeps the last loaded subscription component for the getters above
    private class SubscriptionComponentsConsumer(
        private val owner: SubscriptionStatusInteractorImpl,
    ) : Consumer<ApiError> {
        override fun accept(it: ApiError) {
            // A response whose data is some other type resets the cache to null rather than
            // keeping the previous component.
            owner.subscriptionComponent = it.data as? SubscriptionComponent
        }
    }

    /**
     * Wraps the cart so both branches above emit an Optional and flatMap sees one type.
     */
    private object CartToOptionalMapper : Function<Cart, Optional> {
        override fun apply(it: Cart): Optional {
            return Optional(it)
        }
    }
}
