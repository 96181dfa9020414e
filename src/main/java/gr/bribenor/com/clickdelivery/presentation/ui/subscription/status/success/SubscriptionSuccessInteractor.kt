package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import app.domain.result.ApiError
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Written from its callers (SubscriptionSuccessInteractorImpl.kt implements it, SubscriptionSuccessPresenter.kt call it);
 * members are the overrides found there.
 */
interface SubscriptionSuccessInteractor : Interactor {
    fun getComponents(): Single<ApiError>
}
