/*
 * Declares the profile screen's data calls: fetch the user, read the cached copy, update name and
 * phone together, and log out locally.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import interactor.Interactor
import io.reactivex.rxjava3.core.Single
import app.domain.result.ApiError
import user.User

/**
 * Interactor side of the profile screen (UserProfileInteractorImpl). Written from its implementer.
 */
interface UserProfileInteractor : Interactor {
    fun getUser(): Single<ApiError>
    fun logoutLocal()
    /**
     * The result is the nested UpdateUserResult, whose three objects are its only subtypes, so a
     * when over them needs no else branch.
     */
    fun updateUser(firstName: String, lastName: String, cellphone: String): Single<UserProfileInteractor.UpdateUserResult>
    fun getCashedUser(): User?

    sealed class UpdateUserResult {
        object Loading : UpdateUserResult()
        object Error : UpdateUserResult()
        object Success : UpdateUserResult()
    }
}
