/*
 * Same content as StudentLandingKeysPrimary: an identical class-name string and a
 * StudentPassViewModel field that this class never assigns.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing;

public final class StudentLandingKeysSecondary {
  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.n";

  static StudentPassViewModel keepFieldType;
}
