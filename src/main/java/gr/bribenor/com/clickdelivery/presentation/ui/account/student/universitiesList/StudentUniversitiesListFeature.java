/*
 * Holder whose provide() always returns true; the private constructor stops it from being
 * instantiated.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList;

public final class StudentUniversitiesListFeature {
  private StudentUniversitiesListFeature() {
  }

  public static boolean provide() {
    return true;
  }
}
