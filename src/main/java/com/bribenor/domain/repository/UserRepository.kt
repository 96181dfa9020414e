/*
 * Declares the user's account, statistics, student pass, subscription and push-setting calls.
 * Subscription changes and push updates are suspend functions returning Result or Boolean; most
 * other calls return Singles of ApiError.
 */
package com.bribenor.domain.repository

import app.analytics.adjust.AdjustThirdPartyRequestModel
import app.domain.result.ApiError
import com.bribenor.domain.model.models_from_main_project.Cart
import io.reactivex.rxjava3.core.Single
import notification.PushNotification
import subscription.SubscriptionResponse
import subscription.SubscriptionType
import user.User

/**
 * The user's account, statistics, student pass, subscription and push settings on the backend.
 * Missing from the tree; written from its implementation,
 * com.bribenor.data.repository.UserRepositoryImpl, and its caller UserUseCaseImpl.
 */
interface UserRepository {

    /**
     * All five inputs are nullable. paymentData is typed Any, so its shape is decided by the
     * implementation.
     */
    suspend fun createSubscriptionSuspend(
        paymentMethod: String?,
        paymentToken: String?,
        paymentData: Any?,
        planId: String?,
        couponCode: String?
    ): Result<SubscriptionResponse>

    /**
     * Updating needs only the plan and an optional coupon, with no payment details.
     */
    suspend fun updateSubscription(planId: String?, couponCode: String?): Result<SubscriptionResponse>

    /**
     * Cancelling yields a Boolean inside a Result, unlike create and update, which yield a
     * SubscriptionResponse.
     */
    suspend fun cancelSubscription(reasons: List<String>?, comment: String?): Result<Boolean>

    fun getUser(): Single<ApiError>

    /**
     * These overloads send only the phone, or the first name, last name and phone together.
     */
    fun updateUser(phone: String): Single<ApiError>

    fun updateUser(firstName: String, lastName: String, phone: String): Single<ApiError>

    fun statistics(): Single<ApiError>

    fun configureAdjustThirdPartySharing(requestModel: AdjustThirdPartyRequestModel): Single<ApiError>

    fun deleteStudentPass(): Single<ApiError>

    fun getStudentPass(): Single<ApiError>

    /**
     * The pass id and extra params are both nullable.
     */
    fun submitStudentPass(id: String?, params: Map<String, String>?): Single<ApiError>

    fun validateSubscriptionCoupon(coupon: String?): Single<ApiError>

    /**
     * Cart and service ids are nullable; mode is required.
     */
    fun getSubscriptionStatusComponents(
        lat: Double?,
        lon: Double?,
        cart: Cart?,
        mode: SubscriptionType,
        paymentServiceId: String?,
        deliveryServiceId: String?
    ): Single<ApiError>

    fun getSubscriptionQuickSuccessComponents(mode: SubscriptionType): Single<ApiError>

    fun getSubscriptionSuccessComponents(lat: Double?, lon: Double?, cart: Cart?): Single<ApiError>

    /**
     * This returns the User directly, or null, with no wrapper to carry an error.
     */
    suspend fun getUserSuspend(): User?

    suspend fun updatePushNotification(pushNotification: PushNotification): Boolean

    /**
     * Language and push settings each report success as a plain Boolean.
     */
    suspend fun updatePushNotificationLanguage(language: String): Boolean
}
