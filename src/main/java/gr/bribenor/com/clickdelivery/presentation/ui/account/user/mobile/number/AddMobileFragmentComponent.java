/*
 * Injection entry point that the generated component implements for AddMobileFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number;

public interface AddMobileFragmentComponent {
    void injectAddMobileFragment(final AddMobileFragment fragment);
}
