/*
 * Maps parsed user, consent and statistics objects into user domain types; the JvmName annotation
 * names the generated Java class UserMapper.
 */
@file:JvmName("UserMapper")

package user.mapper

import api.user.ApiUser
import api.user.ApiUserConsent
import api.user.ApiUserStatistics
import com.bribenor.domain.model.user.DomainUserStatistics
import user.User
import user.UserConsent

fun ApiUser.toDomainModel(): User {
    // Consents stay null when absent and are otherwise each mapped in order; the security level is
    // the first SecurityLevel constant whose value equals the parsed one, or LOW when none
    // matches.
    return User(
        sessionId = this.sessionId,
        id = this.id,
        firstName = this.firstName,
        lastName = this.lastName,
        userName = this.userName,
        email = this.email,
        cellphone = this.cellphone,
        verified = this.verified,
        consents = this.consents?.map { apiConsent -> apiConsent.toDomainModel() },
        hasBanDeletion = this.hasBanDeletion,
        securityLevel = User.SecurityLevel.values().firstOrNull { it.value == this.securityLevel } ?: User.SecurityLevel.LOW,
    )
}

fun ApiUserConsent.toDomainModel(): UserConsent {
    return UserConsent(
        code = this.code,
        isAccepted = this.isAccepted,
        timestamp = this.timestamp
    )
}

/**
 * Copies the order counts unchanged, without checking that the per-platform counts add up to the
 * totals.
 */
fun ApiUserStatistics.toDomainModel(): DomainUserStatistics {
    return DomainUserStatistics(
        totalOrders = this.totalOrders,
        totalMobileOrders = this.totalMobileOrders,
        iosOrders = this.iosOrders,
        androidOrders = this.androidOrders,
        webOrders = this.webOrders,
        lastFiveOrders = this.lastFiveOrders
    )
}
