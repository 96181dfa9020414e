/*
 * Supplies a constant flag: provide always returns true, with no inputs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes;

public final class CountryCodesProvider {
  private CountryCodesProvider() {
  }

  public static boolean provide() {
    return true;
  }
}
