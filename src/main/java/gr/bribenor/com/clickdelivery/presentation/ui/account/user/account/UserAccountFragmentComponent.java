/*
 * Injection entry point that the fragment's component must implement for UserAccountFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account;

public interface UserAccountFragmentComponent {
    void injectUserAccountFragment(UserAccountFragment userAccountFragment);
}
