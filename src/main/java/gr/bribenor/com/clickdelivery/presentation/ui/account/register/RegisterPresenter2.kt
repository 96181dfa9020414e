/*
 * Presenter for the registration form: it checks the four text fields, enables the submit button,
 * runs the register call and sends the outcome back to the view. The submit button is enabled when
 * all four fields are non-blank. On submit the fields are checked again, including email format,
 * and each failing field gets its own error. The interactor's register call runs on the io
 * scheduler, and its result is delivered on the main thread, with loading shown around it. The
 * subscription is held in compositeDisposable from the base presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register

import com.bribenor.domain.model.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.utils.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class RegisterPresenter2(interactor: RegisterInteractor2) :
    BasePresenter2<RegisterView, RegisterInteractor>(interactor), RegisterPresenter {

    override fun checkUserInput(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?
    ) {
        // This check only requires non-blank text and does not validate the email format. For
        // example, an email of "a" enables the button, but doRegister then shows the email error.
        val canRegister = canRegister(firstName, lastName, email, password)
        view?.setSubmitEnabled(canRegister)
    }

    override fun doRegister(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?
    ) {
        // When any field fails, registration stops before onRegistrationStarted, so the view never
        // enters the started state.
        if (!areUserInputsValid(firstName, lastName, email, password)) return
        view?.onRegistrationStarted()
        // The subscription is added to compositeDisposable so the base presenter can dispose of it
        // together with its other work.
        interactor.register(firstName, lastName, email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { error ->
                    Timber.d(error)
                    view?.onRegisterError(email.orEmpty(), "")
                },
                onSuccess = { resource ->
                    (resource.data as DomainUserStatistics?)?.let {
                        // Success requires the resource data to be non-null.
                        view?.onRegisterSuccess(it)
                    } ?: kotlin.run {
                        // Null data counts as a failure and passes along the resource message, or
                        // an empty string if there is none. The onError path always passes an
                        // empty message.
                        view?.onRegisterError(email.orEmpty(), resource.message.orEmpty())
                    }
                }
            ).addTo(compositeDisposable)
    }

    override fun init() {
        // If provisioning or its messages are null, the view receives an empty string.
        view?.init(
            interactor.getProvisioning()?.messages?.passwordStrengthMessage.orEmpty()
        )
    }

    override fun onComplianceLinkClicked(link: String?) {
        // Only the "information" link opens the compliance dialog. Any other link, or null, is
        // ignored.
        when (link) {
            LINK_INFO -> view?.showComplianceDialog()
        }
    }

    private fun canRegister(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?
    ): Boolean {
        val areFirstAndLastNamesValid = !firstName.isNullOrBlank()
                && !lastName.isNullOrBlank()
        val isEmailValid = !email.isNullOrBlank()
        val isPasswordValid = !password.isNullOrBlank()
        return areFirstAndLastNamesValid && isEmailValid && isPasswordValid
    }

    private fun areUserInputsValid(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?
    ): Boolean {
        // Every check runs, with no early return, so all invalid fields show their errors at once.
        // Any single failure clears the result.
        var result = true
        if (firstName.isNullOrBlank()) {
            result = false
            view?.showFirstNameError()
        }
        if (lastName.isNullOrBlank()) {
            result = false
            view?.showLastNameError()
        }
        // The format check runs on the trimmed email, so surrounding spaces do not fail it.
        if (email.isNullOrBlank() || !AppUtils.isValidEmail(email.trim())) {
            result = false
            view?.showEmailError()
        }
        if (password.isNullOrBlank()) {
            result = false
            view?.showPasswordError()
        }
        return result
    }

    companion object {
        private const val LINK_INFO = "information"
    }
}
