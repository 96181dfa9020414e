/*
 * Holder whose provide() always returns true; it cannot be instantiated.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing;

public final class StudentLandingFeature {
  private StudentLandingFeature() {
  }

  public static boolean provide() {
    return true;
  }
}
