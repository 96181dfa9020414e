/*
 * Supplies the auth screen with provisioning data and tells it which social sign-in options to
 * offer. getProvisioning asks the configuration use case for fresh data as a Single. The other
 * queries read the cached provisioning synchronously, so their answers reflect whatever the last
 * fetch stored.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment

import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import io.reactivex.rxjava3.core.Single
import app.domain.result.ApiError

class AuthFullInteractor(
    private val configurationUseCase: ConfigurationUseCase
) : AuthInteractor {

    /**
     * Each enabled flag is read from the interactor at call time, so calling this again reapplies
     * the current provisioning.
     */
    override fun getProvisioning(): Single<ApiError> {
        return configurationUseCase.getProvisioning()
    }

    override fun getCurrentProvisioning(): Provisioning? {
        return configurationUseCase.getProvisioningCached()
    }

    override fun isFacebookLoginEnabled(): Boolean {
        // With no cached provisioning this defaults to true, so Facebook login is offered before
        // any provisioning has been stored.
        return configurationUseCase.getProvisioningCached()?.let { configuration ->
            configuration.isFacebookEnabled
        } ?: true
    }

    override fun isGoogleLoginEnabled(): Boolean {
        // Same fallback as Facebook: a missing cache means Google login is enabled.
        return configurationUseCase.getProvisioningCached()?.let {
            it.isGoogleEnabled
        } ?: true
    }

    override fun isHuaweiLoginEnabled(): Boolean {
        // Decided only by the build flavor, not by provisioning.
        return HuaweiServicesHelper.isHmsFlavor()
    }

    override fun detach() {
        super.detach()
    }
}
