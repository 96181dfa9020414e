/*
 * Fetches and saves the user's privacy opt-in profile through the repository and reports each
 * outcome to the attached view. Both calls show loading when subscribed, dismiss it after success
 * or error, and add their subscription to compositeDisposable. A null view is skipped by the safe
 * calls, so results arriving after detach are dropped.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.privacy

import gr.bribenor.com.clickdelivery.data.model.request.PrivacyOptinRequest
import gr.bribenor.com.clickdelivery.data.model.response.UserPrivacyResponse
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import state.ComponentListState
import service.PrivacyRepository
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class PrivacyPresenter(private val privacyRepository: PrivacyRepository) :
        BasePresenter2<PrivacyView, ComponentListState>(ComponentListState()), PrivacyDataPresenter {

    override fun requestPrivacyDataFetch() {
        // A response whose isSuccess is false goes to the same error callback as a failed request,
        // so the view cannot tell the two apart.
        privacyRepository.getPrivacyProfile()
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(onError = {
                    Timber.e(it)
                    view?.onUserPrivacyDataFetchError()
                }, onSuccess = { response: UserPrivacyResponse ->
                    if (response.isSuccess) {
                        view?.onUserPrivacyDataFetched(response)
                    } else {
                        view?.onUserPrivacyDataFetchError()
                    }
                }).addTo(compositeDisposable)
    }

    override fun savePrivacyData(
            dataOptin1: Boolean?,
            dataOptin2: Boolean?,
            dataOptin3: Boolean?,
            dataOptinDefault: Boolean
    ) {
        // Null opt-ins pass into the request unchanged; only dataOptinDefault must be non-null.
        val privacyOptinRequest = PrivacyOptinRequest(
                dataOptin1,
                dataOptin2,
                dataOptin3,
                dataOptin1,
                dataOptinDefault
        )

        // doAfterTerminate runs after onSuccess or onError has finished, so loading is dismissed
        // only once the view has already received the result.
        privacyRepository.setPrivacyProfile(
                privacyOptinRequest
        ).doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(onError = {
                    Timber.e(it)
                    view?.onUserPrivacyDataSaveError()
                }, onSuccess = { response: UserPrivacyResponse ->
                    if (response.isSuccess) {
                        view?.onUserPrivacyDataSaved()
                    } else {
                        view?.onUserPrivacyDataSaveError()
                    }
                }).addTo(compositeDisposable)
    }
}
