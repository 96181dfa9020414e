/*
 * Drives the add-or-verify mobile number screen and turns interactor results into view callbacks.
 * `init` first sets the view up for one of three screen states and reports the screen-load event.
 * It then fetches the user's country code and fills the code and phone fields. `updateUserPhone`
 * sends a new number through the interactor. Both calls show loading on subscribe, hide it after
 * termination, deliver results on the main thread and register their subscription in
 * `compositeDisposable`.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobilePresenter.PresenterState

class UserPhonePresenter(
    interactor: AddMobilePresenterImpl
) : BasePresenter2<AddMobileView, AddMobileInteractor>(interactor), AddMobilePresenter {

    /**
     * Defaults to SaveMobileState; init replaces it only when given a non-null state, so passing
     * null keeps the current value.
     */
    private var state: PresenterState = PresenterState.SaveMobileState

    /**
     * Whether submit is enabled rests entirely on interactor.canUpdatePhone; the presenter adds no
     * checks of its own.
     */
    override fun checkUserInput(phone: String?) {
        view?.checkSubmit(interactor.canUpdatePhone(phone))
    }

    override fun countryCodeClicked() {
        // Shows the interactor's cached list without fetching, so its contents depend on what the
        // interactor has already loaded.
        view?.showCountryCodeList(interactor.cachedCountryCodes)
    }

    /**
     * Runs in order: state-specific layout, then the analytics event, then the country-code fetch.
     */
    override fun init(presenterState: PresenterState?, eventOrigin: String) {
        state = presenterState ?: state
        initViewBasedOnState()

        interactor.postScreenLoadedEvent(eventOrigin)

        interactor.fetchAndFindUserCountryCode()
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.onFetchCountryCodesError()
                },
                onSuccess = { userCountryCodeResult ->
                    val userCountryCode = userCountryCodeResult.data as DomainCountryCode?

                    when {
                        // The view is filled only when the result is an ApiPayloadError carrying
                        // non-null DomainCountryCode data; a result of that type with null data,
                        // or any other result type, takes the error branch.
                        userCountryCodeResult is ApiError.ApiPayloadError && userCountryCode != null -> {
                            view?.apply {
                                updateSelectedCountryCode(userCountryCode)
                                // Fills the phone field with the interactor's number stripped of
                                // its prefix, next to the country code just selected.
                                updateUserPhone(interactor.getUserPhoneWithoutPrefix())
                            }

                        }
                        else -> {
                            view?.onFetchCountryCodesError()
                        }
                    }
                }).addTo(compositeDisposable)
    }

    override fun setSelectedCountryCode(code: DomainCountryCode?) {
        // Interactor is updated before the view so both hold the same code; null is passed through
        // to each.
        interactor.setSelectedCountryCode(code)
        view?.updateSelectedCountryCode(code)
    }

    /**
     * A stream error reports a null message, an UpdateUserResult.Error reports its own message,
     * and every other result counts as success.
     */
    override fun updateUserPhone(phone: String?) {
        interactor.updateUserPhone(phone)
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.onUpdateUserPhoneError(null)
                },
                onSuccess = {
                    when (it) {
                        is UserUseCase.UpdateUserResult.Error -> {
                            view?.onUpdateUserPhoneError(it.message)
                        }
                        else -> view?.onUpdateUserPhoneSuccess()
                    }
                }).addTo(compositeDisposable)
    }

    private fun initViewBasedOnState() {
        // Exhaustive over the three states, each mapped to exactly one view initialiser.
        when (state) {
            PresenterState.SaveMobileState -> {
                view?.initSaveMobileState()
            }
            PresenterState.TryAgainState -> {
                view?.initTryAgainState()
            }
            PresenterState.VerifyMobileState -> {
                view?.iniVerifyMobileState()
            }
        }
    }
}
