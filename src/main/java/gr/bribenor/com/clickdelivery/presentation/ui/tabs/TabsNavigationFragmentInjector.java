/*
 * Component hook that injects a TabsNavigationFragment's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs;

public interface TabsNavigationFragmentInjector {
  void injectTabsNavigationFragment(TabsNavigationFragment tabsNavigationFragment);
}
