/*
 * Contract for injecting dependencies into a ShopListFragment instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

/**
 * The fragment injector interface.
 */
public interface ShopListFragmentInjector {
  void injectShopListFragment(ShopListFragment shopListFragment);
}
