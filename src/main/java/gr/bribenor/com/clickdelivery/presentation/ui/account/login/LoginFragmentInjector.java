/*
 * Interface that Hilt_LoginFragment.inject() casts the fragment component to, calling it once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login;

public interface LoginFragmentInjector {

  void injectLoginFragment(LoginFragment loginFragment);

}
