/*
 * Nests the view, model and presenter types for setting a new password from a token, with warnings
 * streamed and the reset answered once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset

import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The set-a-new-password screen's MVP contract: PasswordResetFragment (View),
 * PasswordResetInteractor (Interactor), PasswordResetPresenter2 (Presenter). Written from its
 * implementers and their calls.
 */
interface PasswordResetContract {

    interface View : MvpView {
        fun showLoading()
        fun dismissLoading()
        fun showErrorMessage(message: String?)
        fun updatePasswordStrengthWarning(warning: String)
        fun postSuccessEvent()
    }

    /**
     * The full name interactor.Interactor is needed, because a bare Interactor inside this
     * declaration would name this nested interface itself, a cyclic supertype.
     */
    interface Interactor : interactor.Interactor {
        /**
         * A Flowable may emit many warnings over time, whereas resetPassword yields one ApiError
         * through a Single.
         */
        fun getPasswordWarningFlowable(): Flowable<String>
        fun resetPassword(token: String, newPassword: String): Single<ApiError>
        fun postPasswordChangeSubmittedEvent()
        fun postPasswordChangeSucceededEvent()
        fun postPasswordChangeFailedEvent(errorMessage: String)
    }

    interface Presenter : BasePresenter {
        fun init()
        fun onContinueClicked(token: String, newPassword: String)
    }
}
