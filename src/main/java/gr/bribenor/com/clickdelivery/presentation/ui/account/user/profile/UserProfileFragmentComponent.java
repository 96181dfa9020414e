/*
 * Component interface whose single method injects a UserProfileFragment's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile;

public interface UserProfileFragmentComponent {
  void injectUserProfileFragment(UserProfileFragment userProfileFragment);
}
