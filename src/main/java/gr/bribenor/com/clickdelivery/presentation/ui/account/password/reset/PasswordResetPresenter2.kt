/*
 * Runs the reset screen logic. init subscribes to the strength-warning stream, and
 * onContinueClicked runs the reset request while showing loading and posting tracker events. The
 * result's data, code and message decide whether the view shows success, an inline error or
 * nothing. Both subscriptions go into compositeDisposable from BasePresenter2, and every view call
 * is null-safe.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import timber.log.Timber

class PasswordResetPresenter2(
    interactor: PasswordResetInteractor
) : BasePresenter2<PasswordResetContract.View, PasswordResetContract.Interactor>(interactor), PasswordResetContract.Presenter {

    companion object {
        /**
         * This is the only failure code whose message is shown to the user.
         */
        private const val ERROR_PASSWORD_TOO_SHORT = "password_too_short"
    }

    override fun init() {
        observePasswordWarning()
    }

    override fun onContinueClicked(
        token: String,
        newPassword: String
    ) {
        // observeOn moves the result to the main thread, so the view callbacks below touch UI
        // safely.
        interactor.resetPassword(token, newPassword)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs when subscribeBy subscribes, so the submitted event and loading come before
                // the request's result.
                interactor.postPasswordChangeSubmittedEvent()

                view?.showLoading()
            }
            .doAfterTerminate {
                // Runs after either onSuccess or onError, so loading is dismissed on every
                // outcome.
                view?.dismissLoading()
            }
            .subscribeBy(
                onSuccess = { result ->
                    (result.data as Boolean?)?.let { isResetSuccessful ->

                        when {
                            isResetSuccessful -> {
                                interactor.postPasswordChangeSucceededEvent()

                                view?.postSuccessEvent()
                            }
                            else -> {
                                // do null check
                                val code = result.code
                                val message = result.message

                                // A failure that lacks a code or a message is neither logged nor
                                // tracked.
                                if (code != null && message != null) {
                                    Timber.e("Could not reset password: code -> $code, message -> $message")

                                    interactor.postPasswordChangeFailedEvent(message)

                                    // For example, code "password_too_short" shows its message
                                    // under the field. Any other code is logged and tracked, but
                                    // the screen shows nothing.
                                    if (code == ERROR_PASSWORD_TOO_SHORT) {
                                        view?.showErrorMessage(message)
                                    }
                                }
                            }
                        }

                    }

                },
                onError = {
                    Timber.e(it, "Could not reset password")

                    view?.showErrorMessage(null)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Each emission replaces the warning text. An error is only logged and ends the subscription,
     * leaving the last warning in place.
     */
    private fun observePasswordWarning() {
        interactor.getPasswordWarningFlowable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    view?.updatePasswordStrengthWarning(it)
                },
                onError = {
                    Timber.e(it, "Could not update password strength warning")
                }
            )
            .addTo(compositeDisposable)
    }
}
