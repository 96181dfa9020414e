/*
 * Declares the one method a component uses to inject a ProductDetailsFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

public interface ProductDetailsFragmentInjector {
  void injectProductDetailsFragment(ProductDetailsFragment productDetailsFragment);
}
