/*
 * Declares the one method a component uses to inject a ProductListStoryActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

public interface ProductListStoryActivityInjector {
  void injectProductListStoryActivity(ProductListStoryActivity productListStoryActivity);
}
