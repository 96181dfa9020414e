/*
 * Declares the data operations behind adding a mobile number: a cached country code list, checking
 * whether a phone can be updated, finding the user's code, the update call itself and a
 * screen-loaded tracking post.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import com.bribenor.domain.usecase.user.UserUseCase
import interactor.Interactor
import io.reactivex.rxjava3.core.Single
import app.domain.result.ApiError

/**
 * Interactor side of the add-mobile screen (AddMobilePresenterImpl, which UserPhonePresenter drives). Written from its implementer.
 */
interface AddMobileInteractor : Interactor {
    val cachedCountryCodes: List<DomainCountryCode>
    fun canUpdatePhone(userPhone: String?): Boolean
    fun fetchAndFindUserCountryCode(): Single<ApiError>
    fun getUserPhoneWithoutPrefix(): String
    fun postScreenLoadedEvent(eventOrigin: String)
    fun setSelectedCountryCode(selectedCountryCode: DomainCountryCode?)
    /**
     * Takes a nullable phone and returns the use case's UpdateUserResult rather than the ApiError
     * single used by the fetch above.
     */
    fun updateUserPhone(userPhone: String?): Single<UserUseCase.UpdateUserResult>
}
