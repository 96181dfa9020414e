/*
 * Supplies a constant flag: provide always returns true, whatever the state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add;

public final class AlwaysTrueProvider {
  private AlwaysTrueProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
