/*
 * Entry point that Hilt_PasswordReminderFragment.inject calls on its component to fill a
 * PasswordReminderFragment's dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder;

public interface PasswordReminderFragmentInjector {
    void injectPasswordReminderFragment(PasswordReminderFragment passwordReminderFragment);
}
