/*
 * Drives the phone verification flow inside a host activity by acting as the callback target for
 * the add-mobile and OTP fragments. Forward steps push fragments with known tags. Back steps pop
 * the back stack to those tags and finish the activity once no base fragment remains. A verified
 * user ends the activity with RESULT_OK, and the retry and success steps post tracking events on
 * the default EventBus with the origin that the fragments pass in.
 */
package app.verification

import android.app.Activity
import androidx.fragment.app.FragmentManager

import attachment.ActivityAttachment

import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginLogEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenEventOrigin
import gr.bribenor.com.clickdelivery.utils.extensions.getCurrentBaseFragment

import org.greenrobot.eventbus.EventBus

/**
 * Every action goes through the nullable reference and is skipped when no activity is held.
 */
class VerificationNavigator(baseActivity: BaseActivity<*>) : ActivityAttachment<BaseActivity<*>>(baseActivity), AddMobileFragment.Callbacks, OTPFragment.OtpCallbacks {

    companion object {
        const val PHONE_VERIFICATION_EVENT_ORIGIN_USER_ACCOUNT = "account"
        const val PHONE_VERIFICATION_EVENT_ORIGIN_CHECKOUT = "checkout"
        /**
         * The retry screen gets this tag rather than AddMobileFragment.TAG, so lookups by
         * AddMobileFragment.TAG do not match it.
         */
        private const val OTP_RETRY_TAG = "tryAgain"
    }

    override fun onAddMobileBackPressed() {
        closeVerificationFlow()
    }

    override fun onOTPBackPressed() {
        closeVerificationFlow()
    }

    /**
     * Reopens the number entry screen in its TryAgain state, then logs the retry with the same
     * origin.
     */
    override fun onOTPRetry(eventOrigin: String) {
        reference?.let {
            it.openFragment(
                AddMobileFragment.newInstance(AddMobileFragment.State.TryAgain, eventOrigin),
                tag = OTP_RETRY_TAG
            )

            postOTPRetryEvent(eventOrigin)
        }
    }

    /**
     * Tags the OTP screen with OTPFragment.TAG, the tag closeVerificationFlow pops back to.
     */
    override fun onAddMobileVerifyPhone(eventOrigin: String) {
        reference?.openFragment(
            OTPFragment.newInstance(eventOrigin),
            tag = OTPFragment.TAG
        )
    }

    /**
     * The result is set before finish so the caller receives RESULT_OK, and the success event is
     * posted before the activity closes.
     */
    override fun onOTPUserVerified(eventOrigin: String) {
        reference?.let {
            it.setResult(Activity.RESULT_OK)

            postOTPVerificationSucceededEvent(eventOrigin)

            it.finish()
        }
    }

    /**
     * Returns true only when a verification screen is on top and was closed, and false leaves back
     * handling to the caller.
     */
    fun handledBackPressed(): Boolean {
        val currentFragment = reference?.getCurrentBaseFragment()
        if (currentFragment is AddMobileFragment || currentFragment is OTPFragment) {
            closeVerificationFlow()
            return true
        }

        return false
    }

    private fun closeVerificationFlow() {
        reference?.let {
            if (hasAddMobileOpened()) {
                // With the stack AddMobile then OTP, back from OTP pops to AddMobile and keeps it
                // (flag 0), while back from AddMobile itself removes it inclusively.
                it.supportFragmentManager.popBackStack(AddMobileFragment.TAG, if(isAddMobileCurrentlyOnTop()) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
            } else {
                it.supportFragmentManager.popBackStack(OTPFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            // Closes the activity once the flow has emptied it of base fragments.
            if (hasNoMoreOpenedBaseFragments()) {
                it.finish()
            }
        }
    }

    private fun hasAddMobileOpened(): Boolean {
        return (reference?.supportFragmentManager?.findFragmentByTag(AddMobileFragment.TAG)) != null
    }

    private fun isAddMobileCurrentlyOnTop(): Boolean {
        return reference?.getCurrentBaseFragment() is AddMobileFragment
    }

    private fun hasNoMoreOpenedBaseFragments(): Boolean {
        return reference?.getCurrentBaseFragment() == null
    }

    /**
     * Success and retry log the same "sms_verification" screen name but as different event
     * classes, so listeners tell them apart by type.
     */
    private fun postOTPVerificationSucceededEvent(eventOrigin: String) {
        EventBus.getDefault().post(ScreenEventOrigin("sms_verification", eventOrigin))
    }

    private fun postOTPRetryEvent(eventOrigin: String) {
        EventBus.getDefault().post(ScreenOriginLogEvent("sms_verification", eventOrigin))
    }
}
