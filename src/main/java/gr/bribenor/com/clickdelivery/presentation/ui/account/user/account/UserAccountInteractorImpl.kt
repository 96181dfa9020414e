/*
 * Wraps three domain use cases for the account screen. Login state comes from the user use case,
 * provisioning is read and updated through the configuration use case, and loyalty banners come
 * from the loyalty use case.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import app.domain.result.ApiError
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.usecase.LoyaltyUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single

class UserAccountInteractorImpl constructor(
    private val userUseCase: UserUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val loyaltyUseCase: LoyaltyUseCase
) : UserAccountInteractor {

    override val isUserLoggedIn get() = userUseCase.isUserLoggedIn()

    /**
     * This is a getter, so every read fetches a new Single from the use case instead of reusing a
     * stored one.
     */
    override val provisioning: Single<ApiError>
        get() = configurationUseCase.provisioning

    override val loyaltyBanners: Single<ApiError>
        get() = loyaltyUseCase.getLoyaltyBanners()

    override fun updateProvisioning(provisioning: Provisioning) = configurationUseCase.updateProvisioning(provisioning)

    override fun detach() {
        super.detach()
    }
}
