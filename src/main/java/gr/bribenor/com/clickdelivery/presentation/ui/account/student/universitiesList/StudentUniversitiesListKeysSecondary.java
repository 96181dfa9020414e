/*
 * Same content as StudentUniversitiesListKeysPrimary: the same class-name string and a
 * StudentUniversitiesViewModel field that this class never assigns.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList;

public final class StudentUniversitiesListKeysSecondary {
  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.c";

  static StudentUniversitiesViewModel keepFieldType;
}
