package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change;

/**
 * The generated component is cast to this to inject PasswordChangeFragment (written in the style
 * of LoginFragmentInjector; FragmentInjectingComponent extends it).
 */
public interface PasswordChangeInjector {

  void injectPasswordChangeFragment(PasswordChangeFragment passwordChangeFragment);

}
