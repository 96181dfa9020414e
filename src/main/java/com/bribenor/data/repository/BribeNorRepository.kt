/*
 * Wraps GeneralService calls for country codes, deep links, help center URLs, a session ID,
 * provisioning and theming assets. Each Rx method subscribes on the IO scheduler and maps the raw
 * response through a private handler into an ApiError. On success with data the handler returns
 * ApiPayloadError holding the payload. On success without data it returns ApiCodedError
 * "error_empty_data" with an empty default value. Otherwise it returns ApiCodedError with the
 * server's code and message. The suspend methods run on the injected dispatcher and return a
 * Result, a default Provisioning or an empty list instead of throwing.
 */
package com.bribenor.data.repository

import app.api.ApiResponse
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import app.api.model2.ApiCountryCodeResponse
import app.api.model2.ApiDeepLinkResponse
import app.api.model2.ApiSessionResponse
import app.api.model2.LinkResponse
import app.countrycode.toDomainModel
import app.domain.result.ApiError
import app.theme2.toDomainModel
import api.GeneralService
import api.request.ApiHelpCenterRequest as HelpCenterRequest
import api.request.ApiHelpCenterUpdateParamsRequest as HelpCenterUpdateParamsRequest
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.repository.ConfigurationRepository2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import theming.ThemingAsset

/**
 * The dispatcher is used only by the suspend methods; the Rx methods pick their thread with
 * Schedulers.io().
 */
internal class BribeNorRepository(
    private val service: GeneralService,
    private val dispatcher: CoroutineDispatcher
) : ConfigurationRepository2 {
    /**
     * If data or countryList is null, the result is a coded error carrying an empty
     * DomainCountryCode list. An empty countryList is not null, so it still produces
     * ApiPayloadError with an empty list.
     */
    private fun handleCountryCodesResponse(response: ApiCountryCodeResponse): ApiError {
        return if (response.isSuccess) {
            response.data?.countryList?.map {
                it.toDomainModel()
            }?.let {
                ApiError.ApiPayloadError(it)
            } ?: ApiError.ApiCodedError("error_empty_data", data = listOf<DomainCountryCode>())
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }

    override fun getCountryCodes(): Single<ApiError> {
        return service.getCountryCodes()
            .subscribeOn(Schedulers.io())
            .map {
                handleCountryCodesResponse(it)
            }
    }

    /**
     * Unlike getCountryCodes, this ignores isSuccess: the result depends only on whether
     * data.countryList is present. When it is missing, the failure uses the server message or a
     * fixed fallback text.
     */
    override suspend fun getCountryCodesSuspend(): Result<List<DomainCountryCode>> = withContext(dispatcher) {
        return@withContext try {
            val response = service.getCountryCodesSuspend()

            response.data?.countryList?.map {
                it.toDomainModel()
            }?.let {
                Result.success(it)
            } ?: Result.failure(Exception(response.message ?: "Could not get country codes"))
        } catch (e: Exception) {
            // Exceptions thrown by the service call are logged and returned as a failed Result, so
            // callers never see them thrown.
            Timber.e(e)
            return@withContext Result.failure(e)
        }
    }

    private fun handleUDLResponse(response: ApiDeepLinkResponse): ApiError {

        // Same three-way mapping as the country codes, with an empty string as the default data
        // when the deep link is missing.
        return if (response.isSuccess) {
            response.data?.deeplink?.let {
                ApiError.ApiPayloadError(it)
            } ?: ApiError.ApiCodedError("error_empty_data", data = "")
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }

    override fun getDeeplink(deepLink: String?): Single<ApiError> {
        // A null deepLink is passed to the service unchanged.
        return service.getDeeplink(deepLink)
            .subscribeOn(Schedulers.io())
            .map {
                handleUDLResponse(it)
            }
    }

    ///help center

    private fun handleHelpCenterResponse(response: LinkResponse): ApiError {

        return if (response.isSuccess) {
            response.data?.url?.let {
                ApiError.ApiPayloadError(it)
            } ?: ApiError.ApiCodedError("error_empty_data", data = "")
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }

    override fun getHelpCenterUrl(view: String, params: Map<String, String>, headers: Map<String, String>):
            Single<ApiError> {
        // The view and params go into the request body, while headers are passed to the service
        // separately.
        val request = HelpCenterRequest(view, params)

        return service.getHelpCenterUrl(headers, request)
            .subscribeOn(Schedulers.io())
            .map {
                handleHelpCenterResponse(it)
            }
    }

    override fun updateHelpCenterParams(chatId: String, orderId: String, mode: String):
            Completable {

        // There is no response mapping here: completion or error comes straight from the service
        // Completable.
        val request = HelpCenterUpdateParamsRequest.generateRequest(chatId, orderId, mode)

        return service.updateHelpCenterParams(request)
            .subscribeOn(Schedulers.io())
    }

    ///Foody
    private fun handleFoodyUserResponse(response: ApiSessionResponse): ApiError {
        return if (response.isSuccess) {
            response.data?.sessionId?.let {
                ApiError.ApiPayloadError(it)
            } ?: ApiError.ApiCodedError("error_empty_data", data = "")
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }

    override fun updateFoodySessionId(token: String): Single<ApiError> {
        // The token is sent as a one-entry map under the key "access_token".
        return service.updateFoodySessionId(mapOf("access_token" to token))
            .subscribeOn(Schedulers.io())
            .map {
                handleFoodyUserResponse(it)
            }
    }

    //// PROVISIONING
    private fun handleProvisioningResponse(response: ApiResponse): ApiError {
        return if (response.isSuccess) {

            response.provisioning?.toDomainModel()?.let {
                ApiError.ApiPayloadError(it)
            } ?: ApiError.ApiCodedError("error_empty_data", data = Provisioning())
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }



    override fun getProvisioning(): Single<ApiError> {
        return service.getProvisioning()
            .subscribeOn(Schedulers.io())
            .map {
                handleProvisioningResponse(it)
            }
    }

    /**
     * A null theme and any exception both yield an empty list, so callers cannot tell a failure
     * from having no assets. Unlike the other suspend methods, this one does not log the
     * exception.
     */
    override suspend fun downloadRemoteThemingAssets(themeName: String?) = withContext(dispatcher) {
        try {
            val themeColorSet = service.getThemingAssets(themeName).theme

            return@withContext themeColorSet?.let {
                it.toDomainModel()
            } ?: return@withContext emptyList<ThemingAsset>()
        } catch (e: Exception) {
            return@withContext emptyList<ThemingAsset>()
        }
    }



    /**
     * A missing provisioning block and a thrown exception both fall back to a default
     * Provisioning(); only the exception is logged.
     */
    override suspend fun getProvisioningSuspend(): Provisioning = withContext(dispatcher) {
        try {
           service.getProvisioningSuspend().provisioning
                ?.toDomainModel() ?: Provisioning()
        } catch (e: java.lang.Exception) {
            Timber.e(e)
            Provisioning()
        }

    }

}
