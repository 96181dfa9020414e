/*
 * Declares the model calls for changing a password: a strength hint, the request, and event posts
 * for submit, success and failure.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change

import app.domain.result.ApiError
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Interactor side of the change-password screen (PasswordChangeInteractor2). Written from its implementer.
 */
interface PasswordChangeInteractor : Interactor {
    val passwordStrengthMessage: String
    /**
     * The outcome arrives once, as an ApiError in a Single.
     */
    fun changePassword(oldPassword: String, newPassword: String): Single<ApiError>
    fun postPasswordChangeFailedEvent(errorMessage: String)
    fun postPasswordChangeSubmittedEvent()
    fun postPasswordChangeSucceededEvent()
}
