/*
 * Cast target for the fragment component inside Hilt_DeveloperToolsFragment.inject().
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools;

public interface DeveloperToolsFragmentInjector {

  void injectDeveloperToolsFragment(DeveloperToolsFragment developerToolsFragment);

}
