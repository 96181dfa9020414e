package com.bribenor.domain.usecase.authentication

import app.domain.result.ApiError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface AuthenticationUseCase {
    /**
     * Get if user is verified or not
     *
     * @return true if user is verified else false
     */
    fun isVerified(): Boolean

    fun verifyOTP(otpCode: String): Single<ApiError>

    fun triggerOTP(): Single<ApiError>

    /**
     * Attempt a magic link login
     *
     * @param email magic link token to be used to perform login
     * @param resetDataOnError reset login data if an error occurs
     *
     * @return result
     */
    fun magicLinkLogin(email: String?, resetDataOnError: Boolean = false): Single<ApiError>

    /**
     * Attempt to login with email and password.
     *
     * @param email    email to be used to perform login
     * @param password password to be used to perform login
     *
     * @return result
     */
    fun login(email: String?, password: String?): Single<ApiError>

    /**
     * Attempt to register with given fields.
     *
     * @param email - email address
     * @param firstName - first name
     * @param pass - password
     * @param lastName - last name
     * @param phone - phone
     * @param address - address
     * @param city - city
     *
     * @return result
     */
    fun register(
        email: String?,
        firstName: String?,
        pass: String?,
        lastName: String?,
        phone: String?,
        address: String?,
        city: String?,
        referralCode: String? = null
    ): Single<ApiError>

    /**
     * Attempt to perform facebook login.
     *
     * @param token facebook id token
     *
     * @return result
     */
    fun facebookLogin(token: String?): Single<ApiError>

    /**
     * Attempt a google login using given token
     *
     * @param token id_token acquired from google login API SDK
     *
     * @return result
     */
    fun googleLogin(token: String?): Single<ApiError>

    /**
     * Attempt a huawei login using given token
     *
     * @param token id_token acquired from Huawei login API SDK
     *
     * @return result
     */
    fun huaweiLogin(token: String?): Single<ApiError>

    /**
     * Attempt to logout remotely.
     *
     * Whether the request succeeds or fails, the user is then logged out locally.
     *
     * @return result
     */
    fun logoutRemote(): Completable

    /**
     * Check if a user is logged in or not.
     *
     * @return true if user is logged in, else false
     */
    fun isLoggedIn(): Boolean

    /**
     * Remind a given email.
     *
     * @param email - email
     *
     * @return Result
     */
    fun remindPassword(email: String): Single<ApiError>

    /**
     * Reset password of a given [token] with a given [newPassword]
     *
     * @param newPassword - the new password to be set
     * @param token - the token of the account
     *
     * @return Result
     */
    fun resetPassword(token: String, newPassword: String): Single<ApiError>

    /**
     * Reset login data
     *
     * Clear user credentials from storage, log out the user and reset the cart manager
     */
    fun resetLoginData()

    /**
     * Log out the user locally without making any requests.
     */
    fun logoutLocal()

    fun changePassword(oldPassword: String, password: String): Single<ApiError>
}
