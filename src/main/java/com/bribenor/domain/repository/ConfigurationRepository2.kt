package com.bribenor.domain.repository

import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import app.domain.result.ApiError
import com.bribenor.domain.model.configuration.Provisioning
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import theming.ThemingAsset

/**
 * Configuration from the backend: country codes, deep links, help center, session id,
 * provisioning and theming assets. Missing from the tree; written from its implementation,
 * com.bribenor.data.repository.BribeNorRepository, and its caller ConfigurationUseCaseImpl.
 */
interface ConfigurationRepository2 {

    fun getCountryCodes(): Single<ApiError>

    suspend fun getCountryCodesSuspend(): Result<List<DomainCountryCode>>

    fun getDeeplink(deepLink: String?): Single<ApiError>

    fun getHelpCenterUrl(view: String, params: Map<String, String>, headers: Map<String, String>): Single<ApiError>

    fun updateHelpCenterParams(chatId: String, orderId: String, mode: String): Completable

    fun updateFoodySessionId(token: String): Single<ApiError>

    fun getProvisioning(): Single<ApiError>

    suspend fun downloadRemoteThemingAssets(themeName: String?): List<ThemingAsset>

    suspend fun getProvisioningSuspend(): Provisioning
}
