package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

/**
 * The generated component is cast to this to inject HelpCenterFragment (FragmentInjectingComponent
 * extends it). Written in the style of LoginFragmentInjector.
 */
public interface HelpCenterFragmentComponent {

  void injectHelpCenterFragment(HelpCenterFragment fragment);

}
