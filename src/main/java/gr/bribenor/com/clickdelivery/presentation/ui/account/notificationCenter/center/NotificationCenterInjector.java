package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center;

/**
 * The generated component is cast to this to inject NotificationCenterFragment
 * (FragmentInjectingComponent extends it). Written in the style of LoginFragmentInjector.
 */
public interface NotificationCenterInjector {

  void injectNotificationCenterFragment(NotificationCenterFragment notificationCenterFragment);

}
