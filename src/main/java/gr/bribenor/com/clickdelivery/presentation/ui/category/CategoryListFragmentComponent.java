/*
 * Dagger component method that injects dependencies into a CategoryListFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category;

public interface CategoryListFragmentComponent {
  void injectCategoryListFragment(CategoryListFragment fragment);
}
