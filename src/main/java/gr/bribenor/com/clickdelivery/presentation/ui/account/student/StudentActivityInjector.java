/*
 * Contract that the activity component satisfies, so that inject() can hand it the
 * StudentActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student;

public interface StudentActivityInjector {
  void injectStudentActivity(StudentActivity activity);
}
