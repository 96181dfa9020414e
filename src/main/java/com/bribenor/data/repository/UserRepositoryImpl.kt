/*
 * Implements the user repository on top of the account API and the third-party sharing API,
 * translating each response into domain results. Suspend methods call the API, catch exceptions
 * and return a Result, a nullable User or a Boolean instead of throwing. Rx methods subscribe on
 * the IO scheduler and map each response through a private mapper into an ApiError, which carries
 * either a payload or an error code with an optional message. Some chains turn any stream error
 * into the "error_empty_data" code with onErrorReturn, while getUser, updateUser(phone),
 * statistics and getStudentPass pass errors on to the subscriber.
 */
package com.bribenor.data.repository

import app.analytics.adjust.AdjustThirdPartyRequestModel
import api.AdjustThirdPartySharingApi
import api.UserAccountApi
import app.api.ApiResponse
import com.bribenor.data.mapper.response.handleBaseResponse
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.repository.UserRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapper.toDomainModel
import user.mapper.toDomainModel
import app.api.model2.AdjustSharingResponse
import app.api.model2.ApiStudentPassResponse
import app.api.model2.ComponentDataResponse
import app.api.model2.UserInfoResponse
import app.api.model2.UserResponse
import notification.PushNotification
import pushnotification.pushNotificationLanguageRequest
import pushnotification.toApiRequest
import api.request.ApiStudentPassRequest
import api.request.ApiSubscriptionCancelRequest
import api.request.ApiSubscriptionCouponRequest
import api.request.ApiSubscriptionCreateRequest
import api.request.ApiSubscriptionQuickSuccessRequest
import api.request.ApiSubscriptionStatusRequest
import api.request.ApiSubscriptionSuccessRequest
import app.domain.result.ApiError
import subscription.SubscriptionResponse
import subscription.SubscriptionType
import timber.log.Timber
import user.User

/**
 * The dispatcher is used only by the suspend methods that wrap their work in withContext, which
 * are the subscription calls and getUserSuspend; the push notification methods run in the caller's
 * context.
 */
internal class UserRepositoryImpl(
    private val service: UserAccountApi,
    private val adjustService: AdjustThirdPartySharingApi,
    private val dispatcher: CoroutineDispatcher
) : UserRepository {

    override suspend fun createSubscriptionSuspend(
        paymentMethod: String?,
        paymentToken: String?,
        paymentData: Any?,
        planId: String?,
        couponCode: String?
    ): Result<SubscriptionResponse> = withContext(dispatcher) {
        // A result is a success only when the response reports success and its data maps to a
        // non-null model; success with null data still becomes a failure carrying the server
        // message.
        try {
            val res = service.createSubscriptionSuspend(
                ApiSubscriptionCreateRequest(
                    paymentMethod = paymentMethod,
                    paymentToken = paymentToken,
                    paymentData = paymentData,
                    planId = planId,
                    code = couponCode
                )
            )
            if (res.isSuccess) {
                val model = res.data?.toDomainModel()
                if (model != null) Result.success(model) else Result.failure(Throwable(res.message))
            } else {
                Result.failure(Throwable(res.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends to the update endpoint and applies the same success rule as createSubscriptionSuspend:
     * success plus non-null mapped data, otherwise a failure with the server message.
     */
    override suspend fun updateSubscription(planId: String?, couponCode: String?): Result<SubscriptionResponse> = withContext(dispatcher) {
        try {
            // Only the plan and coupon are sent; payment fields keep their defaults.
            val res = service.updateSubscriptionSuspend(
                ApiSubscriptionCreateRequest(
                    planId = planId,
                    code = couponCode
                )
            )
            if (res.isSuccess) {
                val model = res.data?.toDomainModel()
                if (model != null) Result.success(model) else Result.failure(Throwable(res.message))
            } else {
                Result.failure(Throwable(res.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun cancelSubscription(reasons: List<String>?, comment: String?): Result<Boolean> = withContext(dispatcher) {
        try {
            // A null reasons list is sent as an empty list.
            val res = service.cancelSubscription(ApiSubscriptionCancelRequest(reasons.orEmpty(), comment))
            // A server-side rejection comes back as success(false); only a thrown exception
            // becomes a failure.
            Result.success(res.isSuccess)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * getUser and updateUser(phone) share handleUserResponse, so both map through
     * UserResponseMapper on the IO scheduler.
     */
    override fun getUser(): Single<ApiError> = handleUserResponse(service.getUser())

    override fun updateUser(phone: String): Single<ApiError> = handleUserResponse(service.updateUser(phone))

    override fun updateUser(
        firstName: String,
        lastName: String,
        phone: String
    ) = service.updateUser(firstName, lastName, phone).handleBaseResponse()

    /**
     * No onErrorReturn here, so network and parsing errors reach the subscriber as an error signal
     * rather than as an ApiError value.
     */
    override fun statistics(): Single<ApiError> =
        service.statistics()
            .subscribeOn(Schedulers.io())
            .map(StatisticsResponseMapper)

    /**
     * The sharing flag sent is the action value of the request's sharing action, not the action
     * object itself.
     */
    override fun configureAdjustThirdPartySharing(requestModel: AdjustThirdPartyRequestModel): Single<ApiError> =
        adjustService.configureAdjustThirdPartySharing(
            gpsAdid = requestModel.advertisingId,
            appToken = requestModel.adjustAppToken,
            sharing = requestModel.thirdPartySharingAction.action,
            s2s = requestModel.s2s
        ).map(AdjustSharingResponseMapper)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }

    override fun deleteStudentPass(): Single<ApiError> =
        service.deleteStudentPass().handleBaseResponse()

    override fun getStudentPass(): Single<ApiError> =
        service.getStudentPass()
            .subscribeOn(Schedulers.io())
            .map(StudentPassResponseMapper)

    override fun submitStudentPass(id: String?, params: Map<String, String>?): Single<ApiError> =
        service.submitStudentPass(ApiStudentPassRequest.generateRequest(id, params)).handleBaseResponse()

    override fun validateSubscriptionCoupon(coupon: String?): Single<ApiError> =
        service.validateSubscriptionCoupon(ApiSubscriptionCouponRequest(coupon))
            .map(CouponValidationResponseMapper)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }

    override fun getSubscriptionStatusComponents(
        lat: Double?,
        lon: Double?,
        cart: Cart?,
        mode: SubscriptionType,
        paymentServiceId: String?,
        deliveryServiceId: String?
    ): Single<ApiError> =
        service.getSubscriptionStatusComponents(
            ApiSubscriptionStatusRequest.generateRequest(
                lat, lon, cart, mode, paymentServiceId, deliveryServiceId
            )
        )
            .map { handleComponentsResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }

    override fun getSubscriptionQuickSuccessComponents(mode: SubscriptionType): Single<ApiError> =
        service.getSubscriptionQuickSuccessComponents(
            ApiSubscriptionQuickSuccessRequest.generateRequest(mode)
        )
            .map { handleComponentsResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }

    override fun getSubscriptionSuccessComponents(lat: Double?, lon: Double?, cart: Cart?): Single<ApiError> =
        service.getSubscriptionSuccessComponents(
            ApiSubscriptionSuccessRequest.generateRequest(lat, lon, cart)
        )
            .map { handleComponentsResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }

    /**
     * For example, a successful response whose data is null, or whose data maps to null, yields
     * ApiCodedError("error_empty_data"); an unsuccessful one keeps the server's errorCode and
     * message.
     */
    private fun handleComponentsResponse(response: ComponentDataResponse): ApiError {
        return if (response.isSuccess) {
            response.data?.toDomainComponent()?.let { ApiError.ApiPayloadError(it) } ?: ApiError.ApiCodedError("error_empty_data")
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }

    /**
     * Returns null for a rejected response, for missing data and for any exception, so callers
     * cannot tell these cases apart; only exceptions are logged.
     */
    override suspend fun getUserSuspend(): User? = withContext(dispatcher) {
        try {
            val res = service.getUserSuspend()
            if (res.isSuccess) {
                res.data?.toDomainModel()
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Not wrapped in withContext, so the request runs on whatever context the caller uses;
     * exceptions are logged and reported as false.
     */
    override suspend fun updatePushNotification(pushNotification: PushNotification): Boolean = try {
        val pushNotificationRequest = pushNotification.toApiRequest()
        val response = service.updatePushNotification(pushNotificationRequest)
        response.isSuccess
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

    override suspend fun updatePushNotificationLanguage(language: String): Boolean = try {
        // Uses the same update endpoint as updatePushNotification, but the request is built from
        // the language alone.
        val pushNotificationRequest = pushNotificationLanguageRequest(language)
        val response = service.updatePushNotification(pushNotificationRequest)
        response.isSuccess
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

    private object CouponValidationResponseMapper : Function<ApiResponse, ApiError> {
        override fun apply(response: ApiResponse): ApiError =
            if (response.isSuccess) {
                ApiError.ApiPayloadError(response.isSuccess)
            } else {
                // The server message is used as the error code.
                ApiError.ApiCodedError(response.message)
            }
    }

    /**
     * Successful responses with null data, or data that maps to null, become "error_empty_data";
     * failures carry the server's errorCode and message.
     */
    private object StudentPassResponseMapper : Function<ApiStudentPassResponse, ApiError> {
        override fun apply(apiStudentPassResponse: ApiStudentPassResponse): ApiError {
            return if (apiStudentPassResponse.isSuccess) {
                apiStudentPassResponse.data?.toDomainModel()?.let {
                    ApiError.ApiPayloadError(it)
                } ?: ApiError.ApiCodedError("error_empty_data")
            } else {
                ApiError.ApiCodedError(apiStudentPassResponse.errorCode, apiStudentPassResponse.message)
            }
        }
    }


    /**
     * Used by handleUserResponse; unlike the other mappers, the empty-data case attaches a default
     * User so subscribers still receive a user object.
     */
    private object UserResponseMapper : Function<UserResponse, ApiError> {
        override fun apply(userResponse: UserResponse): ApiError {
            return if (userResponse.isSuccess) {
                // Missing user data is reported with an empty user attached.
                userResponse.data?.toDomainModel()?.let {
                    ApiError.ApiPayloadError(it)
                } ?: ApiError.ApiCodedError("error_empty_data", data = User())
            } else {
                ApiError.ApiCodedError(userResponse.errorCode, userResponse.message)
            }
        }
    }

    private object StatisticsResponseMapper : Function<UserInfoResponse, ApiError> {
        override fun apply(userStatisticsResponse: UserInfoResponse): ApiError {
            val data = userStatisticsResponse.data
            // Both conditions are required, so a successful response without data falls into the
            // coded-error branch with the response's own errorCode and message instead of
            // "error_empty_data".
            return if (userStatisticsResponse.isSuccess && data != null) {
                ApiError.ApiPayloadError(data.toDomainModel())
            } else {
                ApiError.ApiCodedError(
                    userStatisticsResponse.errorCode,
                    userStatisticsResponse.message
                )
            }
        }
    }

    private object AdjustSharingResponseMapper : Function<AdjustSharingResponse, ApiError> {
        override fun apply(t: AdjustSharingResponse): ApiError {
            // Status takes precedence over error, and an error value is still returned as a
            // payload, not as a coded error; only when both are null is "error_empty_data"
            // returned.
            return t.status?.let { ApiError.ApiPayloadError(it) }
                ?: t.error?.let { ApiError.ApiPayloadError(it) }
                ?: ApiError.ApiCodedError("error_empty_data")
        }
    }

    /**
     * subscribeOn is applied before map, so both the request and UserResponseMapper run on the IO
     * scheduler unless a later operator changes the thread.
     */
    private fun handleUserResponse(apiResponse: Single<UserResponse>): Single<ApiError> =
        apiResponse
            .subscribeOn(Schedulers.io())
            .map(UserResponseMapper)
}
