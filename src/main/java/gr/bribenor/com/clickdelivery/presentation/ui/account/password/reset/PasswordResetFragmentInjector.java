/*
 * Entry point that Hilt_PasswordResetFragment.inject calls on its component to fill a
 * PasswordResetFragment's dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset;

public interface PasswordResetFragmentInjector {
    void injectPasswordResetFragment(PasswordResetFragment passwordResetFragment);
}
