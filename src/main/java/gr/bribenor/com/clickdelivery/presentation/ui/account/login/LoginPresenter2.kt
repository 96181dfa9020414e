/*
 * Checks login input for LoginView and runs the login through the interactor. checkUserInput only
 * enables or disables submit, based on whether both trimmed fields are non-empty. doLogin also
 * checks the email format and shows one field error at a time before subscribing. The login runs
 * on the io scheduler, results are delivered on the main thread, and the subscription is added to
 * compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login

import user.AuthProvider
import com.bribenor.domain.model.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.utils.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class LoginPresenter2(interactor: LoginInteractorImpl) : BasePresenter2<LoginView, LoginInteractorImpl>(interactor), LoginPresenter {

    companion object {

        /**
         * Link id from the compliance text that opens the compliance dialog.
         */
        private const val LINK_INFO = "information"
    }

    /**
     * Input that is only whitespace counts as empty. For example, "  " trims to "", so submit
     * stays disabled.
     */
    private fun canLogin(email: String?, password: String?): Boolean {
        val sanitizedEmail = email?.trim()
        val sanitizedPassword = password?.trim()
        return !sanitizedEmail.isNullOrEmpty() && !sanitizedPassword.isNullOrEmpty()
    }

    override fun checkUserInput(email: String?, password: String?) {
        (view as LoginView?)?.setSubmitEnabled(canLogin(email, password))
    }

    /**
     * The email is checked first, so when both fields are invalid only the email error is shown.
     * Loading is shown when the subscription starts. Emitted statistics lead to onLoginSuccess,
     * while null data or a stream error leads to onLoginError. All results are reported with
     * AuthProvider.NORMAL.
     */
    override fun doLogin(email: String?, password: String?) {
        // An email with surrounding spaces is trimmed before the format check.
        if (email.isNullOrBlank() || !AppUtils.isValidEmail(email.trim())) {
            (view as LoginView?)?.showEmailError()
        } else if (password.isNullOrBlank()) {
            (view as LoginView?)?.showPasswordError()
        } else {
            (interactor as LoginInteractor).login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    (view as LoginView?)?.showLoading()
                }
                .subscribeBy(
                    onSuccess = { resource ->
                        val data = resource.data as DomainUserStatistics?
                        if (data != null) {
                            (view as LoginView?)?.onLoginSuccess(data, AuthProvider.NORMAL)
                        } else {
                            (view as LoginView?)?.onLoginError(AuthProvider.NORMAL)
                        }
                    },
                    onError = {
                        (view as LoginView?)?.onLoginError(AuthProvider.NORMAL)
                    },
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Any other link id, including null, is ignored.
     */
    override fun onComplianceLinkClicked(linkId: String?) {
        if (LINK_INFO == linkId) {
            (view as LoginView?)?.showComplianceDialog()
        }
    }
}
