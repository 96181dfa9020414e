/*
 * Sits between callers and four repositories. Remote user, subscription, student pass and push
 * calls go straight to the user repository, the cached user lives in the user manager repository,
 * and cookie and permission flags live in boolean storage. Profile updates wrap the remote update
 * Single and, on a payload result, patch and re-save the cached user. Cookie consent is read back
 * as a map with one entry per category, which feeds the privacy level string and the marketing
 * check.
 */
package com.bribenor.domain.usecase.user

import app.analytics.adjust.AdjustThirdPartyRequestModel
import app.domain.result.ApiError
import app.domain.result.CookieCategory
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.PaymentData
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.repository.ConfigurationRepository
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.repository.UserRepository
import io.reactivex.rxjava3.core.Single
import user.User
import notification.PushNotification
import subscription.SubscriptionResponse
import subscription.SubscriptionType

internal class UserUseCaseImpl(
    private val userRepository: UserRepository,
    private val userManagerRepository: UserManagerRepository,
    private val storageRepository: StorageRepository,
    private val appStateRepository: ConfigurationRepository
) : UserUseCase {

    /**
     * Only an ApiPayloadError result changes local state. The cached user gets the new phone, any
     * non-null names and a verified flag, and is saved. The result is then Success when verified
     * is false and Loading otherwise. With no cached user, or for any other ApiError, it yields
     * Error carrying the result's message.
     */
    private fun handleUserUpdate(
        single: Single<ApiError>,
        firstName: String? = null,
        lastName: String? = null,
        phone: String
    ): Single<UserUseCase.UpdateUserResult> {
        return single.map { updateResource ->
            if (updateResource is ApiError.ApiPayloadError) {
                userManagerRepository.getUser()
                    ?.apply {
                        // Must run before cellphone is overwritten on the next line, or the check
                        // would compare the new number with itself.
                        verified = !needsPhoneVerification(phone)
                        cellphone = phone
                        firstName?.let {
                            this.firstName = it
                        }
                        lastName?.let {
                            this.lastName = it
                        }
                    }
                    ?.let { user ->
                        userManagerRepository.setUser(user)
                        return@map if (user.verified == false) {
                            UserUseCase.UpdateUserResult.Success
                        } else {
                            UserUseCase.UpdateUserResult.Loading
                        }
                    }
                return@map UserUseCase.UpdateUserResult.Error(updateResource.message)
            }
            return@map UserUseCase.UpdateUserResult.Error(updateResource.message)
        }
    }

    // Compares both numbers without an optional "+30" / "030" country prefix
    private fun User.needsPhoneVerification(phone: String?): Boolean {
        // Returns false when either number is missing or empty, so no verification is requested.
        // Example: cached "+306912345678" and new "0306912345678" both strip to "6912345678", so
        // they match and the result is false.
        return if (phone.isNullOrEmpty() || cellphone == null) {
            false
        } else {
            val cellphoneWithoutPrefix = cellphone?.replace("^\\+?0?30".toRegex(), "")
            if (cellphoneWithoutPrefix != null) {
                val phoneWithoutPrefix = phone.replace("^\\+?0?30".toRegex(), "")
                phoneWithoutPrefix != cellphoneWithoutPrefix
            } else false
        }
    }

    override suspend fun cancelSubscription(reasons: List<String>?, comment: String?): Result<Boolean> {
        return userRepository.cancelSubscription(reasons, comment)
    }

    override fun configureAdjustThirdPartySharing(requestModel: AdjustThirdPartyRequestModel): Single<ApiError> {
        return userRepository.configureAdjustThirdPartySharing(requestModel)
    }

    override suspend fun createSubscriptionSuspend(
        paymentMethod: DomainPaymentMethod?,
        paymentMethodId: String?,
        paymentData: PaymentData?,
        planId: String?,
        couponCode: String?
    ): Result<SubscriptionResponse> {
        // A null payment method sends a null key, and the id goes out as the payment token.
        return userRepository.createSubscriptionSuspend(
            paymentMethod = paymentMethod?.apiKey,
            paymentToken = paymentMethodId,
            paymentData = paymentData,
            planId = planId,
            couponCode = couponCode
        )
    }

    override fun deleteStudentPass(): Single<ApiError> {
        return userRepository.deleteStudentPass()
    }

    override fun getCurrentUserCached(): User? {
        return userManagerRepository.getUser()
    }

    /**
     * Yields an entry for every category. ESSENTIAL is always reported enabled, whatever is
     * stored. Any other category with a missing or null flag counts as disabled.
     */
    override fun getSavedCookieOptions(): Map<CookieCategory, Boolean> =
        buildMap<CookieCategory, Boolean> {
            for (category in CookieCategory.values()) {
                val isEnabled =
                    storageRepository.loadBooleanData(category.sharedPrefsKey, false) ?: false
                if (category == CookieCategory.ESSENTIAL) {
                    put(category, true)
                } else {
                    put(category, isEnabled)
                }
            }
        }

    override fun getStudentPass(): Single<ApiError> {
        return userRepository.getStudentPass()
    }

    override fun getSubscriptionQuickSuccessComponents(mode: SubscriptionType): Single<ApiError> =
        userRepository.getSubscriptionQuickSuccessComponents(mode)

    override fun getSubscriptionStatusComponents(
        lat: Double?,
        lng: Double?,
        cart: Cart?,
        mode: SubscriptionType,
        couponCode: String?,
        eventOrigin: String?
    ): Single<ApiError> =
        userRepository.getSubscriptionStatusComponents(
            lat,
            lng,
            cart,
            mode,
            couponCode,
            eventOrigin
        )

    override fun getSubscriptionSuccessComponents(
        lat: Double?,
        lng: Double?,
        cart: Cart?
    ): Single<ApiError> =
        userRepository.getSubscriptionSuccessComponents(lat, lng, cart)

    override fun getUser(): Single<ApiError> {
        return userRepository.getUser()
    }

    /**
     * "accepted" is reported whenever the stored ESSENTIAL flag is true, since that flag marks
     * that consent was saved.
     */
    override fun getUserCookiePreference(): String {
        return if (hasUserSavedCookieOptions()) {
            "accepted"
        } else {
            "not selected"
        }
    }

    /**
     * Joins the level keys of enabled categories in the map's iteration order, then drops one
     * trailing underscore. A null map falls back to the stored options. An empty or all-disabled
     * map gives an empty string.
     */
    override fun getUserCookiePrivacyLevel(savedOptions: Map<CookieCategory, Boolean>?): String {
        val options = savedOptions ?: getSavedCookieOptions()
        return buildString {
            options.forEach { (category, isEnabled) ->
                if (isEnabled) {
                    append(category.levelKey)
                }
            }
        }.removeSuffix("_")
    }

    override fun getUserStatistics(): Single<ApiError> {
        return userRepository.statistics()
    }

    override suspend fun getUserSuspend(): User? {
        return userRepository.getUserSuspend()
    }

    /**
     * Reads the flag that saveAskedGrantedPermission writes, so it is true only after that call; a
     * missing value gives false.
     */
    override fun hasLocationPermission(): Boolean {
        return storageRepository.loadBooleanData(
            "pref_home_location_granted_permission_asked",
            false
        )
            ?: false
    }

    override fun hasUserSavedCookieOptions(): Boolean {
        // Only a stored true counts. saveCookieOptions sets this key only when the map it receives
        // contains ESSENTIAL.
        return storageRepository.loadBooleanData(CookieCategory.ESSENTIAL.sharedPrefsKey, false) == true
    }

    override fun isConsentMarketingEnabled(): Boolean {
        // getValue throws if MARKETING is absent, and any exception here falls back to no consent.
        return try {
            getSavedCookieOptions().getValue(CookieCategory.MARKETING)
        } catch (ex: Exception) {
            false
        }
    }

    override fun isUserLoggedIn(): Boolean {
        return userManagerRepository.isLoggedIn()
    }

    override fun saveAskedGrantedPermission() {
        storageRepository.saveBooleanData("pref_home_location_granted_permission_asked", true)
    }

    /**
     * Writes only the categories present in the map; categories left out keep their earlier stored
     * value.
     */
    override fun saveCookieOptions(options: Map<CookieCategory, Boolean>) {
        options.forEach { (category, isEnabled) ->
            storageRepository.saveBooleanData(category.sharedPrefsKey, isEnabled)
        }
    }

    /**
     * A null user clears the cache. Otherwise the cached user's session id, if any, is copied onto
     * the incoming object before it replaces the cache, so a refreshed profile keeps the session.
     * Note that the incoming object itself is changed.
     */
    override fun setCurrentUser(newUser: User?) {
        if (newUser == null) {
            userManagerRepository.setUser(null)
        } else {
            val sessionId = userManagerRepository.getUser()?.sessionId
            sessionId?.let { newUser.sessionId = sessionId }
            userManagerRepository.setUser(newUser)
        }
    }

    override fun submitStudentPass(studentNumber: String?, fields: Map<String, String>?): Single<ApiError> {
        return userRepository.submitStudentPass(studentNumber, fields)
    }

    override suspend fun updatePushNotificationLanguage(): Boolean {
        // The language is read on each call, so a changed app language goes out with the next
        // update.
        val language = appStateRepository.getHttpHeaderLanguage()
        return userRepository.updatePushNotificationLanguage(language)
    }

    override suspend fun updatePushNotificationToken(token: String, deviceId: String): Boolean {
        val language = appStateRepository.getHttpHeaderLanguage()
        val pushNotification = PushNotification(token, deviceId, language)
        return userRepository.updatePushNotification(pushNotification)
    }

    override suspend fun updateSubscription(planId: String?, couponCode: String?): Result<SubscriptionResponse> {
        return userRepository.updateSubscription(planId, couponCode)
    }

    override fun updateUser(
        firstName: String,
        lastName: String,
        phone: String
    ): Single<UserUseCase.UpdateUserResult> {
        return handleUserUpdate(userRepository.updateUser(firstName, lastName, phone), firstName, lastName, phone)
    }

    override fun validateSubscriptionCoupon(couponCode: String?): Single<ApiError> {
        return userRepository.validateSubscriptionCoupon(couponCode)
    }

    override fun updateUser(phone: String): Single<UserUseCase.UpdateUserResult> {
        // Only the phone is sent, and the names stay null, so handleUserUpdate keeps the cached
        // names.
        return handleUserUpdate(userRepository.updateUser(phone), phone = phone)
    }
}
