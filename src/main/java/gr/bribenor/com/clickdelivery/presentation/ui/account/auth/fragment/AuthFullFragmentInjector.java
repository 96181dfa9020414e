/*
 * Declares the hook a generated component uses to inject an AuthFullFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment;

public interface AuthFullFragmentInjector {
    void injectAuthFullFragment(AuthFullFragment authFullFragment);
}
