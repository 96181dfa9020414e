/*
 * Typed hook through which the component injects a TabFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab;

public interface TabFragmentInjector {
  void injectTabFragment(TabFragment tabFragment);
}
