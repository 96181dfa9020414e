/*
 * Injection entry point that the activity's component must implement for UserAccountActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

public interface UserAccountActivityComponent {
    void injectUserAccountActivity(UserAccountActivity userAccountActivity);
}
