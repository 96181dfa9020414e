/*
 * Exposes a class-name string in a public static field and declares a static StudentPassViewModel
 * field; this class neither reads nor assigns either.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing;

public final class StudentLandingKeysPrimary {
  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.n";

  static StudentPassViewModel keepFieldType;
}
