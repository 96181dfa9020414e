/*
 * Exposes a class-name string in a public static field and declares a static
 * StudentUniversitiesViewModel field; this class neither reads nor assigns either one.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList;

public final class StudentUniversitiesListKeysPrimary {
  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.c";

  static StudentUniversitiesViewModel keepFieldType;
}
