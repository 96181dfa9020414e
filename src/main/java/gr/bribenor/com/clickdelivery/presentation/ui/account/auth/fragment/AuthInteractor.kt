package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment

import app.domain.result.ApiError
import com.bribenor.domain.model.configuration.Provisioning
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Interactor side of the auth choice screen (AuthFullInteractor; not the auth host's AuthInteractor class one package up). Written from its implementer.
 */
interface AuthInteractor : Interactor {
    fun getProvisioning(): Single<ApiError>
    fun getCurrentProvisioning(): Provisioning?
    fun isFacebookLoginEnabled(): Boolean
    fun isGoogleLoginEnabled(): Boolean
    fun isHuaweiLoginEnabled(): Boolean
}
