/*
 * Wraps the authentication repository so that a successful login or registration also updates the
 * session: the returned user is stored and the credentials used are saved under a key chosen per
 * login method. Each login call builds a credentials object and passes it, with the repository's
 * Single, to saveUserAndCredentials, which acts only on payload results and clears the user on
 * stream errors. logoutLocal clears credentials, cart state, caches, stored addresses, order
 * products and the resettable store, while resetLoginData clears a smaller subset. Magic-link
 * login also chains ResetOnMagicLinkMapper and ResetOnMagicLinkErrorConsumer, which call back into
 * resetLoginData when asked to.
 */
package com.bribenor.domain.usecase.authentication

import app.domain.result.ApiError
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.AuthenticationRepository
import com.bribenor.domain.repository.CartManagerRepository
import com.bribenor.domain.repository.ResettableStore
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.usecase.CartUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Authentication use case implementation
 *
 * Performs authentication tasks and updates session accordingly.
 *
 * @property memoryCache in-memory cache to access and store attributes for the running session
 * @property userManagerRepository for holding and managing current user
 * @property authenticationRepository to perform login and register attempts
 */
class AuthenticationUseCaseImpl(
    private val authenticationRepository: AuthenticationRepository,
    private val memoryCache: DeliveryCache,
    private val storageRepository: StorageRepository,
    private val cartManagerRepository: CartManagerRepository,
    private val userManagerRepository: UserManagerRepository,
    private val jalnetecManagerRepository: ResettableStore,
    private val cartUseCase: CartUseCase,
    private val addressRepository: AddressRepository,
    private val coroutineScope: CoroutineScope
) : AuthenticationUseCase {

    /**
     * Runs the suspend clear on coroutineScope so the caller is not blocked; a failure is only
     * logged, so logout still finishes even if stored addresses remain.
     */
    private fun clearAddresses() {
        coroutineScope.launch {
            try {
                addressRepository.clearAddresses()
            } catch (e: Exception) {
                Timber.e("Could not clear addresses")
            }
        }
    }

    /**
     * Save a attribute to local storage, or remove it if the value is null
     *
     * @param key to be used to store the attribute
     * @param value the String value to be stored
     */
    private fun saveStringToStorage(key: String, value: String?) {
        // A null value removes the key, so a login with a null token does not leave an older value
        // under that key.
        if (value != null) {
            storageRepository.saveStringData(key, value)
        } else {
            storageRepository.removeData(key)
        }
    }

    /**
     * Save user data
     *
     * Sets user data into session and stores the given credentials.
     *
     * @param authenticationResource - authentication resource to save user credentials
     *
     * @return authentication resource
     */
    private fun saveUserAndCredentials(
        authenticationResource: Single<ApiError>,
        credentials: AuthenticationCredentials
    ): Single<ApiError> =
        authenticationResource
            .map {
                // Coded errors and other non-payload results pass through unchanged, leaving the
                // current user and stored credentials as they were.
                if (it !is ApiError.ApiPayloadError) return@map it
                // The payload is cast to a nullable User; a payload of another type throws here,
                // which turns into an error signal and reaches doOnError below.
                userManagerRepository.setUser(it.data as User?)
                // All stored credentials are cleared first, so after a Google login only the
                // Google token remains, not an earlier email and password.
                storageRepository.clearUserCredentials()
                // Each credentials subtype writes its own storage key; email login writes two
                // keys.
                when (credentials) {
                    is AuthenticationCredentials.LoginCredentials -> {
                        saveStringToStorage("pref_key_user_email", credentials.email)
                        saveStringToStorage("pref_key_user_password", credentials.password)
                    }
                    is AuthenticationCredentials.GoogleCredentials -> {
                        saveStringToStorage("pref_key_google_token", credentials.token)
                    }
                    is AuthenticationCredentials.HuwaeiCredentials -> {
                        saveStringToStorage("pref_key_huawei_token", credentials.token)
                    }
                    is AuthenticationCredentials.FacebookCredentials -> {
                        saveStringToStorage("pref_key_fb_token", credentials.token)
                    }
                    is AuthenticationCredentials.MagicLinkCredentials -> {
                        saveStringToStorage("pref_key_magic_link_token", credentials.token)
                    }
                }
                // The original result is passed on, so callers still receive the payload.
                it
            }
            .doOnError { userManagerRepository.setUser(null) }

    override fun changePassword(oldPassword: String, newPassword: String): Single<ApiError> =
        authenticationRepository.changePassword(oldPassword, newPassword)

    override fun facebookLogin(token: String?): Single<ApiError> =
        saveUserAndCredentials(
            authenticationRepository.facebookLogin(token),
            AuthenticationCredentials.FacebookCredentials(token)
        )

    override fun googleLogin(token: String?): Single<ApiError> =
        saveUserAndCredentials(
            authenticationRepository.googleLogin(token),
            AuthenticationCredentials.GoogleCredentials(token)
        )

    override fun huaweiLogin(token: String?): Single<ApiError> =
        saveUserAndCredentials(
            authenticationRepository.huaweiLogin(token),
            AuthenticationCredentials.HuwaeiCredentials(token)
        )

    override fun isLoggedIn(): Boolean =
        userManagerRepository.isLoggedIn()

    override fun isVerified(): Boolean =
        userManagerRepository.isVerified()

    override fun login(email: String?, password: String?): Single<ApiError> =
        saveUserAndCredentials(
            authenticationRepository.login(email, password),
            AuthenticationCredentials.LoginCredentials(email, password)
        )

    /**
     * Credentials and cart attributes are cleared before the user is logged out, and the caches
     * after that; clearAddresses returns at once, so stored addresses may still be present when
     * this method returns.
     */
    override fun logoutLocal() {
        storageRepository.clearUserCredentials()
        cartManagerRepository.resetStoredAttributes()
        userManagerRepository.logOutUser()
        // clear the cached components and addresses
        memoryCache.remove(DeliveryCache.CacheKey.COMPONENTS)
        memoryCache.remove(DeliveryCache.CacheKey.ADDRESSES)

        // clear the stored addresses
        clearAddresses()

        cartUseCase.clearOrderProducts()

        // reset the cart manager
        cartManagerRepository.reset(true)

        // resets the jalnetec when user logs out
        jalnetecManagerRepository.clear()
    }

    /**
     * A failed remote call becomes a coded error instead of an error signal, so logoutLocal runs
     * in map whether the request succeeds or fails; ignoreElement then discards the mapped value.
     */
    override fun logoutRemote(): Completable = authenticationRepository.logout()
        .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }
        .map { logoutLocal() }
        .ignoreElement()

    /**
     * The email argument is sent as the magic link token and stored under the magic link key. When
     * resetDataOnError is true, a coded-error result or a stream error calls resetLoginData after
     * saveUserAndCredentials has run.
     */
    override fun magicLinkLogin(email: String?, resetDataOnError: Boolean): Single<ApiError> =
        saveUserAndCredentials(
            authenticationRepository.magicLinkLogin(email),
            AuthenticationCredentials.MagicLinkCredentials(email)
        )
            .map(ResetOnMagicLinkMapper(resetDataOnError, this))
            .doOnError(ResetOnMagicLinkErrorConsumer(resetDataOnError, this))

    /**
     * Registration stores the email and password as LoginCredentials, under the same keys that
     * login uses.
     */
    override fun register(
        email: String?,
        firstName: String?,
        pass: String?,
        lastName: String?,
        phone: String?,
        address: String?,
        city: String?,
        referralCode: String?
    ): Single<ApiError> =
        saveUserAndCredentials(
            authenticationRepository.register(
                email,
                firstName,
                pass,
                lastName,
                phone,
                address,
                city,
                referralCode
            ),
            AuthenticationCredentials.LoginCredentials(email, pass)
        )

    override fun remindPassword(email: String): Single<ApiError> =
        authenticationRepository.remindPassword(email)

    /**
     * Unlike logoutLocal, this leaves the caches, stored addresses, order products and the
     * resettable store untouched.
     */
    override fun resetLoginData() {
        storageRepository.clearUserCredentials()
        cartManagerRepository.resetStoredAttributes()
        userManagerRepository.logOutUser()
        cartManagerRepository.reset(true)
    }

    override fun resetPassword(token: String, newPassword: String): Single<ApiError> =
        authenticationRepository.resetPassword(token, newPassword)

    override fun triggerOTP(): Single<ApiError> =
        authenticationRepository.triggerOTP()

    override fun verifyOTP(otpCode: String): Single<ApiError> =
        authenticationRepository.verifyOTP(otpCode)
            .map { otpVerifyResource ->
                if (otpVerifyResource is ApiError.ApiPayloadError && otpVerifyResource.data == true) {
                    // Only a payload whose data equals true marks the user verified. The held user
                    // object is changed and set again so the repository receives the update; if no
                    // user is held, nothing changes.
                    userManagerRepository.getUser()?.apply {
                        verified = true
                        userManagerRepository.setUser(this)
                    }
                }
                otpVerifyResource
            }

    /**
     * Private sealed hierarchy used only to choose the storage keys in saveUserAndCredentials;
     * every field is nullable because the login methods accept nulls.
     */
    private sealed class AuthenticationCredentials {
        data class LoginCredentials(
            val email: String?,
            val password: String?
        ) : AuthenticationCredentials()

        data class GoogleCredentials(
            val token: String?
        ) : AuthenticationCredentials()

        data class HuwaeiCredentials(
            val token: String?
        ) : AuthenticationCredentials()

        data class FacebookCredentials(
            val token: String?
        ) : AuthenticationCredentials()

        data class MagicLinkCredentials(
            val token: String?
        ) : AuthenticationCredentials()
    }
}
