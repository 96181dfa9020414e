/*
 * Wraps the authentication, user, launcher and cart use cases as RxJava calls for the auth screen.
 * Social logins map each ApiError result to a Boolean and post a UserEvent on the EventBus when
 * the result carries a payload. Logout clears media caches after the remote call ends, whether it
 * succeeds or fails. The language prompt check reads a stored one-time flag and then clears it,
 * and it signals that no prompt is needed by failing the Single instead of returning a value.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper
import gr.bribenor.com.clickdelivery.tracker.UserEvent
import gr.bribenor.com.clickdelivery.utils.ImageCacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import language.Language
import app.domain.shop.Optional
import app.domain.result.ApiError
import user.User

class AuthInteractor(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase,
    private val launcherUseCase: LauncherUseCase,
    private val cartUseCase: CartUseCase,
    private val storageRepository: StorageRepository,
    private val defaultLanguage: Language = BuildConfig.DEFAULT_LANGUAGE,
    private val localeHelper: LocaleHelper = LocaleHelper
) : AuthMvpInteractor {

    /**
     * Emits true for an ApiPayloadError and false for any other ApiError; errors from the
     * underlying Single pass through map unchanged.
     */
    override fun googleLogin(authToken: String): Single<Boolean> =
        authenticationUseCase.googleLogin(authToken).mapToBoolean()

    override fun huaweiLogin(authToken: String): Single<Boolean> =
        authenticationUseCase.huaweiLogin(authToken).mapToBoolean()

    override fun facebookLogin(authToken: String): Single<Boolean> =
        authenticationUseCase.facebookLogin(authToken).mapToBoolean()

    override fun resetUser() = userUseCase.setCurrentUser(null)

    /**
     * Errors from fetching or mapping statistics become an empty Optional, so subscribers receive
     * a value rather than an error.
     */
    override fun getUserStatistics(): Single<Optional> = userUseCase.getUserStatistics()
        .map(UserStatisticsMapper)
        .onErrorReturn { Optional.justNull<Any>() }

    /**
     * doAfterTerminate runs after both completion and error, so a failed remote logout still
     * clears caches; it does not run if the subscription is disposed first.
     */
    override fun logout(action: AuthAction): Completable =
        authenticationUseCase.logoutRemote()
            .doAfterTerminate { clearMultimediaCaches(action) }

    /**
     * Any other AuthAction, or a Logout with the flag off, leaves the caches untouched.
     */
    private fun clearMultimediaCaches(action: AuthAction) {
        // Media caches are cleared manually when the logout action asks for it.
        if (action is AuthAction.Logout && action.clearMediaCacheOnExit) {
            ImageCacheManager.clearMultimediaCaches()
        }
    }

    // Resets the selected address and fetches the launcher data, ignoring the cache.
    override fun prefetchDataForLauncher(): Single<LauncherUseCase.Destination> {
        // This runs at call time, before subscription, so the address is cleared even if the
        // returned Single is never subscribed.
        cartUseCase.setSelectedAddress(null)
        return launcherUseCase.getLauncherData(userLogged = true, forceUpdate = true)
    }

    override fun shouldPromptLanguageSelection(): Single<Language> = Single.fromCallable {
        // The prompt is offered only once, and only when the system language differs from the default.

        val isNew = storageRepository
            .loadBooleanData("pref_show_initial_language_prompt", defaultValue = true) ?: true
        val systemLanguage = localeHelper.getSystemLanguage()

        if (!isNew) {
            throw RuntimeException("No need to prompt user to change language")
        }

        // The flag is saved before the language check, so the prompt is used up even when no
        // prompt follows. For example, if the system language equals the default, the flag becomes
        // false and the Single still fails.
        storageRepository.saveBooleanData("pref_show_initial_language_prompt", false)

        if (systemLanguage == null || systemLanguage == defaultLanguage) {
            throw RuntimeException("No need to prompt user to change language")
        }

        systemLanguage
    }

    private fun Single<ApiError>.mapToBoolean(): Single<Boolean> =
        map(LoginSuccessMapper)

    override fun getCurrentUser(): User? = userUseCase.getCurrentUserCached()

    override fun detach() {
        super.detach()
    }

    private object LoginSuccessMapper : Function<ApiError, Boolean> {
        override fun apply(userResource: ApiError): Boolean {
            return if (userResource is ApiError.ApiPayloadError) {
                // The payload is cast to User before posting, so a payload of another type makes
                // the cast throw and fails the login Single.
                EventBus.getDefault().post(UserEvent(userResource.data as User))
                return true
            } else {
                false
            }
        }
    }

    private object UserStatisticsMapper : Function<ApiError, Optional> {
        /**
         * The data is wrapped as is, so a null payload yields an empty Optional.
         */
        override fun apply(it: ApiError): Optional = Optional(it.data)
    }
}
