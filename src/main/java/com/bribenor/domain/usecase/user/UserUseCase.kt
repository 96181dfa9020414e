/*
 * Declares the user operations used by the domain layer: profile loading and updates, creating,
 * updating and cancelling subscriptions and loading their screen components, push token and
 * language registration, cookie consent storage and privacy level, Adjust third-party sharing, and
 * student pass management. Two API styles exist side by side. Suspend functions return Result,
 * Boolean or a nullable User, while RxJava functions return Single, mostly of ApiError. Both
 * profile update overloads are typed by UpdateUserResult.
 */
package com.bribenor.domain.usecase.user

import app.analytics.adjust.AdjustThirdPartyRequestModel
import app.domain.result.ApiError
import app.domain.result.CookieCategory
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.PaymentData
import com.bribenor.domain.model.payments.DomainPaymentMethod
import io.reactivex.rxjava3.core.Single
import user.User
import subscription.SubscriptionResponse
import subscription.SubscriptionType

interface UserUseCase {
  /**
   * paymentData is the only optional argument. paymentMethod may be null.
   */
  suspend fun createSubscriptionSuspend(paymentMethod: DomainPaymentMethod?, paymentMethodId: String?, paymentData: PaymentData? = null, planId: String?, couponCode: String?): Result<SubscriptionResponse>
  /**
   * This overload changes only the name. The other overload also takes a surname and a birth date,
   * which is passed as a String.
   */
  fun updateUser(name: String): Single<UpdateUserResult>
  fun updateUser(
    name : String,
    surname : String,
    birthDate : String,
  ): Single<UpdateUserResult>

  suspend fun getUserSuspend(): User?
  suspend fun updatePushNotificationToken(token: String, clientId: String): Boolean
  suspend fun updatePushNotificationLanguage(): Boolean
  suspend fun updateSubscription(planId: String?, couponCode: String?): Result<SubscriptionResponse>

  suspend fun cancelSubscription(reasons: List<String>?, comment: String?): Result<Boolean>
  fun isConsentMarketingEnabled(): Boolean
  fun isUserLoggedIn(): Boolean
  fun getUser() : Single<ApiError>
  fun getUserCookiePreference(): String
  fun hasLocationPermission(): Boolean
  fun hasUserSavedCookieOptions(): Boolean
  fun saveCookieOptions(cookieOptions: Map<CookieCategory, Boolean>)
  fun getSavedCookieOptions(): Map<CookieCategory, Boolean>?
  fun getUserCookiePrivacyLevel(cookiePreferences: Map<CookieCategory, Boolean>? = null): String
  /**
   * This is a plain synchronous read, unlike getUserSuspend, and it can return null.
   */
  fun getCurrentUserCached(): User?
  fun getSubscriptionStatusComponents(
    lat: Double?,
    lng: Double?,
    cart: Cart?,
    mode: SubscriptionType,
    couponCode: String?,
    eventOrigin: String?
  ): Single<ApiError>

  fun getSubscriptionSuccessComponents(
    lat: Double?,
    lng: Double?,
    cart: Cart?,
  ): Single<ApiError>

  fun getSubscriptionQuickSuccessComponents(
    subscriptionType: SubscriptionType,
  ): Single<ApiError>
 fun getUserStatistics(): Single<ApiError>

  fun saveAskedGrantedPermission()
  fun setCurrentUser(user: User?)
  fun configureAdjustThirdPartySharing(request: AdjustThirdPartyRequestModel): Single<ApiError>

  /**
   * The coupon may be null. A couponCode is also taken by subscription creation and subscription
   * update.
   */
  fun  validateSubscriptionCoupon(couponCode: String?): Single<ApiError>
  fun submitStudentPass(cartType: String?,formData: Map<String, String>?): Single<ApiError>
  fun getStudentPass(): Single<ApiError>
  fun deleteStudentPass(): Single<ApiError> 

   /**
    * This is the outcome type of both updateUser overloads. Loading and Success are singleton
    * objects, so a when expression can match them directly.
    */
   sealed class UpdateUserResult {
        object Loading : UpdateUserResult()
        object Success : UpdateUserResult()
        // The message is nullable, so callers need their own fallback text.
        data class Error(val message: String?) : UpdateUserResult()
    }
}
