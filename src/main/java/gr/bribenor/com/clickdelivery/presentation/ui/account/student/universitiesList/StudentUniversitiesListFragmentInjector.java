/*
 * Contract that the fragment component satisfies, so that inject() can pass it this fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList;

public interface StudentUniversitiesListFragmentInjector {
  void injectStudentUniversitiesListFragment(StudentUniversitiesListFragment fragment);
}
