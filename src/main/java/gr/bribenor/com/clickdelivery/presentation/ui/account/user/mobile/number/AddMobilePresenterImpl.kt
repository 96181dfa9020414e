/*
 * Data logic behind the mobile-number screen: it loads the country codes, tracks the selected
 * prefix and builds the full number sent to the user update. The selected code is shared state.
 * fetchAndFindUserCountryCode and setSelectedCountryCode set it, while canUpdatePhone,
 * getUserPhoneWithoutPrefix and updateUserPhone read it. One of the setters must therefore run
 * first for any prefix to be applied.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginParams
import io.reactivex.rxjava3.core.Single
import app.domain.result.ApiError

class AddMobilePresenterImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus
) : AddMobileInteractor {

    private var selectedCountryCode: DomainCountryCode? = null

    /**
     * Written only by the fetch, and reset to empty when the fetch returns a coded error.
     */
    override var cachedCountryCodes: List<DomainCountryCode> = emptyList()
        private set

    override fun canUpdatePhone(userPhone: String?): Boolean {
        // Returns false when there is no cached user or the input is blank. A user whose verified
        // flag is true or null cannot resubmit the exact stored number: with prefix "+30" and
        // input "6912345678", a stored "+306912345678" gives false.
        val currentUser = userUseCase.getCurrentUserCached() ?: return false
        if (!userPhone.isNullOrBlank()) {
            // Unless the user is unverified, the phone they already have cannot be submitted again
            if (currentUser.verified != false &&
                currentUser.cellphone == selectedCountryCode?.countryCode + userPhone
            ) {
                return false
            }
            return true
        }
        return false
    }

    override fun fetchAndFindUserCountryCode(): Single<ApiError> =
        configurationUseCase.getCountryCodes().map { countryCodeListResource ->
            if (countryCodeListResource is ApiError.ApiCodedError) {
                // On a coded error both the cache and the selection are cleared, so no stale
                // prefix is reused.
                cachedCountryCodes = emptyList()
                selectedCountryCode = null
                return@map ApiError.ApiCodedError(countryCodeListResource.code, countryCodeListResource.message)
            }
            // A null list is stored as empty. The code matching the user's stored number then
            // becomes the selection even when it is null. A match is returned wrapped as a
            // payload; with no match, the resource's code and message are returned instead.
            cachedCountryCodes = countryCodeListResource.data as List<DomainCountryCode>? ?: emptyList()
            val countryCode = configurationUseCase.findCurrentCountryCodeForPhone(
                cachedCountryCodes,
                userUseCase.getCurrentUserCached()?.cellphone
            )
            selectedCountryCode = countryCode
            if (countryCode != null) {
                ApiError.ApiPayloadError(countryCode)
            } else {
                ApiError.ApiCodedError(countryCodeListResource.code, countryCodeListResource.message)
            }
        }

    override fun getUserPhoneWithoutPrefix(): String {
        val cellphone = userUseCase.getCurrentUserCached()?.cellphone
        val selectedCountryCode = selectedCountryCode
        if (selectedCountryCode != null && cellphone != null) {
            // removePrefix leaves the number unchanged when it does not start with the code;
            // "+306912345678" with "+30" becomes "6912345678".
            return cellphone.removePrefix(selectedCountryCode.countryCode)
        }
        return ""
    }

    override fun postScreenLoadedEvent(eventOrigin: String) {
        eventBus.post(ScreenOriginParams("phone_verification", eventOrigin))
    }

    override fun setSelectedCountryCode(selectedCountryCode: DomainCountryCode?) {
        this.selectedCountryCode = selectedCountryCode
    }

    override fun updateUserPhone(userPhone: String?): Single<UserUseCase.UpdateUserResult> {
        val selectedCountryCode = selectedCountryCode
        if (selectedCountryCode?.countryCode != null && userPhone != null) {
            return userUseCase.updateUser(selectedCountryCode.countryCode + userPhone)
        }
        // Without a prefix or input the use case is not called, and an error result with no
        // message is returned instead.
        return Single.just(UserUseCase.UpdateUserResult.Error(null))
    }
}
