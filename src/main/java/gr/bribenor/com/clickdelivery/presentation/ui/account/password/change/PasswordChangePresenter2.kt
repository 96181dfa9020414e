/*
 * Validates the two password strings and drives the change request for the view. checkUserInput
 * only decides whether submit is enabled, while checkAndSubmitChangePassword validates again and
 * then calls the interactor. Both treat null and blank input as missing, so "   " counts as empty.
 * A submission shows loading while it runs, turns the ApiError result into a view callback plus a
 * tracking event, and adds its subscription to the base compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.domain.result.ApiError
import timber.log.Timber

class PasswordChangePresenter2(interactor: PasswordChangeInteractor2) : BasePresenter2<PasswordChangeView, PasswordChangeInteractor>(interactor), PasswordChangePresenter {

    /**
     * Has no side effects besides the view call: old "abc" with new "" gives false, and two
     * non-blank values give true.
     */
    override fun checkUserInput(oldPassword: String?, newPassword: String?) {
        val isOldPasswordValid = !oldPassword.isNullOrBlank()
        val isNewPasswordValid = !newPassword.isNullOrBlank()
        val isSubmitEnabled = isOldPasswordValid && isNewPasswordValid
        view?.onSubmitEnabled(isSubmitEnabled)
    }

    override fun checkAndSubmitChangePassword(oldPassword: String?, newPassword: String?) {
        // The old password is checked first, so when both are blank only the old-password error
        // appears.
        if (oldPassword.isNullOrBlank()) {
            view?.onEmptyOldPasswordError()
            return
        }
        if (newPassword.isNullOrBlank()) {
            view?.onEmptyNewPasswordError()
            return
        }
        // The smart cast after the two checks lets the non-null strings go to the interactor.
        interactor.changePassword(oldPassword, newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The submitted event and the loading indicator come before the request
                    // starts.
                    interactor.postPasswordChangeSubmittedEvent()
                    view?.showLoading()
                }
                .doAfterTerminate {
                    // Runs after either the success or the error handler, so loading is dismissed
                    // on both outcomes.
                    view?.dismissLoading()
                }
                .subscribeBy(
                        onSuccess = {
                            if (it is ApiError.ApiPayloadError && it.data == true) {
                                // Reached only when the result is an ApiPayloadError whose data is
                                // exactly true; the view is told before the success event is
                                // posted.
                                view?.onPasswordChangeSuccess()
                                interactor.postPasswordChangeSucceededEvent()
                            } else {
                                // Covers every other ApiError, including a payload whose data is
                                // false or null. The view gets the possibly null message, and the
                                // event gets "" in its place; thrown errors are logged and handled
                                // the same way.
                                view?.onPasswordChangeError(it.message)
                                interactor.postPasswordChangeFailedEvent(it.message ?: "")
                            }
                        },
                        onError = {
                            Timber.e(it)
                            view?.onPasswordChangeError(it.message)
                            interactor.postPasswordChangeFailedEvent(it.message ?: "")
                        },
                )
                .addTo(compositeDisposable)
    }

    /**
     * Pushes the strength message to the view once; the fragment calls this after wiring its
     * layout.
     */
    override fun init() {
        view?.onInit(interactor.passwordStrengthMessage)
    }
}
