/*
 * Declares the one method a component uses to inject a ProductListStoryFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

public interface ProductListStoryFragmentInjector {
  void injectProductListStoryFragment(ProductListStoryFragment productListStoryFragment);
}
