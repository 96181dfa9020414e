package gr.bribenor.com.clickdelivery.presentation.ui.privacy

import gr.bribenor.com.clickdelivery.data.model.response.UserPrivacyResponse
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of PrivacyPresenter (UserPrivacyDataFragment). Written from the presenter's calls and the fragment's overrides.
 */
interface PrivacyView : MvpView {
    fun onUserPrivacyDataFetchError()
    fun onUserPrivacyDataFetched(userPrivacyDataResponse: UserPrivacyResponse)
    fun onUserPrivacyDataSaveError()
    fun onUserPrivacyDataSaved()
    fun dismissLoading()
    fun showLoading()
}
