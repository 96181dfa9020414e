/*
 * Lets the component inject dependencies into a SearchV3Fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment;

public interface SearchV3FragmentInjector {
  void injectSearchV3Fragment(SearchV3Fragment searchV3Fragment);
}
