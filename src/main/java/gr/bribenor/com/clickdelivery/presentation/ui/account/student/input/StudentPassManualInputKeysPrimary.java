/*
 * Exposes a class-name string in a public static field and declares a static field of type
 * StudentPassInputViewModel; nothing in this class reads or assigns either one.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input;

public final class StudentPassManualInputKeysPrimary {
  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.o";

  static StudentPassInputViewModel keepFieldType;
}
