/*
 * Holder whose provide() always returns true; the private constructor stops instances from being
 * made.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input;

public final class StudentPassManualInputFeature {
  private StudentPassManualInputFeature() {
  }

  public static boolean provide() {
    return true;
  }
}
