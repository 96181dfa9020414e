/*
 * Same content as StudentPassManualInputKeysPrimary: an identical class-name string and a
 * StudentPassInputViewModel field that this class never assigns.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input;

public final class StudentPassManualInputKeysSecondary {
  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.o";

  static StudentPassInputViewModel keepFieldType;
}
