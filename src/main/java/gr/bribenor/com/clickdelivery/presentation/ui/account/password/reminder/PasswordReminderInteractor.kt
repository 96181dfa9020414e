package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder

import app.domain.result.ApiError
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Model side of the password reminder screen (written from its callers: PasswordReminderInteractorImpl
 * and PasswordReminderPresenter2). The result's data is true when the reset e-mail was sent.
 */
interface PasswordReminderInteractor : Interactor {
    fun remindPassword(email: String): Single<ApiError>
}
