/*
 * Stateless BaseViewModel.UiIntent singleton for the search action, carrying no data.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class SearchClicked implements BaseViewModel.UiIntent {
  public static final int $stable = 0;
  public static final SearchClicked INSTANCE = new SearchClicked();

  private SearchClicked() {
  }

  /**
   * Equality depends only on the type, since there are no fields to compare, which matches the
   * constant hashCode below.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SearchClicked)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return -698748355;
  }

  @Override
  public String toString() {
    return "SearchClicked";
  }
}
