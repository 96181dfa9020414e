/*
 * Stateless BaseViewModel.UiIntent singleton that represents the detect-location action by its
 * type alone.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class DetectLocationClicked implements BaseViewModel.UiIntent {
  public static final int $stable = 0;
  public static final DetectLocationClicked INSTANCE = new DetectLocationClicked();

  private DetectLocationClicked() {
  }

  /**
   * Any other DetectLocationClicked counts as equal because there are no fields, which keeps the
   * constant hashCode consistent with equals.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof DetectLocationClicked)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return 1576212589;
  }

  @Override
  public String toString() {
    return "DetectLocationClicked";
  }
}
