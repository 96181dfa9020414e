/*
 * Entry point that Hilt_RegisterFragment.inject calls on its component to fill a
 * RegisterFragment's dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register;

public interface RegisterFragmentInjector {
    void injectRegisterFragment(RegisterFragment registerFragment);
}
