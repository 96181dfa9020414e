/*
 * Declares the sign-in and account-security calls, each returning a Single of ApiError. The three
 * provider logins and the magic-link login take only a nullable token, while password operations
 * take non-null strings.
 */
package com.bribenor.domain.repository

import app.domain.result.ApiError
import io.reactivex.rxjava3.core.Single

/**
 * Written from its implementation, AuthRepositoryImpl: the members it overrides.
 */
interface AuthenticationRepository {
    fun facebookLogin(token: String?): Single<ApiError>

    fun googleLogin(token: String?): Single<ApiError>

    fun huaweiLogin(token: String?): Single<ApiError>

    fun login(username: String?, password: String?): Single<ApiError>

    fun logout(): Single<ApiError>

    fun magicLinkLogin(token: String?): Single<ApiError>

    /**
     * All eight fields are nullable, so empty form values can pass through unchecked.
     */
    fun register(
        name: String?,
        surname: String?,
        email: String?,
        phone: String?,
        password: String?,
        passwordConfirmation: String?,
        city: String?,
        referralCode: String?
    ): Single<ApiError>

    fun remindPassword(email: String): Single<ApiError>

    fun resetPassword(token: String, newPassword: String): Single<ApiError>

    fun changePassword(oldPassword: String, newPassword: String): Single<ApiError>

    /**
     * triggerOTP takes no input, and verifyOTP takes the code as a string.
     */
    fun triggerOTP(): Single<ApiError>

    fun verifyOTP(otpCode: String): Single<ApiError>
}

