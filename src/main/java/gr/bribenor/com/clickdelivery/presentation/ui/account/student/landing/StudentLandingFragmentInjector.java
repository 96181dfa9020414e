/*
 * Contract that the fragment component satisfies, so that inject() can pass it the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing;

public interface StudentLandingFragmentInjector {
  void injectStudentLandingFragment(StudentLandingFragment fragment);
}
