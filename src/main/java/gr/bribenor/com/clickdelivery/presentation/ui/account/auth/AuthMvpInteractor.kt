package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import app.domain.shop.Optional
import com.bribenor.domain.usecase.LauncherUseCase
import interactor.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import language.Language
import user.User

/**
 * Interactor side of the auth host (AuthInteractor): social logins, logout, the launcher prefetch
 * and the language prompt. Written from its implementer and AuthPresenter2.
 */
interface AuthMvpInteractor : Interactor {
    fun googleLogin(authToken: String): Single<Boolean>
    fun huaweiLogin(authToken: String): Single<Boolean>
    fun facebookLogin(authToken: String): Single<Boolean>
    fun resetUser()
    fun getUserStatistics(): Single<Optional>
    fun logout(action: AuthAction): Completable
    fun prefetchDataForLauncher(): Single<LauncherUseCase.Destination>
    fun shouldPromptLanguageSelection(): Single<Language>
    fun getCurrentUser(): User?
}
