/*
 * Turns a continue click into a password reminder request and maps its outcome onto the view. The
 * interactor's Single is observed on the main thread and wrapped with showing and dismissing the
 * loading state. Its disposable goes into compositeDisposable, which BasePresenter2 holds.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import timber.log.Timber

/**
 * ## A [PasswordReminderPresenter] implementation
 *
 * Responsible for communication between [PasswordReminderView] and
 * [PasswordReminderInteractor].
 */
class PasswordReminderPresenter2(
    interactor: PasswordReminderInteractorImpl
) : BasePresenter2<PasswordReminderView, PasswordReminderInteractor>(interactor),
    PasswordReminderPresenter {
    /** [PasswordReminderPresenter] */
    override fun onContinueClicked(email: String) {
        val subscription = interactor.remindPassword(email)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs when subscription starts, before the request result arrives.
                view?.showLoading()
            }
            .doAfterTerminate {
                // Runs after either onSuccess or onError has been delivered, but not if the
                // subscription is disposed first.
                view?.dismissLoading()
            }
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable, "Could not reset password for: $email")
                    view?.showErrorMessage(null, throwable)
                },
                onSuccess = { apiError ->
                    (apiError.data as Boolean?)?.let {
                        // data is read as a nullable Boolean: true posts success, false shows the
                        // error for the backend code, and null calls nothing on the view.
                        if (it) {
                            view?.postSuccessEvent()
                        } else {
                            view?.showErrorMessage(
                                apiError.code,
                                null
                            )
                        }
                    }
                })

        // Keeping the disposable in compositeDisposable lets the base presenter end the request
        // together with the others it holds.
        subscription.addTo(compositeDisposable)
    }
}
