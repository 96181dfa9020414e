/*
 * Injection entry point that the OTP fragment's Hilt base casts its component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp;

public interface OTPFragmentInjector {
    void injectOTPFragment(OTPFragment fragment);
}
