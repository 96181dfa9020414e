package gr.bribenor.com.clickdelivery.presentation.ui.account.login

import app.domain.result.ApiError
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Written from its callers (LoginInteractorImpl.kt implements it call it);
 * members are the overrides found there.
 */
interface LoginInteractor : Interactor {
    fun login(email: String, password: String): Single<ApiError>
}
