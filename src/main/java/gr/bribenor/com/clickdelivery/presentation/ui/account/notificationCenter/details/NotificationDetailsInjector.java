package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details;

/**
 * The generated component is cast to this to inject NotificationDetailsFragment
 * (FragmentInjectingComponent extends it). Written in the style of LoginFragmentInjector.
 */
public interface NotificationDetailsInjector {

  void injectNotificationDetailsFragment(NotificationDetailsFragment notificationDetailsFragment);

}
