/*
 * Connects the profile presenter to the user and authentication use cases. Loading the user also
 * stores it as the current user, and updates are reduced to the interactor's own result type. The
 * cached current user is exposed so the presenter can compare edits against it. Within this class
 * only getUser writes that cache, so a successful load should come before validation or update
 * handling relies on it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import user.User
import app.domain.result.ApiError

class UserProfileInteractorImpl(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase
) : UserProfileInteractor {

    override fun getUser(): Single<ApiError> {
        return userUseCase.getUser().map { usrResource ->
            val data = usrResource.data as User?
            if (usrResource is ApiError.ApiPayloadError && data != null) {
                userUseCase.setCurrentUser(data)
            }
            usrResource
        }
    }

    override fun logoutLocal() {
        authenticationUseCase.logoutLocal()
    }

    override fun updateUser(
        firstName: String,
        lastName: String,
        cellphone: String
    ): Single<UserProfileInteractor.UpdateUserResult> {
        return userUseCase.updateUser(firstName, lastName, cellphone).map(UpdateUserResultMapper)
    }

    override fun getCashedUser(): User? {
        return userUseCase.getCurrentUserCached()
    }

    private object UpdateUserResultMapper :
        Function<UserUseCase.UpdateUserResult, UserProfileInteractor.UpdateUserResult> {
        override fun apply(t: UserUseCase.UpdateUserResult): UserProfileInteractor.UpdateUserResult {
            // Maps results one to one; no details from the Error case are carried across.
            return when (t) {
                UserUseCase.UpdateUserResult.Loading ->
                    UserProfileInteractor.UpdateUserResult.Loading
                is UserUseCase.UpdateUserResult.Error ->
                    UserProfileInteractor.UpdateUserResult.Error
                UserUseCase.UpdateUserResult.Success ->
                    UserProfileInteractor.UpdateUserResult.Success
            }
        }
    }
}
