/*
 * Stateless BaseViewModel.UiIntent singleton that stands for the manual-input action, identified
 * only by its type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ManualInputClicked implements BaseViewModel.UiIntent {
  public static final int $stable = 0;
  public static final ManualInputClicked INSTANCE = new ManualInputClicked();

  private ManualInputClicked() {
  }

  /**
   * Every ManualInputClicked is equal to every other because the type has no fields, so the fixed
   * hashCode stays consistent.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ManualInputClicked)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return 1461066181;
  }

  @Override
  public String toString() {
    return "ManualInputClicked";
  }
}
