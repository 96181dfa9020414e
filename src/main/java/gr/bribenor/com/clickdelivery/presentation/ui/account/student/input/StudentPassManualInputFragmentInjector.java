/*
 * Contract that the fragment component satisfies, so that inject() can pass it the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input;

public interface StudentPassManualInputFragmentInjector {
  void injectStudentPassManualInputFragment(StudentPassManualInputFragment fragment);
}
