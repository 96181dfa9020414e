/*
 * Component interface whose single method injects a UserRatingListFragment's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings;

public interface UserRatingListFragmentComponent {
  void injectUserRatingListFragment(UserRatingListFragment userRatingListFragment);
}
