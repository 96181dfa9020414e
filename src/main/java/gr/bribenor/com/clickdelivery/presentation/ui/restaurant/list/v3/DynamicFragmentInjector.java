/*
 * Contract for injecting dependencies into a DynamicFragment instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

/**
 * The fragment injector interface.
 */
public interface DynamicFragmentInjector {
  void injectDynamicFragment(DynamicFragment dynamicFragment);
}
