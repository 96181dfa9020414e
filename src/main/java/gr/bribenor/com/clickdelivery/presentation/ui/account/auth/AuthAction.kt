/*
 * Lists the authentication flows a caller can request as parcelable variants, so one can be passed
 * between Android components. Each data class carries that flow's options, while the two objects
 * need none.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import android.os.Parcelable
import com.bribenor.domain.model.configuration.OrderAttribute
import kotlinx.parcelize.Parcelize

sealed class AuthAction : Parcelable {

    @Parcelize
    data class Login(
        val goToLauncherAfterSuccess: Boolean
    ) : AuthAction()

    @Parcelize
    data class Auth(
        val enableBack: Boolean,
        val prefetchOnExit: Boolean
    ) : AuthAction()

    @Parcelize
    data class AuthWithTipSelection(
        val enableBack: Boolean,
        val prefetchOnExit: Boolean,
        val orderAttributeId: String,
        val selectedValue: OrderAttribute.Value
    ) : AuthAction()

    @Parcelize
    data class ResetPassword(
        val resetKey: String
    ) : AuthAction()

    @Parcelize
    object AddMobileNumber : AuthAction()

    @Parcelize
    object OtpVerify : AuthAction()

    /**
     * Logout clears the media cache on exit unless the caller passes false.
     */
    @Parcelize
    data class Logout(val clearMediaCacheOnExit: Boolean = true) : AuthAction()
}
