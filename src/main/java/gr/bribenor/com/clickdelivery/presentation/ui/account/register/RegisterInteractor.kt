package gr.bribenor.com.clickdelivery.presentation.ui.account.register

import app.domain.result.ApiError
import com.bribenor.domain.model.configuration.Provisioning
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Interactor side of the register screen (RegisterInteractor2). Written from its implementer.
 */
interface RegisterInteractor : Interactor {
    fun getProvisioning(): Provisioning?
    fun register(firstName: String?, lastName: String?, email: String?, password: String?): Single<ApiError>
}
