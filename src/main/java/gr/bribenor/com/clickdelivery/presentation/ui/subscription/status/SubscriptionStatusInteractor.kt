/*
 * Holds subscription status data as read-only properties next to calls that load it. The loading
 * calls return a Single of ApiError. init takes a mode and an event origin, the same pair the mode
 * and origin properties expose.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import app.domain.result.ApiError
import com.bribenor.domain.model.component.SubscriptionComponent
import interactor.Interactor
import io.reactivex.rxjava3.core.Single
import subscription.SubscriptionType

/**
 * Written from SubscriptionStatusInteractorImpl and its callers (missing from the tree): the
 * subscription status screen's data, read from the last loaded SubscriptionComponent.
 */
interface SubscriptionStatusInteractor : Interactor {
    /**
     * Of the properties below, only subscriptionMode is non-null. Callers must handle null for
     * every other one, including plans and status.
     */
    val eventOrigin: String?

    val plans: List<SubscriptionComponent.Plan>?

    val status: SubscriptionComponent.SubscriptionStatus?

    val subscriptionMode: SubscriptionType

    val tracking: SubscriptionComponent.Tracking?

    val cancellationReasons: List<SubscriptionComponent.CancellationReason>?

    val translations: SubscriptionComponent.Translations?

    val navigation: SubscriptionComponent.Navigation?

    val updateSuccessDrawerLottieUrl: String?

    fun init(mode: SubscriptionType, eventOrigin: String?)

    fun postSubReEnrollmentEvent()

    /**
     * Emits an ApiError rather than the loaded data, and the type allows a null coupon code.
     */
    fun getComponentsObservable(couponCode: String?): Single<ApiError>

    fun getSuccessComponentsObservable(): Single<ApiError>
}
