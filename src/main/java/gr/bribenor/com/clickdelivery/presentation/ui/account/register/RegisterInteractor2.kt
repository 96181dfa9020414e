/*
 * Registers a user through the authentication use case and, if that returns data, follows with a
 * user-statistics request. A result without data becomes an ApiCodedError value instead. Any error
 * signal from the chain triggers a local logout before it reaches the subscriber.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register

import app.domain.result.ApiError
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single

class RegisterInteractor2(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase,
    private val configurationUseCase: ConfigurationUseCase
) : RegisterInteractor {

    override fun detach() {
        super.detach()
    }

    override fun getProvisioning(): Provisioning? {
        return configurationUseCase.getProvisioningCached()
    }

    /**
     * Email fills the first, second and fifth arguments, and password fills the third and fourth.
     */
    override fun register(firstName: String?, lastName: String?, email: String?, password: String?): Single<ApiError> {
        return authenticationUseCase.register(
            email,
            email,
            password,
            password,
            email,
            firstName,
            lastName
        )
            .flatMap { result ->
                if (result.data != null) {
                    userUseCase.getUserStatistics()
                } else {
                    // Emitted as a normal value rather than an error, so doOnError below does not
                    // run for it.
                    Single.just(
                        ApiError.ApiCodedError(
                            result.code,
                            result.message
                        )
                    )
                }
            }
            .doOnError {
                authenticationUseCase.logoutLocal()
            }
    }
}
