package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import app.domain.result.ApiError
import com.bribenor.domain.model.configuration.Provisioning
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Account menu data: login state, the provisioning refresh and the loyalty banners
 * (UserAccountInteractorImpl). Written from its implementer and UserAccountPresenter.
 */
interface UserAccountInteractor : Interactor {
    val isUserLoggedIn: Boolean
    val provisioning: Single<ApiError>
    val loyaltyBanners: Single<ApiError>
    fun updateProvisioning(provisioning: Provisioning)
}
