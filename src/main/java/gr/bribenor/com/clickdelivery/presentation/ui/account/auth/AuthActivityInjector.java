/*
 * Declares the single hook through which a generated component injects an AuthActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth;

public interface AuthActivityInjector {
    void injectAuthActivity(AuthActivity authActivity);
}
