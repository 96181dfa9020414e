/*
 * Passes the email straight to authenticationUseCase.remindPassword and returns that Single
 * unchanged, so the presenter subscribes directly to the use case's result.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder

import app.domain.result.ApiError

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase

import io.reactivex.rxjava3.core.Single

/**
 * ## A [PasswordReminderInteractor] implementation
 */
class PasswordReminderInteractorImpl(private val authenticationUseCase: AuthenticationUseCase) : PasswordReminderInteractor {
    /** [PasswordReminderInteractor] */
    override fun remindPassword(email: String): Single<ApiError> {
        return authenticationUseCase.remindPassword(email)
    }
}
